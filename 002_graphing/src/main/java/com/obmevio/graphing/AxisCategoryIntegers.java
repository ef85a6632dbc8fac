package com.obmevio.graphing;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.geom.Line2D;

import javax.swing.JOptionPane;

/** Axis that plots an integer range. */
public class AxisCategoryIntegers extends AxisCategory{
    private int firstInt;
    private int lastInt;
    private int intInc;
    private AxisCategoryIntegersEditor editor;
    private static String classname = "AxisCategoryIntegers";

    private int startInt, endInt;
    private int nInt;    // number of integers to be plotted
    private static final String CLASS_NAME = "AxisCategoryIntegers";


    /** Class constructor. */
    public AxisCategoryIntegers(Container container, int startInt, int endInt, int width, String title) {
        // Defaults to no rotation, and passes alignment codes 101 and 105 through unchanged.
        this(container, startInt, endInt, width, title, 0.0, 101, 105);
    }


    /** Class constructor. */
    public AxisCategoryIntegers(Container container, int startInt, int endInt, int width, String title, double rotation, int hAlign, int vAlign) {
        boolean debug = false;

        if(debug) System.out.println(classname+"Constructor(): startInt="+startInt+",  endInt="+endInt);

        this.container = container;
        super.setWidth(width);
        super.setTitle(title);

        this.startInt = startInt;
        this.endInt = endInt;
        // The increment starts at 1, so every integer is treated as a multiple until setIntInc or
        // setSuggestedIncrement changes it.
        intInc = 1;

        this.rotation = rotation;
        this.hAlign = hAlign;
        this.vAlign = vAlign;

        annotationFont = new Font("Arial", Font.PLAIN, 10);
        titleFont = new Font("Arial", Font.BOLD, 14);

        margin = 1.0f;  // space between plot area and annotate area (can be gap between axis and number)
    }

    /** Set both ends of category range . */
    public void setStartAndEnd(int startInt, int endInt) {
        this.startInt = startInt;
        this.endInt = endInt;
    }


    /** Get start integer for plotting. */
    public int getStartInt() {return this.startInt;}

    /** Get end integer for plotting. */
    public int getEndInt() {return this.endInt;}

    /** Get increment integer for plotting. */
    public int getIntInc() {return this.intInc;}

    /** Set start integer for plotting. */
    public void setStartInt(int value) {startInt = value;}

    /** Set end integer for plotting. */
    public void setEndInt(int value) {endInt = value;}

    /** Set increment integer for plotting. */
    public void setIntInc(int value) {intInc = value;}

    /** Return an increment for the plot that is consistent with the span in whole integers.
     * @return suggested increment. */
    public int calculateSuggestedIncrement() {
        boolean debug = false;
        if(debug) System.out.println(this.getClass().getName() + ".calculateSuggestedIncrement: startInt="+startInt+",  endInt="+endInt);
        // Math.abs makes reversed ends give the same increment. If endInt-startInt overflows int,
        // span can come out negative and falls into the first branch.
        int span = Math.abs(endInt-startInt);
        int inc;
        // Each upper bound is exclusive and the steps follow a 1-2-5 pattern. For example, span 14
        // gives 1, span 15 gives 2, span 37 gives 5 and span 500000 or more gives 100000.
        if(span<15) {
            inc = 1;
        } else if(span<20) {
            inc = 2;
        } else if(span<50) {
            inc = 5;
        } else if(span<100) {
            inc = 10;
        } else if(span<200) {
            inc = 20;
        } else if(span<500) {
            inc = 50;
        } else if(span<1000) {
            inc = 100;
        } else if(span<2000) {
            inc = 200;
        } else if(span<5000) {
            inc = 500;
        } else if(span<10000) {
            inc = 1000;
        } else if(span<20000) {
            inc = 2000;
        } else if(span<50000) {
            inc = 5000;
        } else if(span<100000) {
            inc = 10000;
        } else if(span<200000) {
            inc = 20000;
        } else if(span<500000) {
            inc = 50000;
        } else {
            inc = 100000;
        }

        if (debug) System.out.println("   ... span="+span+",  inc="+inc);
        return inc;
    }

    /** Set the increment for this plot that is consistent with the span in whole integers. */
    public void setSuggestedIncrement() {intInc = calculateSuggestedIncrement();}

    /** Set the integer corresponding to the start of the plot. */
    public void setStart(int startInt) {
        this.startInt = startInt;
    }


    /** Set the integer corresponding to the end of the plot. */
    public void setEnd(int end) {this.endInt = end;}


    /** Get the length of each category on the screen, in pixels. */
    @Override public float getPlotCellSize() {
        boolean debug = false;

        if(debug) System.out.println(this.getClass().getName() + ".getPlotCellSize(): length="+length);
        // nInt is only assigned in draw, so this reflects the range at the last draw. For example,
        // length 300 and nInt 10 give 1 + 30 = 31.0.
        return 1.0f + (float)length / (float)nInt;
    }

