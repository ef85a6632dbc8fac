/*
 * Provides an axis strip with two sliders whose pixel insets from each end of the strip select a
 * sub-range of the value range axisStart..axisEnd. A mouse press picks which slider, or the span
 * between them when enabled, is dragged, and drags move the insets within clamps. Every few drags
 * and on release, updateZoom turns the insets into start and end values and sends them to the
 * registered GraphMessageListeners. draw renders the surround and the two sliders as envelope or
 * pointer icons for whichever side the axis sits on. Incoming start and end messages of the
 * matching orientation replace the value range, and a right click opens the editor dialog.
 */
package com.obmevio.graphing;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.util.Iterator;

public class AxisZoomer extends Axis {
    /**
     * Value at the start end of the strip, onto which updateZoom maps a left_top inset of zero;
     * changed by setZoomerStart and by matching messages in handleGraphMessage.
     */
    double axisStart;
    double axisEnd;

    /**
     * Created on the first right click and reused afterwards.
     */
    AxisZoomerEditor editor = null;
    float sliderMargin = 2; /* space between zoomer and surround */
    float sliderLength = 10; // length along axis
    /**
     * Pixel inset of the start slider from the start of the strip, measured along the axis; 0 puts
     * it at the start.
     */
    float left_top = 0;
    /**
     * Pixel inset of the end slider from the end of the strip, so the slider sits at length -
     * right_bottom; 0 puts it at the end.
     */
    float right_bottom = 0;

    /**
     * Insets captured at mouse press: drags add the total mouse travel since the press to these,
     * rather than adding up per-event steps. They are NaN until the first press.
     */
    private float ltDragStart = Float.NaN;
    private float rbDragStart = Float.NaN;
    private static final String CLASS_NAME = "AxisZoomer";
    public static final int MODE_ZOOM = 701;
    public static final int MODE_POINT = 702;
    /**
     * Selects envelope icons (MODE_ZOOM, the default) or pointer icons (MODE_POINT) in draw; drag
     * handling is the same in both.
     */
    private int mode;
    /**
     * When false, presses between the sliders start no drag, so the window can be resized but not
     * moved as a whole.
     */
    private boolean dragMiddleEnabled;
    Color surroundColor = Color.RED;
    Color sliderFillColor = new Color(200, 200, 200);
    Color sliderDrawColor = new Color(0, 0, 255);
    Stroke sliderStroke = new SerializableBasicStroke(1f);
    private static final int DRAGGING_TOP_LEFT = 101;
    private static final int DRAGGING_MIDDLE = 102;
    private static final int DRAGGING_BOTTOM_RIGHT = 103;
    private static final int DRAGGING_NONE = 100;
    /**
     * Part grabbed by the current press; mouseDragged moves insets only for the part set here, and
     * mouseReleased resets it.
     */
    private int dragging = DRAGGING_NONE;
    /**
     * Press point relative to the strip origin, split into across and along the axis; MIN_VALUE
     * when the press grabbed nothing.
     */
    private int dragAccrossStart = Integer.MIN_VALUE;
    private int dragAlongStart = Integer.MIN_VALUE;
    int drags; // number of mouse drags before graph and plots are updated
    /**
     * Drags skipped between zoom updates: drags is reset to this at press and after each update,
     * and an update fires when drags goes below zero.
     */
    int dragsBeforeUpdateZoom = 1;

    /**
     *  Creates an AxisZoomer with the given width and axis range.
     */
    public AxisZoomer(Container contaner,
            int width,
            double axisStart, double axisEnd) {
        container = contaner;
        this.width = width;
        this.axisStart = axisStart;
        this.axisEnd = axisEnd;
        // Zoom mode by default; dragMiddleEnabled stays false and both insets 0, so the sliders
        // start at the two ends.
        mode = MODE_ZOOM;
    }

    public void setModeZoom() {
        mode = MODE_ZOOM;
    }

    public void setModePoint() {
        mode = MODE_POINT;
    }

    public void setDragMiddleEnabled(boolean enabled) {
        dragMiddleEnabled = enabled;
    }

