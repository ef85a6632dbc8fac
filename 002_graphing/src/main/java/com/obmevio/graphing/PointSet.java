/*
 * Holds a list of points that share one look and draws them on the axes of a LayerPointSets. Each
 * point can be painted as a filled circle coloured by the palette from its value, and can be
 * labelled with that value formatted by a DecimalFormat, or both. The setters must supply the
 * layer, and the palette, font, colour and format for whichever features are enabled, before draw
 * is called.
 */
package com.obmevio.graphing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * one or more points, all with identical visualization attributes.
 * @deprecated 
 */
@Deprecated
public class PointSet {
    private String name;
    private boolean annotateValues;
    private Font annotationFont;
    private Dimension annotationOffset;
    private DecimalFormat annotationDecimalFormat;
    private Color annotationColor;
    private boolean plotDots;
    private float dotSize;
    private Color dotColor;
    private Shape dotShape;
    LayerPointSets layer;
    Palette palette;
    public ArrayList<Point> points;
    
    public PointSet(String name) {
        this.name=name;
        this.points = new ArrayList<Point>();
    }

    public void setLayer(LayerPointSets layer) {
        this.layer=layer;
    }

    public String getName(){return name;}
    public void clear() {points.clear();}
    public void add(Point point) {points.add(point);}
    
    public void setPlotDots(boolean plotDots) {this.plotDots=plotDots;}

    public void setDotSize(float dotSize) {this.dotSize = dotSize;}

    public void setPalette(Palette palette) {this.palette=palette;}
    public void setAnnotation(boolean  b){this.annotateValues=b;}
    
    public void setAnnotationDecimalFormat(DecimalFormat decimalFormat){this.annotationDecimalFormat=decimalFormat;}
    
    public void setAnnotationFont(Font annotationFont) {this.annotationFont = annotationFont;}

    public void setAnnotationColor(Color annotationColor) {this.annotationColor = annotationColor;}

    void draw(Graphics2D g) {
        boolean debug=true;
        if(debug) System.out.println(getClass().getName()+"'"+this.name+"'.draw()");
        if(debug) System.out.println("   ... plotDots="+plotDots);
        Color gc = g.getColor();
        Font gf = g.getFont();
        // A null or empty list returns at once, before colour or font are changed.
        if(this.points==null || this.points.size()==0) return;
        if(debug) System.out.println("   ... Number of points = "+this.points.size());
        float xplot, yplot;
        for(Iterator<Point> it=  points.iterator(); it.hasNext();){
            Point pd = it.next();
            // layer must be set through setLayer first, because its axes convert every point.
            xplot = layer.horizontalAxis.getPlotX(pd.x);
            yplot = layer.verticalAxis.getPlotY(pd.y);
                    
            if(this.plotDots){
                // The dot colour depends on the point's value, so palette must be set whenever
                // plotDots is true.
                g.setColor(this.palette.getColor(pd.val));
                if(debug) System.out.println("  ... plotDot, xplot="+xplot+",  yplot="+yplot+",  pd.val="+pd.val +",  dotSize="+dotSize);
                // dotSize is the diameter: dotSize 6 at plot (100,50) fills the box from (97,47)
                // that is 6 by 6, centred on the point.
                g.fill(new Ellipse2D.Float(xplot-dotSize/2.f, yplot-dotSize/2.f, dotSize, dotSize));
            }
            //
            
            if(annotateValues){
                g.setFont(annotationFont);
                g.setColor(annotationColor);
                String annotation = annotationDecimalFormat.format(pd.val);
                if(debug) System.out.println("  ... plotAnnotation, xplot="+xplot+",  yplot="+yplot+",  pd.val="+pd.val +" annotation="+annotation);
                // drawString puts the label's baseline start at the point, so the text begins at
                // the dot centre.
                g.drawString(annotation, xplot, yplot);
            }
        }
        // The caller's colour and font are put back after the dots and labels have changed them.
        g.setColor(gc);
        g.setFont(gf);
    }
}