    /** Get the pixel coordinate of the centre of the plot, given the graph position and plot index.
     * @param i integer.
     * @return x coordinate. */ 
    @Override public float getXPlotCentre(int i) {
        // Positions 1 and 4 are the vertical axes (drawRight, drawLeft), which have no x centre.
        // Any unlisted position also yields NaN.
        switch (this.position) {
        case 1:
        case 4:
            return Float.NaN;

        case 2:
        case 5:
            // Uses the xo and length fields, not the draw arguments. For example, xo 50, length
            // 200, nInt 4 and i 1 give 50 + 200*1.5/4 = 125.
            return xo+(float)length * ((float)i+0.5f) / (float)nInt;
        } // switch
        return Float.NaN;  
    }

    /** Draw the Axis on the supplied graphics context.
     * @param xo  x-origin  This is the left of the graph area, which is the left of the axis if drawn on the left or right.
     * @param yo  y-origin this is the top of the graph area, which is the left of the axis if drawn at the top or bottom.
     * @param length  of the Axis. This is the height if drawn on left or right of graph, or the width if drawn at top or bottom.
     * @param position  position where Axis should be drawn relative to xo, yo.
     * @param g  graphics context.
     */
    @Override public void draw(int xo, int yo, int length, int position, Graphics2D g) {
        boolean debug = false;

        if(debug) System.out.println(this.getClass().getName() + ".draw()  "+title+", pos="+getPositionAsString()+",  xo="+xo+",  yo="+yo);
        // Returning here leaves nInt and the graphics context untouched.
        if(!drawingEnabled) return;

        setDims(g);

        // This is an inclusive count, so start 3 and end 7 give 5 categories. It must be set
        // before super.draw, which already calls the draw helpers, and they all divide by it.
        nInt = endInt - startInt + 1;

        super.draw(xo, yo, length, position, g);

        // Colour and font are saved so they can be restored after the per-side drawing changes
        // them.
        Color cBU = g.getColor();
        Font fBU = g.getFont();
        FontMetrics m = g.getFontMetrics();
        if(annotationFont!=null) m = g.getFontMetrics(annotationFont);

        m.stringWidth(title);

        if(baselineColor!=null) g.setColor(baselineColor);

        // For any position other than 1, 2, 4 or 5, only super.draw has drawn anything.
        switch(position){
        case 1:
            drawRight(xo, yo, length, g, debug);
            break;

        case 2:
            drawTop(xo, yo, length, g, debug);
            break;

        case 4:
            drawLeft(xo, yo, length, g, debug);
            break;

        case 5:
            drawBottom(xo, yo, length, g, debug);
            break;
        } // switch position

        if (debug) System.out.println("   ... Finished drawing");
        g.setColor(cBU);
        g.setFont(fBU);
    } // draw


    /** Draw a vertical axis on the left of graphAxes. 
     * @param xo  x-origin  This is the left of the graph area, which is the left of the axis if drawn on the left or right.
     * @param yo  y-origin this is the top of the graph area, which is the left of the axis if drawn at the top or bottom.
     * @param length  of the Axis. This is the height if drawn on left or right of graph, or the width if drawn at top or bottom.
     * @param g2d Graphics2D
     * @param debug Verbose debugging information.
     */
    @Override public void drawLeft(int xo, int yo, int length, Graphics2D g2d, boolean debug) {
        if(debug) System.out.println(this.getClass().getName() + ".drawLeft");

        g2d.setColor(borderColor);
        // The line sits in the rightmost pixel column of the axis band, next to the graph.
        g2d.drawLine((int)(xo+width-1), (int)(yo+1), (int)(xo+width-1), (int)(yo+length-1));   // start a pixel in from edges so dont clash with graphAxes border

        float xf = (float)(xo + width - margin * annotationDims.leading);     // x coord of last (rightmost) pixel of numbers, before rotation
        if(debug) System.out.println("   ... x0="+xo+",  leading="+annotationDims.leading+", margin="+margin+",  xf="+xf+", 'xr'="+(xo+width));
        g2d.setColor(annotationColor);           
        g2d.setFont(annotationFont);
        // Every integer gets a label here, with no intInc filter, placed by its index from
        // startInt. For example, yo 0, length 100, nInt 5 and iy - startInt 2 give y = 50.
        for(int iy=startInt;iy<endInt+1;iy++) {
            float yf = (float)(yo + (0.5f+iy-startInt) * length / nInt);
            GraphicsUtilities.drawJustifiedAndRotatedString(Integer.toString(iy), xf, yf, rotation, 103, vAlign, g2d);
        }


        if (drawBoundaries) {
            g2d.setColor(boundaryLineColour);
            g2d.setStroke(boundaryStroke);
            // Boundary lines reach back from the axis edge over boundaryLengthFraction of the
            // annotation's extent, and end at xe.
            xf = (float)(xo + width - boundaryLengthFraction * (margin * annotationDims.leading + annotationDims.width));     // x coord where boundary lines start
            float xe = (float)(xo + width);
            for(int iy=startInt;iy<=endInt;iy++) {
                // intInc must be non-zero, or % throws ArithmeticException. A negative iy that is
                // a multiple still gives remainder 0.
                if(iy%intInc == 0) {
                    // (iy-startInt) * length / nInt is integer division and truncates. For
                    // example, index 1, length 100 and nInt 3 give 33, not 33.33.
                    float yf = (float)(yo + ((iy-startInt) * length / nInt));
                    g2d.draw(new Line2D.Float(xf, yf, xe, yf));
                }

            }
        }
    }  // drawLeft


