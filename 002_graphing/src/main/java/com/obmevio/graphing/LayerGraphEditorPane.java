/*
 * Builds a Swing property panel for a LayerGraph and keeps one setting, the rendering choice, in
 * step with that layer. The constructor lays out labelled controls in a GridBagLayout, then reads
 * the layer to set them. User actions on the controls call handlers that either write back to the
 * layer or pass the event to HelperMethods. The rendering combo box and the layer's rendering code
 * are linked by a fixed two-way mapping in update and renderingCBActionPerformed, and the two
 * mappings must stay mirror images of each other.
 */
package com.obmevio.graphing;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;

/**
 * It is a JPanel rather than a window, so a caller must add it to a container, as a dialog does,
 * before it can be seen.
 */
public class LayerGraphEditorPane extends JPanel  {

    /**
     * Layer whose rendering code is read by update and written by the combo box handler; it is
     * assigned after the components exist but before update runs.
     */
    LayerGraph layer;
    Frame frame;

    /** Creates new form LayerGraphEditorPane */
    public LayerGraphEditorPane(Frame frame, LayerGraph layer) {
        // Components and listeners are built first so that update has fields to write into; the
        // listeners only touch layer when an event fires, so creating them before layer is
        // assigned does not dereference it.
        initComponents();
        this.layer = layer;
        this.frame = frame;
        // Must follow the layer assignment because update calls layer.getRendering(), which would
        // throw a NullPointerException if called earlier. Selecting a combo index here can fire
        // renderingCBActionPerformed, which writes the matching code back, so the layer ends with
        // the value it started with.
        update();
    }

