package com.obmevio.math;

import com.obmevio.lang.JSStringBuffer;

import java.util.Arrays;

/** A class for very simple dynamic arrays
 *
 */
public class DynamicArrayDouble {

    double[] current;
    int len;

    public DynamicArrayDouble(int iLength) {
        current = new double[iLength];
        len = 0;
    }

    /** append an entry and increase the array size if needed
     * 
     * @param d
     * @return the new length of the data
     */
    public int append(double d) {
        if (len == current.length) {
            // Doubling keeps appends cheap on average. Math.max stops a zero initial capacity from
            // staying zero. Starting from 3, the capacity goes 6, 12, 24.
            double[] temp = Arrays.copyOf(current, Math.max(1, current.length * 2));
            current = temp;
        }
        current[len++] = d;
        return len;
    }

    /** get the current array
     * 
     * @return a copy of the entries appended so far
     */
    public double[] currentArray() {
        // Only the first len entries are returned, in a new array.
        return Arrays.copyOf(current, len);
    }

    @Override
    public String toString() {
        JSStringBuffer sb = new JSStringBuffer();
        sb.appendln("DynamicArrayDouble has " + len + " entries, current capacity is " + current.length);
        for (int i = 0; i < current.length; i++) {
            sb.appendln("current[" + i + "] = " + current[i] + (i >= len ? "   unused" : ""));
        }
        return sb.toString();
    }

    /** make it to test it
     * 
     * @param args
     */
    public static void main(String[] args) {
        DynamicArrayDouble dad = new DynamicArrayDouble(3);
        for (int i = 0; i < 13; i++) {
            int len = dad.append(1.1 * i);
            System.out.println("   ... appended 1.1*i,  len=" + len);
            System.out.println(dad);
        }
    }
}
