package com.obmevio.math;

import com.obmevio.util.TextTable;

import java.io.File;
import java.util.Date;

/**
 Taper is a class for generating tapered window functions.  <br>The default
 window function creator is a generic interface to be overloaded by a given
 type of window function.  In the standard implementations, weight(x) = 1.
 */
public class Taper {

    /** Weight of the taper at x; 1 for the default taper. */
    public double weight( double x ) {
        return 1.0;
    }
    /**
     A Cosine taper where one enters the flat portion on a cosine curve.
     @see Taper
     */
    public static class Cosine extends Taper {
        /** Creates a Cosine taper.
         @param xa one end of the tapered region; the taper is zero outside xa and xb.
         @param xb see xa.
         @param percentflat = 100*(x3-x2)/(x4-x1)
         */
        public Cosine( double xa, double xb, double percentflat ) {
            // Order the ends so x1 <= x4 whichever way xa and xb are given; percentflat is then
            // clamped to 0..100.
            if ( xa > xb ) {
                double t = xa;
                xa = xb;
                xb = t;
            }
            if ( percentflat < 0.0 ) {
                percentflat = 0.0;
            }
            if ( percentflat > 100.0 ) {
                percentflat = 100.0;
            }
            x1 = xa;
            x4 = xb;
            this.percentflat = percentflat / 100.0;
            // fp + fm = 1, so x2 and x3 lie between the ends, closing in from each side. For xa=0,
            // xb=10, percentflat=50: fp=0.75, fm=0.25, x2=2.5, x3=7.5, a flat span of 5, half the
            // width.
            double fp = ( 1.0 + percentflat / 100.0 ) / 2.0;
            double fm = ( 1.0 - percentflat / 100.0 ) / 2.0;
            x2 = xa * fp + xb * fm;
            x3 = xa * fm + xb * fp;
        }
        /** Weight of the cosine taper at x. */
        public double weight( double x ) {
            // Weight rises from 0 at x1 to 1 at x2 on a half cosine and falls the same way from x3
            // to x4. When x2 equals x1, or x3 equals x4, the sloped branch is never reached, so
            // there is no division by zero.
            if ( x < x1 ) {
                return 0.0;
            }
            if ( x < x2 ) {
                return ( 1.0 - Math.cos( Math.PI * ( x - x1 ) / ( x2 - x1 ) ) ) / 2.0;
            }
            if ( x > x4 ) {
                return 0.0;
            }
            if ( x > x3 ) {
                return ( 1.0 - Math.cos( Math.PI * ( x4 - x ) / ( x4 - x3 ) ) ) / 2.0;
            }
            return 1.0;
        }
        double x1, x2, x3, x4;
        double percentflat;
    }
    /** Test routine. */
    public static void main( String args[] ) throws Exception {
        double xa = -1.5;
        double xb = 3.7;
        double pf = 0.0;
        Taper.Cosine t = new Taper.Cosine( xa, xb, pf );
        TextTable tt = new TextTable();
        tt.setTextAt( 0, 0, "! Written by " + t.getClass().getName() + " @ " + new Date() );
        tt.setTextAt( 1, 0, "! Taper = Cosine" );
        tt.setTextAt( 2, 0, "! xa = " + xa );
        tt.setTextAt( 3, 0, "! xb = " + xb );
        tt.setTextAt( 4, 0, "! percentflat = " + pf );
        tt.setTextAt( 5, 0, "!" );
        tt.setTextAt( 6, 0, "X" );
        tt.setTextAt( 6, 1, "W" );
        // Steps of 0.1 add rounding error, so the printed X values drift off exact tenths.
        for ( double x = -2.0;x < 4.0;x += 0.1 ) {
            int r = tt.getRows();
            tt.setTextAt( r, 0, x );
            tt.setTextAt( r, 1, t.weight( x ) );
        }
        File op = new File( "C:\\Sample User\\JSTemp\\Taper.csv" );
        tt.writeCsvFile( op );
    }

}