    /**
     * Creates every control, then places each one with labels in column 0 and their controls in
     * column 4, so each setting reads as one row. A fresh GridBagConstraints is made before each
     * add so that anchor, gridwidth or insets set for one component do not carry over to the next.
     */
    private void initComponents() {

        jMenuBar1 = new javax.swing.JMenuBar();
        jMenu1 = new javax.swing.JMenu();
        jMenu2 = new javax.swing.JMenu();
        jLabel7 = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        xLeftTF = new javax.swing.JTextField();
        xRightTF = new javax.swing.JTextField();
        yTopTF = new javax.swing.JTextField();
        yBottomTF = new javax.swing.JTextField();
        jSeparator1 = new javax.swing.JSeparator();
        jSeparator2 = new javax.swing.JSeparator();
        renderingLabel = new javax.swing.JLabel();
        renderingCB = new javax.swing.JComboBox();
        spare1L = new javax.swing.JLabel();
        spare2L = new javax.swing.JLabel();
        backgroundColorL = new javax.swing.JLabel();
        backgroundColorB = new javax.swing.JButton();
        jSeparator3 = new javax.swing.JSeparator();
        spare1TF = new javax.swing.JTextField();
        spare2TF = new javax.swing.JTextField();

        jMenu1.setText("File");
        jMenuBar1.add(jMenu1);

        jMenu2.setText("Edit");
        jMenuBar1.add(jMenu2);

        jLabel7.setText("jLabel7");

        // GridBagLayout gives rows holding no component zero height, so the gaps in the gridy
        // numbering (1, 3, 5 to 13, then 24, 29, 31, 33) take no space; only the relative order of
        // the rows matters.
        setLayout(new java.awt.GridBagLayout());

        jLabel1.setText("Left x limit");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        add(jLabel1, gridBagConstraints);

        jLabel2.setText("Right x limit");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(jLabel2, gridBagConstraints);

        jLabel3.setText("Top y limit");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        add(jLabel3, gridBagConstraints);

        jLabel4.setText("Bottom y limit");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(jLabel4, gridBagConstraints);

        // The placeholder text set next is always replaced by update during construction, so it is
        // never seen in a constructed panel.
        xLeftTF.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        xLeftTF.setText("left value");
        // Pressing Enter in the field fires an ActionEvent, which is forwarded to the named
        // handler; the other fields and the combo box are wired the same way.
        xLeftTF.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                xLeftTFActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(xLeftTF, gridBagConstraints);

        xRightTF.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        xRightTF.setText("right value");
        xRightTF.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                xRightTFActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(xRightTF, gridBagConstraints);

        yTopTF.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        yTopTF.setText("top value");
        yTopTF.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                yTopTFActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(yTopTF, gridBagConstraints);

        yBottomTF.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        yBottomTF.setText("bottom value");
        yBottomTF.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                yBottomTFActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(yBottomTF, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        // A gridwidth of 5 makes the separator span columns 0 to 4, the full width of the label
        // and control columns.
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(jSeparator1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 29;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        add(jSeparator2, gridBagConstraints);

        renderingLabel.setText("Rendering");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        add(renderingLabel, gridBagConstraints);

        // Item order fixes the index mapping used in update and renderingCBActionPerformed: 0 is
        // Quality, 1 is Fast and 2 is Default. DefaultComboBoxModel selects its first item, so
        // Quality shows until update changes it.
        renderingCB.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Quality", "Fast", "Default" }));
        renderingCB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                renderingCBActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        add(renderingCB, gridBagConstraints);

        spare1L.setText("Spare1");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 31;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 1, 0, 0);
        add(spare1L, gridBagConstraints);

        spare2L.setText("Spare2");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 33;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        add(spare2L, gridBagConstraints);

        backgroundColorL.setText("Background ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        add(backgroundColorL, gridBagConstraints);

        // The button has no text, so this preferred size gives it a 33 by 20 pixel area rather
        // than one sized only by its borders.
        backgroundColorB.setPreferredSize(new Dimension(33, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        add(backgroundColorB, gridBagConstraints);

        jSeparator3.setMaximumSize(new Dimension(Short.MAX_VALUE, 10));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(1, 0, 0, 0);
        add(jSeparator3, gridBagConstraints);

        // Not editable, so the user cannot type into it, and update does not touch the spare
        // fields, so "Not used" stays on display.
        spare1TF.setEditable(false);
        spare1TF.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        spare1TF.setText("Not used");
        spare1TF.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                spare1TFActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 31;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(spare1TF, gridBagConstraints);

        spare2TF.setEditable(false);
        spare2TF.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        spare2TF.setText("Not used");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 33;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        add(spare2TF, gridBagConstraints);

    }

    /**
     * Copies layer state into the controls. The four limit fields always receive the same fixed
     * text whatever the layer holds; only the rendering combo reflects the layer.
     */
    private void update() {
        // Limits are not edited here
        xLeftTF.setText("Unused");
        xRightTF.setText("Unused");

        yTopTF.setText("Unused");
        yBottomTF.setText("Unused");

        // Rendering
        switch (layer.getRendering()) {
            // Layer codes map to combo indices in reverse order: 301 selects index 2 (Default),
            // 302 index 1 (Fast), 303 index 0 (Quality). Any other code matches no case and leaves
            // the current selection, which is Quality when called from the constructor.
            case 301:
                renderingCB.setSelectedIndex(2);
                break;
            case 302:
                renderingCB.setSelectedIndex(1);
                break;
            case 303:
                renderingCB.setSelectedIndex(0);
                break;
        }
    }

    /**
     * Handles Enter in the left limit field by passing the event to HelperMethods.validateDouble
     * with NaN for both numeric arguments; nothing is stored on the layer here.
     */
    private void xLeftTFActionPerformed(ActionEvent evt) {
        HelperMethods.validateDouble(Double.NaN, Double.NaN, evt);
    }

    private void yBottomTFActionPerformed(ActionEvent evt) {
        throw new UnsupportedOperationException("Get rid of this");
    }

    private void spare1TFActionPerformed(ActionEvent evt) {
    }

    private void yTopTFActionPerformed(ActionEvent evt) {
        throw new UnsupportedOperationException("Get rid of this");
    }

    /**
     * Inverse of the mapping in update: index 0 (Quality) stores 303, 1 (Fast) 302 and 2 (Default)
     * 301. For example, choosing Fast stores 302, and a later update reads 302 and selects index 1
     * again. An index of -1, meaning no selection, matches no case and leaves the layer unchanged.
     */
    private void renderingCBActionPerformed(ActionEvent evt) {
        // The event source is cast rather than read from renderingCB, so this handler throws
        // ClassCastException if it is attached to anything but a JComboBox.
        JComboBox cb = (JComboBox) evt.getSource();
        switch (cb.getSelectedIndex()) {
            case 0:
                layer.setRendering(303);
                break;
            case 1:
                layer.setRendering(302);
                break;
            case 2:
                layer.setRendering(301);
                break;
        }
    }

    /**
     * Passes the event to the single-argument validateDouble overload; as with the left field, the
     * layer is not changed here.
     */
    private void xRightTFActionPerformed(ActionEvent evt) {
        HelperMethods.validateDouble(evt);
    }

    private JButton backgroundColorB;
    private JLabel backgroundColorL;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel7;
    private JMenu jMenu1;
    private JMenu jMenu2;
    private JMenuBar jMenuBar1;
    private JSeparator jSeparator1;
    private JSeparator jSeparator2;
    private JSeparator jSeparator3;
    private JComboBox renderingCB;
    private JLabel renderingLabel;
    private JLabel spare1L;
    private JTextField spare1TF;
    private JLabel spare2L;
    private JTextField spare2TF;
    private JTextField xLeftTF;
    private JTextField xRightTF;
    private JTextField yBottomTF;
    private JTextField yTopTF;
}
