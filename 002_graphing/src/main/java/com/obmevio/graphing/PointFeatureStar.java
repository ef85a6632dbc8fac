/*
 * Draws a marker at a data point, either as a regular polygon or, when starFraction is not
 * negative, as a star whose inner vertices sit at starFraction times the outer radius. Each draw
 * call first builds vertex offsets around the origin from the rotation, the side count and the
 * radius. It then moves them to the point's position through the two axes, fills the closed path
 * when a fill colour is set, and outlines it with the line colour.
 */
package com.obmevio.graphing;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.geom.Path2D;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class PointFeatureStar extends PointFeature{
    String name="PointFeatureStar";
    private Color lineColour = Color.BLACK;
    private Stroke lineStroke;
    
    private Color dotFillColour = null;
    private int nSides;
    private float dotOuterRadius;
    private float starFraction = -1; // set < 0 to disable star mode as default.
    private float rotation;// in degrees
   
    
    /**
     * These select how dotOuterRadius is read: as a pixel offset added after the centre is
     * converted, or as data units added to x and y before conversion.
     */
    static public final int DOT_SCALING_PLOT_COORDINATES = 201;
    static public final int DOT_SCALING_USER_COORDINATES = 202;
    /**
     * No member of this class changes dotScaling, so the radius is always in plot pixels.
     */
    private int dotScaling = DOT_SCALING_PLOT_COORDINATES;
    /**
     * 
     * @param dotOuterRadius radius, in plot-coordinates
     * @param nSides
     * @param starFraction - the drawing will be a star if starFraction (0=narrow, 1=wide)
     * @param dotLineColor
     * @param dotLineStroke
     * @param dotFillColour
     * @param rotation
     */
    public PointFeatureStar(float dotOuterRadius, int nSides, float starFraction, 
            Color dotLineColor, Stroke dotLineStroke, Color dotFillColour, float rotation) {
        this.dotOuterRadius = dotOuterRadius;
        this.nSides = nSides;
        this.starFraction = starFraction;
        this.lineColour = dotLineColor;
        this.lineStroke = dotLineStroke;
        this.dotFillColour = dotFillColour;
        this.rotation = rotation;
    }
    
    
    public void draw(Graphics2D g, double x, double y, Point previousPoint, Axis horizontalAxis, Axis verticalAxis){
        boolean debug=true;
        if(debug) System.out.println(getClass().getName()+".draw(...): x="+x+",  y="+y);
        if(debug){
            RenderingHints hints = g.getRenderingHints();
            System.out.println("   ... "+hints);
            Set<Map.Entry<Object,Object>> keys = hints.entrySet();
            for(Iterator<Map.Entry<Object,Object>> it=keys.iterator(); it.hasNext();){
                Map.Entry<Object, Object> key = it.next();
                System.out.println("      ... key="+key.getKey()+",  value="+key.getValue());
            }
                    
        }
        // With neither an outline nor a fill colour there is nothing to paint, so the call returns
        // before the axes are checked.
        if(lineColour==null && dotFillColour==null) return;
        if(horizontalAxis==null || verticalAxis==null) throw new RuntimeException("Horizontal and/or vertical axis not set in "+name);
        //
        if(lineStroke!=null) g.setStroke(lineStroke);
        g.setColor(lineColour);
        
        g.setPaint(dotFillColour);
        // Define the dot shape to draw
        float dotX[]; 
        float dotY[];
        //
        float angle = (float)(rotation*Math.PI/180.);
        // Define dot shape
        if(starFraction<0.0f){
            // draw as polygon
            dotX = new float[nSides];
            dotY = new float[nSides];
            float delA = (float)(2.*Math.PI/nSides);
            for(int i=0; i<nSides; i++){
                dotX[i]=dotOuterRadius*(float)Math.cos(angle);
                dotY[i]=-dotOuterRadius*(float)Math.sin(angle); // y is downward on the screen.
                angle += delA;
            }
        } else{
            // draw as star
            dotX = new float[2*nSides];
            dotY = new float[2*nSides];
            // Outer and inner vertices alternate at π/nSides steps, giving 2*nSides points; for
            // nSides=5, radius 10, starFraction 0.5 and rotation 90, the first outer vertex is
            // (0,-10) and the next inner one is at 126 degrees with radius 5.
            float delA = (float)(Math.PI/nSides);
            for(int i=0; i<nSides; i++){
                dotX[2*i]=dotOuterRadius*(float)Math.cos(angle);
                dotY[2*i]=-dotOuterRadius*(float)Math.sin(angle); // y is downward on the screen.
                angle += delA;
                dotX[2*i+1]=starFraction*dotOuterRadius*(float)Math.cos(angle);
                dotY[2*i+1]=-starFraction*dotOuterRadius*(float)Math.sin(angle); // y is downward on the screen.
                angle += delA;
            }
        } 
        if(debug){
            System.out.println("   ... dot shape made");
            for(int i=0; i<dotX.length; i++){
                System.out.println("  dotX["+i+"]="+dotX[i]+"  dotY["+i+"]="+dotY[i]
                        +"  r="+Math.hypot(dotX[i],dotY[i]));
            }
        }
        //
        
        Path2D.Float p = new Path2D.Float();
        p.reset();
        // Draw the point.
        switch(dotScaling){
            case DOT_SCALING_PLOT_COORDINATES:
                // The centre is converted first and the pixel offsets are added after, so the
                // marker keeps its size under any axis scale.
                p.moveTo(horizontalAxis.getPlotX(x)+dotX[0], verticalAxis.getPlotY(y)+dotY[0]);
                for(int j=1; j<dotX.length; j++)
                    p.lineTo(horizontalAxis.getPlotX(x)+dotX[j], verticalAxis.getPlotY(y)+dotY[j]);
                break;
            case DOT_SCALING_USER_COORDINATES:
                // Here the offsets are added in data units before conversion, so the marker
                // stretches with the axes.
                p.moveTo(horizontalAxis.getPlotX(x+dotX[0]), verticalAxis.getPlotY(y+dotY[0]));
                for(int j=1; j<dotX.length; j++)
                    p.lineTo(horizontalAxis.getPlotX(x+dotX[j]), verticalAxis.getPlotY(y+dotY[j]));
                break;
            default:
                throw new UnsupportedOperationException("invalid dotScaling value = "+dotScaling);
        }
        // Closing joins the last vertex to the first, so the outline has no gap.
        p.closePath();
        //
        g.setColor(lineColour);
        g.setColor(dotFillColour);
        // The fill comes before the outline so that the outline stays visible on top.
        if(dotFillColour!=null) g.fill(p);
        g.setColor(lineColour);
        g.draw(p);
    }
}