    /**
     * Start slider position as a fraction of strip length, for horizontal axes only; left_top 50
     * on length 200 gives 0.25. A zero length gives NaN or infinity from float division.
     */
    public float getLeftPositionFraction() {
        if (position != TOP && position != BOTTOM) {
            throw new RuntimeException("Inappropriate method for axis position.");
        }
        return left_top / length;
    }

    /**
     * End slider position measured from the start of the strip; right_bottom 20 on length 200
     * gives (200 - 20) / 200 = 0.9.
     */
    public float getRightPositionFraction() {
        if (position != TOP && position != BOTTOM) {
            throw new RuntimeException("Inappropriate method for axis position.");
        }
        return (length - right_bottom) / length;
    }

    /**
     * Vertical counterparts of the two methods above over the same insets: the top fraction comes
     * from left_top, the bottom from right_bottom.
     */
    public float getTopPositionFraction() {
        if (position != RIGHT && position != LEFT) {
            throw new RuntimeException("Inappropriate method for axis position.");
        }
        return left_top / length;
    }

    public float getBottomPositionFraction() {
        if (position != RIGHT && position != LEFT) {
            throw new RuntimeException("Inappropriate method for axis position.");
        }
        return (length - right_bottom) / length;
    }

    @Override
    public void draw(int xo, int yo, int length, int rotation, Graphics2D g) {
        boolean debug = false;
        if (debug) {
            System.out.println("AxisZoomer.draw(xo=" + xo + ", yo=" + yo
                    + ",  length=" + length
                    + ",  rotation=" + rotation
                    + ")");
        }
        // The mouse handlers work from the fields xo, yo and length rather than from these
        // parameters.
        super.set(xo, yo, length, rotation, g);


        // The caller's color and stroke are saved here and restored at the end, so the icon colors
        // do not carry into later painting.
        Color bc = g.getColor();
        Stroke ss = g.getStroke();
        if (sliderStroke != null) {
            g.setStroke(sliderStroke);
        }
        g.setColor(surroundColor);
        // Icon extent across the axis, leaving sliderMargin on each side; with margin 2 and width
        // 20 it is 16.
        float sliderHeight = width - 2 * sliderMargin;

        switch (position) {
            case LEFT: {
                if (surroundColor != null) {
                    g.setColor(surroundColor);
                } else {
                    g.setColor(bc);
                }
                // The surround is drawn one pixel short in each direction, so its far edges stay
                // within the width by length pixel area.
                g.draw(new Rectangle2D.Float(
                        xo, yo, width - 1, length - 1));
                // Icons start sliderMargin in from the outer edge and extend inward; the first
                // sits left_top pixels down the strip.
                float x = xo + sliderMargin;
                float y = yo + left_top;
                switch (mode) {
                    case MODE_ZOOM:
                        // The start icon extends from its position toward the start end (sgn -1);
                        // the end icon extends from its position toward the start end too (sgn -1).
                        drawEnvelopIcon(x, y, sliderHeight, sliderLength, position, -1, g);
                        break;
                    case MODE_POINT:
                        drawPointerIcon(x, y, sliderLength, sliderHeight, position, g);
                        break;
                }
                // The second icon sits right_bottom pixels up from the far end of the strip.
                y = yo + length - right_bottom;
                switch (mode) {
                    case MODE_ZOOM:
                        drawEnvelopIcon(x, y, sliderHeight, sliderLength, position, -1, g);
                        break;
                    case MODE_POINT:
                        drawPointerIcon(x, y, sliderLength, sliderHeight, position, g);
                        break;
                }
            }
            break;
            case TOP: {
                if (surroundColor != null) {
                    g.setColor(surroundColor);
                } else {
                    g.setColor(bc);
                }
                g.draw(new Rectangle2D.Float(
                        xo, yo, length - 1, width - 1));
                float x = xo + left_top;
                // On a top axis the icons are anchored sliderMargin above the lower edge and drawn
                // upward; the TOP branches of both icon methods do this by subtracting the across
                // extent.
                float y = yo + width - sliderMargin;
                switch (mode) {
                    case MODE_ZOOM:
                        drawEnvelopIcon(x, y, sliderHeight, sliderLength, position, -1, g);
                        break;
                    case MODE_POINT:
                        drawPointerIcon(x, y, sliderLength, sliderHeight, position, g);
                        break;
                }
                x = xo + length - right_bottom;
                switch (mode) {
                    case MODE_ZOOM:
                        drawEnvelopIcon(x, y, sliderHeight, sliderLength, position, -1, g);
                        break;
                    case MODE_POINT:
                        drawPointerIcon(x, y, sliderLength, sliderHeight, position, g);
                        break;
                }
            }
            break;
            case RIGHT: {
                if (surroundColor != null) {
                    g.setColor(surroundColor);
                } else {
                    g.setColor(bc);
                }
                g.draw(new Rectangle2D.Float(xo, yo, width - 1, length - 1));
                // Anchored sliderMargin in from the strip's right edge; the RIGHT branches of the
                // icon methods extend toward smaller x.
                float x = xo + width - sliderMargin;
                float y = yo + left_top;
                switch (mode) {
                    case MODE_ZOOM:
                        drawEnvelopIcon(x, y, sliderHeight, sliderLength, position, -1, g);
                        break;
                    case MODE_POINT:
                        drawPointerIcon(x, y, sliderLength, sliderHeight, position, g);
                        break;
                }
                y = yo + length - right_bottom;
                switch (mode) {
                    case MODE_ZOOM:
                        drawEnvelopIcon(x, y, sliderHeight, sliderLength, position, -1, g);
                        break;
                    case MODE_POINT:
                        drawPointerIcon(x, y, sliderLength, sliderHeight, position, g);
                        break;
                }
            }
            break;
            case BOTTOM: {
                if (debug) {
                    System.out.println("   ... case BOTTOM: left_top=" + left_top
                            + ",  right_bottom=" + right_bottom);
                }
                if (surroundColor != null) {
                    g.setColor(surroundColor);
                } else {
                    g.setColor(bc);
                }
                g.draw(new Rectangle2D.Float(xo, yo, length - 1, width - 1));
                float x = xo + left_top;
                // On a bottom axis both icons hang down from sliderMargin below the top edge.
                float y = yo + sliderMargin;
                switch (mode) {
                    case MODE_ZOOM:
                        drawEnvelopIcon(x, y, sliderHeight, sliderLength, position, -1, g);
                        break;
                    case MODE_POINT:
                        drawPointerIcon(x, y, sliderLength, sliderHeight, position, g);
                        break;
                }
                x = xo + length - right_bottom;
                y = yo + sliderMargin;
                switch (mode) {
                    case MODE_ZOOM:
                        drawEnvelopIcon(x, y, sliderHeight, sliderLength, position, -1, g);
                        break;
                    case MODE_POINT:
                        drawPointerIcon(x, y, sliderLength, sliderHeight, position, g);
                        break;
                }
            }
            break;
        }
        g.setColor(bc);
        g.setStroke(ss);
    }

