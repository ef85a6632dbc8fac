/*
 * Shows a LayerGraphEditorPane for one LayerGraph in a modal 250 by 400 dialog. The dialog is
 * placed 10 pixels down and right of the owner frame, or positioned with FramePositioner when
 * there is no frame.
 */
package com.obmevio.graphing;

import com.obmevio.util.FramePositioner;

import java.awt.Frame;

import javax.swing.JDialog;

public class LayerGraphEditor extends JDialog {

  LayerGraph layer;
    LayerGraphEditorPane lsep;
  Frame frame;

    public LayerGraphEditor(Frame frame, LayerGraph layer) {
        super(frame, "Graph Layer Properties!!", true);
        this.setSize(250, 400);
        // With no owner frame, getLocation cannot be called, so placement falls to
        // FramePositioner.
        if (frame == null) {
            FramePositioner.positionOnScreen(this, .5, .4, .5, .4);
        } else {
            this.setLocation(frame.getLocation().x + 10, frame.getLocation().y + 10);
        }
        this.frame = frame;

        this.layer = layer;
        getContentPane().add(lsep = new LayerGraphEditorPane(frame, layer));  
    }
    
    
    
}
