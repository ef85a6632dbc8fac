/*
 * Draws one series of points as a polyline with a regular-polygon marker at each point. draw maps
 * the stored values to pixels through the GraphBox's horizontal and vertical axes. It marks any
 * pair holding a NaN by setting its x pixel to Integer.MIN_VALUE. drawPoints then draws the
 * joining lines and the markers, skipping marked pairs.
 */
package com.obmevio.graphing.old;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;

public class GPoints {
    private String name;
    private Color lineColour = Color.red; //colour for line
    private Color dotLineColour = Color.black; // colour for points line
    private Color dotFillColour = Color.green; // colour for points fill
    private int nSides = 12;  /* number of sides for regular polygon */
    private int radius = 6; /* size of point for regular polygon*/
    private float startAngle; /* start angle for regular polygon */
    private boolean joinAll = false;
    private float[] xvals;
    private float[] yvals;

    public void setValues(float[] xvals,float[] yvals) {
        this.xvals = xvals;
        this.yvals = yvals;
    }

    public void setAppearance (Color lineColour, Color dotLineColour, Color dotFillColour, int nSides, int radius) {
        this.lineColour = lineColour;
        this.dotLineColour = dotLineColour;
        this.dotFillColour = dotFillColour;
        this.nSides = nSides;
        this.radius = radius;
        // Angle 0 puts a vertex straight up, so an odd count such as 3 gives an upward triangle.
        // For an even count the half-side shift makes 4 an axis-aligned square.
        if (nSides % 2 == 0) { // even number
            startAngle = -(float) Math.PI / nSides; // pointing up
        } else {
            startAngle = 0;
        }
    }

    public void draw(Graphics g, GraphBox gb) {
        // Values beyond the shorter array are ignored.
        int npoints = Math.min(xvals.length, yvals.length);
        int x[] = new int[npoints];
        int y[] = new int[npoints];
        Axis xAxis = gb.getHAxis();
        Axis yAxis = gb.getVAxis();
        // -- Get pixel values
        for (int i = 0; i < npoints; i++) {
            if (Float.isNaN(xvals[i]) || Float.isNaN(yvals[i])) {
                x[i] = java.lang.Integer.MIN_VALUE;
            } else {
                x[i] = xAxis.getD(xvals[i]);
                y[i] = yAxis.getD(yvals[i]);
            }
        }
        drawPoints(x, y, npoints, g);
    }

    private void drawPoints(int[] x, int[] y, int points, Graphics g) {
        int xlast, ylast;
        Polygon p = new Polygon();
        int i;
        float a = startAngle; // start at top vertex
        for(i = 0; i <= nSides ; i++) {
            // Vertices are built around the origin. y is negated because screen y grows downward,
            // so angle 0 lies straight above the centre. The loop adds nSides + 1 points, the last
            // returning to the first.
            p.addPoint((int) (radius * Math.sin(a)),(int) -(radius * Math.cos(a)));
            a += 2 * Math.PI / nSides;
        }
        if (lineColour != null) { // -- not just points draw lines
            xlast = x[0];
            ylast = y[0];
            g.setColor(lineColour);
            for(i = 1; i < points; i++) {
                // A segment is drawn only when both its ends are valid, so a NaN breaks the line:
                // with x values 2, 2.5, NaN, 3.5 only the first segment appears.
                if ((x[i] != java.lang.Integer.MIN_VALUE) && (xlast != java.lang.Integer.MIN_VALUE) &&
                        ((x[i - 1] != java.lang.Integer.MIN_VALUE) | joinAll)) {
                    g.drawLine(xlast, ylast, x[i], y[i]);
                }
                xlast = x[i];
                ylast = y[i];
            }
        }
        xlast = 0;
        ylast = 0;
        for(i = 0; i < points; i++) {
            if ((x[i]  != java.lang.Integer.MIN_VALUE)) {
                // The single marker polygon moves by the offset from the last drawn point,
                // starting from the origin where it was built; skipped points leave it in place.
                p.translate(x[i] - xlast, y[i] - ylast);
                if (dotFillColour != null) {
                    g.setColor(dotFillColour);
                    g.fillPolygon(p);
                }
                if (dotLineColour != null) {
                    g.setColor(dotLineColour);
                    g.drawPolygon(p);
                }
                xlast = x[i];
                ylast = y[i];
            }
        }

    }

}
