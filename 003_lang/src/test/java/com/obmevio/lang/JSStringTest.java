/*
 * Checks string padding, splitting into pieces no longer than a maximum, reading the repeat count,
 * type letter and width from Fortran edit descriptors, and writing numbers into fixed columns of a
 * JSStringBuffer.
 */
package com.obmevio.lang;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class JSStringTest {

    @Test
    public void padsSplitsReadsFortranFormatsAndWritesFixedColumnNumbers() {
        assertEquals("   ab", JSString.padLeft("ab", 5));
        assertEquals("ab***", JSString.padRight("ab", 5, '*'));

        // pieces break after a split character; a piece without one is cut at maxLen
        assertArrayEquals(new String[] {"ab ", "cdef"}, JSString.split("ab cdef", 4, ' '));
        // With a maximum of 4, "ab " ends after its space and "cdef" fits; the text with no spaces
        // is cut every 4 characters.
        assertArrayEquals(new String[] {"abcd", "efgh", "ij"}, JSString.split("abcdefghij", 4, ' '));

        assertEquals(3, JSString.getFortranRepeat("3I8"));
        assertEquals('F', JSString.getFortranType("4F8.2"));
        assertEquals(8, JSString.getFortranWidth("4F8.2"));
        assertEquals(12, JSString.getFortranWidth("E12"));
        // A descriptor with no width gives 0.
        assertEquals(0, JSString.getFortranWidth("I"));

        JSStringBuffer sb = new JSStringBuffer("xxxxxxxxxxxxxx");
        // Writes 123.4567 rounded to 2 decimals, right-aligned in columns 3 to 12: "123.46" after
        // four spaces, leaving the last x. The next call writes "ab " into columns 0 to 2.
        sb.replace(123.4567, 3, 12, 2);
        sb.replaceLeftJustified("ab", 0, 2);
        assertEquals("ab     123.46x", sb.toString());
        sb.replace(123456789.0, 3, 12, 2);
        // 123456789.00 needs 12 characters, more than the 10 columns, so the field is filled with
        // # instead.
        assertEquals("ab ##########x", sb.toString());
    }
}
