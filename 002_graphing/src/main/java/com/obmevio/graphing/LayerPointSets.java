package com.obmevio.graphing;

import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * This layer displays sets of points. The bounds of the layer is defined by
 * the horizontal and vertical axis objects.
 * @see Axis
 * @see PointSet
 */
public class LayerPointSets extends Layer implements Serializable  {

    /**
     * Stays null until the first add. draw treats null and empty the same way.
     */
    private ArrayList<PointSet> pointSets;
    private boolean bleed = false;
    Axis horizontalAxis, verticalAxis;

    /**
     * Class for holding multiple points sets
     * @param frame parent frame
     * @param horizontalAxis axis for horizontal scale
     * @param verticalAxis axis for vertical scale
     */
    public LayerPointSets(Frame frame, Axis horizontalAxis, Axis verticalAxis) {
        super(frame);
        this.horizontalAxis = horizontalAxis;
        this.verticalAxis = verticalAxis;
    }

    /**
     * Adds a pointset to this layer
     * @param pointSet point set to be drawn by this layer
     */
    public void add(PointSet pointSet) {
        if (pointSets==null) pointSets = new ArrayList<>();
        pointSets.add(pointSet);
        // Each set records this layer as its owner. The list allows duplicates, so a set added
        // twice is drawn twice.
        pointSet.setLayer(this);
    }
    
    /**
     * Draws the point sets to this layer
     * @param xo x origin in container pixels
     * @param yo y origin in container pixels
     * @param width layer pixel width
     * @param height layer pixel height
     * @param g {@code Graphics2D} object for drawing
     */
    @Override
    public void draw(int xo, int yo, int width, int height, Graphics2D g) {        
        boolean debug = true;
        
        // First set the rendering properties for this layer
        super.setRenderingHints(g);
        
        // The clip and rendering hints are applied before the early return below, so they stay on
        // g even when nothing is drawn.
        if (!bleed) g.clipRect(xo, yo, width, height);
        
        if (debug) System.out.println(getClass().getName()+".draw(...): xo="+xo+",  yo="+yo+",  width="+width+", "
                + " height="+height);
        // This return also skips super.draw, so base-layer drawing happens only when at least one
        // point set exists.
        if (pointSets == null || pointSets.size()==0) return;
        
        // Now draw point sets if they are not null
        super.draw(xo, yo, width, height, g);
        for (PointSet pointSet : pointSets) {
            if (debug) System.out.println("   drawing PointsSet '"+pointSet.getName());
            if (pointSet == null)
                continue;
            pointSet.draw(g);
        } 
    }

    @Override
    protected void mouseClickedAction(MouseEvent e) {
        throw new UnsupportedOperationException("Not supported yet."); 
    }

    @Override
    public void handleGraphMessage(GraphMessage m) {
        throw new UnsupportedOperationException("Not supported yet."); 
    }


}
