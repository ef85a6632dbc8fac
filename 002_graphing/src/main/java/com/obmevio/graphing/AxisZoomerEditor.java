/*
 * Shows a modal properties dialog owned by a new, not-shown JFrame and placed 10 pixels right of
 * and below the spawning container's location; its content is one AxisZoomerEditorPane for the
 * same container and zoomer.
 */
package com.obmevio.graphing;

import java.awt.Container;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class AxisZoomerEditor extends JDialog {

    AxisZoomer axis;
    AxisZoomerEditorPane editorPane;
    /** Spawning Container */
    Container frame;
    
    /** Creates the modal editor dialog for the given AxisZoomer */
    public AxisZoomerEditor(Container container, AxisZoomer axis) {
        super(new JFrame(),"Zoom Axis Properties",true);
        setSize(250,300);
        setLocation(container.getLocation().x + 10,
                container.getLocation().y + 10);
        frame = container;
        this.axis = axis;
        getContentPane().add(editorPane = new AxisZoomerEditorPane(container,axis));
    }

}
