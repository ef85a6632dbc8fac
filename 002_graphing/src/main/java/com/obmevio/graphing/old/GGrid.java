package com.obmevio.graphing.old;

import com.obmevio.graphing.Palette;

import java.awt.Graphics;

/**
 * Draws a rectangular grid of values as filled colour bands. Each cell is split into two
 * triangles, and each triangle is filled band by band from the palette intervals.
 */
public class GGrid {
    private String name = "";
    private float xcMin, xcMax;
    private float ycMin, ycMax;
    private float[][] vals;
    private Palette pallette = null;

    public void setValues(float[][] vals) {
        this.vals = vals;
    }

    public void setPallette(Palette pallette) {
        this.pallette = pallette;
    }

    public void setArea(float xmin, float xmax, float ymin, float ymax) {
        this.xcMin = xmin;
        this.xcMax = xmax;
        this.ycMin = ymin;
        this.ycMax = ymax;
    }

    /**
     * Draws contours in a triangle
     *
     * Orders vertices in ascending value
     * @param x1 pixel location of vertex1
     * @param x2 pixel location of vertex2
     * @param y1 pixel location of vertex1
     * @param y2 pixel location of vertex2
     * @param v1 value at vertex 1
     * @param v2 value at vertex 2
     * @param g graphics to draw on
     */
    public void contourTriangle(int x1, int y1, float v1,
                                int x2, int y2, float v2,
                                int x3, int y3, float v3, Graphics g) {
        // ---- order vertices in ascending value --------

        if (v1 < v2)
            if (v1 < v3)
                if (v2 < v3) {
                } else {
                    float vt = v2;
                    v2 = v3;
                    v3 = vt;
                    int it = x2;
                    x2 = x3;
                    x3 = it;
                    it = y2;
                    y2 = y3;
                    y3 = it;
                }
            else
            if (v2 < v3) {
                float vt = v3;
                v3 = v1;
                v1 = v2;
                v2 = vt;
                int it = x3;
                x3 = x1;
                x1 = x2;
                x2 = it;
                it = y3;
                y3 = y1;
                y1 = y2;
                y2 = it;
            } else {
                float vt = v2;
                v2 = v1;
                v1 = v3;
                v3 = vt;
                int it = x2;
                x2 = x1;
                x1 = x3;
                x3 = it;
                it = y2;
                y2 = y1;
                y1 = y3;
                y3 = it;
            }
        else if (v1 < v3) {
            float vt = v2;
            v2 = v1;
            v1 = vt;
            int it = x2;
            x2 = x1;
            x1 = it;
            it = y2;
            y2 = y1;
            y1 = it;
        } else if (v2 < v3) {
            float vt = v1;
            v1 = v2;
            v2 = v3;
            v3 = vt;
            int it = x1;
            x1 = x2;
            x2 = x3;
            x3 = it;
            it = y1;
            y1 = y2;
            y2 = y3;
            y3 = it;
        } else {
            float vt = v1;
            v1 = v3;
            v3 = vt;
            int it = x1;
            x1 = x3;
            x3 = it;
            it = y1;
            y1 = y3;
            y3 = it;
        }
        // From here v1 <= v2 <= v3, with each pixel pair still attached to its value. Points 0 to
        // 4 form one band polygon, and slot 5 repeats point 0.
        int[] xp= new int[6];
        int[] yp= new int[6];
        int nCols=pallette.getNumberOfColors();
        // A decreasing (or flat) palette steps down from the highest vertex v3. An increasing one
        // steps up from v1.
        if (!(pallette.getVStart() < pallette.getVEnd())) {    // -- palette values decreasing, step from v3 down
            // The whole triangle lies at or beyond the palette start, so it takes colour 0.
            if (v1 >= pallette.getVStart()) {
                // -- only one color needed for entire triangle
                xp[0] = x1;
                yp[0] = y1;
                xp[1] = x2;
                yp[1] = y2;
                xp[2] = x3;
                yp[2] = y3;
                g.setColor(pallette.getColor(0));
                g.fillPolygon(xp,yp,3);
            } else {
                // -- must step through colours
                int i = pallette.getIndex(v3);
                // Points 0 and 1 are the band's lower boundary, carried over from the previous
                // band. Points 2 and 3 lie on edges 3-2 and 2-1, and point 4 lies on the long edge
                // 3-1.
                xp[1] = x3;
                xp[0] = x3;
                yp[1] = y3;
                yp[0] = y3;
                double v32 = v2 - v3;
                double v31 = v1 - v3;
                double v21 = v1 - v2;
                // With v2 == v3 the whole 3-2 edge is on the first boundary, so the first band
                // starts along that edge.
                if (v32 == 0) { // -- start with points 0 and 1 identical
                    xp[1] = x2;
                    yp[1] = y2;
                }
                double f32o = 0;
                // Each pass fills from the previous boundary up to the contour at colour i's
                // ceiling. That contour is clamped to v1, so the last band ends at vertex 1.
                while (i <= nCols && pallette.getFloorVal(i) > v1) {
                    double vn = pallette.getCeilVal(i);
                    if (vn < v1) vn = v1;
                    // -- avoid doing divides by 0 by checking
                    double f32 = (v3 == v2) ? Double.POSITIVE_INFINITY : (vn - v3) /v32;
                    double f31 = (v31 == 0) ? 1 : (vn - v3) /v31;
                    double f21 = (vn == v2 && v21 == 0) ? 0 : (vn - v2) /v21;
                    // While f32 < 1 the contour still cuts edge 3-2 and points 2 and 3 coincide.
                    // In the first band past vertex 2, point 2 is that vertex and point 3 is on
                    // edge 2-1. Later bands have both points on edge 2-1.
                    if (f32 < 1) {
                        xp[2] = xp[3] = (int) (f32 * x2 + (1 - f32) * x3);
                        yp[2] = yp[3] = (int) (f32 * y2 + (1 - f32) * y3);
                    } else if (f32o < 1) {
                        xp[2] = x2;
                        yp[2] = y2;
                        xp[3] = (int) (f21*x1 + (1 - f21) * x2);
                        yp[3] = (int) (f21*y1 + (1 - f21) * y2);
                    } else {
                        xp[2] = xp [3] = (int) (f21*x1 + (1 - f21) * x2);
                        yp[2] = yp[3] = (int) (f21*y1 + (1 - f21) * y2);
                    }

                    xp[4] = (int) (f31*x1 + (1 - f31) * x3);
                    yp[4] = (int) (f31*y1 + (1 - f31) * y3);
                    xp[5] = xp[0];
                    yp[5] = yp[0];

                    g.setColor(pallette.getColor(i));
                    g.fillPolygon(xp,yp,5);
                    // --- get ready for next step
                    xp[0] = xp[4];
                    yp[0] = yp[4];
                    xp[1] = xp[3];
                    yp[1] = yp[3];
                    f32o = f32;
                    i++;
                }
            }
        } else {  // -------- palette values increasing, step from v1 up
            // Mirror of the branch above: it climbs from v1 using edges 1-2, 2-3 and 1-3.
            if (v3 <= pallette.getVStart()) {
                // -- only one colour needed for entire triangle
                xp[0] = x1;
                yp[0] = y1;
                xp[1] = x2;
                yp[1] = y2;
                xp[2] = x3;
                yp[2] = y3;
                g.setColor(pallette.getColor(0));
                g.fillPolygon(xp,yp,3);
            } else {
                // -- must step through colours
                int i = pallette.getIndex(v1);
                xp[1] = x1;
                xp[0] = x1;
                yp[1] = y1;
                yp[0] = y1;
                double v12 = v2 - v1;
                double v13 = v3 - v1;
                double v23 = v3 - v2;
                if (v12 == 0) {       // -- start with points 0 and 1 identical
                    xp[1] = x2;
                    yp[1] = y2;
                }
                double f12o = 0;
                while (i <= nCols && pallette.getFloorVal(i) < v3) {
                    double vn = pallette.getCeilVal(i);
                    if (vn > v3) vn = v3;
                    // -- avoid doing divides by 0 by checking
                    double f12 = (v12 == 0) ? Double.POSITIVE_INFINITY : (vn - v1) /v12;
                    double f13 = (v13 == 0) ? 1 : (vn - v1) /v13;
                    double f23 = (vn == v2 && v23 == 0) ? 0 : (vn - v2) /v23;
                    if (f12 < 1 ) {
                        xp[2] = xp[3] = (int) (f12 * x2 + (1 - f12) * x1);
                        yp[2] = yp[3] = (int) (f12 * y2 + (1 - f12) * y1);
                    } else if (f12o < 1) {
                        xp[2] = x2;
                        yp[2] = y2;
                        xp[3] = (int) (f23 * x3 + (1 - f23) * x2);
                        yp[3] = (int) (f23 * y3 + (1 - f23) * y2);
                    } else {
                        xp[2] = xp [3] = (int) (f23 * x3 + (1 - f23) * x2);
                        yp[2] = yp[3] = (int) (f23 * y3 + (1 - f23) * y2);
                    }
                    xp[4] = (int) (f13 * x3 + (1 - f13) * x1);
                    yp[4] = (int) (f13 * y3 + (1 - f13) * y1);
                    xp[5] = xp[0];
                    yp[5] = yp[0];

                    g.setColor(pallette.getColor(i));
                    g.fillPolygon(xp,yp,5);
                    // --- get ready for next step
                    xp[0] = xp[4];
                    yp[0] = yp[4];
                    xp[1] = xp[3];
                    yp[1] = yp[3];
                    f12o = f12;
                    i++;
                }
            }
        }
    }

