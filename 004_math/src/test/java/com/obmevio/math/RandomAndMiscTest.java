/*
 * Checks two random generators against the mean and spread each is built with, then complex
 * arithmetic, a few math helpers and a growable double array. The first test feeds 40000 draws
 * from each generator into a Stats1D and compares the results with loose tolerances. The second
 * compares results worked out by hand.
 */
package com.obmevio.math;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obmevio.math.random.MultiSegmentRNG;
import com.obmevio.math.solver.Compare;
import org.junit.Test;

/** Random generators, complex numbers and small helpers. */
public class RandomAndMiscTest {

    @Test
    public void generatorsGiveTheMeanAndSpreadAsked() {
        // Draws from this generator are expected to have mean 10 and standard deviation 2, each
        // within 0.05, and to stay inside the generator's own reported minimum and maximum.
        MultiUniformRandom mur = new MultiUniformRandom(6, 10, 2);
        MultiSegmentRNG msr = new MultiSegmentRNG(-3, 0.5, 4);
        Stats1D a = new Stats1D(), b = new Stats1D();
        // With 40000 draws the standard error of the mean is the spread over 200. That is 2/200 =
        // 0.01 against a tolerance of 0.05, and 0.5/200 = 0.0025 against 0.02.
        for (int i = 0; i < 40000; i++) {
            double v = mur.getRandom();
            assertTrue(v >= mur.getMinimumPossibleValue() && v <= mur.getMaximumPossibleValue());
            a.accumulate(v);
            b.accumulate(msr.random());
        }
        assertEquals(10, a.mean(), 0.05);
        assertEquals(2, a.stDev(), 0.05);
        assertEquals(-3, b.mean(), 0.02);
        assertEquals(0.5, b.stDev(), 0.02);
    }

    @Test
    public void complexArithmeticAndHelpers() {
        ComplexDouble p = new ComplexDouble(1, 2), q = new ComplexDouble(3, -1);
        // (1 + 2i)(3 − i) = 3 − i + 6i − 2i² = 5 + 5i.
        ComplexDouble prod = p.times(q);
        assertEquals(5, prod.getReal(), 1e-12);
        assertEquals(5, prod.getImag(), 1e-12);
        // Dividing the product by q must give back p, so times and over are checked against each
        // other.
        ComplexDouble back = prod.over(q);
        assertEquals(1, back.getReal(), 1e-12);
        assertEquals(2, back.getImag(), 1e-12);
        assertEquals(Math.sqrt(5), p.amplitude(), 1e-12);
        // the phase keeps its quadrant
        assertEquals(Math.atan2(2, 1), p.phase(), 1e-12);
        // −1 + i lies in the second quadrant, so its phase is 3π/4, not the −π/4 that the
        // arctangent of imag/real alone would give.
        assertEquals(3 * Math.PI / 4, new ComplexDouble(-1, 1).phase(), 1e-12);
        assertEquals(Math.atan2(-4, -3), ComplexDouble.phase(new ComplexDouble(-3, -4)), 1e-12);
        assertEquals(Math.PI, new ComplexDouble(-1, 0).phase(), 1e-12);

        assertEquals(Math.sinh(0.7), JSMath.sinh(0.7), 1e-12);
        assertEquals(0.7, JSMath.arcCosh(Math.cosh(0.7)), 1e-12);
        assertEquals(9, JSMath.max(3, 9, -2));
        assertEquals(7.5, StaticFunctions.maxDouble(1, 7.5, 2), 0);
        assertEquals(-1, StaticFunctions.minDouble(1, -1, 2), 0);
        // Math.nextUp(1.0) is one unit in the last place above 1.0, within the 2 allowed. 1e-12
        // above 1 is thousands of such units away.
        assertTrue(Compare.doublesVeryClose(1.0, Math.nextUp(1.0), 2));
        assertFalse(Compare.doublesVeryClose(1.0, 1.0 + 1e-12, 2));

        // Room for 2 and five appends means the array must grow. currentArray is expected to hold
        // exactly the five values appended, in order.
        DynamicArrayDouble d = new DynamicArrayDouble(2);
        for (int i = 0; i < 5; i++) {
            d.append(i * 1.5);
        }
        assertArrayEquals(new double[] {0, 1.5, 3, 4.5, 6}, d.currentArray(), 0);
    }
}
