/*
 * Builds noise-free paraboloid, hyperboloid and quadratic surfaces on a 5×5 grid and checks that
 * the fitters recover their centres and values. It runs the simplex optimiser to the least point
 * of a known bowl in two ways: calling an Optimisable itself, and with the caller evaluating each
 * point it hands out. It checks that FindRoots, with its default and two other refine methods,
 * converges on a bracketed root. It also checks that FindRoots throws when the values given back
 * never change sign.
 */
package com.obmevio.math.solver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obmevio.math.SurfaceFit;
import java.awt.geom.Point2D;
import org.junit.Test;

/** Surface fitting, the simplex optimiser and root finding. */
public class FittingAndOptimisationTest {

    @Test
    public void fittersRecoverTheSurfacesTheyWereGiven() {
        int n = 25;
        double[] x = new double[n], y = new double[n], para = new double[n], hyper = new double[n], quad = new double[n];
        for (int i = 0; i < n; i++) {
            // i % 5 − 1 runs x over −1 to 3 and i / 5 − 2 runs y over −2 to 2, giving a full 5×5
            // grid.
            x[i] = i % 5 - 1;
            y[i] = i / 5 - 2;
            double r2 = Math.pow(x[i] - 1.5, 2) + Math.pow(y[i] + 0.5, 2);
            // The centre is (1.5, −0.5), the value there is 3 and the curvature 0.8, the numbers
            // the fitter must return.
            para[i] = 3 + 0.8 * r2;
            hyper[i] = Math.sqrt(4 * 4 + 2 * r2);
            quad[i] = 1 + (x[i] - 1) * (x[i] - 1) + 2 * (y[i] - 0.5) * (y[i] - 0.5) + 0.5 * x[i] * y[i];
        }
        ParaboloidFitter pf = new ParaboloidFitter(x, y, para, null);
        pf.solve();
        assertEquals(1.5, pf.x0(), 1e-6);
        assertEquals(-0.5, pf.y0(), 1e-6);
        assertEquals(3, pf.v0(), 1e-6);
        assertEquals(0.8, pf.a0(), 1e-6);

        HyperboloidFitter hf = new HyperboloidFitter(x, y, hyper);
        hf.solve();
        assertEquals(1.5, hf.x0(), 0.05);
        assertEquals(-0.5, hf.y0(), 0.05);
        // √(16 + 2r²) is 4 at the centre. The hyperboloid is held only to 0.05 and 0.1, and v0 is
        // compared by size, so either sign passes.
        assertEquals(4, Math.abs(hf.v0()), 0.1);

        SurfaceFit sf = new SurfaceFit(x, y, quad, null, SurfaceFit.QUADRATIC);
        assertEquals(quad[7], sf.getValue(x[7], y[7]), 1e-9);
        Point2D.Double min = sf.getXYofMinimum();
        // the gradient of the quadratic vanishes at its minimum
        double gx = 2 * (min.x - 1) + 0.5 * min.y, gy = 4 * (min.y - 0.5) + 0.5 * min.x;
        assertEquals(0, gx, 1e-9);
        assertEquals(0, gy, 1e-9);
    }

    /** (a - 3)^2 + 2 (b + 1)^2 + 5, least at (3, -1). */
    private static double bowl(double[] p) {
        return Math.pow(p[0] - 3, 2) + 2 * Math.pow(p[1] + 1, 2) + 5;
    }

    @Test
    public void simplexFindsAKnownMinimumThroughBothConstructors() {
        // The objective only supplies values: gradient and curvature are reported as unavailable,
        // and their getters return null.
        Optimisable bowl = new Optimisable() {
            public double[] getInitialParameterValues() {
                return new double[] {0, 0};
            }

            public double[] getInitialParameterDeviations() {
                return new double[] {1, 1};
            }

            public boolean gradientIsAvailable() {
                return false;
            }

            public boolean curvatureIsAvailable() {
                return false;
            }

            public double getObjectiveFunctionValue(double[] p) {
                return bowl(p);
            }

            public double[] getOfvGradient(double[] p) {
                return null;
            }

            public double[][] getOfvCurvature(double[] p) {
                return null;
            }
        };
        // This optimiser calls the objective itself. Each iterate is one step, and at most 400
        // objective calls are allowed.
        SimplexOptimiser linked = new SimplexOptimiser(bowl);
        linked.setMaxCalls(400);
        int steps = 0;
        while (linked.notConverged()) {
            linked.iterate();
            steps++;
        }
        // More than 10 steps shows the loop did not stop at once.
        assertTrue(steps > 10);
        assertEquals(3, linked.getBestSolution()[0], 1e-3);
        assertEquals(-1, linked.getBestSolution()[1], 1e-3);
        assertEquals(5, linked.getBestValue(), 1e-6);
        // with the default limit the optimiser still runs
        SimplexOptimiser byDefault = new SimplexOptimiser(bowl);
        // A fresh optimiser with the default call limit must report that it has not converged
        // before doing any work.
        assertTrue(byDefault.notConverged());

        // Here the caller drives the search. Each improve call is handed the bowl value of the
        // point the previous call returned, and the first call passes 0 before any point has been
        // evaluated.
        SimplexOptimiser free = new SimplexOptimiser(2);
        free.initialise(new double[] {0, 0}, new double[] {1, 1});
        free.setMaxCalls(400);
        double ofv = 0;
        while (free.notConverged()) {
            ofv = bowl(free.improve(ofv));
        }
        assertEquals(3, free.getBestSolution()[0], 1e-3);
        assertEquals(-1, free.getBestSolution()[1], 1e-3);
    }

    /** Runs the finder on x^2 - c, as a caller does, and gives the last point handed out. */
    private static double root(FindRoots finder, double c) {
        // y starts at 0 for the first refine call, before any point has been evaluated.
        double x = 0, y = 0;
        while (finder.doMore()) {
            x = finder.refine(y);
            y = x * x - c;
        }
        return x;
    }

    @Test
    public void rootFindersConvergeOnABracketedRoot() {
        // x² − 2 goes from −1 at 1 to 2 at 2, so √2 is bracketed. The default method must reach it
        // to 1e-12 in under 30 calls.
        FindRoots ridder = new FindRoots(1, 2, 200);
        assertEquals(Math.sqrt(2), root(ridder, 2), 1e-12);
        assertTrue("calls " + ridder.getCalls(), ridder.getCalls() < 30);

        FindRoots bisect = new FindRoots(1, 2, 200);
        bisect.setRefineMethod(FindRoots.BISECT);
        assertEquals(Math.sqrt(2), root(bisect, 2), 1e-12);

        // x^2 - 4 on [2, 5]: the root is the bracket's first end
        FindRoots js = new FindRoots(2, 5, 200);
        js.setRefineMethod(FindRoots.JSREFINE);
        assertEquals(2, root(js, 4), 0);

        try {
            // The values 2 and 7 passed back have the same sign, so no root is bracketed. refine
            // must throw with a message containing "don't bracket".
            FindRoots none = new FindRoots(2, 3, 50);
            none.refine(0);
            none.refine(2);
            none.refine(7);
            org.junit.Assert.fail("no root between 2 and 3 accepted");
        } catch (RuntimeException expected) {
            assertTrue(expected.getMessage().contains("don't bracket"));
        }
    }
}
