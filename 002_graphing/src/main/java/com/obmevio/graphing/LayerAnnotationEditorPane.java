/*
 * Builds the editor panel for a LayerAnnotation as a single GridBagLayout grid: a bold title
 * across the top, a background row with a label and a button, separators, and two labelled
 * read-only text fields. The constructor runs initComponents before it stores the layer and frame,
 * and calls update only once both are set, so update can read them. The menu bar, menus and
 * jLabel7 are created and filled in but are never added to the panel.
 */
package com.obmevio.graphing;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;

public class LayerAnnotationEditorPane extends JPanel {

    LayerAnnotation layer;
    Frame frame;
    /**
     * Groups thousands and keeps one decimal, so 1234.56 is formatted as "1,234.6" and 0.04 as
     * "0.0".
     */
    private static final DecimalFormat df1 = new DecimalFormat("#,##0.0");
    
    public LayerAnnotationEditorPane(Frame frame, LayerAnnotation layer) {
        super();
        initComponents();
        this.layer = layer;
        this.frame = frame;
        update();
    }

    /**
     * Each component gets a fresh GridBagConstraints, so a setting made for one component never
     * carries over to the next.
     */
    private void initComponents() {

        jMenuBar1 = new JMenuBar();
        jMenu1 = new JMenu();
        jMenu2 = new JMenu();
        jLabel7 = new JLabel();
        jLabel2 = new JLabel();
        jSeparator1 = new JSeparator();
        jSeparator2 = new JSeparator();
        spare1L = new JLabel();
        spare2L = new JLabel();
        backgroundColorL = new JLabel();
        backgroundColorB = new JButton();
        jSeparator3 = new JSeparator();
        spare1TF = new JTextField();
        spare2TF = new JTextField();
        jLabel5 = new JLabel();

        jMenu1.setText("File");
        jMenuBar1.add(jMenu1);

        jMenu2.setText("Edit");
        jMenuBar1.add(jMenu2);

        jLabel7.setText("jLabel7");

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints;

        // Rows sit at gridy values 0, 1, 3, 7, 13, 29, 31 and 33. GridBagLayout gives empty rows
        // no height, so only the order of these values sets the vertical order, and gaps leave
        // room to insert rows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(jLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        // A gridwidth of 5 spans columns 0 through 4. Labels sit in column 0 and their controls in
        // column 4, so the separator runs under both.
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(jSeparator1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 29;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        add(jSeparator2, gridBagConstraints);

        spare1L.setText("Spare1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 31;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(0, 1, 0, 0);
        add(spare1L, gridBagConstraints);

        spare2L.setText("Spare2");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 33;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        add(spare2L, gridBagConstraints);

        backgroundColorL.setText("Background ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        add(backgroundColorL, gridBagConstraints);

        // A preferred size of 33 by 20 pixels sets the button's size when the panel is packed.
        backgroundColorB.setPreferredSize(new Dimension(33, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        // The 10 pixel left inset separates the button in column 4 from its label in column 0,
        // because columns 1 to 3 hold no components and take no width. The spare text fields use
        // the same inset.
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        add(backgroundColorB, gridBagConstraints);

        jSeparator3.setMaximumSize(new Dimension(32767, 10));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(1, 0, 0, 0);
        add(jSeparator3, gridBagConstraints);

        // With setEditable(false) the user cannot type in the field. It still holds "Not used" and
        // can still have an action listener attached.
        spare1TF.setEditable(false);
        spare1TF.setHorizontalAlignment(JTextField.CENTER);
        spare1TF.setText("Not used");
        spare1TF.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                spare1TFActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 31;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        add(spare1TF, gridBagConstraints);

        spare2TF.setEditable(false);
        spare2TF.setHorizontalAlignment(JTextField.CENTER);
        spare2TF.setText("Not used");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 33;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        add(spare2TF, gridBagConstraints);

        // Style 1 is Font.BOLD. If the named font is not installed, Java falls back to a default
        // font.
        jLabel5.setFont(new Font("Lucida Calligraphy", 1, 14));
        jLabel5.setText("Layer Annotation Editor");  
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        add(jLabel5, gridBagConstraints);
      
    }

    private void spare1TFActionPerformed(ActionEvent evt) {
      
    }

    private void update() {
        
    }

    private JButton backgroundColorB;
    private JLabel backgroundColorL;
    private JLabel jLabel2;
    private JLabel jLabel5;
    private JLabel jLabel7;
    private JMenu jMenu1;
    private JMenu jMenu2;
    private JMenuBar jMenuBar1;
    private JSeparator jSeparator1;
    private JSeparator jSeparator2;
    private JSeparator jSeparator3;
    private JLabel spare1L;
    private JTextField spare1TF;
    private JLabel spare2L;
    private JTextField spare2TF;
}
