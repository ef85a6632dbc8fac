package com.obmevio.graphing;

import com.obmevio.lang.JSStringBuffer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.Path2D;
import java.io.Serializable;

/*
 * A set of picks, one value per trace of a seismic layer, drawn as a polyline
 * through the picks and/or as symmetrical shapes at the picks.
 */

public class SeismicPickSet  implements Serializable{
    private String name;
    /**
     * One pick per trace: index i belongs to trace i. Values are along-trace positions mapped by
     * plotPointAlongTrace. A null array means no data, and draw skips it.
     */
    double   y[];
    
    private Color lineColour=Color.BLACK;
    private Stroke lineStroke=null;
    private Color interpolatedLineColour=Color.BLACK;
    private Stroke interpolatedLineStroke=null;
    private Color dotLineColour=Color.BLACK;
    private Stroke dotLineStroke;
    private Color dotFillColour = null;
    private int nSides;
    private float dotOuterRadius;
    private float starFraction = -1; // set < 0 to disable star mode as default.
    private float rotation;// in degrees
    
    private boolean drawingEnabled;
    
 
    
    /****************** constructors **********************************/
    
    
    public SeismicPickSet(String name, int nTraces) {this(name, new double[nTraces]);}
    
    /**
     * for user input
     * @param name
     * @param y
     */
    
    public SeismicPickSet(String name, double y[]) {
        this.name=name;
        this.name=name;
        this.y=y;
        // Defaults: a black 1.5 line with no dots. Both dot colours start null, so drawPoints
        // returns early until setDotAppearance sets nSides and the radius.
        dotLineStroke = new SerializableBasicStroke( 1.5f);
        lineStroke = new  SerializableBasicStroke( 1.5f);
        interpolatedLineStroke = new  SerializableBasicStroke( 0.8f);
        // Colours
        lineColour = Color.BLACK;
        interpolatedLineColour = Color.BLUE;
        dotLineColour = null;
        dotFillColour = null;
        // initialise to draw points
        drawingEnabled=true;
    }
    
    
    
    
    /**
     * 
     * @param g graphics context
     */
    public void draw(LayerSeismic layerGraph, Graphics2D g){
        if(!drawingEnabled) return;
        // The polyline is drawn first so the dots are painted over it.
        if(y==null) return;
        drawLine(layerGraph, g);
        drawPoints(layerGraph, g);
    }

