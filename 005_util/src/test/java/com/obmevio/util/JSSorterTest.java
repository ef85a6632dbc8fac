/*
 * Checks that FloatSorter returns the indices of the values in ascending order, in both heap and
 * Java arrays modes.
 */
package com.obmevio.util;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class JSSorterTest {

    @Test
    public void backgroundSortReturnsTheIndexOrderOfTheValues() throws Exception {
        float[] values = {3.5f, -1f, 2f, 9f, 0f, 2.5f};
        // Ascending, the values are −1 at 1, 0 at 4, 2 at 2, 2.5 at 5, 3.5 at 0 and 9 at 3.
        int[] order = {1, 4, 2, 5, 0, 3};
        for (int mode : new int[] {JSSorter.SORT_MODE_HEAP, JSSorter.SORT_MODE_JAVA_ARRAYS}) {
            JSSorter.FloatSorter sorter = new JSSorter.FloatSorter("values", values, mode);
            sorter.execute();
            assertArrayEquals(order, sorter.get());
        }
    }
}
