package com.obmevio.graphing;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Stroke;

/**A line at a specified time, with line style and color*/
public class TimingLine extends TimingAnnotation{
    double time;
    Stroke stroke; //Line style
    Color color; //Line colour
    public TimingLine(double time, Color color, Stroke stroke){
        this.time=time;
        this.color=color;
        this.stroke=stroke;
    }
    public TimingLine(double time){
        // Default form: a solid black line one unit wide at the given time.
        this(time, Color.BLACK, new BasicStroke(1));
    }
    public void setTime(double time){this.time=time;}
}
