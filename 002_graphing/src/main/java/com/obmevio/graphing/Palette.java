package com.obmevio.graphing;

import java.awt.Color;
import java.io.Serializable;
import java.text.DecimalFormat;

/**
 * A color palette used to map values to the range of colours.
 * <pre>
 *  vals[0]
 *     |      |
 *     |color |
 *     |   1  |
 *  vals[1]
 *     |      |
 *     |color |
 *    ....
 *    ....                                   
 *    vals[n-1]                                    
 *     |      |
 *     |color |
 *     |  n   |
 *  vals[n] 
 * where there are n+1 boundary values vals[i]
 * </pre>
 */
public class Palette implements Serializable {

    /**
     * Default label for the constructors that take no name; returned by getName.
     */
    private String name = "Untitled";
    private Color palette[];
    /**
     * Holds palette.length + 1 boundaries: vals[i] is below colour i and vals[i+1] above it. It is
     * null until setValues runs with a colour array present.
     */
    private double vals[];    //filled when setValues() is called
    private double vStart;    // value of first colour boundary
    private double vEnd;      // value of end colour boundary

    // interpolation modes for interpolateColors
    public static final int RGB = 1;
    public static final int HSB = 2;


    public Palette(String name) {
        this.name = name;
    }


    public String getName() {
        return name;
    }


    public Palette() {
    }


    /**
     * Creates a Palette with nColors
     * in evenly spaced intervals between vStart and vEnd
     * The vals[] are calculated but the palette[Color[]] needs
     * setting separately, either directly, or by interpolation.
     *
     * @param nColors
     * @param vStart
     * @param vEnd
     * @see interpolateColors
     */
    public Palette(int nColors, double vStart, double vEnd) {
        this.vStart = vStart;
        this.vEnd = vEnd;
        setPalette(nColors);
        setValues();
    }


    /**
     * Creates an unset Palette with colour set to null
     *
     * @param nColors
     * @see interpolateColors
     */
    public Palette(int nColors) {
        // Colours start null. vStart and vEnd stay 0 and vals stays null until setValues(double,
        // double) is called.
        palette = new Color[nColors];
    }


    /**
     * Set the palette directly
     *
     * @param palette
     */
    public void setPalette(Color[] palette) {
        // The array is used as given and vals is left untouched, so after a length change
        // setValues(double, double) is needed for the boundaries to match.
        this.palette = palette;
    }


    public int size() {
        return palette.length;
    }


    /**
     * set the number of colours in the palette. Creates new palette of length nColours
     * @param nColours
     */
    public void setPalette(int nColours) {
        // All colours become null. vals keeps its old length until setValues runs again.
        palette = new Color[nColours];
    }


    public void setColor(int i, Color c) {
        // Out-of-range indices are ignored silently, so the factory methods can pass computed
        // positions such as ncol / 5 - 1 without checking them.
        if ((i<0) || (i>=palette.length)) {
            return;
        }
        palette[i] = c;
    }
    
    
    public void clearColor(int i) {
        if ((i<0) || (i>=palette.length)) {
            return;
        }
        palette[i] = null;
    }


    /**
     * Sets the value range and recomputes the colour boundary values
     * evenly spaced between vStart and vEnd
     * @param vStart
     * @param vEnd
     */
    public void setValues(double vStart, double vEnd) {
        this.vStart = vStart;
        this.vEnd = vEnd;
        setValues();
    }


    @Override
    public String toString() {
        String s;
        DecimalFormat f = new DecimalFormat("0.0");


        s = "Palette '" + name + "', with " + palette.length+ " values";
        s += "\nValue range = " + vStart + " to +" + vEnd;
        float hsb[] = new float[3];
        for (int i = 0; i < palette.length; i++) {
            // These labels step by (vEnd - vStart) / (length - 1), so the first is vStart and the
            // last is vEnd. They are computed here and not read from vals.
            s += "\n   v="
                    + (String.format("%6.1f", vStart + (i * (vEnd - vStart) / (palette.length - 1))));
            if (palette[i] == null) {
                s += " rgb=NULL";
                continue;
            }
            s += String.format(" r=%4d g=%4d b=%4d",
                palette[i].getRed(), palette[i].getGreen(), palette[i].getBlue());

            Color.RGBtoHSB(palette[i].getRed(), palette[i].getGreen(), palette[i].getBlue(), hsb);
            s += String.format("   hsb = %4.1f %5.3f %5.3f", hsb[0], hsb[1], hsb[2]);
        }
        s += "\n";
        return s;
    }


