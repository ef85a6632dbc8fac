/*
 * Modal dialog that AxisAnnotation opens lazily on a right click inside the axis; it is owned by a
 * new JFrame and shows an AxisAnnotationEditorPane for that axis.
 */
package com.obmevio.graphing;

import java.awt.Container;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class AxisAnnotationEditor extends JDialog {
    AxisAnnotation axis;
    AxisAnnotationEditorPane ldaep;
    Container container;

    public AxisAnnotationEditor(Container container, AxisAnnotation axis) {
        super(new JFrame(), "Blank Axis Properties", true);
        setSize(250, 300);
        // Puts the dialog 10 pixels right of and below the container, so container must not be
        // null.
        setLocation(container.getLocation().x + 10, container.getLocation().y + 10);
        this.container = container;
        this.axis = axis;
        getContentPane().add(ldaep = new AxisAnnotationEditorPane(container, axis));
    }
}
