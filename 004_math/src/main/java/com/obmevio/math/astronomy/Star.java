package com.obmevio.math.astronomy;

/**
 A class for astronomical Stars.
 A Star is just a simple collection of RA, Dec and a name for now.
 */

public class Star {

    /**
     * Fields are private with no accessors, so values set here are readable only inside this
     * class.
     */
    public Star( String name, double raa, double dec ) {
        this.name = name;
        this.raa = raa;
        this.dec = dec;
    }

    /** Star name. */
    private String name;
    /** Right Ascension. */
    private double raa;
    /** Declination */
    private double dec;
}
