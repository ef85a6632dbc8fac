/*
 * Maps double values linearly onto a pixel axis and draws it as a baseline, big and small ticks,
 * and formatted labels on the big ticks, on whichever side of a graph the axis sits. Values run
 * from startValue at the xo/yo end to endValue at the far end. getD, getPlotX, getPlotY,
 * getXPixels, getYPixels and getValueAt all use that same ratio of length to span. Changes to
 * start or end are sent as GraphMessages tagged for vertical or horizontal axes, and
 * handleGraphMessage accepts only the kind that matches its own position. A right click inside the
 * axis opens an AxisLinDoubleEditor dialog that this axis keeps.
 */
package com.obmevio.graphing;

import com.obmevio.lang.JSStringBuffer;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.text.DecimalFormat;

/**<p>
 * Linear axis with values represented by Doubles.
 * </p>
 * */
public class AxisLinDouble extends Axis implements Serializable
{   
    /**
     * Start may exceed end, which reverses the axis direction. draw resets bigTickZero to 0, so
     * big ticks fall on whole multiples of bigTickInc.
     */
    private double startValue, endValue, bigTickZero, bigTickInc;
    
    /**
     * Created on the first right click and reused after that.
     */
    AxisLinDoubleEditor ldae;
    
    /**Constructor - but user/app. program doesn't have to explicitly 'position'
     * the axis because this is done before it is drawn by the associated Graph.
     * @param f                Container that is repainted when the axis changes
     * @param width            Width of the axis - including tick marks
     * @param startValue       Value at left or top end of the axis
     * @param endValue         Value at right or bottom i.e. other end of axis
     * @param bigTickInc       Increment between 'big' ticks
     * @param smallTicksPerBig Number of small ticks between big ticks
     * @param title            Any string we like for the title.
     */
    public AxisLinDouble(Container f, int width,
                         double startValue, double endValue,
                         double bigTickInc, int smallTicksPerBig,
                         String title)
    {  
        super.setWidth(width);
        super.setTitle(title);
        this.container    = f;
        this.startValue   = startValue;
        this.endValue     = endValue;
        super.setTitleFont(new Font("SansSerif", Font.PLAIN, 11));  
        
        this.bigTickInc       = bigTickInc;
        this.smallTicksPerBig = smallTicksPerBig;
        // Labels get three fixed decimals, e.g. 2 shows as "2.000", until
        // setSuitableAnnotationFormat picks a format from bigTickInc.
        setAnnotationFormat(new DecimalFormat("0.000"));
    }
    
    /**
     * Defaults are 0 to 10, with a big tick every 2 and 10 small ticks per big tick.
     */
    public AxisLinDouble(Container container, int width)
    {  this(container, width, 
             0.0, 10.0, 2.0, 10, 
             "BetterLinDoubleAxis");
    }
    
    public double getStart()
    { return this.startValue;
    }
    
    /**
     * Gives pixels per value unit, positive in either direction; e.g. length 400 over 0..10 or
     * 10..0 gives 40.
     */
    public double getScaling()
    { return Math.abs(this.length/(endValue-startValue));
    }
    
    public double getEnd()
    { return this.endValue;
    }
    
    public double getBigTickIncrement()
    {  return bigTickInc;
    }
    
    /**Compute suitable big tick increment. 1,2,5; 0.001,0.002,0.005 etc.*/
    public double getSuitableBigTickIncrement()
    {   double span = Math.abs(endValue-startValue);
        // Aims for about ten intervals, then takes the first table entry strictly above that; e.g.
        // span 10 gives 1.0, which is not below 1.0, so the method returns 2.0 (five big
        // intervals), while span 7 gives 0.7 and returns 1.0.
        double inc = span/10;
        double[] incs = {0.0001, 0.0002, 0.0005,
                         0.001,  0.002,  0.005,
                         0.01,   0.02,   0.05,
                         0.1,    0.2,    0.5,
                         1.0,    2.0,    5.0,
                         10.0,   20.0,   50.0,
                         100.0,  200.0,  500.0,
                         1000.0, 2000.0, 5000.0,
                         10000.0,20000.0,50000.0,
                         100000.0};
       for(int i=0; i<incs.length; i++)
       { if( inc < incs[i]) return incs[i];
       }
      // A span of a million or more exceeds every entry, so the increment stays at 100000 and the
      // tick count grows with the span.
      return incs[incs.length-1];
    }
    
