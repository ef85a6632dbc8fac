/*
 * Draws a rotated ellipse as a polyline of 100 segments, mapping user coordinates linearly into
 * the pixel rectangle given by xo, yo, width and height. The layer's left, right, top and bottom
 * values set that mapping. Right must differ from left, and top from bottom.
 */
package com.obmevio.graphing;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.Path2D;

/*
 * Draws a rotated ellipse, given its centre, semi-axes and rotation,
 * as a polyline on a LayerSeries.
 */

public class SeriesEllipse extends Series{
   protected double xc,  yc; // centre in user coordinates
       
   protected double 
    saxis1 //    semi-axis0 
   ,saxis2 //   semi-axis1
   ,radians //  radians 
          ;
   
   public SeriesEllipse(double xc,  double yc,
    double saxis1 ,double saxis2,double radians) {
       this.xc=xc; this.yc=yc; 
       this.saxis1=saxis1; this.saxis2=saxis2; this.radians=radians;
   }
   
   public void draw(int xo, int  yo, int width, int height, LayerSeries layerSeries, Graphics2D g){
       Color cc=g.getColor();
       Stroke ss=g.getStroke();
       
       double leftValue=layerSeries.getLeftValue();
       double rightValue=layerSeries.getRightValue();
       double topValue=layerSeries.getTopValue();
       double bottomValue = layerSeries.getBottomValue();
       
       int nseg = 100; // >=8 please
       // With 100 segments each step is 2π/100, that is 3.6 degrees of the parametric angle.
       double dangle = (2*Math.PI)/nseg;
       //
       Path2D.Float p = new Path2D.Float();
       double xd[] = new double[4];
       double yd[] = new double[4];
       double angle;
       //
       double c, s;
       c=saxis1; s=0;
       angle=0;
       double crad =  Math.cos(radians);
       double srad =  Math.sin(radians);
       double x = saxis1;
       double y = 0;
       // The point (saxis1·cos, saxis2·sin) is rotated by radians about the origin and then
       // shifted to the centre.
       double xp = xc + x*crad - y*srad;
       double yp = yc + x*srad + y*crad;
       // For left 0, right 10, width 200 and xo 5, xp=2.5 maps to 5+2.5·200/10=55; with top above
       // bottom, larger y moves up the screen.
       p.moveTo( xo+(xp-leftValue)*width/(rightValue-leftValue),
                    yo+(yp-topValue )*height/(bottomValue-topValue));
       // i runs up to nseg, so the last point, at 2π, falls on the start and closes the outline
       // without closePath.
       for (int i=1; i<=nseg; i++) {
           angle = i*dangle;
           x = saxis1 * Math.cos(angle);
           y = saxis2 * Math.sin(angle);
           xp = xc + x*crad - y*srad;
           yp = yc + x*srad + y*crad;
            p.lineTo( xo+(xp-leftValue)*width/(rightValue-leftValue),
                    yo+(yp-topValue )*height/(bottomValue-topValue));
    
       }
       g.draw(p);
       g.setColor(cc);
       g.setStroke(ss);
    }//draw
}//SeriesEllipse
