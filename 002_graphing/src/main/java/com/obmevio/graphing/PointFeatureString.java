/*
 * Draws a text label anchored at a data point, converting x and y to plot coordinates through the
 * axes and passing font, alignment and rotation to
 * GraphicsUtilities.drawJustifiedAndRotatedString. Rotation and alignment can be changed with the
 * setters between draws. The font, colour and transform of the context are restored after each
 * draw.
 */
package com.obmevio.graphing;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

public class PointFeatureString extends PointFeature{
    String name="PointFeatureString";
    String text;
    private Color fontColour;
    private Color fillColour;
    private Font font;
    private double rotation;// in radians
    private int hAlign;
    private int vAlign;
    
    /**
     * 
     * @param text text to draw
     * @param font
     * @param fontColor colour of the text, or null for no drawing
     * @param fillColour
     * @param hAlign horizontal alignment
     * @param vAlign vertical alignment
     */
    public PointFeatureString(String text, Font font, Color fontColor, Color fillColour, int hAlign, int vAlign) {
        this.text = text;
        this.font = font;
        this.fontColour = fontColor;
        this.fillColour = fillColour;
        this.hAlign = hAlign;
        this.vAlign = vAlign;
    }

    public void setRotation(double rotation){this.rotation=rotation;}
    
    public void setHalign(int alignment){
        boolean debug=true;
        if(debug) System.out.println(getClass().getName()+"setHalign("+GraphicsUtilities.getHalignAsString(alignment)+")");
        this.hAlign = alignment;
    }
    
    public void setValign(int alignment){
        boolean debug=true;
        if(debug) System.out.println(getClass().getName()+"setValign("+GraphicsUtilities.getValignAsString(alignment)+")");
        this.vAlign = alignment;
    }
    
    
    @Override
    public void draw(Graphics2D g, double x, double y, Point previousPoint, Axis horizontalAxis, Axis verticalAxis) {
        boolean debug=true;
        if(debug) System.out.println(getClass().getName()+".draw(...): x="+x+",  y="+y);
        // The context state is saved before the early exits; on the exit paths nothing has been
        // changed yet.
        Font fontBU = g.getFont();
        Color color = g.getColor();
        AffineTransform atBackup = g.getTransform();
        // A null text colour disables drawing.
        if(fontColour==null) return;
        if(horizontalAxis==null || verticalAxis==null) throw new RuntimeException("Horizontal and/or vertical axis not set in "+name);
        
        g.setColor(this.fontColour);
        // The converted point is only the anchor; the helper positions the text relative to it by
        // hAlign and vAlign.
        float xt = horizontalAxis.getPlotX(x);
        float yt = verticalAxis.getPlotY(y);
        //
        g.setColor(fontColour);
        g.setFont(font);
        GraphicsUtilities.drawJustifiedAndRotatedString(text, xt, yt, rotation, hAlign, vAlign, g);
        //
        // restore to original attributes
        g.setFont(fontBU);
        g.setColor(color);
        // Restoring the saved transform undoes any rotation left on the context by the rotated
        // text.
        g.setTransform(atBackup);
   
    }
    
}
