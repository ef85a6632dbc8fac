/*
 * Panel placed in AxisAnnotationEditor's content pane, keeping the container and the
 * AxisAnnotation passed to the dialog.
 */
package com.obmevio.graphing;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class AxisAnnotationEditorPane extends JPanel {

    Container frame;
    Axis axis;

    private JLabel jLabel1;

    /**
     * The annotation axis is stored in a field typed as the base Axis.
     */
    AxisAnnotationEditorPane(Container container, AxisAnnotation axis) {
        frame = container;
        this.axis = axis;
    }

    private void initComponents() {
        jLabel1 = new javax.swing.JLabel();

        setLayout(new java.awt.BorderLayout());

        jLabel1.setText("jLabel1");
        add(jLabel1, java.awt.BorderLayout.CENTER);

    }

}