    /**
     * vals[x][y] is laid over the rectangle given to setArea, with the first index along x. A grid
     * with a single row or column draws nothing, because the loops run length - 1 times.
     */
    public void draw(Graphics g, LinFloatAxis xAxis, LinFloatAxis yAxis) {
        float xmin = xcMin, xmax = xcMax, ymin = ycMin, ymax = ycMax;

        // After a swap, xmin is the smaller value, and the walk starts there with vals[0] whichever
        // way the axis runs.
        if (xAxis!=null && xmin > xmax) {
            float temp = xmin;
            xmin = xmax;
            xmax = temp; // -- so xmax >= Xmin
        }
        if (yAxis!=null && ymin > ymax) {
            float temp = ymin;
            ymin = ymax;
            ymax = temp; // -- so ymax >= ymin
        }
        // For example, a span of 2.5 with 6 points along y gives steps of 0.5.
        float dyc = (ymax - ymin) / (vals[0].length - 1);  // y increments between points on data grid
        float dxc = (xmax - xmin) / (vals.length - 1);    // x increments between points on data grid

        if (xAxis!=null) {
            float xvMin = xAxis.getVStart();
            float xvMax = xAxis.getVEnd();
            if (xvMax < xvMin ) {
                float temp = xvMax;
                xvMax = xvMin;
                xvMin = temp;
            }
        }
        float yvMin = yAxis.getVStart();
        float yvMax = yAxis.getVEnd();
        if (yvMax < yvMin ) {
            float temp = yvMax;
            yvMax = yvMin;
            yvMin = temp;

        }

        float xc1 , xc2;
        int xd1, xd2;
        /* xc1,yc1  start of rectangle in axis values
        xd1,yd1 start of rectangle in pixels
        xc2,yc2 end of rectangle in axis values
        xd2,yd2 end of rectangle in pixels*/

        // Loop over data area
        xc1 = xmin;
        // Each column reuses the previous right edge as its new left edge. This means one getD
        // call per step, and neighbouring cells share exact pixel edges with no gaps.
        xd1 = xAxis.getD(xc1);
        xc2 = xc1 + dxc;
        xd2 = xAxis.getD(xc2);
        for (int xi = 0; xi < vals.length - 1; xi++) {
            float yc1 = ymin;
            float yc2 = ymin + dyc;
            int yd1 = yAxis.getD(yc1);
            int yd2 = yAxis.getD(yc2);

            for (int yi = 0; yi < vals[xi].length - 1; yi++) {

                // Split the grid cell into two triangles
                contourTriangle(xd1, yd1, vals[xi][yi],
                        xd2, yd2, vals[xi+1][yi+1],
                        xd1, yd2, vals[xi][yi+1], g);
                contourTriangle(xd1, yd1, vals[xi][yi],
                        xd2, yd2, vals[xi+1][yi+1],
                        xd2, yd1, vals[xi+1][yi], g);
                // -- increment to next point
                yc1 = yc2;
                yd1 = yd2;
                yc2 += dyc;
                yd2 = yAxis.getD(yc2);
            }
            xc1 =xc2;
            xd1 =xd2;
            xc2 += dxc;
            xd2 = xAxis.getD(xc2);
        }
    }
}
