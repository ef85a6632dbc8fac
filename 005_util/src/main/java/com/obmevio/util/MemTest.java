package com.obmevio.util;

/**
 * Class for testing the effects of Java garbage collection and Java memory limits.<p>
 *
 * Creates an array of about a million bytes, a thousand times.<p>
 *
 * Should throw a memory exception if the -Xmx JVM option is set to less than
 * 1GB (real memory). With virtual memory, the thrashing can go on for
 * hours ...
 *<p>
 **/
public class MemTest {

    byte ba[] = new byte[999996];

    public static void main(String[] args) {

        MemTest mt[] = new MemTest[1000];

        for (int i = 0; i < mt.length; i++) {
            System.out.println("Creating mt["+i+"]");
            mt[i] = new MemTest();
        }

    }
}
