package com.obmevio.graphing;

import com.obmevio.lang.JSStringBuffer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Stroke;
import java.awt.geom.Path2D;
import java.io.Serializable;
import java.util.ArrayList;

/**
 This is a class to allow plotting of x-y coordinates.
 <p>
 It allows drawing lines, points, and error bars.
 */
public class GraphDataXY extends GraphData implements Serializable
{


    /** The x coordinate of the points.  null if this is not set or points added using addXY(x,y) */
    double x[];

    /** The y coordinate of the points.  null if this is not set or points added using addXY(x,y) */
    double y[];

    /** The x and y coordinates of the corners of the dot polygon relative to the dot position
     * as defined by other class members. */
    float dotX[], dotY[];


    /** Plus (+) and minus (-) errors in the X and Y direction. */
    double xp[], xm[], yp[], ym[];

    /**
     * Per-direction switches; a bar is drawn only when drawErrorBars, its flag, its error array
     * and its value are all set.
     */
    boolean drawXM = true, drawXP = true, drawYM = true, drawYP = true;


    ErrorBarStyle ebsXM, ebsXP, ebsYM, ebsYP;





    /** horizontalAxis and verticalAxis are defined by super-class GraphData */





    /** Colour for lines, used for drawLine(). */
    private Color lineColour;

    /** Stroke for lines, used for drawLine().  If null, the current stroke is used. */
    private Stroke lineStroke = null;



    // For plotting the dot points.

    /** Colour of dot outline */
    private Color dotLineColour;

    /** Stroke of dot shape outline */
    private Stroke dotLineStroke;

    /** Colour of the fill of the dots (drawn first, then the outline drawn). */
    private Color dotFillColour = null;

    /** Number of sides of the dot shape */
    private int nSides;

    /** Radius in pixels of the dot shape */
    private float dotOuterRadius;

    /** If star shape, ratio of inner/outer radius, < 0.0, regular-sided polygon (default).    */
    private float starFraction = -1.0f;

    /** Orientation of the dot polygon about its centre in degrees. 0->one vertex in +ve x direction, fixed upright  */
    private float rotation;

    /** Flag for the dot scaling. Default false,  false means to scale points by user coordinates. */
    private boolean dotScalingByGraphCoordinates = false;


    /** Flag to draw a line joining the endpoint to make a closed figure. */
    private boolean lineClosed;




    /**
     * Points collected by addXY until makeArrays turns them into x and y; null when none are
     * pending.
     */
    private ArrayList <xyPoint> xyPoints;



    /** Flag to indicate that line is to be drawn */
    boolean drawLine = true;

    /** Flag to indicate that points are to be drawn */
    boolean drawPoints = true;

    /** Flag to indicate that error bars are to be drawn  */
    boolean drawErrorBars = false;



    public GraphDataXY(double x[], double y[])
    {
        dotLineColour = Color.BLACK;  // default colour
        lineColour = Color.BLACK;
        lineClosed = false;

        this.x = x;  // may be null -> arrays must then be set before drawing.
        this.y = y;

        // Used in place of java.awt.BasicStroke, which does not implement Serializable.
        dotLineStroke = new SerializableBasicStroke(1.5f);  // sets default line thickness.
        lineStroke = new SerializableBasicStroke(1.5f);  // sets default line thickness.

        // Default: turn off points
        dotLineColour = null;
        dotFillColour = null;
        drawPoints = false;

        // Allow by default that draw(...) will be called
        drawingEnabled = true;

        // Default error bar style.
        ErrorBarStyle ebs = new ErrorBarStyle();
        // All four directions share this one ErrorBarStyle instance, so changing a field of it
        // alters every direction until a setXxxStyle call replaces that direction's style.
        ebsXM = ebsXP = ebsYM = ebsYP = ebs;


        // Signal that the dot coordinates for drawing a point are not set yet
         // The pixel coordinates relative to the point position are made once when drawing points.  See   ensureDotXYs()
         dotX = null;
    }


