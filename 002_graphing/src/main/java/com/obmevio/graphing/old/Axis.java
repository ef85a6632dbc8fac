/*
 * Base axis holding the start pixel (xo, yo), pixel length, rotation, tick spacing, fonts, number
 * format and label that subclasses such as DateAxis use to draw. Callers set position and
 * appearance through the setters before drawing. Here getD and getValue return 0 and draw does
 * nothing, so a subclass decides how values map to pixels.
 */
package com.obmevio.graphing.old;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.text.DecimalFormat;

public class Axis {
    /**
     * Rotation codes tested by the switches here and in subclasses; each names the direction the
     * axis runs from its start pixel.
     */
    public static final int RIGHT = 1;
    public static final int DOWN = 2;
    public static final int LEFT = 4;
    public static final int UP = 5;
    public static final int LINEAR = 6;

    protected int rotation;
    protected Font textFont;     /* tick text font */
    protected Font labelFont;    /* text for axis label font */
    protected String label;
    protected Color axisColour = Color.darkGray;
    protected float bigTickZero, bigTickInc; /* Where first big tick is and distance between*/
    protected int smallTicksPerBig; /* number of small ticks between every big one*/
    protected int bigTickLen, smallTickLen; /* lengths of tick lines in pixels*/
    protected int xo, yo; /* pixel position of start of axis */
    protected int len; /* length of axis in pixels */
    protected int type; /* one of the above */
    protected DecimalFormat f;


    public void setPosition(int xo, int yo, int len) {
        this.xo = xo;
        this.yo = yo;
        this.len = len;
    }

    public void setAnnotationFormat(DecimalFormat fmt) {
        this.f = fmt;
    }

    public void setAnnotationFont(Font font) {
        this.textFont = font;
    }

    public void setLabelFont(Font font) {
        this.labelFont = font;
    }

    public void setLabel(String label) {
        this.label = label;
    }
    public DecimalFormat getFormat() {
        return (f);
    }

    public int getLen() {
        return (len);
    }

    public void draw(Graphics g) {
    }

    /**
     * GPoints calls this through the Axis type, so a subclass override decides the pixel for a
     * value; this base version maps every value to 0.
     */
    public int getD(float f) {
        return (0);
    }

    public float getValue(int i) {
        return (0F);
    }


    /**
     * Turns a screen coordinate into distance from the axis start, positive in the axis direction.
     * For example RIGHT with xo 50 maps 80 to 30, and UP with yo 300 maps 250 to 50; an unmatched
     * rotation returns D unchanged.
     */
    protected int getDistanceFromStart(int D) {
        switch (rotation) {
            case RIGHT:
                D -= xo;
                break;
            case DOWN:
                D -= yo;
                break;
            case LEFT:
                D = xo - D;
                break;
            case UP:
                D = yo - D;
                break;
        }
        return (D);
    }

    protected void drawLabel(Graphics g) {
        if (label == null) return;
        // The font is set first so the metrics below measure the label in its own font.
        if (labelFont != null) g.setFont(labelFont);
        FontMetrics m = g.getFontMetrics();
        int sLen = m.stringWidth(label);
        int sAsc = m.getAscent();

        switch (rotation) {
            case RIGHT:
                break;
            case LEFT:
                break;
            case DOWN:
                break;
            case UP:
                break;
        }
    }




}
