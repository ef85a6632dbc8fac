/*
 * Shows a LayerSeries' name and its top, bottom, left and right values in text fields, and writes
 * a typed number back to the layer when Enter is pressed in that field. The constructor builds a
 * grid of labels and fields, then fills them from the layer through getCurrentParameters.
 * LayerSeriesEditor calls getCurrentParameters again each time its dialog is shown, so the boxes
 * match the layer's state at that moment. Each numeric field's handler parses its text with
 * HelperMethods.validateDouble. A NaN result restores every box from the layer; any other value
 * goes straight to the layer's setter, so an edit takes effect at once with no separate apply
 * step.
 */
package com.obmevio.graphing;

import java.awt.Frame;

import javax.swing.JPanel;

/**
 * LayerSeriesEditorPane is JPanel for editing LayerSeries
 */
public class LayerSeriesEditorPane extends JPanel {

   Frame frame;
   /**
    * The LayerSeries that is edited in place. It must be non-null, because the constructor's
    * getCurrentParameters call reads from it at once.
    */
   LayerSeries layer;

   /** Creates new form LayerSeriesEditorPane */
   protected LayerSeriesEditorPane(Frame frame, LayerSeries layer) {
      // Must run first: it creates the text fields that getCurrentParameters writes into, and
      // calling that before this line would dereference null fields.
      initComponents();
      this.frame = frame;
      this.layer = layer;
      // Replaces the placeholder texts set in initComponents with the layer's actual values.
      getCurrentParameters();
   }

   /**
    * copy parameters from the layer to the text boxes
    */
   protected final void getCurrentParameters() {
      // Overwrites all five boxes at once, so text typed in another box but not yet committed with
      // Enter is lost. Double.toString shows a value of 100 as 100.0. The method is final, so a
      // subclass cannot override this call, which the constructor makes.
      nameTB.setText(layer.getName());
      topValueTB.setText(Double.toString(layer.getTopValue()));
      bottomValueTB.setText(Double.toString(layer.getBottomValue()));
      leftValueTB.setText(Double.toString(layer.getLeftValue()));
      rightValueTB.setText(Double.toString(layer.getRightValue()));
   }