    /** Draws a pointer icon on a particular AxisZoomer side, 
     *  with the pointer apex at (x, y)
     * @param x coordinate of pointer apex
     * @param y coordinate of pointer apex
     * @param pW "Pointer width", the width of the blunt end of the pointer
     * @param pH "Pointer height", the height of the pointer from blunt to sharp end
     * @param position Axis postion (Axis.LEFT, etc)
     * @param g Graphics2D object (where to draw the icon)
     */
    void drawPointerIcon(float x, float y, float pW, float pH, int position, 
            Graphics2D g) {
        // Builds a closed triangle with its apex at (x, y) and a base pW long lying pH away across
        // the axis; draw passes sliderLength as pW and the across extent as pH.
        Path2D p = new Path2D.Float();
        switch (position) {
            case LEFT:
                p.moveTo(x, y);
                p.lineTo(x + pH, y - pW/2);
                p.lineTo(x + pH, y + pW/2);
                p.lineTo(x, y);
                break;
            case TOP:
                p.moveTo(x, y);
                p.lineTo(x + pW/2, y - pH);
                p.lineTo(x - pW/2, y - pH);
                p.lineTo(x, y);
                break;
            case RIGHT:
                p.moveTo(x, y);
                p.lineTo(x - pH, y - pW/2);
                p.lineTo(x - pH, y + pW/2);
                p.lineTo(x, y);
                break;
            case BOTTOM:
                p.moveTo(x, y);
                p.lineTo(x + pW/2, y + pH);
                p.lineTo(x - pW/2, y + pH);
                p.lineTo(x, y);
                break;
        } // end switch (position)
        // A null slider color keeps the current color, so the fill then uses whatever draw last
        // set, normally the surround color.
        if (sliderFillColor != null) {
            g.setColor(sliderFillColor);
        }
        g.fill(p);
        if (sliderDrawColor != null) {
            g.setColor(sliderDrawColor);
        }
        g.draw(p);
    }

