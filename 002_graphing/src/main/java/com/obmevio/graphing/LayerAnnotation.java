/*
 * Layer that holds a list of Annotation objects, draws them in list order inside its own
 * rectangle, and offers mouse clicks to them in reverse order. Adding an annotation also gives it
 * a back-reference to this layer. If no annotation consumes a right click, a properties editor for
 * the layer opens.
 */
package com.obmevio.graphing;

import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

public class LayerAnnotation extends Layer implements Serializable {

    /**
     * List order is paint order, so later entries appear on top; sortGraphData reorders the list
     * by the annotations' natural ordering.
     */
    ArrayList<Annotation> annotations = new ArrayList();
    LayerAnnotationEditor lae;
    
    public LayerAnnotation (Frame frame) {
        super(frame);
    }

    public LayerAnnotation (Frame frame, String name) {
        this (frame);
        this.name = name;
    }
    
    public void sortGraphData () {
        Collections.sort(annotations);
    }

    public void add (Annotation a) {
        boolean debug = false;
        if (debug) {
            System.out.println(this.getClass().getName() + "*"+(name == null ? "null" : name)
                + "*.add(" + (a == null || a.getName() == null ? "null" : a.getName()) + ")");
        }
        annotations.add(a);
        // Gives the annotation a back-reference so it can reach the layer that owns it.
        a.setLayerAnnotation (this);
    }
    
    @Override
    public void draw (int xo, int yo, int width, int height, Graphics2D g) {
        boolean debug = false;
        if (debug) {
            System.out.println ("   ..." + this.getClass().getName() + ".draw() '"+ name + "',  " +
                 "number of annotations = " + 
                (annotations == null ? "null" : annotations.size()) +
                ",   x0=" + xo+", yo=" + yo + ", width=" + width + ", height=" + height);
        }
        super.setRenderingHints (g);

        // The previous clip is saved and then restored after the loop, so clipping to this layer
        // does not affect drawing that happens afterwards.
        Shape sClip = g.getClip();
        g.clip(new Rectangle (xo, yo, width, height));
        
        // Records the extents so click tests match what was just drawn.
        super.draw(xo, yo, width, height, g);

        for (Annotation annotation : annotations) {

            if (debug) {
                System.out.println("      ... drawing annotation type " + annotation.getClass().getName() + ", " +
                    " name='" + annotation.getName()+"'");
            }
            if (annotation != null)
                annotation.draw(this, g);
        }
        g.setClip(sClip);
    }
    
    
    @Override
    public String getName() {
        return name;
    }
    
    @Override
    protected void mouseClickedAction (MouseEvent e) {
        boolean debug = true;
        if (debug)
            System.out.println (this.getClass().getName() + ".mouseClickedAction(e)");
        
        //return once an annotation has consumed the click
        for (int i=annotations.size()-1; i >=0; i--) {
            if (e.isConsumed())
                return;
            if (debug)
                System.out.println ("   >>> Calling annotations("+i+"), class " + annotations.get(i).getClass().getName());
            annotations.get(i).mouseClickedAction(e);
        }
        
        if (e.isConsumed())
            return;

        //No annotation took the click: a right click opens the
        //Layer Annotation Editor.
        if (e.getButton() == MouseEvent.BUTTON3) {
            // Created once and reused; because the dialog is modal, setVisible blocks until the
            // user closes it.
            if (lae == null)
                lae = new LayerAnnotationEditor (frame, this);
            lae.setVisible(true);
        }
    }

    @Override
    public void handleGraphMessage(GraphMessage m) {
        // Messages are only logged here and are not acted on.
        System.out.println (this.getClass().getName() + " UnsupportedOperationException:  " + 
            ".handleGraphMessage():Not supported yet.");
    }
}