    /**Sets the big tick increment to the value given by
     * {@code getSuitableBigTickIncrement()}.
     * */
    public void setSuitableBigTickIncrement()
    {  bigTickInc = this.getSuitableBigTickIncrement();
    }
    
    /**
     * Adds one decimal place for each decade the current bigTickInc lies below 1; e.g. 0.02 is
     * under 0.1 and gets two decimals ("0.02"), while 5 gets none. Call it after changing
     * bigTickInc, because nothing here repaints.
     */
    public void setSuitableAnnotationFormat()
    {
      if(this.bigTickInc < 0.0001)
      { annotationFormat = new DecimalFormat("#,##0.00000");
      }
      else if(bigTickInc < 0.001)
      { annotationFormat = new DecimalFormat("#,##0.0000");
      }
      else if(bigTickInc < 0.01)
      { annotationFormat = new DecimalFormat("#,##0.000");
      }
      else if(bigTickInc < 0.1)
      { annotationFormat = new DecimalFormat("#,##0.00");
      }
      else if(bigTickInc < 1.0)
      { annotationFormat = new DecimalFormat("#,##0.0");
      }
      else 
      { annotationFormat = new DecimalFormat("#,##0");
      }  
    }
    
    public int getSmallTicksPerBig()
    {  return smallTicksPerBig;
    }
  
    /**Get value at distance D along axis - x if rotation=0,
     * y if rotation = 90 etc. Doesn't have to be within the
     * bounds of the axis.
     * @param D
     * @return the value at distance D
     */
    public double getValue(int D)
    {System.out.println("Axis.getValue(" +D+ "):");
     System.out.println("xo,yo=" +xo+ "," +yo+ "rotation=" +position);
     // D is replaced by getDistanceFromStart(D), then the value is interpolated between start and
     // end; e.g. over 0..10 with length 400, distance 100 gives (10*100+0*300)/400 = 2.5, and
     // distances outside 0..length extrapolate.
     D = this.getDistanceFromStart(D);
     return ((endValue*D) + (startValue*(length-D)))/length;
    }
    
    /**Get the distance along the axis to the point with parameter v.
     * @param v == parameter value
     * @param length The length of the axis in pixels
     * @return the distance to the pixel (with origin at start) corresponding
     *         to parameter value 'v'.
     */
    public int getD(double v, double vMin, double vMax, int length)
    { return (int) (length*(v-startValue)/(endValue - startValue));
    }

    public void setStart(double value)
    {
      startValue = value;
 
      // Vertical axes (LEFT, RIGHT) send SET_FLOAT_START and horizontal ones (TOP, BOTTOM) send
      // SET_FLOAT_START_TOP, so a receiver's handleGraphMessage can tell which orientation the
      // value belongs to. Only an axis with some other position repaints its container directly
      // here.
      switch(position) 
      {
         case RIGHT:
            sendMessage(new GraphMessage(this, GraphMessage.SET_FLOAT_START,
                                         value, -1, null
                                        ));
            break;
            
         case TOP:
            sendMessage(new GraphMessage(this, GraphMessage.SET_FLOAT_START_TOP,
                                         value, -1, null
                                        ));
            break;
            
         case LEFT:
            sendMessage(new GraphMessage(this, GraphMessage.SET_FLOAT_START,
                                         value, -1, null
                                        ));
            break;
            
         case BOTTOM:
            sendMessage(new GraphMessage(this, GraphMessage.SET_FLOAT_START_TOP,
                                         value, -1, null
                                        ));
            break;
            
         default:
            if(this.container != null)
            { this.container.repaint();
            }
      }
    }
    