    /**
     * Draws an envelope-shaped slider icon on a particular AxisZoomer side.
     * @param pW extent of the icon across the axis
     * @param pH extent of the icon along the axis
     * @param position Axis.LEFT, etc
     * @param sgn direction along the axis in which the icon extends
     */
    void drawEnvelopIcon(float x, float y, float pW, float pH, int position, int sgn, Graphics2D g) {
        // Traces a pW by pH rectangle with one corner at (x, y) that extends sgn * pH along the
        // axis. It then adds a V from the two far corners to the middle of the edge through (x,
        // y), which forms the envelope flap.
        Path2D p = new Path2D.Float();
        switch (position) {
            case LEFT:
                p.moveTo(x + pW, y + sgn * pH);
                p.lineTo(x + pW, y);
                p.lineTo(x, y);
                p.lineTo(x, y + sgn * pH);
                p.lineTo(x + pW, y + sgn * pH);
                p.lineTo(x + pW / 2, y);
                p.lineTo(x, y + sgn * pH);
                break;
            case TOP:
                p.moveTo(x + sgn * pH, y);
                p.lineTo(x, y);
                p.lineTo(x, y - pW);
                p.lineTo(x + sgn * pH, y - pW);
                p.lineTo(x + sgn * pH, y);
                p.lineTo(x, y - pW / 2);
                p.lineTo(x + sgn * pH, y - pW);
                break;
            case RIGHT:
                p.moveTo(x - pW, y + sgn * pH);
                p.lineTo(x - pW, y);
                p.lineTo(x, y);
                p.lineTo(x, y + sgn * pH);
                p.lineTo(x - pW, y + sgn * pH);
                p.lineTo(x - pW / 2, y);
                p.lineTo(x, y + sgn * pH);
                break;
            case BOTTOM:
                p.moveTo(x + sgn * pH, y);
                p.lineTo(x, y);
                p.lineTo(x, y + pW);
                p.lineTo(x + sgn * pH, y + pW);
                p.lineTo(x + sgn * pH, y);
                p.lineTo(x, y + pW / 2);
                p.lineTo(x + sgn * pH, y + pW);
                break;
        } // end switch (position)
        if (sliderFillColor != null) {
            g.setColor(sliderFillColor);
        }
        // The shape is filled before it is outlined, so the outline stays visible on top of the
        // fill.
        g.fill(p);
        if (sliderDrawColor != null) {
            g.setColor(sliderDrawColor);
        }
        g.draw(p);
    }

    /**
     * Responds to mouse clicks on this AxisZoomer.  Right click brings up the
     * AxisZoomer editor.
     * @param e
     */
    @Override
    void mouseClicked(MouseEvent e) {
        // Only right clicks inside the strip react here; dragging is handled by the press, drag
        // and release methods.
        if (mouseClickedInside(e)) {
            if (e.getButton() == MouseEvent.BUTTON3) {
                if (container == null) {
                    System.out.println("frame=null");
                }
                // One editor per zoomer, built on first use; later right clicks only show it
                // again.
                if (editor == null) {
                    editor = new AxisZoomerEditor(container, this);
                }
                editor.setVisible(true);
            }
        }
    }

