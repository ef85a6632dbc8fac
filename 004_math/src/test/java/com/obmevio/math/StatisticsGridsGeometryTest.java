/*
 * Tests 1D statistics, percentiles, a histogram, a straight-line fit and Poisson and binomial
 * helpers. It then tests grid medians, a plane fit, adding a constant, smoothing, stacking and the
 * median and mean filters. Last come ellipse, Gaussian, taper, segment and perpendicular geometry.
 * Almost every expected value is worked by hand from a small input. The smoothing check is the
 * exception: it compares squared errors before and after on noise from a fixed seed.
 */
package com.obmevio.math;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.geom.Point2D;
import java.util.Random;
import org.junit.Test;

/** Statistics, grid operations and smoothing, 2D geometry. */
public class StatisticsGridsGeometryTest {

    @Test
    public void statisticsPercentilesHistogramAndLinearFit() {
        // The eight values sum to 40, so the mean is 40 / 8 = 5.
        Stats1D s = Stats1D.makeStats1D(new double[] {2, 4, 4, 4, 5, 5, 7, 9});
        assertEquals(5, s.mean(), 1e-12);
        assertEquals(2, s.min(), 0);
        assertEquals(9, s.max(), 0);
        assertEquals(8, s.n());
        // Sorted, the values are 1, 3, 5, 7, 9, and the 0.5 percentile is the middle one, 5. For
        // 0.125 the test expects 2, halfway between the first two sorted values.
        assertEquals(5, new Double1DOperations(new double[] {9, 1, 5, 3, 7}).getPercentileValue(0.5), 1e-12);
        assertEquals(2, new Double1DOperations(new double[] {9, 1, 5, 3, 7}).getPercentileValue(0.125), 1e-12);
        assertEquals(3f, OneDOperations.getFloatMedian(new float[] {5, 1, 3}), 0);

        // buckets of width 1 with edges on whole numbers: 10.x values in [10, 11)
        Histogram h = new Histogram(1, 0.5);
        // Five values lie in [10, 11), one in [11, 12), two in [12, 13), three in [15, 16) and
        // 17.0 in [17, 18). 13, 14 and 16 get none.
        double[] vals = {10.01, 10.4, 10.99, 10.5, 10.7, 12.2, 12.9, 15.5, 15.1, 15.9, 11.5, 17.0};
        for (double v : vals) {
            h.accumulate(v);
        }
        int total = 0;
        // Each bucket's count is recounted from the raw values with the half-open test [vmin,
        // vmax). The counts must add up to all 12 values, so no value may be lost or counted
        // twice.
        for (Histogram.Bucket b : h.getHistogram()) {
            int inside = 0;
            for (double v : vals) {
                if (v >= b.vmin && v < b.vmax) {
                    inside++;
                }
            }
            assertEquals("bucket " + b.vmin, inside, b.count);
            total += b.count;
        }
        assertEquals(vals.length, total);
        // buckets 10 to 17 in order: 17.0, on an edge, counts in the bucket above it
        Histogram.Bucket[] buckets = h.getHistogram();
        // Eight buckets from 10 to 17 means the empty buckets 13, 14 and 16 between the ends are
        // still returned.
        assertEquals(8, buckets.length);
        assertEquals(17, buckets[7].vmin, 1e-12);
        assertEquals(1, buckets[7].count);

        // The points lie exactly on y = 2x + 1. So the gradient is 2, the intercept 1, y at x = 5
        // is 11 and the correlation is 1.
        LinearFit fit = new LinearFit(new float[] {0, 1, 2, 3}, new float[] {1, 3, 5, 7});
        assertEquals(2f, fit.gradient(), 1e-6);
        assertEquals(1f, fit.intercept(), 1e-6);
        assertEquals(11f, fit.yFromX(5), 1e-5);
        assertEquals(1f, fit.correlation(), 1e-6);

        // With mean 3 the Poisson tail this far out is far below 1e-9, so the probabilities
        // returned must sum to 1 within that.
        double[] poisson = new Poisson(3).probabilities(30);
        double sum = 0;
        for (double p : poisson) {
            sum += p;
        }
        assertEquals(1, sum, 1e-9);
        // P(3) = e^−3 · 3³ / 3! = e^−3 · 27 / 6.
        assertEquals(Math.exp(-3) * 27 / 6, new Poisson(3).probability(3), 1e-12);
        assertArrayEquals(new long[] {1, 3, 3, 1}, new BinomialProbability(4).getCoefficients());
    }

