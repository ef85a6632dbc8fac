/*
 * Gives shared java.text.DecimalFormat instances under short names: each dpN rounds to N decimal
 * places with at least one integer digit, and each f8N does the same with literal leading spaces,
 * so the result is eight characters wide when the integer part has one digit.
 */
package com.obmevio.util;

/**
 * Shortcuts to fixed place decimal formaters
 */
public class DecimalFormat {
    /**
     * Rounding is half-even by default, so dp0 formats 2.5 as 2 and 3.5 as 4.
     */
    public final static java.text.DecimalFormat dp0 = new java.text.DecimalFormat("0");
    public final static java.text.DecimalFormat dp1 = new java.text.DecimalFormat("0.0");
    public final static java.text.DecimalFormat dp2 = new java.text.DecimalFormat("0.00");
    public final static java.text.DecimalFormat dp3 = new java.text.DecimalFormat("0.000");
    public final static java.text.DecimalFormat dp4 = new java.text.DecimalFormat("0.0000");
    public final static java.text.DecimalFormat dp5 = new java.text.DecimalFormat("0.00000");
    public final static java.text.DecimalFormat dp6 = new java.text.DecimalFormat("0.000000");
    public final static java.text.DecimalFormat dp7 = new java.text.DecimalFormat("0.0000000");
    public final static java.text.DecimalFormat dp8 = new java.text.DecimalFormat("0.00000000");
    public final static java.text.DecimalFormat dp9 = new java.text.DecimalFormat("0.000000000");
    public final static java.text.DecimalFormat f80 = new java.text.DecimalFormat("       0");
    /**
     * Wider integer parts push past eight characters: f81 formats 12.5 as five spaces then 12.5.
     */
    public final static java.text.DecimalFormat f81 = new java.text.DecimalFormat("     0.0");
    public final static java.text.DecimalFormat f82 = new java.text.DecimalFormat("    0.00");
    public final static java.text.DecimalFormat f83 = new java.text.DecimalFormat("   0.000");
    /**
     * The negative subpattern keeps negatives at eight characters too: -1.5 becomes a space
     * followed by -1.5000.
     */
    public final static java.text.DecimalFormat f84 = new java.text.DecimalFormat("  0.0000; -0.0000");
    
    DecimalFormat(String format) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    
}
