package com.obmevio.graphing;

import com.obmevio.lang.JSStringBuffer;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.util.Date;

/**
 * Axis for time in calendar form <br>
 */
public class AxisTimeCalendar extends AxisTime implements AxisTimeConstants, Serializable {

   private long annotationZero;
   private double annotationZVal;
   private double annotationIncV;
   int annotationType;
   int annotationRounding;
   int annotationTickLen;
   int smallTickLen;
   double annotationInc;
   AxisTimeEditor ldae;
   // Constants
   public static final int DRAW_TEST = 100;
   public static final int DRAW_BASIC = 101;
   // Fields
   private int mode;
   float axisTickLen = 5f;
   float interTickLen = 8f;
   float axisTxtP;   // Posn from edge where baseline of axisText goes
   float tickInterP;
   float interTxtP;
   float titleTxtP;
   Font axisFont;
   Font interFont;
   FontMetrics titleMetrics;
   FontMetrics interMetrics;
   FontMetrics axisMetrics;
   // Class attributes
   private static final String CLASS_NAME = "AxisTimeCalendar";


   /** Constructor */
   public AxisTimeCalendar(Container container, int width, Date start, Date end, String title) {
      // Both ends are converted to epoch milliseconds, and a null Date throws NullPointerException
      // before the main constructor runs.
      this(container, width, start.getTime(), end.getTime(), title);
   }


   /** Main constructor */
   public AxisTimeCalendar(Container container, int width, long vStart, long vEnd, String title) {
      // The superclass sets range, width and title first. The three fonts are assigned afterwards,
      // so they replace any title font set there.
      super(container, width, vStart, vEnd, title);
      titleFont = new Font("Ariel", Font.BOLD, 20);
      interFont = new Font("Ariel", Font.ITALIC, 15);
      axisFont = new Font("Ariel", Font.PLAIN, 12);

   }


   /** Main method for drawing the Object */
   public void draw(int xo, int yo, int length, int position, Graphics2D g) {
      final boolean debug = true;
      if (debug) System.out.println(this.CLASS_NAME+".draw():::"+" xo="+xo+", length="+length);
      // super.draw runs before the drawingEnabled check, so the superclass drawing happens even
      // when this class draws nothing.
      super.draw(xo, yo, length, position, g);  // Shouldn't this go at the end
      if (debug) System.out.println("AxisTime.draw()");
      if (debug) System.out.println("   ... "+title+":"+getPositionAsString()+",  xo="+xo+",  yo="+yo+",  width="+width+",  length="+length);
      if (!drawingEnabled) return;
      // Declare but do not initialize, save current graphics contexts
      Color cb;
      Font fb;
      Stroke sb;
      FontMetrics metrics;
      // Colour, font and stroke are saved here and put back at the end of draw, so the caller's
      // Graphics2D keeps its state after the helpers change it.
      cb = g.getColor();
      fb = g.getFont();
      sb = g.getStroke();
      metrics = g.getFontMetrics();
      if (baselineColor != null) g.setColor(baselineColor);
      // Metrics are kept in fields because the per-position helpers read the ascent from them.
      titleMetrics = g.getFontMetrics(titleFont);
      interMetrics = g.getFontMetrics(interFont);
      axisMetrics = g.getFontMetrics(axisFont);
      // FIXME: Determine suitable separation for the spaces between the various text blocks
      float spareWidth = width-axisTickLen-interTickLen-titleMetrics.getAscent()-titleMetrics.getDescent()-interMetrics.getAscent()-interMetrics.getDescent()-axisMetrics.getAscent()-axisMetrics.getDescent();
      float gutter1 = spareWidth/7f;
      float gutter2 = spareWidth/7f;
      float gutter3 = spareWidth/7f;
      float gutter4 = 2*spareWidth/7f;
      float gutter5 = 2*spareWidth/7f;
      // Offsets are measured outward from the axis line in this order: axis text baseline, inter
      // tick start, inter text baseline, title baseline. Each adds the previous text's ascent, a
      // gutter and the next text's descent, so neighbouring layers never share pixels.
      axisTxtP = axisTickLen+gutter1+axisMetrics.getDescent();        // Axis ublet closest to tick
      tickInterP = axisTxtP+axisMetrics.getAscent()+gutter2;
      interTxtP = tickInterP+interTickLen+gutter3+interMetrics.getDescent();
      titleTxtP = interTxtP+interMetrics.getAscent()+gutter4+titleMetrics.getDescent();
      float discrepancy = width-titleMetrics.getAscent()-gutter4;
      if (debug) System.out.println("   ... discrepancy="+discrepancy+",  gutter1="+gutter1+",  gutter2="+gutter2+",  gutter3="+gutter3+",  gutter4="+gutter4+",  gutter5="+gutter5);
      // Default drawing mode
      mode = DRAW_BASIC;
      if (title == null) setTitle("Time (basic mode)");
      // Draw the axis for the appropriate position in the plot
      switch(position) {
         case 1 : drawRight(xo, yo, length, position, g, mode, debug); break;  // Vertical Axis: at right of diagram
         case 2 : drawTop(xo, yo, length, position, g, mode, debug);   break;  // Horizontal Axis: at top of diagram
         case 4 : drawLeft(xo, yo, length, position, g, mode, debug);  break;  // Vertical Axis: at left of diagram
         case 5 : drawBottom(xo, yo, length, position, g, mode, debug);        // Horizontal Axis: at bottom of diagram
      }
      if (debug) System.out.println(" Finished drawing ticks and annotation");
      g.setColor(cb);
      g.setFont(fb);
      g.setStroke(sb);
   }