    /**
     Constructor

     @param name             Name of the instance, used when printing.
     @param horizontalAxis         The horizontal coordinate axis for ths data
     @param verticalAxis           The vertical coordinate axis for ths data
     */
    public GraphDataXY(double x[], double y[], String name, Axis horizontalAxis, Axis verticalAxis)
    {
         this(x,y);

        lineColour = Color.BLACK;
        // The outline colour is black again here, but drawPoints stays false as set by this(x,y).
        dotLineColour = Color.BLACK;

        this.name = name;
        this.horizontalAxis = horizontalAxis;
        this.verticalAxis = verticalAxis;
    }


    /**
     * Returns the line colour
     * @return The line colour
     */
     public Color getLineColour()
     {
         return lineColour;
     }


    /** For implementation of GraphData abstract method. */
    public void draw(LayerGraph layerGraph, Graphics2D g)
    {
        boolean debug = false;
        if (debug) System.out.println(getClass().getName()+".draw(...): name=" + name + ", drawingEnabled="+drawingEnabled + ", x.length=" + (x==null ? "null" :  x.length) + ", y.length=" + (y==null ? "null" : y.length));

        if (!drawingEnabled) return;

        if (x==null || y==null) return;

        // This order sets the stacking: points paint over the line, and error bars over both.
        if (drawLine) drawLine(layerGraph, g);

        if (drawPoints) drawPoints(g);

        if (drawErrorBars) drawErrorBars(g);
    }



    public void setDrawLine(boolean drawLine) {this.drawLine = drawLine;}
    public boolean getDrawLine() {return drawLine;}
    public void setDrawPoints(boolean drawPoints) {this.drawPoints = drawPoints;}
    public boolean getDrawPoints() {return drawPoints;}
    /**
     * Error bars are not affected; they have their own drawErrorBars flag.
     */
    public void setDraw(boolean draw) {this.drawLine = draw; this.drawPoints = draw;}




    /**
     * Draw a line for the data coordinates.
     * @param g       Graphics object.
     */
    public void drawLine(LayerGraph layerGraph, Graphics2D g)
    {
        boolean debug = false;
        if (debug) System.out.println(getClass().getName()+".draw(...): name=" + name + ",  lineColour=" + lineColour);
        // A null line colour turns the line off, and returns before the array and axis checks, so
        // those are not enforced in that case.
        if (lineColour==null) return;
        if (x==null || y==null) throw new RuntimeException("x and/or y data array not set.");
        if (horizontalAxis==null || verticalAxis ==null) throw new RuntimeException("An axis (or both) is null.");
        if (x==null || y == null) return;
        // Point 0 is read before the loop, so empty arrays must return here.
        if (x.length ==0 || y.length == 0) return;

        Color gColour =  g.getColor();   // Record to restore at the end
        g.setColor(lineColour);
        Stroke gStroke =  g.getStroke();
        if (lineStroke != null) g.setStroke(lineStroke);

        Path2D.Float p = new Path2D.Float();

        float xp0 =  horizontalAxis.getPlotX(x[0]);
        float yp0 =  verticalAxis.getPlotY(y[0]);
        p.moveTo(xp0, yp0);

        // Extra entries in the longer array are ignored: x of length 5 and y of length 3 gives a
        // 3-point line.
        int l=Math.min(x.length,y.length);

        for (int i=1; i< l; i++)
        {
            float xp =  horizontalAxis.getPlotX(x[i]);
            float yp =  verticalAxis.getPlotY(y[i]);
            p.lineTo(xp, yp);
        }

        if (lineClosed)   p.lineTo(xp0, yp0);  // Draw line between end point and start one.

        g.draw(p);

        // Colour and stroke are restored so later drawing on g is unaffected.
        g.setColor(gColour);
        g.setStroke(gStroke);
    }