    /**
     * Compute the boundary values v[0] to v[n]
     * v[i]     bottom boundary of colour[i]
     * v[i+1]   top boundary of colour[i].
     * Do this by interpolating betw vStart and vEnd.
     * Does nothing if the palette has not been created.
     */
    private void setValues() {

        // Called from the three-argument constructor and from setValues(double, double). With no
        // colour array yet there is no length to size vals from.
        if (palette == null) {
            return;
        }
        vals = new double[palette.length + 1];
        // d is the number of colours. Weighting both ends puts vals[0] at vStart and vals[d] at
        // vEnd; e.g. 4 colours over 0..8 give 0, 2, 4, 6, 8. With vStart > vEnd the list descends.
        double d = (double) (vals.length - 1);
        for (int i = 0; i < vals.length; i++) {
            vals[i] = (i * vEnd + (vals.length - 1 - i) * vStart) / d;
        }

    }


    public int getNumberOfColors() {
        return palette.length;
    }


    public double getVStart() {
        return vStart;
    }


    public double getVEnd() {
        return vEnd;
    }


    /**
     * Return the floor value of the ith colour. Return infinity if index
     * lies outside the legal values
     *
     * @param i
     * @return
     */
    public double getFloorVal(int i) {
        // Below index 0 returns the infinity on the vStart side, so a descending range gives
        // +infinity.
        if (i < 0) {
            if (vStart < vEnd) {
                return Double.NEGATIVE_INFINITY;
            } else {
                return Double.POSITIVE_INFINITY;
            }
        }
        // Index palette.length is still legal here and returns vEnd, the top of the last colour.
        if (i >= vals.length) {
            if (vStart < vEnd) {
                return Double.POSITIVE_INFINITY;
            } else {
                return Double.NEGATIVE_INFINITY;
            }
        }
        return vals[i];
    }


    /**
     * Return the ceiling value of the ith
     * colour. Return infinity if beyond the end
     *
     * @param i index
     * @return
     */
    public double getCeilVal(int i) {
        // Index -1 is allowed and returns vals[0].
        if (i < -1) {
            if (vStart < vEnd) {
                return Double.NEGATIVE_INFINITY;
            } else {
                return Double.POSITIVE_INFINITY;
            }
        }
        // Indices from palette.length upward get the infinity on the vEnd side. The last colour
        // still returns vEnd.
        if (i >= vals.length - 1) {
            if (vStart < vEnd) {
                return Double.POSITIVE_INFINITY;
            } else {
                return Double.NEGATIVE_INFINITY;
            }
        }
        return vals[i + 1];
    }


    /**
     * Return the index (0..ncolours-1) corresponding to v.
     * The colour ci corresponds to the range v[i] to v[i+1].
     * If val is below range, return 0
     * If val is above range, return ncolours-1
     *
     * @param v
     * @return
     */
    public int getIndex(double v) {
        // Needs vals, so setValues must have run. A binary search keeps v between vals[imin] and
        // vals[imax], and the branch depends on whether the boundaries ascend.
        int len = vals.length;
        int imax;
        int imin;
        int i;

        imin = 0;
        imax = len - 1;

        if (vals[len - 1] > vals[0]) {
            // Values outside the range clamp to the first colour or the last one (len - 2).
            if (v < vals[0]) {
                return 0;
            } else if (v > vals[len - 1]) {
                return len - 2;
            }
            // e.g. vals 0, 2, 4, 6, 8 and v = 5: i = 2 moves imin to 2, i = 3 moves imax to 3, and
            // colour 2 (4..6) is returned.
            while (imax > imin + 1) {
                i = (imax + imin) / 2;
                if (vals[i] < v) {
                    imin = i;
                } else if (v < vals[i]) {
                    imax = i;
                } else {
                    // A value on an inner boundary belongs to the colour whose floor that boundary
                    // is.
                    return i;
                }
            }
        } else {
            // Descending or flat boundaries: the comparisons are mirrored, so larger values map to
            // lower indices.
            if (v > vals[0]) {
                return 0;
            } else if (v < vals[len - 2]) {
                return len - 2;
            }
            while (imax > imin + 1) {
                i = (imax + imin) / 2;
                if (vals[i] > v) {
                    imin = i;
                } else if (v > vals[i]) {
                    imax = i;
                } else {
                    return i;
                }
            }
        }
        return imin;
    }


    public Color getColor(double v) {

        // Relies on getIndex clamping, so any finite v yields an entry, which is null if that
        // colour was never set.
        return palette[getIndex(v)];
    }


    public Color getColor(int i) {
        // Out-of-range indices clamp to the end colours instead of throwing.
        if (i < 0) {
            i = 0;
        }
        if (i >= palette.length) {
            i = palette.length - 1;
        }
        return palette[i];
    }


