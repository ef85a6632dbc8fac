/*
 * Holds an azimuth and altitude pair and prints both, azimuth first, as fixed-width decimal text.
 */
package com.obmevio.math.astronomy;

import com.obmevio.lang.JSStringBuffer;

import java.text.DecimalFormat;

/**  An Altitude, Azimuth pair.
 */
public class AltAz {

    /**
     * Arguments come azimuth first, the reverse of the order in the class name.
     */
    public AltAz(double az, double alt) {
        this.az = az;
        this.alt = alt;
    }

    double alt,  az;
    /**
     * Pads to three integer digits and four decimals, so 5.2 prints as 005.2000.
     */
    DecimalFormat dp4 = new DecimalFormat("000.0000");
    
    public String toString(){
        JSStringBuffer sb = new JSStringBuffer();
        sb.append("Az="+dp4.format(az));
        sb.append(", Alt="+dp4.format(alt));
        return sb.toString();
    }
}