   /** Switch to draw based on mode */
   private void drawRight(int xo, int yo, int length, int position, Graphics2D g, int mode, boolean debug) {
      // The right axis line runs along xo. Ticks and text are placed at xo plus the computed
      // offsets.
      GraphicsUtilities.drawLine(xo, yo, xo, yo+length, g);
      switch(mode) {
         case DRAW_TEST  : drawRightTest(xo, yo, length, position, g, mode, debug);  break;
         case DRAW_BASIC : drawRightBasic(xo, yo, length, position, g, mode, debug); break;
      }
   }


   /** Draws a testing version of all the bits */
   private void drawRightTest(int xo, int yo, int length, int position, Graphics2D g, int mode, boolean debug) {
      // Axis string
      g.setFont(axisFont);
      g.setColor(Color.BLUE);
      // Test layouts draw a sample string and a guide line at each computed offset so the layer
      // spacing can be checked by eye.
      GraphicsUtilities.drawJustifiedAndRotatedString("- axisTextfy", xo+axisTxtP, yo, 90, 101, 105, g);
      GraphicsUtilities.drawLine(xo+axisTxtP, yo, xo+axisTxtP, yo+length, g);
      GraphicsUtilities.drawLine(xo, yo, xo+axisTickLen, yo, g);
      // Big tick string
      g.setFont(interFont);
      g.setColor(Color.GREEN);
      GraphicsUtilities.drawJustifiedAndRotatedString("- interTextfy", xo+interTxtP, yo, 90, 101, 105, g);
      GraphicsUtilities.drawLine(xo+interTxtP, yo, xo+interTxtP, yo+length, g);
      // Little tick string
      GraphicsUtilities.drawLine(xo+tickInterP, yo, xo+tickInterP+axisTickLen, yo, g);
      // Title string
      g.setFont(titleFont);
      g.setColor(Color.RED);
      GraphicsUtilities.drawJustifiedAndRotatedString("- TitleTextfy", xo+titleTxtP, yo, 90, 101, 105, g);
      GraphicsUtilities.drawLine(xo+titleTxtP, yo, xo+titleTxtP, yo+length, g);
   }


   /** Draws a basic version of all the bits */
   private void drawRightBasic(int xo, int yo, int length, int position, Graphics2D g, int mode, boolean debug) {
      // Tick at start of axis
      GraphicsUtilities.drawJustifiedAndRotatedString(df.format(msStart), xo+axisTickLen, yo+axisTickLen/2f, 90, 101, 105, g);
      GraphicsUtilities.drawJustifiedAndRotatedString(df.format(msEnd), xo+axisTickLen, yo+length-axisTickLen/2f, 90, 103, 105, g);
      // End ticks are axisTickLen long. The labels above sit half a tick inside each end of the
      // axis.
      GraphicsUtilities.drawLine(xo, yo, xo+axisTickLen, yo, g);
      GraphicsUtilities.drawLine(xo, yo+length, xo+axisTickLen, yo+length, g);
   }


