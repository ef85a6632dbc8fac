/*
 * Holds default place counts: three for degrees and one for seconds.
 */
package com.obmevio.util;

public class DegMinSecFormatter {
    int degplaces = 3;
    int secplaces = 1;
    
    public DegMinSecFormatter(String formatPattern) {
        formatPattern = formatPattern.trim();
        
    }
}