    /** Draw the error bars described by ym, yp, etc.*/
    private void drawErrorBars(Graphics2D g)
    {
        boolean debug = false;
        if (debug) System.out.println(getClass().getName()+".drawErrorBars(...)");
        if (x==null || y==null) throw new RuntimeException("x and/or y data array not set.");
        if (horizontalAxis==null || verticalAxis ==null) throw new RuntimeException("Horizontal and/or vertical axis not set in "+name);
        if (x==null || y == null) return;


        Color gColour =  g.getColor();   // Record to restore at the end
        Stroke gStroke =  g.getStroke();
        if (dotLineStroke != null) g.setStroke(dotLineStroke);

        Paint gPaint = g.getPaint();   // Record the paint to reset it at the end of drawing

        g.setColor(dotLineColour);
        // setPaint replaces the colour just set, since in Graphics2D a colour is a paint;
        // drawShortLine sets its own colour per segment anyway.
        g.setPaint(dotFillColour);

        if (debug) System.out.println("   ... drawYM="+drawYM+",  ym.length="+(ym==null ? "null" : ym.length));

        // Path for re-use by the shortline function
        Path2D.Float p = new Path2D.Float();

        // The loop runs over x.length and indexes y and every non-null error array at i, so each
        // of those must be at least as long as x or an ArrayIndexOutOfBoundsException is thrown
        // partway through drawing.
        for (int i=0; i< x.length; i++)
        {
            float xpp =  horizontalAxis.getPlotX(x[i]);
            float ypp =  verticalAxis.getPlotY(y[i]);

            // A NaN error value skips just that bar for that point; a null array skips that
            // direction for all points.
            if (drawYM && ym!=null && !Double.isNaN(ym[i]))
            {
                if (debug) System.out.println("   ... ym error bar, ym["+i+"]="+ym[i]);
                // The bar starts dotOuterRadius pixels away from the point's plot position and
                // ends at the plot position of y[i] - ym[i].
                drawShortLine(g, p, xpp, ypp + dotOuterRadius, xpp, verticalAxis.getPlotY(y[i] - ym[i]), ebsYM.lineColor, ebsYM.lineStroke);

                // Draw end line if set
                if (ebsYM.endLength>0 && ebsYM.endColor!=null && ebsYM.endStroke!=null)
                {
                    float ype = verticalAxis.getPlotY(y[i] - ym[i]);
                    // The end line is centred on the bar end; with endLength 3 it spans from xpp -
                    // 1.5 to xpp + 1.5 pixels.
                    drawShortLine(g, p, xpp - ebsYM.endLength / 2, ype, xpp + ebsYM.endLength / 2, ype, ebsYM.endColor, ebsYM.endStroke);
                }
            }

            if (drawYP && yp!=null && !Double.isNaN(yp[i]))
            {
                if (debug) System.out.println("   ... yp error bar, yp[" + i + "]=" + yp[i]);
                // Ends at the plot position of y[i] + yp[i]; the start is offset by dotOuterRadius
                // on the opposite side from the y-minus bar.
                drawShortLine(g, p, xpp, ypp - dotOuterRadius, xpp, verticalAxis.getPlotY(y[i] + yp[i]), ebsYP.lineColor, ebsYP.lineStroke);

                // Draw end line if set
                if (ebsYP.endLength > 0 && ebsYP.endColor != null && ebsYP.endStroke != null)
                {
                    float ype = verticalAxis.getPlotY(y[i] + yp[i]);
                    drawShortLine(g, p, xpp - ebsYP.endLength / 2, ype, xpp + ebsYP.endLength / 2, ype, ebsYP.endColor, ebsYP.endStroke);
                }
            }

            if (drawXM && xm!=null && !Double.isNaN(xm[i]))
            {
                if (debug) System.out.println("   ... xm error bar, xm["+i+"]="+xm[i]);
                float xpe = horizontalAxis.getPlotX(x[i] - xm[i]);
                drawShortLine(g, p, xpp - dotOuterRadius, ypp, xpe, ypp, ebsXM.lineColor,  ebsXM.lineStroke);

                // Draw end line if set
                if (ebsXM.endLength > 0 && ebsXM.endColor != null && ebsXM.endStroke != null)
                {
                    // The end line is vertical here because the bar itself is horizontal.
                    drawShortLine(g, p, xpe, ypp - ebsXM.endLength / 2, xpe, ypp + ebsXM.endLength / 2, ebsXM.endColor, ebsXM.endStroke);
                }
            }


            if (drawXP && xp!=null && !Double.isNaN(xp[i]))
            {
                if (debug) System.out.println("   ... xp error bar, xp["+i+"]="+xp[i]);
                float xpe = horizontalAxis.getPlotX(x[i] + xp[i]);
                drawShortLine(g, p, xpp + dotOuterRadius, ypp, xpe, ypp, ebsXP.lineColor,  ebsXP.lineStroke);

                // Draw end line if set
                if (ebsXP.endLength > 0 && ebsXP.endColor != null && ebsXP.endStroke != null)
                {
                    drawShortLine(g, p, xpe, ypp - ebsXP.endLength / 2, xpe, ypp + ebsXP.endLength / 2, ebsXP.endColor, ebsXP.endStroke);
                }
            }
        }

        // Re-set graphics object
        g.setColor(gColour);
        g.setStroke(gStroke);
        // Paint is restored after colour because restoring either overwrites the other; the paint
        // recorded before drawing is what remains.
        g.setPaint(gPaint);

        if (debug) System.out.println("   ... FINISHED drawErrorBars(...)");
    }



