/*
 * Abstract base for graph layers that draw into a rectangle and react to mouse clicks. Each draw
 * call records the rectangle it was given, and the click tests compare event coordinates against
 * that last-drawn rectangle, so a layer only responds to clicks after it has been drawn at least
 * once. Subclasses supply mouseClickedAction, which mouseClicked calls only for hits inside the
 * rectangle. Listeners registered through addGraphMessageListener receive whatever the layer
 * passes to sendMessage, and the transparency and rendering fields shape colours and Graphics2D
 * hints for subclasses.
 */
package com.obmevio.graphing;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.util.ArrayList;

public abstract class Layer implements GraphMessageListener, Serializable {

    /**
     * Scale factor for alpha in applyTransparency, where 255 keeps colours unchanged; for example,
     * alpha 200 with transparency 128 gives 200*128/255 = 100 after integer division. Color
     * accepts alpha only in 0..255, so values should stay in that range.
     */
    protected int transparency = 255;
    protected Frame frame;
    public int xo;
    protected int yo;
    protected int width, height;
    protected String name;
    
    /**
     * Created on the first addGraphMessageListener call; while it is null, sendMessage returns
     * without doing anything.
     */
    private ArrayList<GraphMessageListener> graphMessageListeners;
    
    public static final int RENDERING_DEFAULT = 301;
    public static final int RENDERING_FAST = 302;
    public static final int RENDERING_QUALITY = 303;
    
    /**
     * Read by setRenderingHints; a value other than the three constants sets no hints at all.
     */
    int rendering = RENDERING_QUALITY;
    
    private boolean clickable = true;
    boolean editable;
        
    public Layer (Frame f) {
        this.frame = f;
        editable = false;
    }
    
    public void setEditable (boolean editable) {
        this.editable = editable;
    }
    
    public boolean getEditable () {
        return editable;
    }

    /**
     * Subclasses call this through super.draw so that getExtents, mouseClicked and
     * mouseClickedInside test against the area just painted.
     */
    public void draw (int xo, int yo, int width, int height, Graphics2D g) {
        this.xo = xo; this.yo = yo;
        this.width = width;
        this.height = height;
    }
        
    public Rectangle getExtents () {
        return new Rectangle (xo, yo, width, height);
    }
    
    public void setName (String name) {
        this.name = name;
    }
    
    public String getName() {
        return name;
    }
    
    public void setTransparency (int t) {
        this.transparency = t;
    }

    /** Apply the transparency to the input color */
    protected Color applyTransparency (Color c) {
        int r = c.getRed();
        int g = c.getGreen();
        int b = c.getBlue();
        int a = c.getAlpha();
        return new Color (r, g, b, a * transparency/255);
    }
    
    /**
     * The comparisons are strict, so edge pixels miss; with xo=10 and width=100, only x from 11 to
     * 109 counts as a hit.
     */
    public void mouseClicked (MouseEvent e) {
        if ((e.getX() > xo) && (e.getX() < xo + width) &&
            (e.getY() > yo) && (e.getY() < yo + height)) {
            mouseClickedAction (e);
            return;
        }
    }
    
    protected abstract void mouseClickedAction (MouseEvent e);
        
    /** Add a GraphMessageListener to the list of listeners to receive
     * GraphMessage when certain GUI events occur.
     * @param graphMessageListener is the added listener
     */
    public void addGraphMessageListener (GraphMessageListener graphMessageListener) {
        if (graphMessageListeners == null)
            graphMessageListeners = new ArrayList();
        graphMessageListeners.add (graphMessageListener);
    }
    
    public void setClickable (boolean clickable) {
        this.clickable = clickable;
    }
    
    public boolean isClickable() {
        return clickable;
    }
    
    /** Sends a GraphMessage to all registered GraphMessageListener objects
     * 
     * @param graphMessage 
     */
    void sendMessage (GraphMessage graphMessage) {
        if (graphMessageListeners == null) 
            return;
        for (GraphMessageListener gml : graphMessageListeners)
            gml.handleGraphMessage(graphMessage);
    }

    protected boolean mouseClickedInside (MouseEvent e) {
        int x = e.getX();
        int y = e.getY();
        if ((x > xo) && (x < xo + width) && 
            (y > yo) && (y < yo + height)) {
                return true;
        }
        return false;
    }
    
    /**
     * DEFAULT and QUALITY both switch antialiasing on, and QUALITY also asks for bicubic
     * interpolation, fractional metrics, pure strokes and text antialiasing.
     */
    void setRenderingHints (Graphics2D g) {
        switch (rendering)
        {
            case RENDERING_DEFAULT:
                g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            break;
            
            case RENDERING_FAST:
                g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
            break;
            
            case RENDERING_QUALITY:
                g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
                g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
                g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
                g.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
                g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            break;
        }
    }
}