   /** This method is called from within the constructor to
    * initialize the form.
    */
   private void initComponents() {
      jLabel1 = new javax.swing.JLabel();
      topValueTB = new javax.swing.JTextField();
      jLabel2 = new javax.swing.JLabel();
      bottomValueTB = new javax.swing.JTextField();
      jLabel3 = new javax.swing.JLabel();
      nameTB = new javax.swing.JTextField();
      jLabel4 = new javax.swing.JLabel();
      jLabel5 = new javax.swing.JLabel();
      leftValueTB = new javax.swing.JTextField();
      rightValueTB = new javax.swing.JTextField();

      // Labels sit in column 0 and text fields in column 5, on rows 0 (name), 2 (top), 4 (bottom),
      // 6 (left) and 8 (right). The gridwidth and gridheight values let cells span the empty
      // columns and rows between them.
      setLayout(new java.awt.GridBagLayout());

      jLabel1.setText("Top value");
      java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
      gridBagConstraints1.gridx = 0;
      gridBagConstraints1.gridy = 2;
      gridBagConstraints1.gridwidth = 3;
      gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
      gridBagConstraints1.insets = new java.awt.Insets(14, 10, 0, 0);
      add(jLabel1, gridBagConstraints1);

      topValueTB.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
      // This placeholder shows only until the constructor's getCurrentParameters call replaces it;
      // the other fields' placeholders behave the same way.
      topValueTB.setText("top value");
      // A JTextField fires an ActionEvent when Enter is pressed, so a value is committed only on
      // Enter, not on each keystroke.
      topValueTB.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            topValueTBActionPerformed(evt);
         }
      });

      java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
      gridBagConstraints3.gridx = 5;
      gridBagConstraints3.gridy = 2;
      gridBagConstraints3.gridheight = 2;
      // ipadx adds 63 pixels to the field's minimum width; the name field uses 170 so longer text
      // fits.
      gridBagConstraints3.ipadx = 63;
      gridBagConstraints3.anchor = java.awt.GridBagConstraints.NORTHWEST;
      // The 112-pixel left inset pushes the numeric fields to the right, while the name field uses
      // only 5 because it is itself wider.
      gridBagConstraints3.insets = new java.awt.Insets(11, 112, 0, 10);
      add(topValueTB, gridBagConstraints3);

      jLabel2.setText("Bottom value");
      java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
      gridBagConstraints4.gridx = 0;
      gridBagConstraints4.gridy = 4;
      gridBagConstraints4.gridwidth = 5;
      gridBagConstraints4.anchor = java.awt.GridBagConstraints.NORTHWEST;
      gridBagConstraints4.insets = new java.awt.Insets(9, 10, 0, 0);
      add(jLabel2, gridBagConstraints4);

      bottomValueTB.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
      bottomValueTB.setText("bottom value");
      bottomValueTB.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            bottomValueTBActionPerformed(evt);
         }
      });

      java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
      gridBagConstraints6.gridx = 5;
      gridBagConstraints6.gridy = 4;
      gridBagConstraints6.gridheight = 2;
      gridBagConstraints6.ipadx = 63;
      gridBagConstraints6.anchor = java.awt.GridBagConstraints.NORTHWEST;
      gridBagConstraints6.insets = new java.awt.Insets(6, 112, 0, 10);
      add(bottomValueTB, gridBagConstraints6);

      jLabel3.setText("Name");
      java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
      gridBagConstraints7.gridx = 0;
      gridBagConstraints7.gridy = 0;
      gridBagConstraints7.anchor = java.awt.GridBagConstraints.NORTHWEST;
      gridBagConstraints7.insets = new java.awt.Insets(14, 10, 0, 0);
      add(jLabel3, gridBagConstraints7);

      nameTB.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
      nameTB.setText("title");
      nameTB.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            nameTBActionPerformed(evt);
         }
      });

      java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
      gridBagConstraints9.gridx = 5;
      gridBagConstraints9.gridy = 0;
      gridBagConstraints9.gridheight = 2;
      gridBagConstraints9.ipadx = 170;
      gridBagConstraints9.anchor = java.awt.GridBagConstraints.NORTHWEST;
      gridBagConstraints9.insets = new java.awt.Insets(11, 5, 0, 10);
      add(nameTB, gridBagConstraints9);

      jLabel4.setText("LeftValue");
      java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
      gridBagConstraints8.gridx = 0;
      gridBagConstraints8.gridy = 6;
      gridBagConstraints8.gridwidth = 2;
      gridBagConstraints8.anchor = java.awt.GridBagConstraints.NORTHWEST;
      gridBagConstraints8.insets = new java.awt.Insets(9, 10, 0, 0);
      add(jLabel4, gridBagConstraints8);

      jLabel5.setText("Right Value");
      java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
      gridBagConstraints10.gridx = 0;
      gridBagConstraints10.gridy = 8;
      gridBagConstraints10.gridwidth = 4;
      gridBagConstraints10.anchor = java.awt.GridBagConstraints.NORTHWEST;
      // The 244-pixel bottom inset, matched on the right value field, leaves empty space below the
      // last row and keeps the form near the top of the panel.
      gridBagConstraints10.insets = new java.awt.Insets(12, 10, 244, 0);
      add(jLabel5, gridBagConstraints10);

      leftValueTB.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
      leftValueTB.setText("left value");
      leftValueTB.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            leftValueTBActionPerformed(evt);
         }
      });

      java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
      gridBagConstraints11.gridx = 5;
      gridBagConstraints11.gridy = 6;
      gridBagConstraints11.gridheight = 2;
      gridBagConstraints11.ipadx = 63;
      gridBagConstraints11.anchor = java.awt.GridBagConstraints.NORTHWEST;
      gridBagConstraints11.insets = new java.awt.Insets(6, 112, 0, 10);
      add(leftValueTB, gridBagConstraints11);

      rightValueTB.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
      rightValueTB.setText("right value");
      rightValueTB.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            rightValueTBActionPerformed(evt);
         }
      });

      // Unlike the other fields, this one spans a single row because it is in the last row.
      java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
      gridBagConstraints12.gridx = 5;
      gridBagConstraints12.gridy = 8;
      gridBagConstraints12.ipadx = 63;
      gridBagConstraints12.anchor = java.awt.GridBagConstraints.NORTHWEST;
      gridBagConstraints12.insets = new java.awt.Insets(6, 112, 244, 10);
      add(rightValueTB, gridBagConstraints12);

   }

   private void topValueTBActionPerformed(java.awt.event.ActionEvent evt) {
      // A NaN result counts as rejected input. For example, typing abc and pressing Enter puts the
      // layer's values back into every box, while typing 12.5 calls setTopValue(12.5) at once.
      double d = HelperMethods.validateDouble(evt);
      if (Double.isNaN(d)) {
         getCurrentParameters();
      } else {
         layer.setTopValue(d);
      }
   }

   private void bottomValueTBActionPerformed(java.awt.event.ActionEvent evt) {
      // Same flow as the top value: rejected text restores all the boxes, and a parsed number goes
      // to setBottomValue.
      double d = HelperMethods.validateDouble(evt);
      if (Double.isNaN(d)) {
         getCurrentParameters();
      } else {
         layer.setBottomValue(d);
      }
   }

   private void nameTBActionPerformed(java.awt.event.ActionEvent evt) {
   }

   private void leftValueTBActionPerformed(java.awt.event.ActionEvent evt) {
      // Same flow for the left value, committed through setLeftValue.
      double d = HelperMethods.validateDouble(evt);
      if (Double.isNaN(d)) {
         getCurrentParameters();
      } else {
         layer.setLeftValue(d);
      }
   }

   private void rightValueTBActionPerformed(java.awt.event.ActionEvent evt) {
      // Same flow for the right value, committed through setRightValue.
      double d = HelperMethods.validateDouble(evt);
      if (Double.isNaN(d)) {
         getCurrentParameters();
      } else {
         layer.setRightValue(d);
      }
   }


   // Variables declaration
   private javax.swing.JTextField bottomValueTB;
   private javax.swing.JLabel jLabel1;
   private javax.swing.JLabel jLabel2;
   private javax.swing.JLabel jLabel3;
   private javax.swing.JLabel jLabel4;
   private javax.swing.JLabel jLabel5;
   private javax.swing.JTextField leftValueTB;
   private javax.swing.JTextField nameTB;
   private javax.swing.JTextField rightValueTB;
   private javax.swing.JTextField topValueTB;
   // End of variables declaration
}