    /** Draw a single line segment, used for error bars.  Path p must be pre-instantiated. */
    void drawShortLine(Graphics2D g, Path2D.Float p, float xps, float yps, float xpe, float ype, Color c, Stroke s)
    {
        boolean debug = false;
        if (debug) System.out.println(getClass().getName()+".drawLine(...), name="+name+",  color="+c);
        // The one path is reset and reused for every segment rather than allocated per bar; colour
        // and stroke are left changed, so the caller must restore them.
        p.reset();
        g.setColor(c);
        g.setStroke(s);
        p.moveTo(xps, yps);
        p.lineTo(xpe, ype);
        g.draw(p);
    }

    /**
     * Add error bar data (used to draw error-bars) to the GraphDataXY object.
     *
     * @param ym       y-minus errors, or null
     */
    public void setYminusErrors(double ym[])
    {
        this.ym = ym;
    }

    /**
     * Add error bar data (used to draw error-bars) to the GraphDataXY object.
     *
     * @param yp       y-plus errors, or null
     */
    public void setYplusErrors(double yp[])
    {
        this.yp = yp;
    }

    /**
     * Add error bar data (used to draw error-bars) to the GraphDataXY object.
     *
     * @param xm   x-minus errors, or null
     */
    public void setXminusErrors(double xm[])
    {
        this.xm = xm;
    }

    /**
     * Add error bar data (used to draw error-bars) to the GraphDataXY object.
     *
     * @param xp   x-plus errors, or null
     */
    public void setXplusErrors(double xp[])
    {
        this.xp = xp;
    }

        /**
         * Set style of error bars
         *
         * @param ebs   Error bar style
         */
    public void setYminusStyle(ErrorBarStyle ebs)
    {
        this.ebsYM = ebs;
    }

    /**
     * Set style of error bars
     *
     * @param ebs   Error bar style
     */
    public void setYplusStyle(ErrorBarStyle ebs)
    {
        ebsYP = ebs;
    }

    /**
     * Set style of error bars
     *
     * @param ebs   Error bar style
     */
    public void setXminusStyle(ErrorBarStyle ebs)
    {
        ebsXM = ebs;
    }

    /**
     * Set style of error bars
     *
     * @param ebs   Error bar style
     */
    public void setXplusStyle(ErrorBarStyle ebs)
    {
        ebsXP = ebs;
    }

    /**
     * Returns the line stroke
     * @return The line stroke, or null
     */
    Stroke getLineStroke()
    {
        return lineStroke;
    }

    /**
     * Inner class to hold style of error bars
     */
    public static class ErrorBarStyle implements Serializable
    {
        Stroke lineStroke, endStroke; // Define line thickness
        float endLength;              // Length to draw short line at end of error bars
        Color lineColor, endColor;    // Colours of the line and terminating end lines.

        public ErrorBarStyle()
        {
            // The stroke is immutable, so one instance can serve both the line and end strokes.
            lineStroke = endStroke = new SerializableBasicStroke(1);
            endLength = 3.F;
            lineColor =  endColor = Color.BLACK;
        }

        /**
         * The int endLength is stored as a float pixel length.
         */
        public ErrorBarStyle(Color lineColor, Color endColor, Stroke lineStroke, Stroke endStroke, int endLength)
        {
            this.lineColor = lineColor;
            this.endColor = endColor;
            this.lineStroke = lineStroke;
            this.endStroke = endStroke;
            this.endLength = endLength;
        }
    }