   /** LEFT */
   private void drawLeft(int xo, int yo, int length, int position, Graphics2D g, int mode, boolean debug) {
      // The left axis line sits at xo+width, and offsets are subtracted from it to mirror the
      // right axis, with text rotated -90 instead of 90.
      GraphicsUtilities.drawLine(xo+width, yo, xo+width, yo+length, g);
      switch(mode) {
         case DRAW_TEST  : drawLeftTest(xo, yo, length, position, g, mode, debug);  break;
         case DRAW_BASIC : drawLeftBasic(xo, yo, length, position, g, mode, debug); break;
      }
   }


   /** Draws a testing version of all the bits */
   private void drawLeftTest(int xo, int yo, int length, int position, Graphics2D g, int mode, boolean debug) {
      // Axis string
      g.setFont(axisFont);
      g.setColor(Color.BLUE);
      GraphicsUtilities.drawJustifiedAndRotatedString("- axisTextfy", xo+width-axisTxtP, yo, -90, 103, 105, g);
      GraphicsUtilities.drawLine(xo+width-axisTxtP, yo, xo+width-axisTxtP, yo+length, g);
      GraphicsUtilities.drawLine(xo, yo, xo+axisTickLen, yo, g);
      // Big tick string
      g.setFont(interFont);
      g.setColor(Color.GREEN);
      GraphicsUtilities.drawJustifiedAndRotatedString("- interTextfy", xo+width-interTxtP, yo, -90, 103, 105, g);
      GraphicsUtilities.drawLine(xo+width-interTxtP, yo, xo+width-interTxtP, yo+length, g);
      // Little tick string
      GraphicsUtilities.drawLine(xo+width-tickInterP, yo, xo+width-tickInterP-axisTickLen, yo, g);
      // Title string
      g.setFont(titleFont);
      g.setColor(Color.RED);
      GraphicsUtilities.drawJustifiedAndRotatedString("- TitleTextfy", xo+width-titleTxtP, yo, -90, 103, 105, g);
      GraphicsUtilities.drawLine(xo+width-titleTxtP, yo, xo+width-titleTxtP, yo+length, g);
   }


   /** Draws a basic version of all the bits */
   private void drawLeftBasic(int xo, int yo, int length, int position, Graphics2D g, int mode, boolean debug) {
      // Tick at start of axis
      GraphicsUtilities.drawJustifiedAndRotatedString(df.format(msStart), xo+width-axisTickLen, yo+axisTickLen/2f, -90, 103, 105, g);
      GraphicsUtilities.drawJustifiedAndRotatedString(df.format(msEnd), xo+width-axisTickLen, yo+length-axisTickLen/2f, -90, 101, 105, g);
      // Tick at end of axis
      GraphicsUtilities.drawLine(xo+width, yo, xo+width-axisTickLen, yo, g);
      GraphicsUtilities.drawLine(xo+width, yo+length, xo+width-axisTickLen, yo+length, g);
   }


   // TOP
   private void drawTop(int xo, int yo, int length, int position, Graphics2D g, int mode, boolean debug) {
      // The top axis line sits at yo+width, and layers stack upward by subtracting offsets from
      // it.
      GraphicsUtilities.drawLine(xo, yo+width, xo+length, yo+width, g);
      switch(mode) {
         case DRAW_TEST  : drawTopTest(xo, yo, length, position, g, mode, debug);  break;
         case DRAW_BASIC : drawTopBasic(xo, yo, length, position, g, mode, debug); break;
      }
   }


   /** Draws a testing version of all the bits */
   private void drawTopTest(int xo, int yo, int length, int position, Graphics2D g, int mode, boolean debug) {
      // Axis string
      g.setFont(axisFont);
      g.setColor(Color.BLUE);
      GraphicsUtilities.drawJustifiedAndRotatedString("- axisTextfy", xo+axisTickLen/2f, yo+width-axisTxtP, 0, 101, 105, g);
      GraphicsUtilities.drawLine(xo, yo+width, xo, yo+width-axisTickLen, g);
      GraphicsUtilities.drawLine(xo, yo+width-axisTxtP, xo+length, yo+width-axisTxtP, g);
      // Big tick string
      g.setFont(interFont);
      g.setColor(Color.GREEN);
      GraphicsUtilities.drawJustifiedAndRotatedString("- interTextfy", xo+axisTickLen/2f, yo+width-interTxtP, 0, 101, 105, g);
      GraphicsUtilities.drawLine(xo, yo+width-interTxtP, xo+length, yo+width-interTxtP, g);
      // Little tick string
      GraphicsUtilities.drawLine(xo, yo+width-tickInterP, xo, yo+width-tickInterP-axisTickLen, g);
      // Title string
      g.setFont(titleFont);
      g.setColor(Color.RED);
      GraphicsUtilities.drawJustifiedAndRotatedString("- TitleTextfy", xo+axisTickLen/2f, yo+width-titleTxtP, 0, 101, 105, g);
      GraphicsUtilities.drawLine(xo, yo+width-titleTxtP, xo+length, yo+width-titleTxtP, g);
   }