    @Override
    public void handleGraphMessage(GraphMessage message) {
        // Codes 751 and 752 set the start and end of a vertical zoomer, and 753 and 754 those of a
        // horizontal one; these are the codes updateZoom sends. Messages for the other orientation
        // are ignored. Only the value range changes, not the slider insets.
        switch (message.getType()) {
            case 751: {
                if (position == RIGHT || position == LEFT) {
                    axisStart = message.getDoubleValue();
                }
            }
            break;
            case 752: {
                if (position == RIGHT || position == LEFT) {
                    axisEnd = message.getDoubleValue();
                }
            }
            break;
            case 753: {
                if (position == TOP || position == BOTTOM) {
                    axisStart = message.getDoubleValue();
                }
            }
            break;
            case 754: {
                if (position == TOP || position == BOTTOM) {
                    axisEnd = message.getDoubleValue();
                }
            }
            break;
        }
    }

    /**
     * Responds to mouse pressed events on this axis; this is part of graph
     * zooming (resetting graph axis limits).
     * @param e
     */
    void mousePressed(MouseEvent e) {
        boolean debug = false;
        if (debug) {
            System.out.println("AxisZoomer.mousePressed(...) "
                    + getStatusString());
        }
        // The press point becomes strip coordinates: across is the distance from the strip origin
        // across the axis, along the distance from its start end.
        int mouseAccross = Integer.MIN_VALUE;
        int mouseAlong = Integer.MIN_VALUE;
        switch (position) {
            case LEFT:
            case RIGHT:
                mouseAccross = e.getX() - xo;
                mouseAlong = e.getY() - yo;
                break;
            case TOP:
            case BOTTOM:
                mouseAccross = e.getY() - yo;
                mouseAlong = e.getX() - xo;
                break;
        }
        if (debug) {
            System.out.println("   mouseAccross=" + mouseAccross
                    + ",   mouseAlong=" + mouseAlong);
        }
        // Presses in the margin band along either long edge return before any drag state is set or
        // the press message is sent.
        if ((mouseAccross < sliderMargin)
                || (mouseAccross > width - sliderMargin)) {
            return;
        }
        if (debug) {
            System.out.println("   mouseAccross=" + mouseAccross
                    + ",   mouseAlong=" + mouseAlong
                    + "   INDIDE rails*");
        }
        // The hit tests run in this order, so where ranges overlap the start slider wins, then the
        // end slider, then the middle. Example: with length 200, left_top 50, right_bottom 20,
        // sliderLength 10 and sliderMargin 2, the ranges are start 45..55, end 168..182 and middle
        // 54..168, all exclusive, so a press at 54 grabs the start slider.
        if ((mouseAlong > left_top - sliderLength / 2)
                && (mouseAlong < left_top + sliderLength / 2)) {
            if (debug) {
                System.out.println("   left/top slider picked");
            }
            dragging = DRAGGING_TOP_LEFT;
            dragAccrossStart = mouseAccross;
            dragAlongStart = mouseAlong;
        } else if ((mouseAlong < length - right_bottom + sliderMargin)
                && (mouseAlong > length - right_bottom - sliderLength - sliderMargin)) {
            if (debug) {
                System.out.println("   bottom/right slider picked");
            }
            dragging = DRAGGING_BOTTOM_RIGHT;
            dragAccrossStart = mouseAccross;
            dragAlongStart = mouseAlong;
        } else if ((mouseAlong > left_top + sliderMargin + sliderMargin)
                && (mouseAlong < length - right_bottom - sliderLength - sliderMargin)
                && dragMiddleEnabled) {
            if (debug) {
                System.out.println("   middle slider picked");
            }
            dragging = DRAGGING_MIDDLE;
            dragAccrossStart = mouseAccross;
            dragAlongStart = mouseAlong;
        } else {
            if (debug) {
                System.out.println("   DRAGGING_NONE");
            }
            dragging = DRAGGING_NONE;
            dragAccrossStart = Integer.MIN_VALUE;
            dragAlongStart = Integer.MIN_VALUE;
        }
        // The insets and drag countdown are captured on every press that passed the margin test,
        // even one that grabbed nothing, so each gesture starts from the current slider positions.
        ltDragStart = left_top;
        rbDragStart = right_bottom;
        drags = dragsBeforeUpdateZoom;
        // Press notice with code 759, carrying the raw mouse event; it is sent whichever part was
        // grabbed.
        sendGraphMessage(
                new GraphMessage(this,
                759,
                Double.NaN,
                -1,
                -1L,
                "Mouse pressed",
                null,
                e));
    }