    /**
     * Generate the coordinates of the shape defining the data point drawn relative to dot position.
     * The point position is x=0, y=0
     */
    void ensureDotXYs()
    {
        boolean debug = false;
        if (debug) System.out.println(getClass().getName()+".ensureDotXYs(...): for name='"+name+"', nSides=" + nSides);


        // Coordinates are cached; setDotAppearance sets dotX to null so a changed shape is rebuilt
        // on the next draw. Only dotX is tested, so dotY must always be set together with it.
        if (dotX!=null)
        {
            if (debug) System.out.println("   ... dotX!=null, dotX.length=" + dotX.length);
            return;   // Already made them, nothing to do.
        }


        if (debug) System.out.println("   ... making dot shape coordinates");

        // Make the points otherwise: --------------------
        dotX = null;
        dotY = null;

        // Degrees to radians; the first vertex lies at this angle, e.g. rotation 90 puts it
        // straight above the point.
        float a = (float) (rotation * Math.PI / 180.);
        if (starFraction < 0.F)  // default: regular polygon
        {
            // nSides must be positive: 0 leaves the arrays empty so drawPoint fails on dotX[0],
            // and a negative value throws NegativeArraySizeException.
            dotX = new float[nSides];
            dotY = new float[nSides];
            float delA = (float) (2.0 * Math.PI / nSides);
            for (int i = 0; i < nSides; i++)
            {
                dotX[i] = dotOuterRadius * (float) Math.cos(a);
                // Sine is negated because pixel y grows downward in Graphics2D, so increasing
                // angle turns counter-clockwise on screen. Example: nSides 4, radius 5, rotation 0
                // gives (5,0), (0,-5), (-5,0), (0,5).
                dotY[i] = -dotOuterRadius * (float) Math.sin(a);

                a += delA;
               if (debug) System.out.println("   ... starFraction=" + starFraction + ",  a="+a + ", dotX["+i+"]="+dotX[i] + ", dotY["+i+"]="+dotY[i]);
            }
        }
        else  // Star polygon.
        {
            // A star has 2*nSides vertices alternating outer and inner; nSides 5 gives 10 vertices
            // 36 degrees apart.
            dotX = new float[2 * nSides];
            dotY = new float[2 * nSides];
            float delA = (float) (Math.PI/ nSides);  // half the regular case
            for (int i=0; i<nSides; i++)
            {
                // Outer point
                dotX[2 * i] = dotOuterRadius * (float) Math.cos(a);
                dotY[2 * i] = -dotOuterRadius * (float) Math.sin(a);
                a += delA;

                // Inner
                dotX[2 * i + 1] = starFraction*dotOuterRadius * (float) Math.cos(a);
                dotY[2 * i + 1] = -starFraction*dotOuterRadius * (float) Math.sin(a);
                a += delA;

                if (debug) System.out.println("   ... starFraction="+starFraction+ ",  a="+a + ", dotX["+(2 * i)+"]="+dotX[2 * i] + ", dotY["+(2 * i)+"]="+dotY[2 * i]);
                if (debug) System.out.println("   ...              "+starFraction+ ",  a="+a + ", dotX["+(2 * i + 1)+"]="+dotX[2 * i + 1] + ", dotY["+(2 * i + 1)+"]="+dotY[2 * i + 1]);
            }
        }
    }


