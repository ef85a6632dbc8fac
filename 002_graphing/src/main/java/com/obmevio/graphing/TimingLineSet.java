/*
 * Holds the reference time for a set of timing lines. The constructor sets only the reference and
 * a null layer, so the strokes, colour, interval and count keep Java defaults until something else
 * assigns them.
 */
package com.obmevio.graphing;

import java.awt.Color;
import java.awt.Stroke;

public class TimingLineSet extends TimingAnnotation{
    double reference;
    double thickInterval;
    int thinsPerThick;
    Stroke thin; 
    Stroke thick; 
    Color color; //Line colour
    LayerSeismic layer;
    public TimingLineSet(double reference){
        this.reference=reference;
        layer=null;
    }
    
    public void setReference(double reference){this.reference=reference;}
}