   /** Draws a basic version of all the bits */
   private void drawTopBasic(int xo, int yo, int length, int position, Graphics2D g, int mode, boolean debug) {
      // Tick at start of axis
      GraphicsUtilities.drawJustifiedAndRotatedString(df.format(msStart), xo+axisTickLen/2f, yo+width-axisTickLen, 0, 101, 105, g);
      GraphicsUtilities.drawJustifiedAndRotatedString(df.format(msEnd), xo+length-axisTickLen/2f, yo+width-axisTickLen, 0, 103, 105, g);
      GraphicsUtilities.drawLine(xo, yo+width, xo, yo+width-axisTickLen, g);
      GraphicsUtilities.drawLine(xo+length, yo+width, xo+length, yo+width-axisTickLen, g);
   }


   /** Draw axis for Bottom of diagram */
   private void drawBottom(int xo, int yo, int length, int position, Graphics2D g, int mode, boolean debug) {
      // The bottom axis line sits at yo, and layers stack downward by adding offsets.
      GraphicsUtilities.drawLine(xo, yo, xo+length, yo, g);
      switch(mode) {
         case DRAW_TEST  : drawBottomTest(xo, yo, length, position, g, mode, debug);  break;
         case DRAW_BASIC : drawBottomBasic(xo, yo, length, position, g, mode, debug); break;
      }
   }


   /** Draws a testing version of all the bits */
   private void drawBottomTest(int xo, int yo, int length, int position, Graphics2D g, int mode, boolean debug) {
      // Axis string
      g.setFont(axisFont);
      g.setColor(Color.BLUE);
      GraphicsUtilities.drawJustifiedAndRotatedString("- axisTextfy", xo+axisTickLen/2f, yo+axisTxtP+0.5f*axisMetrics.getAscent(), 0, 101, 105, g);
      GraphicsUtilities.drawLine(xo, yo+axisTxtP, xo+length, yo+axisTxtP, g);
      GraphicsUtilities.drawLine(xo, yo, xo, yo+axisTickLen, g);
      // Big tick string
      g.setFont(interFont);
      g.setColor(Color.GREEN);
      GraphicsUtilities.drawJustifiedAndRotatedString("- interTextfy", xo+axisTickLen/2f, yo+interTxtP+0.5f*interMetrics.getAscent(), 0, 101, 105, g);
      GraphicsUtilities.drawLine(xo, yo+interTxtP, xo+length, yo+interTxtP, g);
      // Little tick string
      GraphicsUtilities.drawLine(xo, yo+tickInterP, xo, yo+tickInterP+axisTickLen, g);
      // Title string
      g.setFont(titleFont);
      g.setColor(Color.RED);
      GraphicsUtilities.drawJustifiedAndRotatedString("- TitleTextfy", xo+axisTickLen/2f, yo+titleTxtP+0.5f*titleMetrics.getAscent(), 0, 101, 105, g);
      GraphicsUtilities.drawLine(xo, yo+titleTxtP, xo+length, yo+titleTxtP, g);
   }


   /** Draws a basic version of all the bits */
   private void drawBottomBasic(int xo, int yo, int length, int position, Graphics2D g, int mode, boolean debug) {
      // Tick at start of axis
      GraphicsUtilities.drawJustifiedAndRotatedString(df.format(msStart), xo+axisTickLen/2f, yo+axisTickLen+0.8f*axisMetrics.getAscent(), 0, 101, 105, g);
      // Label baselines sit past the tick by 0.8 of the axis font ascent. For an ascent of 10 and
      // the default tick of 5, that is 5+8 = 13 px below yo.
      GraphicsUtilities.drawJustifiedAndRotatedString(df.format(msEnd), xo+length-axisTickLen/2f, yo+axisTickLen+0.8f*axisMetrics.getAscent(), 0, 103, 105, g);
      GraphicsUtilities.drawLine(xo, yo, xo, yo+axisTickLen, g);
      GraphicsUtilities.drawLine(xo+length, yo, xo+length, yo+axisTickLen, g);
   }