    @Test
    public void gridMediansPlaneFitConstantsAndSmoothing() {
        // An even count averages the two middle values: 2 and 3 give 2.5, as do the int grid's 2
        // and 3. The 3×3 grid holds 1 to 9, whose middle is 5.
        assertEquals(2.5, Grid2DOperations.getMedianValue(new double[][] {{1, 2, 3, 4}}), 0);
        assertEquals(5, Grid2DOperations.getMedianValue(new double[][] {{9, 8, 7}, {1, 5, 6}, {2, 3, 4}}), 0);
        assertEquals(2.5, Grid2DOperations.getMedianValue(new int[][] {{4, 1}, {3, 2}}), 0);
        assertEquals(5, Grid2DOperations.getMedianValue(new float[][] {{9, 5, 1}}), 0);

        long[][] big = {{1, 2}};
        // The constant must not be cut to int range: 1 + 5 000 000 000 = 5 000 000 001 exactly.
        Grid2DOperations.addConstant(big, 5e9);
        assertEquals(5_000_000_001L, big[0][0]);

        // a tilted plane: 3 + 0.5 per row + 2 per column, with no noise
        float[][] plane = new float[5][6];
        for (int iy = 0; iy < 5; iy++) {
            for (int ix = 0; ix < 6; ix++) {
                plane[iy][ix] = 3 + 0.5f * iy + 2 * ix;
            }
        }
        // A plane without noise is fitted exactly. The constant is 3, gx (paired with the column
        // index ix) is 2, gy (paired with the row index iy) is 0.5, and the sum of squares ss is
        // 0.
        Grid2DOperations.PlaneFitStatistics pfs = Grid2DOperations.getPlaneStatistics(plane);
        assertEquals(3, pfs.c, 1e-6);
        assertEquals(2, pfs.gx, 1e-6);
        assertEquals(0.5, pfs.gy, 1e-6);
        assertEquals(0, pfs.ss, 1e-6);

        // local quadratic smoothing brings noisy samples of a parabola closer to it
        Random rnd = new Random(7);
        // Sixty points 0.1 apart, from 0 to 5.9, get Gaussian noise of deviation 0.5. The seed is
        // fixed, so every run sees the same noise.
        int n = 60;
        double[] x = new double[n], y = new double[n];
        double before = 0, after = 0;
        for (int i = 0; i < n; i++) {
            x[i] = i * 0.1;
            y[i] = x[i] * x[i] + rnd.nextGaussian() * 0.5;
            before += Math.pow(y[i] - x[i] * x[i], 2);
        }
        // The x positions are passed in, and a local quadratic can follow the parabola itself. So
        // the summed squared error against x² must fall below a third of what it was before
        // smoothing.
        double[] smooth = new SavitzkyGolaySmoother.Irregular(2, new Taper.Cosine(-1, 1, 50)).smooth(x, y);
        for (int i = 0; i < n; i++) {
            after += Math.pow(smooth[i] - x[i] * x[i], 2);
        }
        assertTrue(after < before / 3);

        // The two 1×2 grids are averaged element by element: (1 + 3) / 2 = 2 and (2 + 6) / 2 = 4.
        FloatGridStacker stack = new FloatGridStacker(2, 1);
        stack.accumulate(new float[][] {{1, 2}});
        stack.accumulate(new float[][] {{3, 6}});
        assertArrayEquals(new float[] {2, 4}, stack.getMeanGrid()[0], 0);
    }

