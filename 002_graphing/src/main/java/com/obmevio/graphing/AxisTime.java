package com.obmevio.graphing;

import com.obmevio.lang.JSStringBuffer;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Times are milliseconds since the epoch, as in Date.getTime(). draw here only records geometry,
 * and subclasses do the drawing.
 */
public abstract class AxisTime extends Axis implements AxisTimeConstants, Serializable
{
    long msStart, msEnd;
    Stroke outlineStroke;
    Color outlineColor;
        
    static final DecimalFormat dp0 = new DecimalFormat("#,##0");
    static final DecimalFormat dp1 = new DecimalFormat("#,##0.0");
    static final DecimalFormat dp3 = new DecimalFormat("#,##0.000");
    /**
     * Shared static formatter, and SimpleDateFormat is not thread-safe. It is fixed to UT so the
     * printed times do not depend on the local zone.
     */
    static final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");  
    
    private final static String CLASS_NAME = "AxisTime";
    
    static
    { df.setTimeZone(TimeZone.getTimeZone("UT"));
    }
    
    /**Constructor - but user/app. program doesn't have to explicitly 'position'
     * the axis because this is done before it is drawn by the associated Graph.
     * @param f               Container that is repainted when the axis changes
     * @param width           Width of the axis - including 'big' tick marks
     * @param startMs         Value in milliseconds at left or top end of the axis
     * @param endMs           Value in milliseconds at right or bottom i.e. other end of axis
     * @param title           Any string we like for the title.
     */
    public AxisTime(Container f, int width,
                      long startMs, long endMs,
                      String title)
    {  
      super.setWidth(width);
      super.setTitle(title);
        
      this.container    = f;

      msStart     = startMs;
      msEnd       = endMs;

      super.setTitleFont(new Font("SansSerif", Font.PLAIN, 11));
    }
    
    /**Get the start value in milliseconds.
     * */
    public long getStartMs()
    { return this.msStart;
    }
    
    public Date getStartDate() { return new Date(msStart);}
    
    /**Get the end value in milliseconds.
     * */
    public long getEndMs()
    { return this.msEnd;
    }
    
    public Date getEndDate() { return new Date(msEnd);}
    
    /**Get the duration (end-start) of the axis as a {@code String}.
     * For example "690d". 
     * @return A string representation of the axis duration. Appropriate
     *         units are attached.
     */
    public String getDurationString()
    {
        // Units follow the magnitude of the duration, and a negative duration keeps its sign.
        // Years use 365.25 days, so 731 days (63,158,400,000 ms) prints "2.001y".
        long ms = msEnd - msStart;
        
        if(Math.abs(ms) < 1000L)
        { return Long.toString(ms) + "ms";
        }
        else if(Math.abs(ms) < 60000L)
        { return dp3.format(ms/1000.0) + "s";
        }
        else if(Math.abs(ms) < 3600000L)
        { return dp3.format(ms/60000.0) + "m";
        }
        else if(Math.abs(ms) < 86400000L)
        { return dp3.format(ms/3600000.0) + "h";   
        }
        else if(Math.abs(ms) < 365*86400000L)
        { return dp3.format(ms/86400000.0) + "d";   
        }
        else
        { return dp3.format(ms/(86400000*365.25)) + "y";   
        }
    }
    
    /**
     * Follows AxisLinDouble's orientation rule for the message type, but always repaints. Returns
     * this for chaining, and receivers read the value with getLongValue.
     */
    public AxisTime setStart(long value)
    { 
      msStart = value;
 
      switch(position)
      { 
         case RIGHT:
            sendMessage(new GraphMessage(this, GraphMessage.SET_FLOAT_START, value, null));
            break;
            
         case TOP:
            sendMessage(new GraphMessage(this, GraphMessage.SET_FLOAT_START_TOP, value, null));
            break;
            
         case LEFT:
            sendMessage(new GraphMessage(this, GraphMessage.SET_FLOAT_START, value, null));
            break;
            
         case BOTTOM:
            sendMessage(new GraphMessage(this, GraphMessage.SET_FLOAT_START_TOP, value, null));       
      }
      
      if(container != null)
      { container.repaint();
      }
      return this;
    }
    
    public AxisTime setStart(Date t)
    {
        this.setStart(t.getTime());
        return this;
    }
    
    /**Get a date value based on a point on the axis. For example, if
     * the position fraction is zero, then {@code getStartDate()} will
     * be returned. If {@code positionFraction} is 0.5, then the date
     * returned will be half way between {@code getStartDate()} 
     * and {@code getEndDate()}.
     * @param positionFraction - the fraction along the axis for which we want 
     *        to find the date, from 0 (defined by {@code msStart}) to 1 (defined
     *        by {@code msEnd}).
     * @return A date value corresponding to {@code positionFraction}.
     */
    public Date getDateFromPositionFraction(double positionFraction)
    {
        final boolean debug = true;
        
        
        if(debug)
        { System.out.println(CLASS_NAME + ".getDateFromPositionFraction(" + positionFraction + ")");
        }
        
        // Fractions outside 0..1 extrapolate, and the offset is truncated toward zero. Start 0,
        // end 1000 and fraction 0.25 give 250 ms.
        Date rDate = new Date(msStart + (long) (positionFraction*(msEnd-msStart)));    
    
        if(debug)
        { System.out.println("   +++ start=" + df.format(new Date(msStart)) +
                             ",  end=" + df.format(new Date(msEnd)) +
                             ",  returnDate=" + df.format(rDate));
        }
        
        return rDate;
    }

