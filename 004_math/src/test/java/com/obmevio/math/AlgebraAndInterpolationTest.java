/*
 * Checks linear algebra, polynomial and interpolation classes against values worked out by hand. A
 * known vector is multiplied out and solved back, the inverse is checked against the identity, and
 * a regression recovers exact coefficients. Fits to exact quadratic data give back the
 * coefficients, derivative and root. Each spline or interpolator is checked at its knots, between
 * them and at its edges, and periodic splines are also checked for a continuous slope across the
 * wrap.
 */
package com.obmevio.math;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Matrices, polynomials and interpolation. */
public class AlgebraAndInterpolationTest {

    @Test
    public void matrixSolvesInvertsAndMultiplies() {
        // [[2, 1, 0], [1, 3, 1], [0, 1, 4]] stored column by column (it is symmetric)
        double[][] cols = {{2, 1, 0}, {1, 3, 1}, {0, 1, 4}};
        DoubleMatrix m = new DoubleMatrix(cols);
        double[] x = {1, -2, 3};
        // Row by row: 2 − 2 + 0 = 0, 1 − 6 + 3 = −2, 0 − 2 + 12 = 10.
        double[] b = m.multiplyBy(x);
        assertArrayEquals(new double[] {0, -2, 10}, b, 1e-12);
        assertArrayEquals(x, m.solveGJ(b), 1e-12);
        // The product with the computed inverse must be the identity to within 1e-12.
        DoubleMatrix product = m.multiplyBy(m.inverseGJ());
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                assertEquals(r == c ? 1 : 0, product.getElement(r, c), 1e-12);
            }
        }
        // a non-symmetric matrix: row 0 is (1, 2), row 1 is (3, 4)
        DoubleMatrix a = new DoubleMatrix(2, 2);
        a.setElement(0, 0, 1);
        a.setElement(0, 1, 2);
        a.setElement(1, 0, 3);
        a.setElement(1, 1, 4);
        // 1 + 2 = 3 and 3 + 4 = 7, so x = (1, 1); swapping rows and columns would give a different
        // answer.
        assertArrayEquals(new double[] {1, 1}, a.solveGJ(new double[] {3, 7}), 1e-12);

        // regression: v = 2 + 3 a - b recovered from exact samples
        DoubleMatrix.LinearRegressionAccumulatorAndSolver solver = new DoubleMatrix.LinearRegressionAccumulatorAndSolver(3);
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 3; j++) {
                solver.accumulate(new double[] {1, i, j}, 2 + 3 * i - j);
            }
        }
        assertArrayEquals(new double[] {2, 3, -1}, solver.solve(), 1e-9);
    }

    @Test
    public void polynomialFitsEvaluatesDifferentiatesAndQuadraticPassesThroughPoints() {
        double[] xs = {-1, 0, 1, 2, 3};
        double[] ys = new double[xs.length];
        for (int i = 0; i < xs.length; i++) {
            ys[i] = 1 - 2 * xs[i] + 0.5 * xs[i] * xs[i];
        }
        // A degree-2 fit through five exact points of 1 − 2x + x²/2 reproduces that quadratic.
        Polynomial p = new Polynomial(xs, ys, 2);
        assertEquals(1 - 2 * 5 + 0.5 * 25, p.getValue(5), 1e-9);
        assertArrayEquals(new double[] {1, -2, 0.5}, p.getCoefficients(), 1e-9);
        // The derivative is −2 + x, which is 3 at x 5.
        assertEquals(-2 + 5, p.derivative(1).getValue(5), 1e-9);
        // The roots of x²/2 − 2x + 1 are 2 ± √2; only 2 − √2 ≈ 0.586 lies in [0, 1].
        assertEquals(2 - Math.sqrt(2), p.getZeroBetweenBracketsByIntervalHalving(0, 1), 1e-9);

        // Through (0, 4), (1, 1) and (3, 1): the parabola (x − 2)² fits all three, so the vertex
        // is at (2, 0).
        Quadratic q = Quadratic.getQuadratic(0, 1, 3, 4, 1, 1);
        assertEquals(4, q.getY(0), 1e-12);
        assertEquals(1, q.getY(1), 1e-12);
        assertEquals(1, q.getY(3), 1e-12);
        assertEquals(2, q.getExtremumX(), 1e-12);
        assertEquals(0, q.getExtremumY(), 1e-12);
    }

    @Test
    public void splinesAndInterpolatorsPassThroughTheirPoints() {
        double[] x = {0, 1, 2, 3, 4};
        double[] y = {0, 1, 4, 9, 16};
        CubicSplineInterpolator spline = new CubicSplineInterpolator(x, y);
        for (int i = 0; i < x.length; i++) {
            assertEquals(y[i], spline.getOneY(x[i]), 1e-12);
        }
        // Only a loose tolerance, because the spline through samples of x² does not equal x²
        // between knots.
        assertEquals(6.25, spline.getOneY(2.5), 0.1);
        // new y values on a natural spline, recalculated, give the spline made anew from them
        CubicSplineInterpolator reused = new CubicSplineInterpolator(x, new double[] {0, 1, 0, 1, 0});
        reused.setYData(y);
        reused.recalculateSpline();
        assertEquals(spline.getOneY(0.5), reused.getOneY(0.5), 1e-12);
        // At 0.5 the spline gives about 0.339 rather than x²'s 0.25.
        assertEquals(0.33929, reused.getOneY(0.5), 1e-5);
        assertEquals(2.5, new LinearInterpolator(x, y).getOneY(1.5), 1e-12);
        assertEquals(2.5, new DoubleInterpolator(x, y).getOneY(1.5), 1e-12);

        // the regularly sampled spline at exactly its last sample, with the default extrapolation
        CubicSplineInterpolatorRegularlySampledData regular = new CubicSplineInterpolatorRegularlySampledData(0, 1, y);
        // Start 0 and interval 1 put the knots at 0 to 4, so 4.0 is exactly the last sample and
        // 4.5 lies beyond it.
        assertEquals(16, regular.getOneY(4.0), 1e-12);
        assertEquals(spline.getOneY(3.5), regular.getOneY(3.5), 1e-9);
        assertEquals(Double.NaN, regular.getOneY(4.5), 0);

        // periodic spline on non-uniform knots: value and slope continue across the wrap
        double[] px = {0.3, 1.1, 2.9, 3.6, 5.2};
        // Samples of sin at unevenly spaced knots; its period 2π is passed as xp, so the data
        // match across the wrap.
        double[] py = new double[px.length];
        double xp = 2 * Math.PI;
        for (int i = 0; i < px.length; i++) {
            py[i] = Math.sin(px[i]);
        }
        PeriodicCubicSpline periodic = new PeriodicCubicSpline(px, py, xp);
        double h = 1e-6;
        // At the first and last knots, backward and forward difference quotients with h 1e-6 must
        // agree to 1e-4; a kink at the wrap would make them differ.
        for (double knot : new double[] {px[0], px[4]}) {
            double left = (periodic.getSplineValue(knot) - periodic.getSplineValue(knot - h)) / h;
            double right = (periodic.getSplineValue(knot + h) - periodic.getSplineValue(knot)) / h;
            assertEquals("slope at " + knot, left, right, 1e-4);
        }
        assertEquals(periodic.getSplineValue(1.0), periodic.getSplineValue(1.0 + xp), 1e-12);
        // two knots, (0, 1) and (pi, -1): each is the other's neighbour on both sides
        PeriodicCubicSpline two = new PeriodicCubicSpline(new double[] {0, Math.PI}, new double[] {1, -1}, xp);
        // With h = π, symmetry gives second derivatives M0 = −12/h² and M1 = 12/h². At t = 1/4 the
        // linear part is 0.75 − 0.25 = 0.5. The cubic part is (h²/6)(−21/64·M0 − 15/64·M1) = 12/64
        // = 0.1875, and the two sum to 0.6875.
        assertEquals(0.6875, two.getSplineValue(Math.PI / 4), 1e-12);
        try {
            // Knots out of increasing order are rejected with a runtime exception.
            new PeriodicCubicSpline(new double[] {1, 0.5, 2}, new double[] {0, 0, 0}, 3);
            org.junit.Assert.fail("unordered knots accepted");
        } catch (RuntimeException expected) {
            // x[1] <= x[0]
        }
    }
}
