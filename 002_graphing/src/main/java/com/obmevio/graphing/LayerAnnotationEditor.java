/*
 * Modal 250x400 dialog that wraps a LayerAnnotationEditorPane for one annotation layer. Without an
 * owner frame it is placed by screen fractions; otherwise it sits 10 pixels right of and below the
 * owner's top-left corner.
 */
package com.obmevio.graphing;

import com.obmevio.util.FramePositioner;

import java.awt.Frame;

import javax.swing.JDialog;

public class LayerAnnotationEditor extends JDialog {
    
    LayerAnnotation layer;
    LayerAnnotationEditorPane lsep;
    Frame frame;
    
    public LayerAnnotationEditor (Frame frame, LayerAnnotation layer) {
        super (frame, "Annotation Layer Properties", true);
        setSize (250,400);
        if (frame == null)
            FramePositioner.positionOnScreen (this, 0.50, 0.40, 0.50, 0.40);
        else
            setLocation (frame.getLocation().x + 10, frame.getLocation().y + 10);
        this.frame = frame;
        this.layer = layer;
        
        lsep = new LayerAnnotationEditorPane (frame, layer);
        getContentPane().add (lsep);
    }
}
