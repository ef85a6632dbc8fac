package com.obmevio.graphing;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Represents one of the axes on a chart. A chart could have many of these.
 * This is an abstract class.
 */
public abstract class Axis implements GraphMessageListener, Serializable {

    // identifiers for direction of increase of the plot values:
    // ==============================================================================
    /** right ('/x' increases towards EAST) */
    public static final int RIGHT = 1;
    /** top ('/x' increases towards NORTH) */
    public static final int TOP = 2;
    /** left ('/x' increases towards WEST) */
    public static final int LEFT = 4;
    /** bottom ('/x' increases towards SOUTH) */
    public static final int BOTTOM  = 5;
    /** the setting is to be determined from the location of the ordinate axis */
    public static final int BY_LOCATION = 6;
    // ==============================================================================

    /** Location (in screen coordinates) of the x-position
     * of the axis (top left pixel co-ordinate) */
    protected int xo;
    /** Location (in screen coordinates) of the y-position
     * of the axis (top left pixel co-ordinate) */
    protected int yo;

    /** width of the axis on the screen, in pixels */
    protected int width;
    /** length of the axis on the screen, in pixels */
    protected int length;

    /** Identifies the direction of increase for plotting (see constants). */
    protected int position;

    /** number of 'small' ticks per 'big' tick. */
    protected int smallTicksPerBig = 3;
    /**
     * Lengths of the big and small ticks; changed through setBigTickLength and setSmallTickLength.
     */
    protected int bigTickLen = 5;
    protected int smallTickLen = 3;

    /** font to draw the axis title (e.g. the 'y' in 'y-axis') */
    protected Font titleFont;
    /**
     * When null, drawTitle uses the colour that was in effect when draw began.
     */
    protected Color titleColor;

    /** background colour of the axis */
    protected Color backgroundColour;

    /** label used for annotating the axis */
    protected String title;

    /** font used for the axis annotation (e.g '5.0') */
    protected Font annotationFont;
    protected Color annotationColor = Color.DARK_GRAY;
    /** used for formatting the axis annotation */
    protected DecimalFormat annotationFormat;

    /** frame associated with this axis*/
    protected Container container;

    /** List of GraphMessageListener(s) with which interested
     * parties must register using addGraphMessageListener():
     * the listeners will be notified whenever this axis changes
     * in such a way as to effect others.*/
    protected ArrayList<GraphMessageListener> graphMessageListeners;

    /**
     * When null, drawBorder uses the colour that was in effect when draw began.
     */
    protected Color borderColor = Color.DARK_GRAY;
    /** axis/axes border thickness (a negative value means to use the stroke from before) */
    protected float borderThickness = -1;

    /** if true draw a border around the axis */
    protected boolean drawBorder = false;

    /** colour to draw the baseline (the axis itself) */
    protected Color baselineColor = Color.darkGray;

    /** baseline (the axis itself) thickness, a negative value means the
        * stroke from before is used         */
    protected float baselineThickness = -1;

    /** if true draw a baseline (the axis itself) */
    protected boolean drawBaseline = true;

    // graphics state saved at the start of draw and restored at its end
    private transient Color cSave;
    /**
     * Transient, so they are not serialized; they only hold values between the start and end of
     * draw.
     */
    private transient Font fSave;
    private transient Stroke sSave;

    /**
     * Defaults to true; only stored and reported through isClickable in this class.
     */
    private boolean clickable = true;

    protected String name;

    /** is the thing (graphing surface, axis, abscissa, etc.) to be drawn */
    protected boolean drawingEnabled = true;

    private static final String CLASS_NAME = "Axis";

    /**
     * Package-private, so only classes in this package can subclass. The background starts white,
     * so drawBackground paints unless setBackgroundColour(null) is called.
     */
    Axis() {
        this.backgroundColour = Color.WHITE;
    }

    /** e.g. using new DecimalFormat("#,##0"), meaning '[StringNoDecimalPlaces]' */
    public void setAnnotationFormat(DecimalFormat fmt) {
        this.annotationFormat = fmt;
    }

    public void setAnnotationFormat(String fmt) {
        // DecimalFormat throws IllegalArgumentException for an invalid pattern, and the previous
        // format is then kept.
        this.annotationFormat = new DecimalFormat(fmt);
    }

    public void setAnnotationFont(Font font) {
        annotationFont = font;
    }