    /** Draw a vertical axis on the right of graphAxes. 
     * @param xo  x-origin  This is the left of the graph area, which is the left of the axis if drawn on the left or right.
     * @param yo  y-origin this is the top of the graph area, which is the left of the axis if drawn at the top or bottom.
     * @param length  of the Axis. This is the height if drawn on left or right of graph, or the width if drawn at top or bottom.
     * @param g2d Graphics2D
     * @param debug Verbose debugging information.
     */
    @Override public void drawRight(int xo, int yo, int length, Graphics2D g2d, boolean debug) {
        if(debug) System.out.println(this.getClass().getName() + ".drawRight");

        g2d.setColor(borderColor);
        // The line sits one pixel in from the left edge of the axis band, next to the graph.
        g2d.drawLine(xo+1, yo+1, xo+1, yo+length-1);   // start a pixel in from edges so dont clash with graphAxes border


        float xf = (float)(xo + margin * annotationDims.leading);     // x coord of first (leftmost) pixel of numbers, before rotation
        if(debug) System.out.println("   ... x0="+xo+",  leading="+annotationDims.leading+", margin="+margin+",  xf="+xf+", 'xr'="+(xo+width));
        g2d.setColor(annotationColor);           
        g2d.setFont(annotationFont);
        for(int iy=startInt;iy<=endInt;iy++) {
            float yf = (float)(yo + (0.5f+iy-startInt) * length / nInt);
            // Rotation is negated relative to drawLeft, and every integer is labelled.
            GraphicsUtilities.drawJustifiedAndRotatedString(Integer.toString(iy), xf, yf, -rotation, 101, vAlign, g2d);
        }

        if (drawBoundaries) {
            g2d.setColor(boundaryLineColour);
            g2d.setStroke(boundaryStroke);
            xf = (float)(xo + boundaryLengthFraction * (margin * annotationDims.leading + annotationDims.width));     // x coord where boundary lines end
            // Unlike drawLeft, a boundary is drawn at every integer, regardless of intInc.
            for(int iy=startInt;iy<=endInt;iy++) {
                // This is integer division, so positions truncate to whole pixels.
                float yf = (float)(yo + ((iy-startInt) * length / nInt));
                g2d.draw(new Line2D.Float(xo, yf, xf, yf));
            }
        }
    }

    /** Draw a Horizontal Axis on the top of the graph. 
     * @param xo  x-origin  This is the left of the graph area, which is the left of the axis if drawn on the left or right.
     * @param yo  y-origin this is the top of the graph area, which is the left of the axis if drawn at the top or bottom.
     * @param length  of the Axis. This is the height if drawn on left or right of graph, or the width if drawn at top or bottom.
     * @param g2d Graphics2D
     * @param debug Verbose debugging information.
     */
    @Override public void drawTop(int xo, int yo, int length, Graphics2D g2d, boolean debug) {
        if(debug) System.out.println(this.getClass().getName() + ".drawTop");

        g2d.setColor(borderColor);
        // The line sits along the bottom pixel row of the axis band, next to the graph below.
        g2d.drawLine(xo+1, yo+width-1, xo+length-1, yo+width-1);   // start a pixel in from edges so don't clash with graphAxes border

        float yf = (float)(yo + width - margin * annotationDims.leading);    // y coord of first (bottom) pixel of numbers, before rotation
        if(debug) System.out.println("   ... x0="+xo+",  leading="+annotationDims.leading+", margin="+margin+",  xf="+yf+", 'xr'="+(xo+width));
        g2d.setColor(annotationColor);           
        g2d.setFont(annotationFont);
        for(int ix=startInt;ix<=endInt;ix++) {
            float xf = (float)(xo + (0.5f + ix - startInt) * length / nInt);
            GraphicsUtilities.drawJustifiedAndRotatedString(Integer.toString(ix), xf, yf, -rotation, 102, vAlign, g2d);
        }

        if (drawBoundaries) {
            g2d.setColor(boundaryLineColour);
            g2d.setStroke(boundaryStroke);
            yf = (float)(yo + width - boundaryLengthFraction * (margin * annotationDims.leading + annotationDims.height));     // y coord of last (top) pixel of numbers, before rotation
            float ye = (float)(yo + width);                                                                                      // y coord bottom of graph
            // A boundary is drawn at every integer, regardless of intInc.
            for(int ix=startInt;ix<=endInt;ix++) {
                float xf = (float)(xo + (ix - startInt) * length / nInt);
                g2d.draw(new Line2D.Float(xf, yf, xf, ye));
            }
        }
    }