    /**
     * Draws a point for the data coordinates.
     * @param g       Graphics object.
     */
    protected void drawPoint(float x, float y, Graphics2D g, boolean usePlotCoordinates)
    {
        boolean debug = false;
        if (debug) System.out.println(getClass().getName()+".drawPoint(...): for name='"+name+"', nSides=" + nSides);


        // Save present colour and stroke, so they may be restored at the end
        Color gColour =  g.getColor();
        Stroke gStroke =  g.getStroke();


        // Make a polygon and fill and/or draw it.
        // Make sure dot (point-defining) polygon points are set up.
        ensureDotXYs();

        Path2D.Float p = new Path2D.Float();


        // Get first point, "moveTo...."
        p.reset();


        if (usePlotCoordinates)
        {
            if (debug) System.out.println("   ... Using PLOT Coordinates,   x="+x + ",  y="+y + " dotX.length="+dotX.length);

            // In this mode x and y are already pixel positions, so the offsets are added directly.
            p.moveTo(x + dotX[0], y + dotY[0]);
            for (int j=1; j<dotX.length; j++)
            {
                if (debug) System.out.println("      ... dotPoint " + j + ", x=" + x + ", dotX["+j+"]="+dotX[j]  + ",  plotX=" + (x+dotX[j]) + ", plotY=" + (y + dotY[j]));
                p.lineTo(x + dotX[j], y + dotY[j]);
            }
        }

        else if (!dotScalingByGraphCoordinates)  // x, y are user coordinates; the dot offsets are added in plot coordinates
        {
            if (debug) System.out.println("   ... DOT_SCALING by USER Coordinates,   x="+x + ",  y="+y + " dotX.length="+dotX.length);

            // The centre is converted to pixels first and the pixel offsets added after, so the
            // dot keeps its pixel size whatever the axis scale.
            p.moveTo(horizontalAxis.getPlotX(x) + dotX[0], verticalAxis.getPlotY(y) + dotY[0]);
            for (int j=1; j<dotX.length; j++)
            {
                if (debug) System.out.println("      ... dotPoint " + j + ", x=" + x + ", dotX["+j+"]="+dotX[j]     + ",  plotX=" + (horizontalAxis.getPlotX(x) + dotX[j]) +  (", plotY=" + (verticalAxis.getPlotY(y) + dotY[j])));
                p.lineTo(horizontalAxis.getPlotX(x) + dotX[j],  verticalAxis.getPlotY(y) + dotY[j]);
            }
        }

        else   // Scale by graph coordinates
        {
            if (debug) System.out.println("   ... DOT_SCALING By Graph Coordinates,  x="+x + ",  y="+y + ",  dotX.length="+dotX.length);
            // Offsets are added in data units before conversion, so dotOuterRadius acts as a
            // data-axis length and the dot grows and shrinks with the axis scale.
            p.moveTo( horizontalAxis.getPlotX(x + dotX[0]),  verticalAxis.getPlotY(y + dotY[0]));
            for (int j=1; j<dotX.length; j++)
            {
                if (debug) System.out.println("      ... dotPoint "+j +",  x="+x + ", dotX["+j+"]="+dotX[j] + ",  plotX="+horizontalAxis.getPlotX(x + dotX[j]) + ", plotY="+ verticalAxis.getPlotY(y + dotY[j]));
                p.lineTo(horizontalAxis.getPlotX(x + dotX[j]),  verticalAxis.getPlotY(y + dotY[j]));
            }
        }


        p.closePath();   // Close path (i.e. connect back to the first point.


        g.setColor(dotLineColour);
        // Fill first if fill colour not null
        if (dotFillColour != null)
        {
            if (debug) System.out.println("         ... Filling point");
            g.setColor(dotFillColour);
            // Fill comes before the outline so the outline stays visible on top of it.
            g.fill(p);
        }

        // Draw outline if colour and stroke are not null
        if (dotLineColour != null && dotLineStroke != null)
        {
            if (debug) System.out.println("         ... Drawing point outline");
            g.setColor(dotLineColour);
            g.setStroke(dotLineStroke);
            g.draw(p);
        }

        // Re-set plot colour and stroke
        g.setColor(gColour);
        g.setStroke(gStroke);
    }





    /**
     * Draws the points for the data coordinates.
     * @param g       Graphics object.
     */
    private void drawPoints(Graphics2D g)
    {
        boolean debug = false;

        if (debug) System.out.println(getClass().getName()+".drawPoints(...):" + name + ", nSides=" + nSides);


        if (debug) System.out.println("   ... Instance name="+name);


        // With neither outline nor fill colour there is nothing visible to draw, so the axis check
        // below is skipped too.
        if (dotLineColour==null && dotFillColour==null) return;

        if (horizontalAxis==null || verticalAxis ==null) throw new RuntimeException("Horizontal and/or vertical axis not set in "+name);
        if (x==null || y == null) return;


        if (!drawPoints)
            {
                if (debug) System.out.println("   +++ drawPoints==null");
                return;
            }

        for (int i = 0; i<x.length; i++)
        {
            if (debug) System.out.println("   +++ drawing oints " + i);
            // usePlotCoordinates is false, so dotScalingByGraphCoordinates decides how the dot is
            // scaled; coordinates are narrowed to float, so large or finely spaced values can lose
            // precision.
            drawPoint((float) x[i], (float) y[i], g, false);
        }
    }