    /**
     * This is just another name for the method with a more
     * correct name.
     **/
    public void setLabelFont(Font font) {
        annotationFont = font;
    }

    public void setDrawingEnabled(boolean drawingEnabled) {
        this.drawingEnabled = drawingEnabled;
    }

    public boolean getDrawingEnabled() {
        return this.drawingEnabled;
    }

    public void setAnnotationFontStyle(int style) {
        // Without an existing font, the default is Arial plain 10. deriveFont(int) changes only
        // the style, so the size is kept.
        if (this.annotationFont==null)
            annotationFont = new Font("Arial", Font.PLAIN, 10);
        annotationFont = annotationFont.deriveFont(style);
    }

    public void setTitle(String label) {
        this.title = label;
    }

    /** this is just another name for the method with a more correct name */
    public void setLabelColor(Color color) {
        this.annotationColor = color;
    }


    /** this is just another name for the method with a more correct name */
    public void setAxisColor(Color color) {
        this.baselineColor = color;
    }

    public void setBorderColor(Color color) {
        this.borderColor = color;
    }

    public void setBigTickLength(int tickLength) {
        bigTickLen = tickLength;
    }

    public void setSmallTickLength(int tickLength) {
        smallTickLen = tickLength;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        // A hidden axis reports zero width. The stored width is kept for when drawing is enabled
        // again.
        if (!drawingEnabled) return 0;
        return width;
    }

    public Color getBackgroundColour() {
        return this.backgroundColour;
    }

    public DecimalFormat getFormat() {
        return this.annotationFormat;
    }

    /** returns, in pixels, the distance from the start of the axis
     *  at the bottom, left for the abscissa. */
    protected int getDistanceFromStart(int distance) {
        // Converts a screen coordinate to a distance along the axis, measured from its origin in
        // the direction of increase. Example: RIGHT with xo=100 turns 130 into 30; TOP with yo=200
        // turns 150 into 50. For any other position, including BY_LOCATION, the input is returned
        // unchanged.
        switch(position) {
            case RIGHT:
                distance -= xo; break;
            case TOP:
                distance = yo - distance;
                break;
            case LEFT:
                distance = xo - distance;
                break;
            case BOTTOM:
                distance -= yo;
        }
        return distance;
    }

    public Color getAnnotationColor() {
        return this.annotationColor;
    }

    public Color getAxisColor() {
        return this.baselineColor;
    }

    public Color getBorderColor() {
        return this.borderColor;
    }

    /** Returns a (very brief) text description of the axis. */
    @Override
    public String toString() {
        return "Axis object";
    }

    /** Set whether or not mouse clicks within original graphics rectangle should
     *  be processed. */
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isClickable() {
        return this.clickable;
    }

    public void setName(String name) {
        this.name = name;
    }


    abstract void mouseClicked(MouseEvent e);

    /**
     * Draw the Axis and background.
     **/
    public void draw(int xo, int yo, int length, int position, Graphics2D g) {
        final boolean debug = false;
        if (debug)
            System.out.println(getClass().getName() + ".draw, length=" + length +
                ",  this.length=" + this.length);

        // Returns before the graphics state is saved, so g is untouched. The stored xo, yo, length
        // and position keep their previous values.
        if (!drawingEnabled) return;

        // Must run before any helper: drawBorder, drawAxis and drawTitle fall back to cSave and
        // sSave.
        this.cSave = g.getColor();
        this.fSave = g.getFont();
        this.sSave = g.getStroke();

        // The last drawn placement is stored so that mouseClickedInside and getDistanceFromStart
        // match what is on screen.
        this.xo = xo;
        this.yo = yo;
        this.length = length;
        this.position = position;

        // Order matters: background first, then border, title, and the baseline on top.
        drawBackground(xo, yo, length, position, g);
        drawBorder(xo, yo, length, position, g);

        drawTitle(xo, yo, length, position, g);
        drawAxis(xo, yo, length, position, g);

        // Restores the caller's colour, font and stroke, since the helpers change them.
        g.setColor(cSave);
        g.setFont(fSave);
        g.setStroke(sSave);
    }

    public void setBackgroundColour(Color c) {
        this.backgroundColour = c;
    }


