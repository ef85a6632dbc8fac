/*
 * Builds a form for setting up one graph axis and turns its settings into a new Axis object. A
 * caller runs showDialog, which puts the panel in a modal dialog and blocks until OK, Cancel or
 * closing the window hides it, returning true only after OK. The caller can then call getAxis,
 * which makes a fresh axis of the chosen type and copies onto it the width, title, tick lengths
 * and colours, plus the start and end values for the linear double axis. The type combo box holds
 * AxisSelectionActions entries, which both show or hide the start and end rows and construct the
 * axis. Colours are kept as the background of their buttons, and each integer box falls back to
 * the last value accepted with Enter.
 */
package com.obmevio.graphing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.util.ArrayList;

import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class AxisChooser extends javax.swing.JPanel {
    /**
     * Last axis built by getAxis; each call replaces it with a new instance.
     */
    Axis axis;
    /**
     * Modal dialog that hosts this panel, created by showDialog. OK and Cancel hide it, so they
     * rely on showDialog having run first; the colour choosers use it as their parent.
     */
    JDialog dialog;
    /**
     * Last accepted integer values; ensureInteger puts a box back to one of these when its text
     * does not parse.
     */
    int width=30,bigTickLen=4,smallTickLen=2;
    /**
     * Reset to false by each showDialog and set true only by OK, so Cancel or closing the window
     * leaves it false.
     */
    boolean done;
    /**
     * Entries for the type chooser, in menu order.
     */
    private final ArrayList<AxisSelectionActions> axisSelections = new ArrayList<AxisSelectionActions>();
   /**
    * Passed as the first argument to every axis constructor; it starts as null.
    */
   Frame frame=null;
   /**
    * Owner the current dialog was built for; showDialog compares against it to decide whether it
    * can reuse the dialog.
    */
   private Frame dialogOwner;
    
    /**
     * Creates new form AxisChooser
     */
    public AxisChooser() {
        initComponents();
        // A colour button's background is the stored colour that getAxis reads, so these lines set
        // the starting border, axis and annotation colours.
        borderColorChooserButton.setBackground(Color.DARK_GRAY);
        axisColorChooserButton.setBackground(Color.DARK_GRAY);
        annotationColorChooserButton.setBackground(Color.DARK_GRAY);
        
        // getNewAxis builds only the first two entries; if Title or Space is selected, getAxis
        // returns null.
        axisSelections.add(new AxisSelectionActions("Blank Axis"));
        axisSelections.add(new AxisSelectionActions("Linear Float Axis"));
        axisSelections.add(new AxisSelectionActions("Title"));
        axisSelections.add(new AxisSelectionActions("Space"));
        // Replaces the placeholder strings. Emptying the list fires a selection event with nothing
        // selected. Adding the first entry to the empty model then selects it and fires again, so
        // the panel opens on Blank Axis with the start and end rows hidden.
        axisTypeChooser.removeAllItems();
        for (AxisSelectionActions s : axisSelections) {
            axisTypeChooser.addItem(s);
        }
        // Overwrites the form's text of 10, so the box starts at 30 and matches the fallback that
        // ensureInteger uses; the tick boxes already show 4 and 2, matching their fields.
        widthTextEditor.setText(Integer.toString(width));
    }

    /**
     * Pairs a type name with that type's behaviour: toString gives the combo box text, updatePanel
     * shows or hides the range rows, and getNewAxis builds the axis. Every choice is made on the
     * name string, so these literals must match the ones passed in the constructor.
     */
    class AxisSelectionActions {

        String axisType;

        AxisSelectionActions(String axisType) {
            this.axisType = axisType;
        }

        @Override
        public String toString() {
            return axisType;
        }

        /**
         * Title and Space match neither branch, so the start and end rows keep the visibility left
         * by the previous selection.
         */
        private void updatePanel() {
            if (axisType.equals("Blank Axis")) {
                startValueLabel.setVisible(false);
                endValueLabel.setVisible(false);
                startValueTextBox.setVisible(false);
                endValueTextBox.setVisible(false);
            } else if (axisType.equals("Linear Float Axis")) {
                startValueLabel.setVisible(true);
                endValueLabel.setVisible(true);
                startValueTextBox.setVisible(true);
                endValueTextBox.setVisible(true);
            }
        }

        private Axis getNewAxis() {
            Axis a = null;
            if (axisType.equals("Blank Axis")) {
                // Built with the width field's last accepted value; getAxis then sets the width
                // again from the box's current text.
                a = new AxisTitle(frame,width);
            } else if (axisType.equals("Linear Float Axis")) {
                a =new AxisLinDouble(frame,width);
            } else {
                // Types without a builder print this message and return null, and getAxis passes
                // the null on.
                System.out.println("AxisSelectionActions.getNewAxis(): Can't construct new " + axisType);
            }

            return a;
        }
    }
    
    /**
     * Builds a new axis from the current form state on every call, whatever button closed the
     * dialog. It casts the selection without a check, relying on the constructor having filled the
     * chooser only with AxisSelectionActions.
     */
    public Axis getAxis() {
        axis=((AxisSelectionActions)axisTypeChooser.getSelectedItem()).getNewAxis();
        if(axis==null)return null;
        
        if(borderCheckBox.isSelected()){
            axis.setBorderColor(borderColorChooserButton.getBackground());
        }else{
            axis.setBorderColor(null);
        }
        // A cleared check box sets that colour to null instead of the button's colour.
        axis.setLabelColor(annotationCheckBox.isSelected()?annotationColorChooserButton.getBackground():null);
        axis.setBorderColor(borderCheckBox.isSelected()?borderColorChooserButton.getBackground():null);
        axis.setAxisColor(axisCheckBox.isSelected()?axisColorChooserButton.getBackground():null);
        // The text boxes are read directly, so values typed without pressing Enter still apply.
        // Bad text in an integer box is put back to its last good value, as on Enter; bad text in
        // a value box is put back to the axis's own start or end.
        axis.setBigTickLength(ensureInteger(bigTickLengthTextBox,bigTickLen));
        axis.setSmallTickLength(ensureInteger(smallTickLengthTextBox,smallTickLen));
        axis.setWidth(ensureInteger(widthTextEditor,width));
        axis.setTitle(labelTextEditor.getText());
        // Only the linear double axis takes a range; for the other types the start and end boxes
        // are not read.
        if(axis instanceof AxisLinDouble){
            AxisLinDouble ldAxis=(AxisLinDouble)axis;
            try{
                // Double.parseDouble trims spaces and accepts forms such as 1e3, so " 2.5 " gives
                // 2.5. Start and end are parsed separately, so one can be set while the other
                // falls back.
                ldAxis.setStart(Double.parseDouble(startValueTextBox.getText()));
            }catch(NumberFormatException e){
                startValueTextBox.setText(Double.toString(ldAxis.getStart()));
            }
            try{
                ldAxis.setEnd(Double.parseDouble(endValueTextBox.getText()));
            }catch(NumberFormatException e){
                endValueTextBox.setText(Double.toString(ldAxis.getEnd()));
            }
        }
        return axis;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        okButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        axisTypeChooser = new javax.swing.JComboBox<>();
        widthTextEditor = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        labelTextEditor = new javax.swing.JTextField();
        borderColorChooserButton = new javax.swing.JButton();
        axisColorChooserButton = new javax.swing.JButton();
        annotationColorChooserButton = new javax.swing.JButton();
        jLabel7 = new javax.swing.JLabel();
        borderCheckBox = new javax.swing.JCheckBox();
        axisCheckBox = new javax.swing.JCheckBox();
        annotationCheckBox = new javax.swing.JCheckBox();
        jLabel4 = new javax.swing.JLabel();
        bigTickLengthTextBox = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        smallTickLengthTextBox = new javax.swing.JTextField();
        startValueLabel = new javax.swing.JLabel();
        endValueLabel = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        startValueTextBox = new javax.swing.JTextField();
        endValueTextBox = new javax.swing.JTextField();
        jTextField3 = new javax.swing.JTextField();

        // Two columns: each control beside its label, and OK beside Cancel at the foot.
        setLayout(new java.awt.GridLayout(0, 2));

        okButton.setText("OK");
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        jLabel1.setText("Axis type");

        jLabel2.setText("Width");

        // Placeholder items only. The listener is attached after this, so setting the model fires
        // no type event, and the constructor replaces these items before the panel is shown.
        axisTypeChooser.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "See code", "Should not see this" }));
        axisTypeChooser.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                axisTypeChooserActionPerformed(evt);
            }
        });

        widthTextEditor.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        widthTextEditor.setText("10");
        widthTextEditor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                widthTextEditorActionPerformed(evt);
            }
        });

        jLabel3.setText("Label");

        labelTextEditor.setText("Axis 1");
        labelTextEditor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                labelTextEditorActionPerformed(evt);
            }
        });

        borderColorChooserButton.setText(" ");
        borderColorChooserButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                borderColorChooserButtonActionPerformed(evt);
            }
        });

        axisColorChooserButton.setText(" ");
        axisColorChooserButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                axisColorChooserButtonActionPerformed(evt);
            }
        });

        annotationColorChooserButton.setText(" ");
        annotationColorChooserButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                annotationColorChooserButtonActionPerformed(evt);
            }
        });

        jLabel7.setFont(new java.awt.Font("Belwe Bd BT", 0, 24)); // NOI18N
        jLabel7.setText("Axis parameters");

        borderCheckBox.setText("Border");

        axisCheckBox.setSelected(true);
        axisCheckBox.setText("Axis");

        annotationCheckBox.setSelected(true);
        annotationCheckBox.setText("Annotation");

        jLabel4.setText("Big Tick length");

        bigTickLengthTextBox.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        bigTickLengthTextBox.setText("4");
        bigTickLengthTextBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bigTickLengthTextBoxActionPerformed(evt);
            }
        });

        jLabel5.setText("Small Tick Length");

        smallTickLengthTextBox.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        smallTickLengthTextBox.setText("2");
        smallTickLengthTextBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                smallTickLengthTextBoxActionPerformed(evt);
            }
        });

        startValueLabel.setText("Start value");

        endValueLabel.setText("End value");

        jLabel9.setText("jLabel9");

        startValueTextBox.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        startValueTextBox.setText("-18.0");
        startValueTextBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                startValueTextBoxActionPerformed(evt);
            }
        });

        endValueTextBox.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        endValueTextBox.setText("15.0");
        endValueTextBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                endValueTextBoxActionPerformed(evt);
            }
        });

        jTextField3.setText("jTextField3");

        // GridLayout with zero rows fills cells row by row, two per row, so components go in label
        // and control pairs. The empty label fills the cell beside the heading; adding or dropping
        // one component shifts every later pair into the wrong column.
        add(jLabel7);
        add(new javax.swing.JLabel());
        add(jLabel1);
        add(axisTypeChooser);
        add(jLabel2);
        add(widthTextEditor);
        add(jLabel3);
        add(labelTextEditor);
        add(borderCheckBox);
        add(borderColorChooserButton);
        add(axisCheckBox);
        add(axisColorChooserButton);
        add(annotationCheckBox);
        add(annotationColorChooserButton);
        add(jLabel4);
        add(bigTickLengthTextBox);
        add(jLabel5);
        add(smallTickLengthTextBox);
        add(startValueLabel);
        add(startValueTextBox);
        add(endValueLabel);
        add(endValueTextBox);
        add(jLabel9);
        add(jTextField3);
        add(okButton);
        add(cancelButton);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Sets done before hiding, because hiding ends the blocking setVisible call in showDialog,
     * which then returns done.
     */
    private void okButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_okButtonActionPerformed
        done = true;
        dialog.setVisible(false);
    }//GEN-LAST:event_okButtonActionPerformed

    /**
     * Hides without touching done, so showDialog returns false.
     */
    private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cancelButtonActionPerformed
        dialog.setVisible(false);
    }//GEN-LAST:event_cancelButtonActionPerformed

    private void axisTypeChooserActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_axisTypeChooserActionPerformed
        Object o=axisTypeChooser.getSelectedItem();
        // Selection events can arrive with nothing selected, as when the constructor's
        // removeAllItems empties the list; those events are ignored.
        if(o==null)return;
        if(!(o instanceof AxisSelectionActions))return;
        ((AxisSelectionActions)o).updatePanel();
    }//GEN-LAST:event_axisTypeChooserActionPerformed

    private void labelTextEditorActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_labelTextEditorActionPerformed
    }//GEN-LAST:event_labelTextEditorActionPerformed

    private void borderColorChooserButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_borderColorChooserButtonActionPerformed
        // JColorChooser.showDialog returns null when its dialog is cancelled, so the button keeps
        // its colour. The axis and annotation buttons below follow the same rule.
        Color c=JColorChooser.showDialog(dialog, "Select axis surround color", borderColorChooserButton.getBackground());
        if(c!=null)borderColorChooserButton.setBackground(c);
    }//GEN-LAST:event_borderColorChooserButtonActionPerformed

    private void axisColorChooserButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_axisColorChooserButtonActionPerformed
        Color c=JColorChooser.showDialog(dialog, "Select axis surround color", axisColorChooserButton.getBackground());
        if(c!=null)axisColorChooserButton.setBackground(c);
    }//GEN-LAST:event_axisColorChooserButtonActionPerformed

    private void annotationColorChooserButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_annotationColorChooserButtonActionPerformed
        Color c=JColorChooser.showDialog(dialog, "Select axis surround color", annotationColorChooserButton.getBackground());
        if(c!=null)annotationColorChooserButton.setBackground(c);
    }//GEN-LAST:event_annotationColorChooserButtonActionPerformed

    private void widthTextEditorActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_widthTextEditorActionPerformed
        // Enter in the box makes good text the new fallback. Bad text puts the box back to the old
        // value, which is kept.
        width=ensureInteger(widthTextEditor,width);
    }//GEN-LAST:event_widthTextEditorActionPerformed

    private void bigTickLengthTextBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_bigTickLengthTextBoxActionPerformed
        bigTickLen=ensureInteger(bigTickLengthTextBox,bigTickLen);
    }//GEN-LAST:event_bigTickLengthTextBoxActionPerformed

    private void smallTickLengthTextBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_smallTickLengthTextBoxActionPerformed
        smallTickLen=ensureInteger(smallTickLengthTextBox,smallTickLen);
    }//GEN-LAST:event_smallTickLengthTextBoxActionPerformed

    private void startValueTextBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_startValueTextBoxActionPerformed
    }//GEN-LAST:event_startValueTextBoxActionPerformed

    private void endValueTextBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_endValueTextBoxActionPerformed
    }//GEN-LAST:event_endValueTextBoxActionPerformed

    // Parses the field as an int; on failure restores the replacement text and returns it
    private int ensureInteger(JTextField tf, int replacement) {
        // Example: with replacement 30, the text "12" returns 12, while "4.5" returns 30 and the
        // box shows "30" again.
        int v=replacement;
        try{
            // Empty text, decimals, and values outside the int range all throw
            // NumberFormatException and take the fallback path. A sign is accepted, so "-3"
            // returns -3.
            v = Integer.parseInt(tf.getText());
            
        }catch(NumberFormatException e){
            tf.setText(Integer.toString(replacement));
        }
        return v;
    }
  
    public boolean showDialog(Component parent,String title){
        
        done=false;
        // A Frame parent is used directly; otherwise the nearest enclosing Frame is used. A null
        // parent, or one with no Frame above it, gives a null owner, and Swing then gives the
        // dialog a hidden shared owner.
        Frame owner=null;
        if(parent instanceof Frame){
            owner=(Frame)parent;
        }else{
            owner=(Frame)SwingUtilities.getAncestorOfClass(Frame.class, parent);
        }
        // The dialog is reused while the owner stays the same, so the form keeps the values
        // entered last time; a new owner gets a new dialog.
        if(dialog==null || dialogOwner!=owner){
            // Disposes the old dialog so its native window resources are released before the panel
            // moves to the new one.
            if(dialog!=null)dialog.dispose();
            dialog=new JDialog(owner,true);
            dialogOwner=owner;
            // Adding the panel to a new dialog removes it from any earlier one, since an AWT
            // component has only one parent.
            dialog.add(this);
            // OK is the root pane's default button.
            dialog.getRootPane().setDefaultButton(okButton);
            // Packed only when the dialog is created, so later shows keep the first computed size
            // even if the shown rows change.
            dialog.pack();
        }
        dialog.setTitle(title);
        // The dialog is modal, so this call blocks until OK, Cancel or the close box hides it;
        // JDialog hides on close by default, which leaves done false.
        dialog.setVisible(true);
        return done;
    }
    
    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JButton annotationColorChooserButton;
    private javax.swing.JButton axisColorChooserButton;
    private javax.swing.JCheckBox axisCheckBox;
    private javax.swing.JCheckBox borderCheckBox;
    private javax.swing.JButton borderColorChooserButton;
    private javax.swing.JTextField bigTickLengthTextBox;
    private javax.swing.JButton cancelButton;
    private javax.swing.JComboBox axisTypeChooser;
    private javax.swing.JCheckBox annotationCheckBox;
    private javax.swing.JTextField endValueTextBox;
    private javax.swing.JLabel endValueLabel;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JTextField jTextField3;
    private javax.swing.JTextField labelTextEditor;
    private javax.swing.JButton okButton;
    private javax.swing.JTextField smallTickLengthTextBox;
    private javax.swing.JLabel startValueLabel;
    private javax.swing.JTextField startValueTextBox;
    private javax.swing.JTextField widthTextEditor;
    // End of variables declaration//GEN-END:variables
}