   /** Mouse clicked */
   void mouseClicked(MouseEvent e) {
      // A disabled axis ignores clicks and leaves the event unconsumed.
      if (!drawingEnabled) return;
      if (this.mouseClickedInside(e)) {
         if ( e.getButton() == MouseEvent.BUTTON3) {
            if (container == null) System.out.println("frame=null");
            // The editor is built on the first right click inside the axis and reused afterwards.
            // Only that click is consumed.
            if (ldae == null) ldae = new AxisTimeEditor(container, this);
            ldae.setVisible(true);
            e.consume();
         }
      }
   }


   /** Returns a brief statement of the axis */
   public String toString() {
      JSStringBuffer sb = new JSStringBuffer();
      sb.append("AxisTime, title='"+title+"', startValue="+msStart+", endValue="+msEnd);
      return sb.toString();
   }


   /** Method for processing Graphics Messages */
   public void handleGraphMessage(GraphMessage message) {
      // Vertical positions (4, 1) take types 751/752, horizontal positions (2, 5) take 753/754
      switch (message.getType()) {
         // A message only changes the range when its type matches this axis's orientation. Other
         // types and orientations are ignored.
         case 751 : if ((position == 4) || (position == 1))   msStart = message.getLongValue();   break;
         case 752 : if ((position == 4) || (position == 1))   msEnd = message.getLongValue();     break;
         case 753 : if ((position == 2) || (position == 5))   msStart= message.getLongValue();    break;
         case 754 : if ((position == 2) || (position == 5))   msEnd  = message.getLongValue();    break;
      }  // switch (axisMessage)
   }


   /** Returns plotX defined by the axis range */
   public float getPlotX(double x) {
      switch(position) {
         case 4 :   // left
         case 1 : return Float.NaN;   // right
         case 2 :   // top
         // This is a linear map with msStart at xo and msEnd at xo+length. For example, a range of
         // 0..1000 with length 200 sends 250 to xo+50. Vertical positions return NaN.
         case 5 : return (float)(xo + length * (x-msStart)/(msEnd-msStart));   // bottom
         default : return Float.NaN;
      }
   }

   /** Returns the pixel span in X for a value span */
   public double getXPixels(double dx) {
      switch(position) {
         case 4 :
         case 1 : return Double.NaN;
         case 2 :
         // The result is narrowed to float before being returned as a double.
         case 5 : return (float)(length * dx/(msEnd-msStart));
         default : return Double.NaN;
      }
   }


   /** Returns plotY defined by the axis range */
   float getPlotY(double y) {
      switch(position) {
         case 4 :
         // msStart maps to yo and values grow in the AWT y direction, which is downward on screen.
         case 1 : return (float)(yo + length * (y-msStart)/(msEnd-msStart));
         case 2 :
         case 5 : return Float.NaN;
         default : return Float.NaN;
      }
   }


  /** Returns the pixel span in Y for a value span */
   double getYPixels(double dy) {
      switch(position) {
         case 4 :
         case 1 : return (float)(length * dy/(msEnd-msStart));
         case 2 :
         case 5 : return Double.NaN;
         default : return Double.NaN;
      }
   }

 /** Returns value at the picked point, defined by the axis range */
   double getValueAt(int xPick, int yPick) {
      switch(position) {
         case 4 :
         // This inverts getPlotY for vertical positions and getPlotX for horizontal ones, using
         // the pick coordinate along the axis.
         case 1 : double rv = msStart + (msEnd-msStart)*(yPick-yo)/(length);
                  return rv;
         case 2 :
         case 5 : rv = msStart + (msEnd-msStart)*(xPick-xo)/(length);
                  return rv;
      }
      // Positions other than 1, 2, 4 and 5 reach this line and throw.
      throw new RuntimeException("Incorrect value for 'position'");
   }


   public void setStart(int first, int second) {
      throw new UnsupportedOperationException("Not supported yet.");
   }

   public double getScaling() {
      throw new UnsupportedOperationException("Not supported yet.");
   }

}  // CLASS: AxisTimeCalendar