    private void drawBackground(int xo, int yo, int length, int position,
        Graphics2D g)
    {
        final boolean debug = false;
        if (debug)
            System.out.println(getClass().getName() + ".drawBackground (@Axis), backgroundColour=" + backgroundColour);
        // A null background leaves whatever is already drawn underneath visible.
        if (backgroundColour == null) return; // only draw if background color is defined

        g.setColor(backgroundColour);

        // For RIGHT and LEFT the rectangle is width wide and length tall; for TOP and BOTTOM the
        // two are swapped. Example: RIGHT with width 40 and length 300 fills 39 by 300. Any other
        // position value fills nothing.
        switch(position) {
            case(RIGHT):
                g.fillRect(xo, yo, width - 1, length);
                break;
            case(TOP):
                g.fillRect(xo, yo, length, width);
                break;
            case(LEFT):
                g.fillRect(xo, yo, width, length);
                break;
            case(BOTTOM):
                g.fillRect(xo, yo, length, width - 1);
        }
    }


    private void drawBorder(int xo, int yo, int length, int position,
        Graphics2D g)
    {
        // Off by default; setDrawBorder(true) enables it.
        if (!drawBorder) return;
        if (borderColor != null ) {
            g.setColor(borderColor);
        } else { // use colour saved at the start of draw
            g.setColor(cSave);
        }
        // A negative thickness keeps the current stroke. Nothing earlier in draw changes it, so
        // this is the caller's stroke.
        if (borderThickness >= 0) {
            g.setStroke(new SerializableBasicStroke(borderThickness));
        }

        switch(position) {
            case(RIGHT):
                g.drawRect(xo, yo, width - 1, length); break;
            case(TOP):
                g.drawRect(xo, yo, length, width); break;
            case(LEFT):
                g.drawRect(xo, yo, width, length); break;
            case(BOTTOM):
                g.drawRect(xo, yo, length, width - 1); break;
        }
    } // End of: drawBorder


    /**
     * The rotation parameter holds one of the position constants.
     */
    private void drawAxis(int xo, int yo, int length, int rotation, Graphics2D g) {
        if (drawBaseline) {
            if (baselineColor != null) {
                g.setColor(baselineColor);
            } else { // use colour saved at the start of draw
                g.setColor(cSave);
            }
            // The stroke is reset explicitly because drawBorder may have replaced it.
            if (baselineThickness >= 0)
                g.setStroke(new SerializableBasicStroke(baselineThickness));
            else
                g.setStroke(sSave); // use stroke from before

            // RIGHT draws along the left edge and LEFT along the right edge; TOP draws along the
            // bottom edge and BOTTOM along the top edge. Example: LEFT with xo=0, width=40, yo=10
            // and length=200 draws from (39,10) to (39,209).
            switch(rotation) {
                case(RIGHT):
                    g.drawLine(xo, yo, xo, yo + length - 1); break;
                case(TOP):
                    g.drawLine(xo, yo + width  - 1, xo + length - 1, yo + width - 1);
                    break;
                case(LEFT):
                    g.drawLine(xo + width  - 1, yo, xo + width - 1, yo + length - 1);
                    break;
                case(BOTTOM):
                    g.drawLine(xo, yo, xo + length - 1, yo); break;
            }
        }
    }


    /**
     * Draws the title (e.g. 'y' of a 'y' axis) according to where the axis is drawn
     * (which can of course be RIGHT, LEFT, ...).
     */
    protected void drawTitle(int xo, int yo, int length, int position, Graphics2D g) {
        final boolean debug = false;
        if (debug) {
            System.out.println(getClass().getName() + ".drawTitle() Axis name=" + name + ", titleFont=" + titleFont);
        }

        // Only a null title is skipped; an empty string is still measured and drawn.
        if (title == null) return; // only draw if title is defined

        // With no titleFont, the title uses whatever font g already has.
        if (titleFont != null) g.setFont(titleFont);
        if (titleColor != null) {
            g.setColor(titleColor);
        } else { // use colour saved at the start of draw
            g.setColor(cSave);
        }

        // Taken after setFont, so the metrics measure the title font.
        FontMetrics m = g.getFontMetrics();
        // RIGHT and LEFT rotate the title by +90 and -90 degrees about the middle of the axis. TOP
        // and BOTTOM centre it horizontally. Example: xo=50, length=300 and a string width of 60
        // give x=170.
        switch(position) {
            case(RIGHT):
                GraphicsUtilities.drawCentredAndRotatedString(title,
                    xo + width - 1 - m.getLeading() - m.getMaxAscent(),
                    yo + (length / 2), 90.0, g);
                break;
            case(TOP):
                g.drawString(title,
                   xo + (length - m.stringWidth(title)) / 2,
                   yo + m.getLeading() + m.getMaxAscent());

                break;
            case(LEFT):
                GraphicsUtilities.drawCentredAndRotatedString(title, xo + m.getMaxAscent() + m.getLeading(),
                    yo + length / 2, -90.0, g);
                break;
            case(BOTTOM):
                g.drawString(title, xo + (length - m.stringWidth(title)) / 2,
                    yo + width - 1 - m.getLeading() - m.getMaxDescent() );
                break;
        }

    }


