package com.obmevio.math.solver;

/**
 THis is a helper class for comparing pairs of float or double.<br>
 Two values are very close when their difference is no more than the
 resolution times a multiplier times the magnitude of their average.
 */

public class Compare {

    public final static boolean floatsVeryClose( float a, float b, float m ) {
        float diff = Math.abs( b - a );
        // Relative test: if a = -b the average is 0, so only exact zeros pass; a NaN argument
        // always gives false.
        float avg = Math.abs( a + b ) / 2.0f;
        if ( diff <= Compare.floatResolution * m * avg ) {
            return true;
        }
        return false;
    }

    public final static boolean doublesVeryClose( double a, double b, double m ) {
        double diff = Math.abs( b - a );
        // At a=1.0 and the next double up, diff is about 2.22e-16, which equals
        // doubleResolution*2*1, so m=2 passes.
        double avg = Math.abs( a + b ) / 2.0;
        if ( diff <= Compare.doubleResolution * m * avg ) {
            return true;
        }
        return false;
    }
    /** Finds by bisection the smallest x for which 1.0f + x != 1.0f. <br>
     *  The resulting eps is within a factor of 2 of machine estimate
     *  of 1.1920928955078125 * 10^-7
     */
    public final static float calculateFloatResolution() {
        float x1 = 0.0f, x2 = 1.0f, x=0;
        int count = 0;
        // Bisection keeps 1+x1 == 1 and 1+x2 != 1 and ends once the two meet as adjacent values;
        // the count cap only bounds the loop. Round-to-nearest puts the limit just above half the
        // quoted epsilon.
        while( x2!=x1) {
           if(++count>2000) break; // runaway loop.
           x = (x1+x2)/2.0f;
           if(1.0f+x == 1.0f)
              x1 = x;
           else
              x2 = x;
        }
        return x2;
    }
    /** Finds by bisection the smallest x for which 1.0 + x != 1.0. <br>
     *  The resulting eps is within a factor of 2 of machine estimate
     *  of 2.2204460492503131 * 10^-16
     */
    public final static double calculateDoubleResolution() {
        double x1 = 0.0, x2 = 1.0, x=0;
        int count = 0;
        while( x2!=x1) {
           if(++count>2000) break; // runaway loop.
           x = (x1+x2)/2.0;
           if(1.0+x == 1.0)
              x1 = x;
           else
              x2 = x;
        }
        return x2;
    }
    /** Test routine for Compare.
     */
    public static final void main(String[] args) {
        double r = calculateDoubleResolution();
        System.out.println("doubleResolution = "+r);
        System.out.println("Check: (1.0 + above number)-1.0 = "+Double.toString((1.0+r)-1.0));
        System.out.println("Compare.doubleResolution - abovenumber="+(doubleResolution-r));
        System.out.println("Final Check: (1.0 + doubleResolution)-1.0 = "+Double.toString((1.0+doubleResolution)-1.0));
        float f = calculateFloatResolution();
        System.out.println("floatResolution = "+f);
        System.out.println("Check: (1.0 + above number)-1.0 = "+Float.toString((1.0f+f)-1.0f));
        System.out.println("Compare.floatResolution - abovenumber="+(floatResolution-f));
        System.out.println("Final Check: (1.0F + floatResolution)-1.0F = "+Float.toString((1.0f+floatResolution)-1.0f));
    }

    /**
     * These are 2^-24 and 2^-53, the values the bisection approaches; main prints how far the
     * computed results differ.
     */
    public final static float floatResolution = 5.960466e-08F;
    public final static double doubleResolution = 1.1102230246251568e-16;
}