    @Test
    public void medianAndMeanFiltersUseTheOriginalValuesToTheEdges() {
        // a 5-wide median along 0, 10, ..., 80: the windows narrow at both ends
        int[][] ints = {{0, 10, 20, 30, 40, 50, 60, 70, 80}};
        short[][] shorts = {{0, 10, 20, 30, 40, 50, 60, 70, 80}};
        float[][] floats = {{0, 10, 20, 30, 40, 50, 60, 70, 80}};
        // Each filter runs in place and narrows its window at the ends. Element 0 sees 0, 10, 20
        // and gives 10. Element 1 sees 0 to 30 and gives 20, the upper middle value, where
        // getMedianValue averaged an even count. The last element sees 60, 70, 80 and gives 70.
        Grid2DOperations.medianFilter(ints, 5, 1);
        Grid2DOperations.medianFilter(shorts, 5, 1);
        Grid2DOperations.medianFilter(floats, 5, 1);
        assertArrayEquals(new int[] {10, 20, 20, 30, 40, 50, 60, 70, 70}, ints[0]);
        assertArrayEquals(new short[] {10, 20, 20, 30, 40, 50, 60, 70, 70}, shorts[0]);
        assertArrayEquals(new float[] {10, 20, 20, 30, 40, 50, 60, 70, 70}, floats[0], 0);

        float[][] row = {{0, 0, 0, 9, 0, 0, 0}};
        // A 3-wide mean spreads the lone 9 as 9 / 3 = 3 onto itself and its two neighbours; the
        // cells further out stay 0.
        Grid2DOperations.rectangleMeanFilter(row, 3, 1);
        assertArrayEquals(new float[] {0, 0, 3, 3, 3, 0, 0}, row[0], 1e-6f);
        float[][] lone = {{0, 0, 0}, {0, 9, 0}, {0, 0, 0}};
        // The divisor is the number of cells inside the grid, not 9. A corner averages 4 cells,
        // giving 9 / 4 = 2.25. An edge middle averages 6 cells, giving 1.5. The centre averages
        // all 9, giving 1.
        Grid2DOperations.rectangleMeanFilter(lone, 3, 3);
        assertArrayEquals(new float[] {2.25f, 1.5f, 2.25f}, lone[0], 1e-6f);
        assertArrayEquals(new float[] {1.5f, 1f, 1.5f}, lone[1], 1e-6f);
        assertArrayEquals(new float[] {2.25f, 1.5f, 2.25f}, lone[2], 1e-6f);
    }

    @Test
    public void ellipsesDistributionsAndPerpendiculars() {
        Ellipse e = new Ellipse(1, 2, 4, 2, 90);
        // axis a (4) points along +y after the 90 degree turn
        assertTrue(e.isInside(1, 5.9));
        assertFalse(e.isInside(3.1, 2));
        assertEquals(0.25, e.getRadiusFraction(1, 4), 1e-12);

        Gaussian2D g = new Gaussian2D(0, 0, 2, 1, 0);
        // The peak 1/(2π·2·1) is that of a normal with deviations 2 along x and 1 along y. x = 2
        // is one deviation out, where the density falls by exp(−0.5).
        assertEquals(1 / (2 * Math.PI * 2), g.pdf(0, 0), 1e-12);
        assertEquals(g.pdf(0, 0) * Math.exp(-0.5), g.pdf(2, 0), 1e-12);
        CosineTaper2D taper = new CosineTaper2D(0, 0, 2, 1, 0);
        // The taper is expected to be 0 at x = 3, beyond the 2 along x, and to be half its peak at
        // √2 along x.
        assertEquals(0, taper.pdf(3, 0), 0);
        assertEquals(taper.pdf(0, 0) / 2, taper.pdf(Math.sqrt(2), 0), 1e-12);

        LineSegment seg = new LineSegment(0, 0, 10, 0);
        // (3, 5) projects onto the x axis at (3, 0), which lies on the segment, 3 from its start.
        assertEquals(0, new Point2D.Double(3, 0).distance(seg.getNearestPoint(new Point2D.Double(3, 5))), 1e-12);
        assertEquals(3, seg.distanceFromStartToPointNearest(new Point2D.Double(3, 5)), 1e-12);
        // The line runs from (1, 1) with direction (3, 2), length² 13, and (2, 0) − (1, 1) = (1,
        // −1). The ratio is the dot product 3 − 2 = 1 over 13. The distance is the cross product,
        // |3·(−1) − 2·1| = 5, over √13.
        Perpendicular2D perp = new Perpendicular2D(new Point2D.Double(1, 1), new Point2D.Double(4, 3), new Point2D.Double(2, 0));
        assertEquals(1 / 13.0, perp.getRatio(), 1e-12);
        assertEquals(Math.abs(2 * 1 - 3 * -1) / Math.sqrt(13), perp.getDistance(), 1e-12);
    }
}
