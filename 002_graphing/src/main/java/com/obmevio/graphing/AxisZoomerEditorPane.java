/*
 * Builds the zoomer editor's panel, which holds a single placeholder label in a GridBagLayout and
 * keeps the container and axis it was given.
 */
package com.obmevio.graphing;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class AxisZoomerEditorPane extends JPanel {

    Container container;
    Axis axis;

    public AxisZoomerEditorPane(Container frame, AxisZoomer axzoomer) {
        initComponents();
        container = frame;
        axis = axzoomer;
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        java.awt.GridBagConstraints gridBagConstraints;

        jLabel1 = new JLabel();

        setLayout(new GridBagLayout());

        jLabel1.setText("jLabel1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Insets of 11 top, 21 left, 275 bottom and 345 right hold the label in the panel's
        // top-left corner.
        gridBagConstraints.insets = new Insets(11, 21, 352-77, 579-234);
        add(jLabel1, gridBagConstraints);

    }//GEN-END:initComponents
    private javax.swing.JLabel jLabel1;
}