    /** Draw a horizontal Axis on the bottom of graphAxes. 
     * @param xo  x-origin  This is the left of the graph area, which is the left of the axis if drawn on the left or right.
     * @param yo  y-origin this is the top of the graph area, which is the left of the axis if drawn at the top or bottom.
     * @param length  of the Axis. This is the height if drawn on left or right of graph, or the width if drawn at top or bottom.
     * @param g2d Graphics2D
     * @param debug Verbose debugging information.
     */
    @Override public void drawBottom(int xo, int yo, int length, Graphics2D g2d, boolean debug) {
        boolean debugTemp = debug;

        if(debugTemp) System.out.println(this.getClass().getName() + ".drawBottom, annotationDims="+annotationDims);

        g2d.setColor(backgroundColour);
        g2d.setColor(borderColor);
        g2d.drawLine(xo+1, yo+1, xo+length-1, yo+1);   // start a pixel in from edges so don't clash with graphAxes border

        float yf = (float)(yo + margin * annotationDims.leading);    // y coord of first (top) pixel of numbers, before rotation
        if(debugTemp) System.out.println("   ... x0="+xo+",  leading="+annotationDims.leading+", margin="+margin+",  xf="+yf+", 'xr'="+(xo+width));
        g2d.setColor(annotationColor);           // annotation color
        g2d.setFont(annotationFont);
        for(int ix=startInt;ix<=endInt;ix++) {
            // Only multiples of intInc are labelled; for example, intInc 5 over 0..12 labels 0, 5
            // and 10. intInc must be non-zero.
            if(ix%intInc == 0) {
                float xf = (float)(xo + (0.5f + ix - startInt) * length / nInt);
                GraphicsUtilities.drawJustifiedAndRotatedString(Integer.toString(ix), xf, yf, -rotation, 102, vAlign, g2d);
            }
        }

        if (drawBoundaries) {
            g2d.setColor(boundaryLineColour);
            g2d.setStroke(boundaryStroke);
            yf = (float)(yo + boundaryLengthFraction * (margin * annotationDims.leading + annotationDims.height));     // y coord of last (bottom) pixel of numbers, before rotation
            for(int ix=startInt;ix<=endInt;ix++) {
                // This is integer division, so positions truncate to whole pixels.
                float xf = (float)(xo + (ix - startInt) * length / nInt);
                g2d.draw(new Line2D.Float(xf, yo, xf, yf));
            }
        }
    } // drawBottom


    /** Mouse clicked.
     *  If the right mouse button was clicked inside this axis,
     *  this routine will call the 'editor' to pop up a dialog to allow the user to change the properties of this object.
     */
    @Override void mouseClicked(MouseEvent e) {
        boolean debug = false;

        if (debug) System.out.println(this.getClass().getName() + ".mouseClicked(), position="+getPositionAsString());

        if (debug) System.out.println("   ... mouseClickedInside(e)="+mouseClickedInside(e));
        if(!drawingEnabled) return;

        // Only a right-button (BUTTON3) click inside the axis opens the editor. Consuming the
        // event marks it as handled.
        if (mouseClickedInside(e) && e.getButton()==MouseEvent.BUTTON3) {
            if(debug) System.out.println("   ... button 3 used");
            if(container==null) System.out.println("frame=null");
            // The editor is created once and reused on later clicks. It accepts a null container
            // and then skips positioning.
            if(editor==null) {
                editor = new AxisCategoryIntegersEditor(container, this);
            }
            editor.setVisible(true);
            e.consume();
        }
    }


    /** Get the scaling factor that gets from the axis value units to the axis value pixel units. */
    @Override public double getScaling() {
        // The modal dialog blocks until dismissed, and callers always get NaN.
        JOptionPane.showMessageDialog(container, "getScaling() not implemented on AxisCategory", "Warning", JOptionPane.WARNING_MESSAGE);
        return Double.NaN;
    }


    /** Deal with messages sent by other parts of the program on a multicast basis. */
    @Override public void handleGraphMessage(GraphMessage m) {
        JOptionPane.showMessageDialog(container, "handleGraphMessage() not implemented on AxisCategory", "Warning", JOptionPane.WARNING_MESSAGE);
    }    
}