    public void print() {
        System.out.println("Dump of palette " + name);
        if (palette == null) {
            System.out.println("Colours not set");
        } else {
            System.out.println("Colours:");
            for (int i = 0; i < palette.length; i++) {
                Color c = palette[i];
                if (c == null) {
                    System.out.print(i + "rgb=NULL");
                } else {
                    System.out.print(i + "rgb=" + c.getRed() + "," + c.getGreen() + "," +
                        c.getBlue());
                }
                if (vals == null) {
                    System.out.println(" No value range set");
                } else {
                    System.out.println(" from v=" + vals[i] + " to v=" + vals[i + 1]);
                }
            }
        }
    }// method print


    /**
     * Given a set of colours palette[i] which were set
     * using setColor(int i, Color c), fill in the locations before the
     * first and after the last specified colour, and then between the
     * specified colours using interpolated colours.
     * @see setColor(int i, Color c)
     */
    public void interpolateColors(int mode) {// fill in linearly interpolated colors

        // find the first non-null color

        int i, j, k;
        int ri, gi, bi;
        int rj, gj, bj;
        int rk, gk, bk;

        float hsbi[] = new float[3]; // for HSB interpolation
        float hsbj[] = new float[3];
        float hsbk[] = new float[3];

        int len = palette.length;
        i = 0;
        j = 0;
        // An all-null palette is left as it is.
        while (palette[j] == null) {
            j++;
            if (j >= len) {
                return;
            }
        }

        // set the colour before the first non-null color

        for (i = 0; i < j; i++) {
            // Leading unset entries copy the first set colour.
            palette[i] = palette[j];
        }

        // interpolate midway

        i = j;
        j += 1;
        while (j < len) {
            // Each set colour closes a gap with the previous set colour at i. Adjacent set colours
            // leave nothing to fill.
            if (palette[j] != null) {
                // there are two colours in the range i to j. calculate values for the middle
                ri = palette[i].getRed();
                gi = palette[i].getGreen();
                bi = palette[i].getBlue();
                rj = palette[j].getRed();
                gj = palette[j].getGreen();
                bj = palette[j].getBlue();
                if (mode == Palette.RGB) {// linear interpolation in rgb
                    int d = j - i;
                    for (k = i + 1; k < j; k++) {
                        // Integer division truncates: from r 0 at i=0 to r 255 at j=3, k=1 gives
                        // (2*0 + 1*255)/3 = 85 and k=2 gives 170.
                        rk = (((j - k) * ri) + ((k - i) * rj)) / d;
                        gk = (((j - k) * gi) + ((k - i) * gj)) / d;
                        bk = (((j - k) * bi) + ((k - i) * bj)) / d;
                        palette[k] = new Color(rk, gk, bk);
                    }
                } else if (mode == Palette.HSB) { // linear interpolation in hsb
                    Color.RGBtoHSB(ri, gi, bi, hsbi);
                    Color.RGBtoHSB(rj, gj, bj, hsbj);
                    int d = j - i;
                    for (k = i + 1; k < j; k++) {
                        // Hue is averaged as a plain number with no wrap at 1.0, so blue (about
                        // 0.67) to red (0) passes through green and yellow hues.
                        hsbk[0] = (((j - k) * hsbi[0]) + ((k - i) * hsbj[0])) / d;
                        hsbk[1] = (((j - k) * hsbi[1]) + ((k - i) * hsbj[1])) / d;
                        hsbk[2] = (((j - k) * hsbi[2]) + ((k - i) * hsbj[2])) / d;
                        palette[k] = Color.getHSBColor(hsbk[0], hsbk[1], hsbk[2]);
                    }
                } else {
                    System.out.println("Palette.interpolateColors: Error unknown mode");
                    // Any mode other than RGB or HSB ends the whole program.
                    System.exit(-1);
                }
                i = j;
            }
            j += 1;
        }
        // set the colours beyond the last non-null colour i
        j = i + 1;
        // Trailing unset entries copy the last set colour i.
        while (j < len) {
            palette[j] = palette[i];
            j++;
        }
        return;
    } // method interpolateColors


    public static final Palette makeRainbowPalette(final int ncol,
        final double start, final double end) {

        Palette palette = new Palette(ncol, start, end);

        palette.setColor(0, Color.blue);
        // Positions use integer division; e.g. ncol 20 gives anchors 0, 6, 13, 19. When two
        // positions coincide, the later call overwrites.
        palette.setColor(ncol / 3, Color.green);
        palette.setColor(2 * ncol / 3, Color.yellow);
        palette.setColor(ncol - 1, Color.red);

        palette.interpolateColors(Palette.HSB);

        return palette;
    }