    /** 
     * draws sequential polyline through the picks
     * @param layerSeismic
     * @param g 
     */
    public void drawLine(LayerSeismic layerSeismic, Graphics2D g) {        
        // A null line colour turns off only the polyline; the dots are drawn independently.
        if(lineColour==null) return;
        Color gColour = g.getColor();
        g.setColor(lineColour);
        Stroke gStroke = g.getStroke();
        if(lineStroke!=null) g.setStroke(lineStroke);
        Path2D.Float p = new Path2D.Float();
        // y must hold at least one value, because y[0] starts the path. On a horizontal layer the
        // trace position is y and the time x.
        boolean horizontal = layerSeismic.orientation == LayerSeismic.HORIZONTAL;
        float xp0 = layerSeismic.getTracePlotPosition(0),
                yp0 =  layerSeismic.plotPointAlongTrace(y[0]), xp, yp; 
        p.moveTo(horizontal?yp0:xp0, horizontal?xp0:yp0);
        int l = y.length;
        for (int i=1; i<l; i++) {
            xp = layerSeismic.getTracePlotPosition(i); 
            yp = layerSeismic.plotPointAlongTrace(y[i]);
            p.lineTo(horizontal?yp:xp, horizontal?xp:yp);
        }
        g.draw(p);
        // Restores the caller's colour and stroke.
        g.setColor(gColour);g.setStroke(gStroke);        
    }
    
    
    /**
     * draws the picks as symmetrical shapes at the picks.
     * @param layerSeismic
     * @param g 
     */
    private void drawPoints(LayerSeismic layerSeismic, Graphics2D g) {
        // quit if no line or dot creation is required
        if (dotLineColour==null && dotFillColour==null) return;
        // save the User's (argument) colour and stroke.
        Color gColour = g.getColor();
        Stroke gStroke = g.getStroke();
        // set the colour and stroke for drawing dot strokes.
        if(dotLineStroke!=null) g.setStroke(dotLineStroke);
        // The paint is saved as well, because setPaint below replaces it.
        java.awt.Paint gPaint = g.getPaint();
        g.setColor(dotLineColour);
        g.setPaint(dotFillColour);
        // Define the dot shape to draw
        float dotX[]; 
        float dotY[];
        //
        float angle = (float)(rotation*Math.PI/180.);
        // Define dot shape
        if (starFraction<0.0f) {
            // draw as polygon
            dotX = new float[nSides];
            dotY = new float[nSides];
            // Polygon vertices are spaced 2π/nSides apart, starting at the rotation angle. For
            // example, nSides=3 gives 120° steps.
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
            // A star alternates outer and inner (starFraction times radius) vertices at half the
            // polygon step. For example, nSides=5 gives 36° steps and 10 vertices.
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
        // pick the traces
        float xc,yc; // coordinates to plot
        Path2D.Float p = new Path2D.Float();
        for (int i=0; i<y.length; i++) {
            xc = layerSeismic.getTracePlotPosition(i);
            yc = layerSeismic.plotPointAlongTrace(y[i]);
            // On a horizontal layer the trace position is y and the time x.
            if (layerSeismic.orientation == LayerSeismic.HORIZONTAL) {float t = xc; xc = yc; yc = t;}
            // Draw the point.
            p.reset();
            // Vertex offsets are in plot units, so every dot has the same on-screen size.
            p.moveTo(xc+dotX[0], yc+dotY[0]);
            for(int j=1; j<dotX.length; j++) p.lineTo(xc+dotX[j], yc+dotY[j]);
            p.closePath();
            //
            g.setColor(dotLineColour);
            g.setColor(dotFillColour);
            // The fill is drawn before the outline so the outline stays on top.
            if(dotFillColour!=null) g.fill(p);
            g.setColor(dotLineColour);
            g.draw(p);
        }
        // Restores the caller's colour, stroke and paint.
        g.setColor(gColour);g.setStroke(gStroke); g.setPaint(gPaint);
        
    }

    

    
    public double getMinY() {
        // An empty array returns Double.MAX_VALUE. y must not be null; toString checks this before
        // calling.
        double ymin = Double.MAX_VALUE;
        for(int i=0; i<y.length; i++) ymin = Math.min(ymin,y[i]);
        return ymin;
    }

    public double getMaxY() {
        // -Double.MAX_VALUE is the most negative double. Double.MIN_VALUE is the smallest positive
        // value and would be wrong as a start here. An empty array returns -Double.MAX_VALUE.
        double ymax = -Double.MAX_VALUE;
        for(int i=0; i<y.length; i++) ymax = Math.max(ymax,y[i]);
        return ymax;
    }
    
    // Object methods

    public String toString() {
        JSStringBuffer sb = new  JSStringBuffer();
        if (y==null)
            sb.append(getClass().getName()+" object '"+name+"' with null data.");
        else {
            sb.append("GraphDataXY object '"+name+"' with "+y.length+" points.");
            sb.appendln("  pick-range: "+getMinY()+" to "+getMaxY());
        }
        return sb.toString();
    }

    /**
     * inhibit or enable graph drawing
     * @param drawingEnabled 
     */
    public void setDrawingEnabled(boolean drawingEnabled) {this.drawingEnabled = drawingEnabled;}
    
    
    public boolean isDrawingEnabled(){return this.drawingEnabled;}

    /**
     * Used by application to provide data
     * @param y 
     */
     
    public void setValues( double[] y) {
        // The array is kept by reference, so later changes by the caller appear on the next draw.
        this.y=y;
    }

    public void clearValues() {
        // With null values, draw does nothing and toString reports null data.
        this.y = null;
    }

    public void setLineAppearance(Color lineColour, Stroke lineStroke) {
        this.lineColour=lineColour;
        this.lineStroke=lineStroke;
    }

    public void setLineColour(Color lineColour) { this.lineColour = lineColour;}

    
    
    /**
     * 
     * @param dotLineColor
     * @param dotLineThickness
     * @param dotFillColour
     * @param nSides
     * @param radius
     * @param rotation -in degrees
     * @param starFraction 
     */
    public void setDotAppearance(
            Color dotLineColor,float dotLineThickness,  
            Color dotFillColour, int nSides, double radius, double rotation, double starFraction) {
        this.dotLineColour = dotLineColor;
        // A new stroke of the given width replaces the previous one on every call.
        dotLineStroke = new SerializableBasicStroke( dotLineThickness);
        this.dotFillColour = dotFillColour;
        this.nSides = nSides;
        // A NaN starFraction becomes 0, a star whose inner vertices lie at the centre. Negative
        // values keep polygon mode.
        if(Double.isNaN(starFraction)) this.starFraction = 0;
        else this.starFraction = (float)starFraction;
        this.dotOuterRadius = (float)radius;                
        this.rotation = (float)rotation;
    }

    
    
    /**
     * Same effect as setDrawingEnabled.
     */
    public void drawingEnabled(boolean b){
        drawingEnabled = b;
    }
}