    /**
     * Check for mouse click within axis region; if mouse clicked
     * inside the axis, return true.
     */
    protected boolean mouseClickedInside(MouseEvent e) {
        final boolean debug = false;
        int x = e.getX(), y = e.getY();
        if (debug) System.out.println("Axis.mouseClickedInside(MouseEvent e): getX()="+x+ ",  getY()=" + y + ",  xo=" + xo +
            ",  yo=" + yo + ",  width=" + width + ",  length=" + length + ",  position = " + position);

        // Strict comparisons, so clicks on the boundary pixels count as outside. position is 0
        // until draw or set runs, and any value other than the four directions returns false.
        switch(position) {
            case(RIGHT):case(LEFT):
                if (x > xo  &&  x < xo + width  &&  y > yo  &&  y < yo + length) return true;
                break;
            case(TOP):case(BOTTOM):
                if (x > xo  &&  x < xo + length  &&  y > yo  &&  y < yo + width) return true;
                break;
        }
        return false;
    }


    /**
     *  Returns a String representation of this axis' location (position).
     *  This may be 'right', 'top', etc.
     */
    public String getPositionAsString() {
        switch (position) {
            case RIGHT:
                return "RIGHT";
            case TOP:
                return "TOP";
            case LEFT:
                return "LEFT";
            case BOTTOM:
                return "BOTTOM";
            case BY_LOCATION:
                return "BY_LOCATION";
        } // end-of: switch (position)
        // Also reached while position is still 0, before draw or set has run.
        return "undefined"; // this should not happen, ever
    }

    /**
     * Registers a GraphMessageListener in order for it to be able to respond
     * to messages sent by the Axis.
     */
    public void addGraphMessageListener(GraphMessageListener graphMessageListener) {
        // The list is created on first registration. Duplicates are allowed, and a listener added
        // twice is notified twice.
        if (graphMessageListeners == null) {
            graphMessageListeners = new ArrayList<>();
        }
        graphMessageListeners.add(graphMessageListener);
    }

    /**
     * Once the size and position of the graphing surface is defined, this is
     * called in order to set the axes accordingly.
     */
    void set(int xo, int yo, int length, int rotation, Graphics2D g) {
        // Stores placement without drawing; g is not used.
        this.xo = xo;
        this.yo = yo;
        this.length = length;
        this.position = rotation;
    }


    /** Set whether or not to draw the border around the axis. */
    public void setDrawBorder(boolean draw) {
        this.drawBorder = draw;
    }

    public boolean getDrawBorder() {
        return this.drawBorder;
    }

    public void setDrawBaseline(boolean draw) {
        this.drawBaseline = draw;
    }

    public boolean getDrawBaseline() {
        return this.drawBaseline;
    }

    /** Set the colour of the axis annotation (e.g. the '5.0' in '5.0 W/m^2'
     * ('W/m^2' is the title) */
    public void setAnnotationColor(Color newColor) {
        this.annotationColor = newColor;
    }

    public void setAnnotationFont(String fn) {
        final boolean debug = false;
        if (debug) System.out.println(getClass().getName() + ".setAnnotationFont(String fn='" + fn + "'): currently annotationFont=" + titleFont);
        // Keeps the current style and size and replaces only the family. Without an existing font,
        // plain 10 is used.
        if (annotationFont == null) {
            annotationFont = new Font(fn, Font.PLAIN, 10);
        } else {
            int style = annotationFont.getStyle();
            int size = annotationFont.getSize();
            annotationFont = new Font(fn, style, size);
        }
        if (debug) System.out.println("   --> annotationFont=" + titleFont);
    }