    /**
     * Returns minimum x coordinate over all plotted data.
     *
     * @return The minimum x coordinate over all plotted data.
     */
    public  double getMinX()
    {
        double xmin = Double.MAX_VALUE;
        // An empty array returns Double.MAX_VALUE, a null one throws NullPointerException, and any
        // NaN makes the result NaN through Math.min.
        for (int i=0; i<x.length; i++) xmin = Math.min(xmin, x[i]);
        return xmin;
    }

    /**
     * Returns maximum x coordinate over all plotted data.
     *
     * @return The maximum x coordinate over all plotted data.
     */
    public  double getMaxX()
    {
        // Starts at the most negative finite double, not Double.MIN_VALUE, which is the smallest
        // positive value.
        double xmax = -Double.MAX_VALUE;
        for (int i=0; i<x.length; i++) xmax = Math.max(xmax, x[i]);
        return xmax;
    }

    /**
     * Returns minimum y coordinate over all plotted data.
     *
     * @return The minimum y coordinate over all plotted data.
     */
    public  double getMinY()
    {
        double ymin = Double.MAX_VALUE;
        for (int i=0; i<y.length; i++) ymin = Math.min(ymin, y[i]);
        return ymin;
    }

    /**
     * Returns maximum y coordinate over all plotted data.
     *
     * @return The maximum y coordinate over all plotted data.
     */
    public  double getMaxY()
    {
        double ymax = -Double.MAX_VALUE;
        for (int i=0; i<y.length; i++) ymax = Math.max(ymax, y[i]);
        return ymax;
    }


    /**
     * Returns descriptor
     * @return Descriptor.
     */
    public String getDescription()
    {
        JSStringBuffer sb = new JSStringBuffer();

        if (x==null || y==null) sb.append("GraphDataXY object '" + name + "' with null xy data.");
        else  // Min and max should only be called when x and y not null
        {
            // The point count uses the shorter array, as drawLine does, while the ranges scan each
            // array in full.
            sb.append("GraphDataXY object '"+name+"' with " + Math.min(x.length,y.length)+ " points.");
            sb.appendln("   x range: " + getMinX() + " to " + getMaxX() + ",  y-range: " + getMinY() + " to " + getMaxY());

            sb.appendln("   horizontalAxis=" + horizontalAxis + ",  verticalAxis=" + verticalAxis);
        }
        return sb.toString();
    }


    /**
     * Set arrays of graph x and  y coords.
     * @param x          Array of x coordinates.
     * @param y          Array of y coordinates.
     */
    public void setValues(double x[], double y[])
    {
        // The arrays are kept by reference, so later changes by the caller appear on the next
        // draw.
        this.x = x;
        this.y = y;

    }

    /**
     * Clears arrays of graph x and  y coords.
     */
    public void clearValues()
    {
        this.x = null;
        this.y = null;
    }

    /** Add an (x,y) coordinate pair.   */
    public void addXY(double x, double y)
    {
        // Points can only be collected before the arrays exist; once makeArrays or setValues has
        // set them, addXY throws until clearValues.
        if (this.x != null || this.y != null)   throw new RuntimeException("Can't add points once arrays are made.");
        if (xyPoints == null) xyPoints = new ArrayList<xyPoint>();
        xyPoints.add(new xyPoint(x,y));
    }

    /** Generate x[], y[] arrays from lists (list is cleared after being used).   */
    public void makeArrays()
    {
        // Existing arrays are never overwritten; with no collected points both stay null and
        // draw() skips drawing.
        if (x != null || y != null) return;

        if (xyPoints == null) return;

        x = new double [xyPoints.size()];
        y = new double [xyPoints.size()];

        int i = 0;
        for (xyPoint xyp:xyPoints)
        {
            x[i] = xyp.x;
            y[i] = xyp.y;
            i++;
        }

        xyPoints = null;  // ensures garbage collected.
    }

