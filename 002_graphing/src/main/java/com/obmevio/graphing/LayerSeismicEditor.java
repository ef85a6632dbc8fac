/*
 * Wraps a LayerSeismicEditorPane for the given layer in a modal dialog placed 10 pixels right of
 * and below the parent frame, so showing it blocks the caller until the dialog closes.
 */
package com.obmevio.graphing;

import java.awt.Frame;

import javax.swing.JDialog;

public class LayerSeismicEditor extends JDialog {

    LayerSeismic layer;
    LayerSeismicEditorPane lsep;
    Frame frame;

    /** Creates new form LayerSeismicEditor */
    public LayerSeismicEditor(Frame frame, LayerSeismic layer) {
        super(frame, "Seismic Layer Properties", true); // false to make non-modal
        setSize(250, 400);
        setLocation(frame.getLocation().x+10, frame.getLocation().y+10);
        this.frame = frame;
        this.layer = layer;
        getContentPane().add(lsep = new LayerSeismicEditorPane(frame, layer));
    }
}