    /**
     * Names the drag state for debug output.
     */
    private String getStatusString() {
        switch (dragging) {
            case DRAGGING_NONE:
                return "DRAGGING_NONE";
            case DRAGGING_TOP_LEFT:
                return "DRAGGING_TOP_LEFT";
            case DRAGGING_MIDDLE:
                return "DRAGGING_MIDDLE";
            case DRAGGING_BOTTOM_RIGHT:
                return "DRAGGING_BOTTOM_RIGHT";
            default:
                return "DRAGGING_????";
        }
    }

    /**
     * Responds to mouse drag events on this axis.  This is part of graph zooming
     * (resetting axis limits).
     * @param e
     */
    void mouseDragged(MouseEvent e) {
        boolean debug = false;
        if (debug) {
            System.out.println("AxisZoomer.mouseDragged(...) "
                    + getStatusString());
        }
        int dragAccross = Integer.MIN_VALUE;
        int dragAlong = Integer.MIN_VALUE;
        switch (position) {
            case LEFT:
            case RIGHT:
                dragAccross = e.getX() - xo - dragAccrossStart;
                dragAlong = e.getY() - yo - dragAlongStart;
                break;
            case TOP:
            case BOTTOM:
                dragAccross = e.getY() - yo - dragAccrossStart;
                dragAlong = e.getX() - xo - dragAlongStart;
                break;
        }
        switch (dragging) {
            case (DRAGGING_TOP_LEFT): {
                // The start inset is held between 0 and the point that leaves room for both
                // sliders plus one margin before the end slider. Example: length 200, right_bottom
                // 20, sliderLength 10 and sliderMargin 2 cap it at 200 - 20 - 20 - 2 = 158.
                float ltNew = ltDragStart + dragAlong;
                if (ltNew < 0) {
                    ltNew = 0;
                }
                if (ltNew > (length - right_bottom - 2 * sliderLength - sliderMargin)) {
                    ltNew = length - right_bottom - 2 * sliderLength - sliderMargin;
                }
                if (debug) {
                    System.out.println("   DRAGGING_TOP_LEFT"
                            + " length=" + length
                            + ", sliderLength=" + sliderLength
                            + ", slidermergin=" + sliderMargin
                            + ",  ltNew=" + ltNew);
                }
                left_top = ltNew;
            }
            break;
            case (DRAGGING_MIDDLE): {
                // Moving the span shifts both insets by the same amount in opposite directions, so
                // the gap between the sliders stays fixed. When one inset would go negative, the
                // overshoot is taken off the other. Example: left_top 10, right_bottom 30 and a
                // drag of -15 give -5 and 45, corrected to 0 and 40.
                float ltNew = ltDragStart + dragAlong;
                float rbNew = rbDragStart - dragAlong;
                if (ltNew < 0) {
                    rbNew = rbNew + ltNew; // bump right_bottom by amount needed
                    ltNew = 0;
                } else if (rbNew < 0) {
                    ltNew = ltNew + rbNew; // bump left_top by amount needed
                    rbNew = 0;
                }
                left_top = ltNew;
                right_bottom = rbNew;
            }
            break;
            case (DRAGGING_BOTTOM_RIGHT): {
                // A positive drag moves the end slider toward the end and so shrinks its inset;
                // the cap mirrors the start slider clamp and uses the current left_top.
                float rbNew = rbDragStart - dragAlong;
                if (rbNew < 0) {
                    rbNew = 0;
                }
                if (rbNew > (length - left_top - 2 * sliderLength - sliderMargin)) {
                    rbNew = length - left_top - 2 * sliderLength - sliderMargin;
                }
                right_bottom = rbNew;
            }
            break;
            case (DRAGGING_NONE): {
            }
            break;
        }
        // With dragsBeforeUpdateZoom 1, the press sets drags to 1, and the first drag leaves it at
        // 0. The second drag takes it to -1, which calls updateZoom and resets it to 1, so values
        // go out on every second drag event.
        if (--drags < 0) {
            updateZoom();
            drags = dragsBeforeUpdateZoom;
        }

        // Repaints on every drag, so the sliders follow the mouse even on drags that send no zoom
        // values.
        container.repaint();
    }