    public void setAnnotationFontSize(float size) {
        if (annotationFont == null)
            annotationFont = new Font("Arial", Font.PLAIN, 10);
        // deriveFont(float) changes only the size; the int overload would change the style
        // instead.
        annotationFont = annotationFont.deriveFont(size);
    }

    public void setTitleFontSize(float size) {
        if (titleFont == null) {
            titleFont = new Font("Arial", Font.PLAIN, 10);
        }
        titleFont = titleFont.deriveFont(size);
    }

    /** Set the colour of the axis title (e.g. the 'W/m^2' in '5.0 W/m^2'. */
    public void setTitleColor(Color newColor) {
        this.titleColor = newColor;
    }

    /** 'fn' is the name of the required system-supported font */
    public void setTitleFont(String fn) {
        final boolean debug = false;
        if (debug) System.out.println(getClass().getName() + "setTitleFont(String fn='" + fn + "'): currently titleFont=" + titleFont);
        // Keeps the current style and size and replaces only the family. Without an existing font,
        // plain 10 is used.
        if (titleFont == null) {
            titleFont = new Font(fn, Font.PLAIN, 10);
        } else {
            int style = titleFont.getStyle();
            int size = titleFont.getSize();
            titleFont = new Font(fn, style, size);
        }
        if (debug) System.out.println("   --> titleFont=" + titleFont);
    }

    public void setTitleFontStyle(int style) {
        final boolean debug = false;
        if (debug) System.out.println("Axis.setAnnotationFontStyle(" + style + "): titleFont=" + titleFont);
        if (titleFont==null)
            titleFont = new Font("Arial", Font.PLAIN, 10);
        // deriveFont(int) changes only the style, so the size is kept.
        titleFont = titleFont.deriveFont(style);
        if (debug) System.out.println("   after update: annotationFont=" + titleFont);
    }

    public Color getTitleColor() {
        return this.titleColor;
    }

    public Font getTitleFont() {
        final boolean debug = false;
        if (debug) System.out.println(getClass().getName() + ".getTitleFont: " + titleFont);
        return titleFont;
    }

    public Font getAnnotationFont() {
        return this.annotationFont;
    }

    public String getTitle() {
        return this.title;
    }

    public String getName() {
        return name;
    }


    /**
     * This class maps no values. Any axis that does not override these gets NaN, or an
     * UnsupportedOperationException from the pixel conversions.
     */
    float getPlotX(double x) {
        return Float.NaN;
    }

    float getPlotY(double y) {
        return Float.NaN;
    }

    double getXPixels(double xDr) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    double getYPixels(double yDr) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    double getStart() {
        return Double.NaN;
    }

    double getEnd() {
        return Double.NaN;
    }

    /** returns the value the pick position corresponds to.
      * The units for the values are the same as used in
      * the data */
    double getValueAt(int xPick, int yPick) {
        return Double.NaN;
    }

    /**
     * Subclasses without a scale throw UnsupportedOperationException here.
     */
    abstract public double getScaling();

    public void update() {
        // Does nothing for an axis created without a container.
        if (container == null) return;
        container.repaint();
    }

    /**
     * Listeners are called synchronously, in registration order. Registering a listener from
     * inside handleGraphMessage would throw ConcurrentModificationException from the for-each
     * loop.
     */
    void sendMessage(GraphMessage graphMessage) {
        if (graphMessageListeners == null) return;
        for (GraphMessageListener gml : graphMessageListeners) {
            gml.handleGraphMessage(graphMessage);
        }
    }

    public String getFormatString() {
        // Requires a format to have been set through setAnnotationFormat.
        return this.annotationFormat.toPattern();
    }


    public void setTitleFont(Font font) {
        this.titleFont = font;
    }


    public Color getBaselineColor() {
        return this.baselineColor;
    }

    /**
     * A negative value means the stroke already in effect is used.
     */
    public float getBorderThickness() {
        return this.borderThickness;
    }

    public float getBaselineThickness() {
        return this.baselineThickness;
    }

    /**
     * Package-private; the public API exposes only the getters for these.
     */
    void setBaselineThickness(float thickness) {
        baselineThickness = thickness;
    }

    void setBorderThickness(float thickness) {
        borderThickness = thickness;
    }

    void setBaselineColor(Color newColor) {
        this.baselineColor = newColor;
    }

} // end-of: class Axis