    public void setEnd(double value)
    { 
      endValue = value;
 
      // Uses the same orientation split as setStart: SET_FLOAT_END for vertical, SET_FLOAT_END_TOP
      // for horizontal, and a repaint only in the default case.
      switch(this.position) 
      {
         case RIGHT:
            sendMessage(new GraphMessage(this, GraphMessage.SET_FLOAT_END,
                                         value, -1, null));
            break;
            
         case TOP:
            sendMessage(new GraphMessage(this, GraphMessage.SET_FLOAT_END_TOP,
                                         value, -1, null));
            break;
            
         case LEFT:
            sendMessage(new GraphMessage(this, GraphMessage.SET_FLOAT_END,
                                         value, -1, null));
            break;
            
         case BOTTOM:
            sendMessage(new GraphMessage(this, GraphMessage.SET_FLOAT_END_TOP,
                                         value, -1, null));
            break;
            
         default:
           if(this.container != null)
           { this.container.repaint();
           }
      }
    }
    
    /**
     * The value is not checked; draw refuses to draw when the span holds more than 1000
     * increments, and a zero increment on a nonzero span counts as infinitely many.
     */
    public void setBigTickIncrement(double bigTickIncrement)
    { this.bigTickInc = bigTickIncrement;
      if(this.container != null)
      { this.container.repaint();
      }
    }

    public void setSmallTicksPerBig(int smallTicksPerBig)
    { if(smallTicksPerBig<1) 
      { System.out.println(getClass().getName()+ 
                           ".setSmallTicksPerBig("+smallTicksPerBig+
                           ") - value less than 1, setting to 1");
        // At least one step per big tick keeps draw's tick-spacing divisor and modulo away from
        // zero; e.g. 0 or -3 becomes 1, which makes every tick a big one.
        smallTicksPerBig = 1;
      }
      this.smallTicksPerBig = smallTicksPerBig;

      if(this.container != null)
      { this.container.repaint();
      }
    }
    
