/*
 * Demonstration program that opens a 600 by 400 IaGraphBox with four linear axes, a colour-filled
 * grid made from two Ricker wavelet rings, two point series and a line pick. Any exception is
 * printed and the program exits with status -1.
 */
package com.obmevio.graphing.old;

import com.obmevio.graphing.Palette;

import java.awt.Color;

class Go {

    public static void main(String[] arg) {
        try {
            IaGraphBox gb = new IaGraphBox();
            gb.setSize(600, 400);
            // Bottom and top axes both span 1.5 to 5.5, and left and right both span 0.4 to 4.4;
            // each pair is given in opposite orders and rotations.
            LinFloatAxis bAxis = new LinFloatAxis(5.5F, 1.5F, Axis.RIGHT);
            LinFloatAxis lAxis = new LinFloatAxis(4.4F, .4F, Axis.DOWN);
            LinFloatAxis tAxis = new LinFloatAxis(1.5F, 5.5F, Axis.LEFT);
            LinFloatAxis rAxis = new LinFloatAxis(.4F, 4.4F, Axis.UP);

            int xd=80, yd=80;   // -- size of data grid node
            // -- make a two blobs in grid, one falling off more slowly
            int xa0=210, ya0=160; // origin of the side0
            int xa1=-80, ya1=130; // origin of the side 1
            // --  define extent of grid0 wave based on angles
            double r0z  = Math.hypot(xa0 - xd/2, ya0 - yd/2); // radius t0 wave zero
            double r1z  = 0.75*Math.hypot(xa1 - xd/2, ya1 - yd/2);
            double theta0min = Math.atan2(ya0 , xa0 - xd);
            double theta0max = Math.atan2((ya0 - yd), xa0);
            double theta1min = Math.atan2(ya1 , xa1);
            double theta1max = 1.03*Math.atan2((ya1 - yd), xa1);

            // -- fill grid with ricker values
            float[][] vals = new float[yd][xd];
            double r0, r1; // radii to origins
            double f0,f1;  // ricker center frequency
            System.out.println("Calculating vals");
            for(int x=0; x < vals.length; x++)
                for(int y=0; y < vals[0].length; y++) {
                    r0 = Math.hypot(x - xa0, y - ya0);
                    r1 = Math.hypot(x - xa1,y - ya1);

                    double theta0 = Math.atan2( ya0 - y, xa0 - x);
                    double theta1 = Math.atan2( ya1 - y, xa1 - x);
                    // -- set frequency for ricker wave
                    f0 = 0.01 / ((theta0 - theta0min)*(theta0max - theta0));
                    f1 = 0.01 / ((theta1 - theta1min)*(theta1max - theta1));
                    if(Math.abs(r0 - r0z) < 1000.) {
                        vals[x][y]= (float) ricker(r0 - r0z, f0)
                                + (float) ricker(r1 - r1z, f1);
                    }
                    // Boosts the half of the grid with y below 40 by 30 percent.
                    if (y< 40) vals[x][y] *= 1.3f;
                }
            System.out.println("Finding max and min values");
            float vmin=Float.MAX_VALUE;
            float vmax=Float.MIN_VALUE;
            for(int i=0; i<vals.length; i++)
                for(int j=0; j<vals[0].length; j++) {
                    float v=vals[i][j];
                    if (v > vmax) vmax=v;
                    else if (v<vmin) vmin=v;
                } 
            System.out.println("vmin="+vmin+" vmax="+vmax);
            Palette palette = new Palette("Pallette 1");
            palette.setPalette(31);
            // Anchor colours sit at both ends and the middle of the 31 entries.
            palette.setColor(0, Color.blue);
            palette.setColor(15, Color.white);
            palette.setColor(30, Color.red);
            palette.interpolateColors(2);
            // -- set the grid values to be displayed
            System.out.println("Go@12, vmin="+vmin+" vmax="+vmax);
            // The palette's value range comes from the data range found above, so this must follow
            // that scan.
            palette.setValues(vmin, vmax);
            palette.print();
            GGrid grid = new GGrid();
            grid.setPallette(palette);
            grid.setValues(vals);
            grid.setArea(2F, 4.5F, 1F, 3.5F);
            // The grid is added through addPointsSet, the same call used for the point series.
            gb.addPointsSet(grid);

            gb.setRAxis(rAxis);
            gb.setBAxis(bAxis);
            gb.setLAxis(lAxis);
            gb.setTAxis(tAxis);
            gb.setMargins(30, 30, 30, 30);

            GPoints pts1 = new GPoints();
            // The NaN leaves a gap, so only the first two points are joined.
            float[] x1 = {2F, 2.5F, Float.NaN, 3.5F};
            float[] y1 = {1F, 1.5F, 2F, 2.5F};
            pts1.setValues(x1, y1);
            gb.addPointsSet(pts1);

            GPoints pts2 = new GPoints();
            float[] x2 = {4F, 2F};
            float[] y2 = {1F, 3F};
            pts2.setValues(x2, y2);
            gb.addPointsSet(pts2);

            LinePick lp1 = new LinePick();
            lp1.setValues(2.5F, 2.7F, 4.5F, .8F);
            gb.addPick(lp1);

            gb.setVisible(true);
        } catch (Exception e) {
            System.out.println(e.toString());
            e.printStackTrace();
            System.exit(-1);
        }

    }



    static double ricker(double t, double f) {
        // -- for test purposes
        double a = Math.PI*t*f;
        // Returns (1 - 2a²)e^(-a²) with a = πtf: 1 at t = 0, crossing zero where a is 1/√2.
        return (1-2*a*a)*Math.exp(-a*a);
    }


}