    void mouseReleased(MouseEvent e) {
        // Release always sends the final values, which covers drags the countdown skipped, even
        // when the press grabbed nothing; it then sends code 760 with the event.
        dragging = DRAGGING_NONE;
        updateZoom();
        sendGraphMessage(
                new GraphMessage(this,
                760,
                Double.NaN,
                -1,
                -1L,
                "Mouse released",
                null,
                e));
    }

    /** When axes zoom, the zoomer will send a message to update the GraphPlotter(s)
     * along with the axes.
     */
    void updateZoom() {
        // Maps pixel insets onto the value range. Example: range 0..100, length 200, left_top 50,
        // right_bottom 20 gives start 25 and end 100 - 100 * 20 / 200 = 90. The start message is
        // always sent before the end message.
        // Each value also goes as a long, rounded, for time axes, which read milliseconds with
        // getLongValue.
        float ll = length;
        double vStart = axisStart + (axisEnd - axisStart) * left_top / ll;
        double vEnd = axisEnd - (axisEnd - axisStart) * right_bottom / ll;
        // Vertical axes report with 751 and 752 and horizontal ones with 753 and 754, matching the
        // codes handleGraphMessage accepts.
        switch (position) {
            case LEFT:
            case RIGHT:
                sendGraphMessage(
                        new GraphMessage(this,
                        751,
                        vStart,
                        Integer.MIN_VALUE,
                        Math.round(vStart),
                        "AxisZoomer changed start", null));
                sendGraphMessage(
                        new GraphMessage(this,
                        752,
                        vEnd,
                        Integer.MIN_VALUE,
                        Math.round(vEnd),
                        "AxisZoomer changed end", null));
                break;
            case TOP:
            case BOTTOM:
                sendGraphMessage(
                        new GraphMessage(this,
                        753,
                        vStart,
                        Integer.MIN_VALUE,
                        Math.round(vStart),
                        "AxisZoomer changed start", null));
                sendGraphMessage(
                        new GraphMessage(this,
                        754,
                        vEnd,
                        Integer.MIN_VALUE,
                        Math.round(vEnd),
                        "AxisZoomer changed end", null));
                break;
        }
    }

    /**
     * Listeners are called in list order on the calling thread, one after another; when no list is
     * set, the message is dropped.
     */
    private void sendGraphMessage(GraphMessage graphMessage) {
        if (graphMessageListeners == null) {
            return;
        }
        Iterator<GraphMessageListener> iter = graphMessageListeners.iterator();
        while (iter.hasNext()) {
            GraphMessageListener gml = iter.next();
            gml.handleGraphMessage(graphMessage);
        }
    }

    /**
     * Changes the value range without moving the sliders, so the next updateZoom maps the same
     * insets onto the new range.
     */
    public void setZoomerStart(double start) {
        axisStart = start;
    }

    public void setZoomerEnd(double end) {
        axisEnd = end;
    }

    /**
     * Returns both sliders to the ends; nothing is sent or repainted here, so listeners see the
     * full range only after the next updateZoom.
     */
    public void unZoom() {
        right_bottom = 0;
        left_top = 0;
    }

    @Override
    public double getScaling() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