    @Override
    public void draw(int xo, int yo, int length, int position, Graphics2D g)
    { 
        final boolean debug = false;
        if(debug)
        { System.out.println(this.getClass().getName()+ ".draw()  " + title + ", pos=" + getPositionAsString() +
                             ",  xo=" + xo + ",  yo=" + yo + ",  width=" + width +
                             ",  length=" + length +  ",  start=" + startValue +
                             ", end=" + endValue + ",  bigTickInc=" + bigTickInc +
                             " ==> no of big ticks (approx)=" + 
                             Math.abs(endValue-startValue)/bigTickInc
                            );
        }
        // This check runs before the drawingEnabled check and super.draw; e.g. span 10 with
        // bigTickInc 0.005 gives 2000 big ticks, so nothing is drawn and a message is printed.
        if(Math.abs(endValue-startValue)/bigTickInc>1000.0) 
        { System.out.println(this.getClass().getName()+
                             " can't draw - big ticks too dense");
          return;
        }

        if(!drawingEnabled) return;
        super.draw(xo, yo, length, position, g);

        // The colour and font are saved so they can be restored at the end; both early returns
        // above happen before this method changes either.
        Color cb = g.getColor();
        Font fb = g.getFont();
        
        FontMetrics m = g.getFontMetrics();
        
        if(baselineColor != null)
        { g.setColor(baselineColor);
        }

        // The baseline sits one pixel inside the edge that the ticks grow from: the left edge for
        // RIGHT, the bottom edge (yo+width-1) for TOP, the right edge for LEFT, and the top edge
        // for BOTTOM. Ticks and labels extend away from it.
        switch(position)
        { 
            case RIGHT:
               g.drawLine(xo+1, yo+1, xo+1, yo+length-1);
               break;

            case TOP:
               g.drawLine(xo+1, yo+width-1, xo+length-1, yo+width-1);
               break;

            case LEFT:
               g.drawLine(xo+width-1, yo+1, xo+width-1, yo+length-1);
               break;

            case BOTTOM:
               g.drawLine(xo+1, yo+1, xo+length-1, yo+1);
        }
          
        if(this.annotationColor != null)
        { g.setColor(annotationColor);
        }
        
        if(annotationFont != null)
        { g.setFont(annotationFont);
        }
      
        int sign;
        
        double vMin, vMax, vs, tickinc;
        int j, k;
        // Ticks are generated from the smaller value upwards in either direction. getD places each
        // value relative to startValue, so a reversed axis still lands correctly.
        if(endValue > startValue)
        { vMin = startValue; vMax = endValue;
          sign = 1;
        }
        else
        { vMin = endValue; vMax = startValue;
          sign = -1;
        }
        
      
        int d;
      
        /**work out where to start drawing - start at the bottom/left.*/
        
        bigTickZero = 0.0;
      
        // This is a multiple of bigTickInc above vMin. When vMin is negative, truncation toward
        // zero can make it a later multiple than the nearest one, and the stepping back below
        // covers that.
        vs = bigTickZero + ((int) ((vMin - bigTickZero)/bigTickInc) + 1)*bigTickInc;
        
        tickinc = bigTickInc/smallTicksPerBig;
        // k counts whole small steps between vMin and that multiple, so vs moves back to the
        // lowest small tick not below vMin, and j = -(k mod n) is how many small ticks come before
        // a big one. E.g. vMin 0.3, bigTickInc 1, 4 per big: vs 1, tickinc 0.25, k = (int)2.8 = 2,
        // vs 0.5, j -2, giving small ticks at 0.5 and 0.75 and a big one at 1.0.
        k = (int) ((vs - vMin)/tickinc);
      
        vs = vs - k*tickinc;
        j = -(k % smallTicksPerBig);
      
        boolean drawValue = false;
        
        if(debug)
        { System.out.println("AxisLinDouble.draw(...) start drawing tuicks and annotation: vs="+vs+",  vMin="+vMin+",  vMax="+vMax);
        }
      
        // Each pass moves vs up by one small step; getD measures its pixel distance from the start
        // end using this draw's length.
        for( ; vs<=vMax; vs +=tickinc)
        { 
            d = getD(vs, vMin, vMax, length);
            
            if(debug)
            { System.out.println("vs="+vs+",  d="+d+", j="+j);
            }
        
            int ticklen;
            // j reaching 0 marks a big tick. Resetting it to -smallTicksPerBig, followed by the
            // j++ below, leaves n-1 small ticks before the next big one.
            if(j>=0) 
            { ticklen = bigTickLen;
              drawValue = true;
              j = -smallTicksPerBig;
            }
            else             
            { ticklen = smallTickLen;
              drawValue = false;
            }

                // The label is formatted on every tick but drawn only when drawValue is set, which
                // happens only on big ticks.
                String svalue = annotationFormat.format(vs);
                
                /**Draw the little lines - and maybe the annotations*/
                switch(position)
                { 
                  // Labels are centred beyond the tick's outer end, offset by leading plus descent
                  // (ascent for BOTTOM). Labels pass 90 degrees on RIGHT, -90 on LEFT, and 0 on
                  // TOP and BOTTOM.
                  case RIGHT:
                    if(debug)
                    { System.out.println("AxisLinDouble.draw(...):RIGHT: xo="+xo+",  yo="+yo+",  d="+d);
                    }
                    g.drawLine(xo, yo+d, xo+ticklen, yo+d);
                    if(drawValue)
                    { GraphicsUtilities.drawCentredAndRotatedString(svalue,
                                                    xo+ticklen+m.getLeading()+m.getMaxDescent(), yo+d,
                                                    90.0, g);
                    }
                    break;

                  case TOP:
                    if(debug)
                    { System.out.println("AxisLinDouble.draw(...):LEFT: xo="+xo+",  yo="+yo+",  d="+d+",  '"+svalue+"'");
                    }

                    g.drawLine(xo+d, yo+width-1, xo+d, yo+width-1-ticklen);
                    if(drawValue)
                    { GraphicsUtilities.drawCentredAndRotatedString(svalue,
                                                    xo+d, 
                                                    yo+width-ticklen-1-m.getMaxDescent()-m.getLeading(),
                                                    0.0,
                                                    g);
                    }
                    break;
                    

                  case LEFT:
                    g.drawLine(xo+width-1, yo+d, xo+width-ticklen, yo+d);
                    if(drawValue)
                    { GraphicsUtilities.drawCentredAndRotatedString(svalue,
                                                  xo+width-ticklen-1-m.getLeading()-m.getMaxDescent(), yo+d,
                                                  -90.0, g);
                    }
                    break;
                    
                   case BOTTOM:
                    g.drawLine(xo+d, yo, xo+d, yo+ticklen);
                    if(drawValue)
                    { GraphicsUtilities.drawCentredAndRotatedString(svalue,
                                                    xo+d, yo+ticklen+m.getMaxAscent()+m.getLeading(),
                                                    0.0, g);    
                    }
                    break;
                }                  

            j++;          
        }         
      
        if(debug)
        { System.out.println("   ... Finished drawing ticks and annotation");
        }
      
        // Restores the caller's colour and font so later drawing on the same Graphics2D is
        // unaffected.
        g.setColor(cb);
        g.setFont(fb);
    }

