/*
 * Builds a small Swing window that puts DoubleJTextField and IntJTextField beside a plain
 * JTextField, so their committed values can be watched. The three entry fields sit in column 1 of
 * a grid. When one of them commits, its listener copies the new value into column 3 and the value
 * before it into column 5. Two check boxes in row 0 switch the enabled and visible state of the
 * two custom fields. main installs Nimbus when it is present, then builds the frame on the event
 * dispatch thread, where the constructor lays out the grid and sizes and places the window
 * relative to the screen.
 */
import java.awt.Dimension;
import java.awt.Toolkit;
import java.text.DecimalFormat;

import jalbelor.DoubleJTextField;
import jalbelor.IntJTextField;

/**
 * Testing various things
 */
public class TestViewer extends javax.swing.JFrame {
    /**
     * Used by the double handler to show values with exactly three decimals, e.g. 2.5 becomes
     * "2.500" and 1.23456 becomes "1.235".
     */
    private DecimalFormat dp3 = new DecimalFormat("0.000");
    /**
     * Creates new form TestViewer
     */
    public TestViewer() {
        // Must run first: it creates every component that the later lines touch, and its closing
        // pack() sets a size that setSize below then replaces.
        initComponents();
        // Margins as fractions of the screen: top, bottom, left, right. The window takes what the
        // margins leave, so its width is 1 - 0.05 - 0.7 = 0.25 of the screen and its height 1 -
        // 0.05 - 0.6 = 0.35.
        double tm = 0.05;
        double bm = 0.6;
        double lm = 0.05;
        double rm = 0.7;
        Toolkit tk = Toolkit.getDefaultToolkit();
        Dimension screensize = tk.getScreenSize();
        // On a 1920 x 1080 screen this gives roughly 480 x 378 pixels; the int casts drop any
        // fraction.
        Dimension screen = new Dimension((int) (((1.0 - lm - rm) * screensize.getWidth())),
                                      (int) (((1.0 - tm - bm) * screensize.getHeight())));
        setSize(screen);
        // The top-left corner sits at the left and top margins, e.g. (96, 54) on a 1920 x 1080
        // screen.
        setLocation((int) (lm * screensize.getWidth()),
                    (int) (tm * screensize.getHeight()));
        // The title appears in the field's warning dialogs and in its tooltip, which is rebuilt
        // whenever the field reformats its value.
        doubleJTextField2.setTitle("doubleJTextField2");
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        doubleJTextField1 = new DoubleJTextField();
        intJTextField1 = new IntJTextField();
        jLabel1 = new javax.swing.JLabel();
        doubleNewTF = new javax.swing.JTextField();
        doublePreviousTF = new javax.swing.JTextField();
        intNewTF = new javax.swing.JTextField();
        intPrevTF = new javax.swing.JTextField();
        doubleJTextField2 = new DoubleJTextField();
        enabledCB = new javax.swing.JCheckBox();
        visibleCB = new javax.swing.JCheckBox();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        jTextFieldEntry = new javax.swing.JTextField();
        jTextFieldNew = new javax.swing.JLabel();
        jTextFieldPrevious = new javax.swing.JLabel();

        doubleJTextField1.setText("doubleJTextField1");

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        // GridBagLayout places each component by the gridx/gridy set below: column 0 holds labels,
        // column 1 the entry fields, column 3 the new values and column 5 the previous ones;
        // columns 2 and 4 hold nothing, so they take no width.
        getContentPane().setLayout(new java.awt.GridBagLayout());

        intJTextField1.setText("0");
        // Minimum and preferred sizes of 60 x 40 keep the field usable when GridBagLayout lacks
        // room for preferred sizes and falls back to minimum sizes.
        intJTextField1.setMinimumSize(new java.awt.Dimension(60, 40));
        intJTextField1.setPreferredSize(new java.awt.Dimension(60, 40));
        // IntJTextField calls its listeners only after it has parsed an int that lies within its
        // range, both on Enter and on focus loss, so the handler sees the committed value.
        intJTextField1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                intJTextField1ActionPerformed(evt);
            }
        });
        // A fresh GridBagConstraints is made for each component, so any setting left unset falls
        // back to its default and does not carry over from the previous component.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        getContentPane().add(intJTextField1, gridBagConstraints);

        jLabel1.setText("Enter");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        getContentPane().add(jLabel1, gridBagConstraints);

        // Placeholder text until the first committed double replaces it.
        doubleNewTF.setText("NaN");
        doubleNewTF.setMinimumSize(new java.awt.Dimension(60, 40));
        doubleNewTF.setPreferredSize(new java.awt.Dimension(60, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        getContentPane().add(doubleNewTF, gridBagConstraints);

        doublePreviousTF.setText("NaN");
        doublePreviousTF.setMinimumSize(new java.awt.Dimension(60, 40));
        doublePreviousTF.setPreferredSize(new java.awt.Dimension(60, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        getContentPane().add(doublePreviousTF, gridBagConstraints);

        // Placeholder text until the first committed int replaces it.
        intNewTF.setText("null");
        intNewTF.setMinimumSize(new java.awt.Dimension(60, 40));
        intNewTF.setPreferredSize(new java.awt.Dimension(60, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        getContentPane().add(intNewTF, gridBagConstraints);

        intPrevTF.setText("null");
        intPrevTF.setMinimumSize(new java.awt.Dimension(60, 40));
        intPrevTF.setPreferredSize(new java.awt.Dimension(60, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        getContentPane().add(intPrevTF, gridBagConstraints);

        doubleJTextField2.setText("0.0");
        doubleJTextField2.setMinimumSize(new java.awt.Dimension(60, 40));
        doubleJTextField2.setPreferredSize(new java.awt.Dimension(60, 40));
        // DoubleJTextField keeps outside listeners in its own list and calls them only after Enter
        // commits a valid number that lies within its range; losing focus only reformats the text,
        // so this handler does not run then.
        doubleJTextField2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                doubleJTextField2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        getContentPane().add(doubleJTextField2, gridBagConstraints);

        // Starts checked to match the custom fields, which are enabled when they are built.
        enabledCB.setSelected(true);
        enabledCB.setText("Enabled");
        enabledCB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                enabledCBActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        getContentPane().add(enabledCB, gridBagConstraints);

        visibleCB.setSelected(true);
        visibleCB.setText("Visible");
        visibleCB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                visibleCBActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        getContentPane().add(visibleCB, gridBagConstraints);

        jLabel3.setText("DoubleJTextField");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        getContentPane().add(jLabel3, gridBagConstraints);

        jLabel4.setText("IntJTextField");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        getContentPane().add(jLabel4, gridBagConstraints);

        // Row 4 holds a plain JTextField with the same new and previous columns for comparison; it
        // does no parsing and no range checks.
        jLabel5.setText("JTextField (original)");
        jLabel5.setMinimumSize(new java.awt.Dimension(94, 60));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        getContentPane().add(jLabel5, gridBagConstraints);

        jTextFieldEntry.setText("###");
        jTextFieldEntry.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldEntryActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        getContentPane().add(jTextFieldEntry, gridBagConstraints);

        jTextFieldNew.setText("###");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        getContentPane().add(jTextFieldNew, gridBagConstraints);

        jTextFieldPrevious.setText("###");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        getContentPane().add(jTextFieldPrevious, gridBagConstraints);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void doubleJTextField2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_doubleJTextField2ActionPerformed
        // Both values are read after the commit, so the old value is the one this entry replaced:
        // entering 3 and then 7 shows 7.000 and 3.000.
        double nval = doubleJTextField2.getValue();
        doubleNewTF.setText(dp3.format(nval));
        double oval = doubleJTextField2.getOldValue();
        doublePreviousTF.setText(dp3.format(oval));
    }//GEN-LAST:event_doubleJTextField2ActionPerformed

    private void intJTextField1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_intJTextField1ActionPerformed
        // Same pattern for ints, shown without formatting; oldValue starts at 0, so a first commit
        // of 5 shows 5 and 0.
        int nval = intJTextField1.getValue();
        intNewTF.setText(Integer.toString(nval));
        int oval = intJTextField1.getOldValue();
        intPrevTF.setText(Integer.toString(oval));
    }//GEN-LAST:event_intJTextField1ActionPerformed

    private void enabledCBActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_enabledCBActionPerformed
        // Only the two custom fields follow this box; the plain JTextField in row 4 stays enabled.
        if (enabledCB.isSelected()) {
            doubleJTextField2.setEnabled(true);
            intJTextField1.setEnabled(true);
        } else {
            doubleJTextField2.setEnabled(false);
            intJTextField1.setEnabled(false);
        }
    }//GEN-LAST:event_enabledCBActionPerformed

    private void visibleCBActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_visibleCBActionPerformed
        // Only the two custom fields are hidden or shown; the labels and the value columns stay in
        // place.
        if (visibleCB.isSelected()) {
            doubleJTextField2.setVisible(true);
            intJTextField1.setVisible(true);
        } else {
            doubleJTextField2.setVisible(false);
            intJTextField1.setVisible(false);
        }
    }//GEN-LAST:event_visibleCBActionPerformed

    private void jTextFieldEntryActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldEntryActionPerformed
        // Order matters: the current New text must be copied into Previous before New is
        // overwritten, or both would show the entry. Unlike the custom fields, this keeps any
        // text, including text that is not a number.
        jTextFieldPrevious.setText(jTextFieldNew.getText());
        jTextFieldNew.setText(jTextFieldEntry.getText());
    }//GEN-LAST:event_jTextFieldEntryActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /*
         * Set the Nimbus look and feel
         */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /*
         * If Nimbus is not available, stay with the default look and feel.
         */
        try {
            // Looks up the installed look and feel by name and installs the first match; if none
            // is named Nimbus the loop ends and the default stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each failure is logged at SEVERE and startup carries on with the default look and
            // feel.
            java.util.logging.Logger.getLogger(TestViewer.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(TestViewer.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(TestViewer.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(TestViewer.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Created inside invokeLater so that the frame is built and shown on the event
                // dispatch thread.
                new TestViewer().setVisible(true);
            }
        });
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private DoubleJTextField doubleJTextField1;
    /**
     * The double field wired to the value columns and to both check boxes.
     */
    private DoubleJTextField doubleJTextField2;
    private javax.swing.JTextField doubleNewTF;
    private javax.swing.JTextField doublePreviousTF;
    private javax.swing.JCheckBox enabledCB;
    private IntJTextField intJTextField1;
    private javax.swing.JTextField intNewTF;
    private javax.swing.JTextField intPrevTF;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JTextField jTextFieldEntry;
    /**
     * A JLabel despite its name; it shows the last text committed in jTextFieldEntry, while
     * jTextFieldPrevious shows the text before it.
     */
    private javax.swing.JLabel jTextFieldNew;
    private javax.swing.JLabel jTextFieldPrevious;
    private javax.swing.JCheckBox visibleCB;
    // End of variables declaration//GEN-END:variables
}