    public static final Palette makeReverseRainbowPalette(final int ncol,
        final double start, final double end) {

        Palette palette = new Palette(ncol, start, end);

        palette.setColor(0, new Color(62,0,0));
        // e.g. ncol 15 gives anchors 0, 3, 6, 7, 10, 14.
        palette.setColor(20 * ncol / 100, Color.red);
        palette.setColor(40 * ncol / 100, Color.yellow);
        palette.setColor(50 * ncol / 100, Color.green);
        palette.setColor(70 * ncol / 100, Color.blue);
        palette.setColor(ncol - 1, new Color(204,0,204));

        palette.interpolateColors(Palette.HSB);
        return palette;
    }


    public static final Palette makeGreyPalette(final int ncol,
        final double start, final double end) {

        Palette palette = new Palette(ncol, start, end);

        // Black and white both have hue and saturation 0 in HSB, so only brightness changes and
        // every step is grey.
        palette.setColor(0, new Color(0, 0, 0));
        palette.setColor(ncol - 1, new Color(255, 255, 255));

        palette.interpolateColors(Palette.HSB);

        return palette;
    }


    public static final Palette makeGreyGreenYellowPalette(final int ncol,
        final double start, final double end) {

        Palette palette = new Palette(ncol, start, end);

        palette.setColor(0, new Color(0, 0, 0));
        // These two adjacent anchors make a hard step from white to green at the middle; e.g. ncol
        // 40 gives anchors 0, 19, 20, 30, 39.
        palette.setColor(ncol / 2 - 1, new Color(255, 255, 255));
        palette.setColor(ncol / 2, new Color(0, 255, 0));
        palette.setColor(3 * ncol / 4, new Color(192, 255, 0));
        palette.setColor(ncol - 1, new Color(255, 255, 0));

        palette.interpolateColors(Palette.HSB);

        return palette;
    }


    public static final Palette makeHeatmapPalette(final int ncol,
        final double start, final double end) {

        Palette palette = new Palette(ncol, start, end);

        palette.setColor(0, new Color(0, 0, 0));
        // e.g. ncol 40 gives anchors 0, 7, 15, 23, 31, 39. For ncol below 5 this position is -1,
        // which setColor ignores.
        palette.setColor(ncol / 5 - 1, Color.getHSBColor(0.80f, 1f, 0.3f)); // dark violet
        palette.setColor(2 * ncol / 5 - 1, Color.getHSBColor(0.67f, 1.0f, 1.0f)); // blue
        palette.setColor(3 * ncol / 5 - 1, Color.getHSBColor(0.0f, 1.0f, 1.0f)); // red
        palette.setColor(4 * ncol / 5 - 1, Color.getHSBColor(0.17f, 1.0f, 1.0f)); // yellow
        palette.setColor(ncol - 1, new Color(255, 255, 255));


        palette.interpolateColors(Palette.RGB);

        return palette;
    } // method makeHeatmapPalette


    public static final Palette makeReverseGreyPalette(final int ncol,
        final double start, final double end) {

        Palette palette = new Palette(ncol, start, end);

        palette.setColor(0, new Color(255, 255, 255));
        palette.setColor(ncol - 1, new Color(0, 0, 0));

        palette.interpolateColors(Palette.HSB);

        return palette;
    }   // method makeReverseGreyPalette


    public Color getEndColor() {
        return palette[palette.length-1];
    }
    
    
    public Color getStartColor() {
        return palette[0];
    }
    
    
    public static void main(String[] args) {
        int ncol = 30;
        Palette palette = new Palette(ncol);

        double vmin = -2.0;
        double vmax = 3.0;
        palette.setColor(5, Color.magenta);
        palette.setColor(10, Color.red);
        palette.setColor(20, Color.yellow);
        palette.setColor(25, Color.green);
        palette.setColor(29, Color.blue);

        palette.interpolateColors(Palette.RGB);
        // vals depends only on the array length, so setting values after the colours gives the
        // same boundaries.
        palette.setValues(vmin, vmax);

        palette.print();

        int nc2 = 33;
        Palette ofPalette = new Palette(nc2);
        ofPalette.setColor(0,Color.red);
        ofPalette.setColor(nc2/4, Color.yellow);
        ofPalette.setColor(nc2/2, Color.green);
        ofPalette.setColor(3*nc2/4, Color.blue);
        ofPalette.setColor(nc2-1, Color.magenta);

        ofPalette.interpolateColors(Palette.HSB);
        ofPalette.setValues(0.0, 2.0);
        
        // The loop runs from below 0.0 to above 2.0 to show clamping to the end colours.
        for (double v = -0.2; v < 2.3; v += 0.1) {
            System.out.println("v="+v+", c="+ofPalette.getColor( v));
        }
    }
}
