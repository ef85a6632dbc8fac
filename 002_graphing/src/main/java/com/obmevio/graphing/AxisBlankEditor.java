/*
 * Modal dialog that AxisBlank opens lazily on a right click inside the axis; it is owned by a new
 * AWT Frame and shows an AxisBlankEditorPane.
 */
package com.obmevio.graphing;

import java.awt.Container;
import java.awt.Frame;

import javax.swing.JDialog;

public class AxisBlankEditor extends JDialog {
    AxisBlank axis;
    AxisBlankEditorPane ldaep;
    Container container;

    public AxisBlankEditor(Container container, AxisBlank axis) {
        super(new Frame(), "Blank Axis Properties", true);
        setSize(250, 300);
        // Puts the dialog 10 pixels right of and below the container, which must not be null.
        setLocation(container.getLocation().x+10, container.getLocation().y+10);
        this.container = container;
        this.axis = axis;
        getContentPane().add(ldaep = new AxisBlankEditorPane(container, axis));
    }
}