    @Override
    void mouseClicked(MouseEvent e)
    { 
        if(!drawingEnabled) return;
        
        if(mouseClickedInside(e))
        {
            // Only BUTTON3 inside the axis opens the editor. Because the dialog is modal,
            // setVisible(true) returns only after it is closed, and then the event is marked
            // consumed.
            if(e.getButton() == MouseEvent.BUTTON3) 
            { 
                if(container == null) System.out.println("frame=null");
                if( ldae == null)               
                { ldae = new AxisLinDoubleEditor(container, this);
                }
                
                ldae.setVisible(true);

                e.consume();    
            }
        }
    }

    @Override
    public String toString()
    {  
        JSStringBuffer sb = new JSStringBuffer();
        sb.append("AxisLinDouble, title='"+title+"', startValue="+startValue+", endValue="+endValue);
        return sb.toString();
    }
    
    @Override  
    public void handleGraphMessage(GraphMessage m) 
    {  
        // Only the value is stored: vertical axes accept SET_FLOAT_START/END and horizontal ones
        // accept the _TOP variants. Nothing is repainted or sent from here.
        switch(m.getType()) 
        {
            case GraphMessage.SET_FLOAT_START:
                if( (position == RIGHT) || (position == LEFT) ) 
                { this.startValue = m.getDoubleValue();
                }
                break;
                    
            case GraphMessage.SET_FLOAT_END:
                if((position == RIGHT) || (position == LEFT)) 
                { this.endValue = m.getDoubleValue();
                }
                break;
                    
            case GraphMessage.SET_FLOAT_START_TOP:
                if((position == TOP) || (position == BOTTOM)) 
                {  startValue = m.getDoubleValue();
                }
                break;
                    
            case GraphMessage.SET_FLOAT_END_TOP:
                if((position == TOP) || (position == BOTTOM)) 
                {  endValue = m.getDoubleValue();
                }
                break;
        }
    }
    
    @Override
    public float getPlotX(double x) 
    { 
        switch(this.position)
        { 
            case RIGHT:
            case LEFT:
                return Float.NaN;
                
            case BOTTOM:  
            case TOP:
                // Gives the screen x for a value on a horizontal axis; e.g. xo 50, length 400,
                // 0..10 and x 2.5 give 50+100 = 150, and values outside the range map outside the
                // axis. Vertical axes return NaN.
                return (float) (xo + length*(x-startValue)/(endValue-startValue));
        }
        return Float.NaN;
    }

    @Override
    public double getXPixels(double dx)
    {
        switch(this.position)
        { case RIGHT:
          case LEFT:
            return Double.NaN;
                
          case BOTTOM:
          case TOP:
            // Gives the pixel width of a value difference, signed by axis direction and rounded to
            // float precision; e.g. dx 1 over 0..10 with length 400 gives 40, or -40 over 10..0.
            return (float) (length*dx/(endValue-startValue));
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
                // The start value maps to yo at the top, and y grows downwards toward endValue, so
                // for values that rise up the screen startValue must be the larger one.
                return (float) (yo + length*(y-startValue)/(endValue-startValue));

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
        { 
            case RIGHT:
            case LEFT:
                // Vertical counterpart of getXPixels, with the same sign and float rounding.
                return ((float) (length*dy/(endValue-startValue)));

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
                // Inverse of getPlotY and getPlotX; e.g. yo 20, length 400, 0..10 and yPick 120
                // give 0 + 10*100/400 = 2.5. Any position other than the four sides throws.
                double rv = startValue + (endValue-startValue)*(yPick-yo)/length;
                return rv;

            case BOTTOM:
            case TOP:
                rv = startValue + (endValue-startValue)*(xPick-xo)/length;
                return rv;
        }

       throw new RuntimeException("Incorrect value for 'position'");
    }

    public void setStart(int from, int to)
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
