package com.obmevio.graphing;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;

/**
 * This layer covers the zone it occupies with a grid of
 * vertical and horizontal lines in the draw color.
 */
public class LayerHatch extends Layer {
    /**
     * Defaults used by the single-argument constructor: pink background, orange lines and 4-pixel
     * spacing.
     */
    Color backgroundColor = Color.pink;
    Color drawColor = Color.ORANGE;
    int inc = 4; // pixels between lines
    
    /**
     * inc must be positive. With zero or a negative value the loops in draw never reach their end.
     */
    public LayerHatch(int inc, Color background, Color foreground, Frame c) { // c is parent container
        super(c);
        this.inc = inc;    
        backgroundColor = background;
        drawColor = foreground;
    }

    public LayerHatch(Frame c) { // c is parent container
        super(c);
    }

    
    /**
     * Draws the hatching over the layer area.
     * @param xo  x origin in parent container pixels
     * @param yo  y origin in parent container pixels
     * @param width width of this layer in parent container pixels
     * @param height height in parent container pixels
     * @param g {@code Graphics2D} object for drawing
     */
    @Override
    public void draw(int xo, int yo, int width, int height, Graphics2D g) {
        // Allow supertypes to alter things
        super.draw(xo, yo, width, height, g);                
        
        // Store fill and draw color to reset later
        Color bSave = g.getBackground();
        Color cSave = g.getColor();
        
        // set the fill and draw colors to this layers requirements
        g.setBackground(applyTransparency(backgroundColor));
        g.setColor(g.getBackground());
        g.fillRect(xo, yo, width, height);
        g.setColor(applyTransparency(drawColor));
       
        // Now draw vertical lines, and then horizontal lines
        for (int x=xo; x<xo+width; x+=inc)
            g.drawLine(x, yo, x, yo+height-1);
        for (int y=yo; y<yo+height; y+=inc)
            g.drawLine(xo, y, xo+width-1, y);
        // The grid lines may stop short of the far edges (xo+8 against xo+9 in the example above),
        // so the right and bottom borders are drawn explicitly.
        g.drawLine(xo+width-1, yo, xo+width-1, yo+height-1);
        g.drawLine(xo, yo+height-1, xo+width-1, yo+height-1);

        // Reset colors to those used on entry
        g.setBackground(bSave);
        g.setColor(cSave);                
    }
    
    /**
     * This layer is not used as a button or active graph control.
     * @param e mouse event 
     */
    @Override
    protected void mouseClickedAction(MouseEvent e) {
        System.out.println("GraphHatchLayer.mouseClickedAction(e)");
        throw new UnsupportedOperationException("Not supported yet."); 
    }

    /**
     * Handles the code to process information from other layers
     * @param m message posted when significant action or user choice has been made
     */
    @Override
    public void handleGraphMessage(GraphMessage m) {
        throw new UnsupportedOperationException("Not supported yet."); 
    }
}