    public AxisTime setEnd(long value)
    { 
      msEnd = value;

      switch(position)
      { 
         case RIGHT:
            sendMessage(new GraphMessage(this, GraphMessage.SET_FLOAT_END, value, null));
            break;
            
         case TOP:
            sendMessage(new GraphMessage(this, GraphMessage.SET_FLOAT_END_TOP, value, null));
            break;
            
         case LEFT:
            sendMessage(new GraphMessage(this, GraphMessage.SET_FLOAT_END, value, null));
            break;
            
         case BOTTOM:
            sendMessage(new GraphMessage(this, GraphMessage.SET_FLOAT_END_TOP, value, null));       
      }
      
      if(container != null)
      { container.repaint();
      }
      
      return this;
    }
    
    public AxisTime setEnd(Date t)
    {
        setEnd(t.getTime());
        return this;
    }
      
    /**
     * Must run before any getPlot or getPixels call, since those read length, xo and yo.
     */
    @Override
    public void draw(int xo, int yo, int length, int position, Graphics2D g)
    { 
        final boolean debug = true;
        
        if(debug)
        { System.out.println("AxisTime.draw(), length=" + length + ",   xo=" + xo);
        }
        
        this.length = length;
        this.position = position;
        
        this.xo = xo;
        this.yo = yo;          
    }

    @Override
    abstract void mouseClicked(MouseEvent e);
    
    @Override
    public String toString()
    {  
        JSStringBuffer sb = new JSStringBuffer();
        sb.append("AxisTime, title='" + title + "', startValue=" + msStart + ", endValue=" + msEnd);
        return sb.toString();
    }
    
    @Override  
    public void handleGraphMessage(GraphMessage m) 
    {  
        switch(m.getType()) 
        {
            // Same orientation rule as AxisLinDouble: only matching axes take the value, and there
            // is no repaint.
            case GraphMessage.SET_FLOAT_START:
                if((position == RIGHT) || (position == LEFT)) 
                {  msStart = m.getLongValue();
                }
                break;
                    
            case GraphMessage.SET_FLOAT_END:
                if( (position == RIGHT) || (position == LEFT) ) 
                {  msEnd = m.getLongValue();
                }
                break;
                    
            case GraphMessage.SET_FLOAT_START_TOP:
                if((position == TOP) || (position == BOTTOM)) 
                {  msStart = m.getLongValue();
                }
                break;
                    
            case GraphMessage.SET_FLOAT_END_TOP:
                if((position == TOP) || (position == BOTTOM)) 
                {  msEnd = m.getLongValue();
                }
        }
    }
    
    /** Get the x plot position for the time {@code x} in milliseconds.
     * Returns NaN for vertical axes.
     */
    public float getPlotX(long x) 
    { 
       final boolean debug = false;
       
       float result;
       
       if(debug)
       { System.out.println(CLASS_NAME + ".getPlotX(" + x + ") : Date=" + df.format(new Date(x)));
       }
       
       switch(position)
       { 
         case RIGHT:
         case LEFT:
           if(debug)
           { System.out.println("   ... getPlotX(" + x + "), position = RIGHT or LEFT, returning NaN");
           }
           return Float.NaN;
                
         case BOTTOM:  
         case TOP:
           // All long arithmetic, so the pixel offset is truncated to a whole number before
           // widening to float. Length 400, span 1000 and offset 333 give 133200/1000 = 133. Equal
           // msStart and msEnd throw ArithmeticException.
           result = xo + length*(x-msStart)/(msEnd-msStart);

           if(debug)
           { System.out.println("   ... getPlotX(" + x + ") position = TOP or BOTTOM returning " + result);
           }        
           
           if(debug)
           { System.out.println("       ... xo=" + xo + ",  msStart=" + msStart + ",  msEnd=" + msEnd + ",  length=" + length);
           }
           
           return  result;
           
         default:
           // Unlike the other mappers, an unknown position throws instead of returning NaN.
           throw new RuntimeException("Don't know position value = " + position);
       }
    }
    
    @Override
    public double getXPixels(double dx)
    {
        switch(position)
        { case RIGHT:
          case LEFT:
            return Double.NaN;
                
          case BOTTOM:
          case TOP:
            return (float) (length*dx/(msEnd-msStart));
        }

        return Double.NaN;
    }
        
    @Override
    float getPlotY(double y) 
    { 
        switch(this.position)
        { 
            case RIGHT:
            case LEFT:
                // Float division, so fractional pixels are kept. A float holds about 7 significant
                // digits, so large millisecond offsets lose precision. Equal ends give Infinity or
                // NaN rather than an exception.
                return yo + ((float) length)*((float) (y-msStart))/(msEnd-msStart);

            case BOTTOM:  
            case TOP:
                return Float.NaN;
        }
      
        return Float.NaN;
    }
  
    @Override
    double getYPixels(double dy) 
    { 
        switch(this.position)
        { case RIGHT:
          case LEFT:
            return ((float) (length*dy/(msEnd-msStart)));

          case BOTTOM:
          case TOP:
            return Double.NaN;
        }
      
        return Double.NaN;
    }

    @Override
    double getValueAt(int xPick, int yPick)
    {
        switch(this.position)
        { 
            case RIGHT:
            case LEFT:
                // Long arithmetic gives whole milliseconds, truncated toward zero. A zero length
                // throws ArithmeticException. Start 0, end 1000, length 400 and yPick-yo 100 give
                // 250.
                double rv = msStart + (msEnd-msStart)*(yPick-yo)/length;
                return rv;

            case BOTTOM:
            case TOP:
                rv = msStart + (msEnd-msStart)*(xPick-xo)/length;
                return rv;
        }

       throw new RuntimeException("Incorrect value for 'position'");
    }
}
