package com.obmevio.math.solver;

/**
 FindRoots finds roots for a general function from an initial bracket.<br>

 The caller evaluates the function at each point returned by refine() and
 passes the value to the next call; setRefineMethod() selects the algorithm.<br>
 Note: refine returns NaN for an unknown refine method.
 */
public class FindRoots {

    /** Finds roots for a general function from an initial bracket.
     @param x1 initial bracket of ( )
     @param x2 initial bracket of ( )
     @param maxcalls to be used in finding the roots.
     */
    public FindRoots( double x1, double x2, int maxcalls ) {
        this.x1 = x1;
        this.x2 = x2;
        this.maxcalls = maxcalls;
        // Weights start at 1, giving plain false position on refineJS's first estimate. 1.05f is
        // widened to double, so qfact is about 1.0499999523.
        q1 = q2 = 1.0;
        qfact = 1.05f;
        refineMethod = RIDDER;
        calls = 0;
    }
    /** Set limits for function to be solved. */
    public void setLimits( double xmax, double xmin ) {
        this.xmax = xmax;
        this.xmin = xmin;
    }
    /** Return number of calls made to root finder. */
    public int getCalls() {
        return calls;
    }
    /** Set algorithm for refinement of roots: JSREFINE, RIDDER or BISECT. */
    public void setRefineMethod( int method ) {
        refineMethod = method;
    }
    /* Find the next point at which to evaluate the function,
     using the selected refine method.
     @param y function value at the point returned by the previous call
     @return next point to evaluate
     */
    public double refine( double y ) {
        // The first call's argument is ignored and x1 is returned; the second call takes f(x1) and
        // returns x2; the third takes f(x2), checks the bracket and returns the midpoint; each
        // later call takes f at the point last returned. An unknown method returns NaN without
        // counting a call.
        switch ( refineMethod ) {
            case JSREFINE:
                return this.refineJS( y );
            case RIDDER:
                return this.refineRidder( y );
            case BISECT:
                return this.refineBisection( y );
            default:
                return Double.NaN;
        }
    }
    /* Find the next point at which to evaluate the function.  Ridder method.
     @param y function value at the point returned by the previous call
     @return next point to evaluate
     */
    public double refineRidder( double y ) throws RuntimeException {
        if ( calls == 0 ) {
            x3 = x1;
        } else if ( calls == 1 ) {
            y1 = y;
            x3 = x2;
        } else if ( calls == 2 ) {
            y2 = y;
            // Only a positive product, meaning the same sign at both ends, rejects the bracket; a
            // zero at either end passes.
            if ( y2 * y1 > 0.0 ) {
                throw new RuntimeException( "FindRoots.refineRidder: x1,x2 don't bracket a zero" );
            }
            ridderMidPoint = false;
            x3 = 0.5 * ( x1 + x2 );
        } else if ( ridderMidPoint ) {
            // y is the value at the new point x4: keep the pair of points that bracket the root,
            // then evaluate the midpoint of that bracket.
            ridderMidPoint = false;
            y4 = y;
            if ( y3 * y4 <= 0.0 ) {
                x1 = x3;
                y1 = y3;
                x2 = x4;
                y2 = y4;
            } else if ( y1 * y4 < 0.0 ) {
                x2 = x4;
                y2 = y4;
            } else {
                x1 = x4;
                y1 = y4;
            }
            x3 = 0.5 * ( x1 + x2 );
        } else {
            // y is the value at the midpoint x3, which is kept for the bracket update.
            y3 = y;
            if ( y2 > y1 ) {
                // With y1 and y2 of opposite sign, y3*y3 - y1*y2 is at least y3*y3, so the square
                // root is real.
                x4 = x3 - ( x3 - x1 ) * y3 / Math.sqrt( y3 * y3 - y1 * y2 );
            } else {
                x4 = x3 + ( x3 - x1 ) * y3 / Math.sqrt( y3 * y3 - y1 * y2 );
            }
            ridderMidPoint = true;
            calls++;
            return x4;
        }
        /* The new point is returned. */
        calls++;
        return x3;
    }
    /* Find the next point at which to evaluate the function.  Bisection method. */
    public double refineBisection( double y ) throws RuntimeException {
        if ( calls == 0 ) {
            x3 = x1;
        } else if ( calls == 1 ) {
            y1 = y;
            x3 = x2;
        } else if ( calls == 2 ) {
            y2 = y;
            if ( y2 * y1 > 0.0 ) {
                throw new RuntimeException( "FindRoots.refineBisection: x1,x2 don't bracket a zero" );
            }
            x3 = 0.5 * ( x1 + x2 );
        } else {
            // Keep the end whose value differs in sign from y; a y of exactly 0 replaces x1.
            if ( y * y2 > 0.0 ) {
                x2 = x3;
                y2 = y;
            } else {
                x1 = x3;
                y1 = y;
            }
            x3 = 0.5 * ( x1 + x2 );
        }
        calls++;
        return x3;
    }

    /** Find the next point at which to evaluate the function using a
     weighted false-position method; the end of the bracket that keeps
     being retained has its weight increased by qfact each time.
     */
    double refineJS( double y ) throws RuntimeException {
        if ( calls == 0 ) {
            x3 = x1;
        } else if ( calls == 1 ) {
            y1 = y;
            x3 = x2;
        } else if ( calls == 2 ) {
            y2 = y;
            if ( y2 * y1 > 0.0 ) {
                throw new RuntimeException( "FindRoots.refineJS: x1,x2 don't bracket a zero" );
            }
            x3 = 0.5 * ( x1 + x2 );
        } else {
            // Growing q1 while x2 keeps being retained is the same as dividing y2 by q1, pulling
            // the estimate toward x2; after three retentions q1 is about 1.158. Switching ends
            // resets the other weight to 1. A y of exactly 0 takes the else branch and keeps x3, the
            // root, as the next point.
            if ( y2 * y < 0.0 ) { // root lies between x3 and x2.
                x1 = x3;
                y1 = y;
                q1 *= qfact;
                q2 = 1.0;
            } else { // root lies between x1 and x3.
                x2 = x3;
                y2 = y;
                q2 *= qfact;
                q1 = 1.0;
            }
            // Weighted false-position estimate.
            if ( y != 0.0 ) x3 = ( q2 * y2 * x1 - q1 * y1 * x2 ) / ( q2 * y2 - q1 * y1 );
        }

        /* The new point is returned. */
        calls++;
        return x3;
    }
    /**
     Return true if more refinement is needed.
     Refinement stops when maxcalls calls have been made or
     the bracket x1, x2 has converged.
     */
    public boolean doMore() {
        // The bracket counts as converged when its width is within about 2.2e-16 of its mean
        // magnitude. A bracket centred on zero never passes, leaving maxcalls to stop the loop.
        if ( calls >= maxcalls ) {
            return false;
        }
        if ( Compare.doublesVeryClose( x1, x2, 2.0 ) ) {
            return false;
        }
        return true;
    }

    /* Instance variables. */
    private double xmin, xmax, x1, x2, x3, x4, y1, y2, y3, y4, dylast, q1, q2, qfact;
    private int maxcalls, calls, refineMethod;
    public static final int JSREFINE = 1, RIDDER = 2, BISECT = 3;
    private boolean ridderMidPoint;
}