    private class xyPoint
    {
        double x;
        double y;

        private xyPoint(double x, double y)
        {
            this.x = x;
            this.y = y;
        }
    }







    /**
     * Sets the line colour and stroke.
     *
     * @param lineColour        colour of line
     * @param lineStroke  Stroke for line, or null to use the current stroke.
     */
    public void setLineAppearance(Color lineColour, Stroke lineStroke)
    {
        this.lineColour = lineColour;
        this.lineStroke = lineStroke;
    }


    /**
     * Sets the line colour.
     *
     * @param lineColour        colour of line
     */
    public void setLineColour(Color lineColour)
    {
        this.lineColour = lineColour;
    }


    /**
     * Sets the point appearance.
     *
     * @param dotLineColour        Outline colour of dot
     * @param dotLineThickness     Width of the dot outline stroke.
     * @param dotFillColour        Fill colour for dot, can be null - will then not fill.
     * @param nSides               Number of sides (or star points) in dot shape
     * @param radius               Radius in pixels of the dot shape
     * @param rotation             Number of degrees to rotate the dot shape
     */
    public void setDotAppearance(Color dotLineColour, float dotLineThickness, Color dotFillColour, int nSides, double radius, double rotation, double starFraction)
    {
        setDotAppearance(dotLineColour, dotLineThickness, dotFillColour, nSides, radius, rotation, starFraction, false);
    }


    /**
     * Sets the point appearance.
     *
     * @param dotLineColour        Outline colour of dot
     * @param dotLineThickness     Width of the dot outline stroke.
     * @param dotFillColour        Fill colour for dot, can be null - will then not fill.
     * @param nSides               Number of sides (or star points) in dot shape
     * @param radius               Radius in pixels of the dot shape
     * @param rotation             Number of degrees to rotate the dot shape
     * @param dotScalingByGraphCoordinates true means scale by Graph Coordinates.
     */
    public void setDotAppearance(Color dotLineColour, float dotLineThickness, Color dotFillColour, int nSides, double radius, double rotation, double starFraction, boolean dotScalingByGraphCoordinates)
    {
        boolean debug = false;
        if (debug) System.out.println(getClass().getName()+".setDotAppearance(): nSides="+nSides);

        this.dotLineColour = dotLineColour;
        this.dotLineStroke = new SerializableBasicStroke(dotLineThickness);
        this.dotFillColour = dotFillColour;
        this.nSides = nSides;
        // NaN becomes 0, which is not negative, so it selects a star with inner vertices at the
        // centre rather than a regular polygon; only a negative value gives a regular polygon.
        if (Double.isNaN(starFraction)) this.starFraction = 0.F;
        else  this.starFraction = (float) starFraction;
        this.dotOuterRadius = (float) radius;
        this.rotation = (float) rotation;

        // Setting any dot appearance turns point drawing on, which the constructors leave off.
        drawPoints = true;

        this.dotScalingByGraphCoordinates = dotScalingByGraphCoordinates;

        if (debug) System.out.println("  ... setDotAppearance(): nSidessss=" + nSides);

        // The dotX and dotY arrays need remaking for the new appearance.
        dotX = null;
    }


    /** Currently has no effect. */
    public void dotScalingByGraphCoordinates(boolean b)
    {
    }


    /**
     * Returns the point's appearance properties so that they can be checked or adjusted.
     */
    public Color getDotLineColour() { return  dotLineColour; }
    public Stroke getDotLineStroke() { return  dotLineStroke; }
    public Color  getDotFillColour() { return  dotFillColour; }
    public int   getDotNSides() { return  nSides; }
    public float getDotStarFraction() { return  starFraction; }
    public float getDotOuterRadius() { return  dotOuterRadius; }
    public float getDotRotation() { return  rotation; }



    /**
     * Sets the flag to enable or disable the drawing of this data.
     */
    public void drawingEnabled(boolean b)
    {
        // When false, draw() returns at once without drawing anything.
        drawingEnabled = b;
    }




}
