/*
 * Lets a user edit how one AxisCategory looks: the title text, the face, style, size and colour of
 * the title and annotation fonts, boundary lines, border, width and background colour. The
 * constructor builds the widgets in initComponents, then copies the axis's current settings into
 * them through getCurrentParameters, so the axis must be assigned before that load runs. After
 * that, each widget's listener writes its one changed setting back into the axis and calls update,
 * which asks the axis to refresh itself. The comboBoxActionsDisabled flag is shared between the
 * load and the two font-face handlers, so that filling those combo boxes in code is not taken as a
 * user choice.
 */
package com.obmevio.graphing;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.Box;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTextField;

import jalbelor.DoubleJTextField;

public class AxisCategoryEditorPane extends JPanel{
    Container container;
    /**
     * Axis being edited. Every handler reads from or writes to this object, and it must be
     * non-null before getCurrentParameters runs.
     */
    AxisCategory axis;
    /**
     * True only while getCurrentParameters is loading values. titleFontCBActionPerformed and
     * annotationFontCBActionPerformed return at once while it is set, because changing a combo box
     * selection in code fires its action listeners just as a user choice does. The style and size
     * handlers do not read this flag.
     */
    boolean comboBoxActionsDisabled ;
    /** Creates a new instance of AxisCategoryEditorPane */
    protected AxisCategoryEditorPane(Container container, AxisCategory axis) {
        // Widgets must exist before the load can write into them. Each listener is added after its
        // widget's initial content is set, so building the panel calls no handler while axis is
        // still null.
        initComponents();
        this.container=container;
        this.axis=axis;
        // Runs last because it dereferences axis, and any handler that its selection changes
        // trigger also needs axis.
        getCurrentParameters();
    }
    
    /**
     * Copies every editable setting from the axis into its widget. The font face and size boxes
     * are first filled by HelperMethods and then pointed at the axis's values. Each
     * setComboBoxSelected call returns whether an entry was selected; a false result only produces
     * a debug message and does not stop the load. Both getTitleFont and getAnnotationFont must
     * return non-null fonts, since getFontName and getSize2D are called on them.
     */
    protected final void getCurrentParameters(){
        // With debug fixed to true, every step below prints its progress to standard output.
        boolean debug=true;
        if (debug) System.out.println(getClass().getName()+".getCurrentParameters() from axis "
                + axis.getName()+", axis.titleFont="+axis.getTitleFont());
        // Must be raised before any populate or select call below, since filling or reselecting a
        // font-face box can fire its actionPerformed.
        comboBoxActionsDisabled=true;  // ensure combo box selection loading does not trigger selection 
                                        //actions 
        titleTB.setText(axis.getTitle());
        // Result of each helper call that tries to select an entry; it is only used for the debug
        // messages.
        boolean res;
        
        HelperMethods.populateWithSelectedFonts(titleFontCB);  // fill combo box with the selectable fonts
        Font font=axis.getTitleFont();  // get title font from axis object
        String strg=font.getFontName(); // get font name from font
        if (debug) System.out.println("   ... from Axis '"+axis.getName()+"', font = "+font);
        // Tries to select the entry whose face name matches strg in the box just filled.
        res=HelperMethods.setComboBoxSelectedFontName(titleFontCB,strg,axis.name);
            if(debug&&res) System.out.println("   ...  titleFontCB successfully set with font in = "+strg);
            if(debug&&!res) System.out.println("   ...  titleFontCB not set according to = "+strg);
        // The style box is driven from the same face name strg, not from font.getStyle(), so the
        // style it shows depends on what that name holds.
        res=HelperMethods.setComboBoxSelectedFontStyle(titleFontStyleCB,strg,axis.name);
            if(debug&&res) System.out.println("   ...  titleFontStyleCB successfully set with style in = "+strg);
            if(debug&&!res) System.out.println("   ...  titleFontStyleCB not set according to = "+strg);
        // The size box is filled by the helper before the match is tried, so the selection works
        // against the helper's entries.
        HelperMethods.populateWithSelectedFontSizes(titleFontSizeCB);
        // Matched by the float point size from getSize2D, so a fractional size such as 7.5 can be
        // looked for as well as whole sizes.
        res=HelperMethods.setComboBoxSelectedFontSize(titleFontSizeCB,font.getSize2D(),axis.name);
            if(debug&&res) System.out.println("   ...  titleFontSizeCB successfully set with size = "+font.getSize2D());
            if(debug&&!res) System.out.println("   ...  titleFontSizeCB not set with size = "+font.getSize2D());
            
        // The annotation settings repeat the title sequence on the annotation boxes: fill faces,
        // select face, select style from the same name, fill sizes, select size.
        HelperMethods.populateWithSelectedFonts(annotationFontCB);
        font=axis.getAnnotationFont(); // get annotation font
        strg=font.getFontName(); 
        if (debug) System.out.println("   ... from Axis '"+axis.getName()+"', annotationFont = "+font);
        res=HelperMethods.setComboBoxSelectedFontName(annotationFontCB,strg,axis.name);
            if(debug&&res) System.out.println("   ...  annotationFontCB successfully set with font in = "+strg);
            if(debug&&!res) System.out.println("   ...  annotationFontCB not set according to = "+strg);
        res=HelperMethods.setComboBoxSelectedFontStyle(annotationFontStyleCB,strg,axis.name);
                if(debug&&res) System.out.println("   ...  annotationFontStyleCB successfully set with style in = "+strg);
                if(debug&&!res) System.out.println("   ...  annotationFontStyleCB not set according to = "+strg);
        HelperMethods.populateWithSelectedFontSizes(annotationFontSizeCB);
        res=HelperMethods.setComboBoxSelectedFontSize(annotationFontSizeCB,font.getSize2D(),axis.name);
            if(debug&&res) System.out.println("   ...  annotationFontSizeCB successfully set with size = "+font.getSize2D());
            if(debug&&!res) System.out.println("   ...  annotationFontSizeCB not set with size = "+font.getSize2D());
        // Boundary settings go straight into their widgets. DoubleJTextField.setValue takes the
        // number itself, unlike widthTF, which needs a string.
        drawBoundariesRB.setSelected(axis.getDrawBoundaries());
        boundaryLengthTF.setValue(axis.getBoundaryLengthFraction());
        boundaryLineThicknessTF.setValue(axis.getBoundaryLineThickness());
        
            
            
            
        // Each colour swatch shows its colour as the text field's foreground. The click handlers
        // later read that foreground back as the chooser's starting colour.
        titleColorTF.setForeground(axis.getTitleColor());
        annotationColorTF.setForeground(axis.getAnnotationColor());
        borderColorTF.setForeground(axis.getBorderColor());
        boundaryLineColourTF.setForeground(axis.getBoundaryLineColour());
        
        // Width is an int on the axis and is shown as decimal text, so 12 becomes "12".
        widthTF.setText(Integer.toString(axis.getWidth()));
        borderRB.setSelected(axis.getDrawBorder());
        // The flag is lowered before the background swatch is set. That order does no harm,
        // because the swatch is a text field with a mouse listener, not a combo box.
        comboBoxActionsDisabled=false;
        // The background colour is shown as the field's background rather than its foreground, and
        // backgroundColourTFMouseClicked reads it back the same way.
        backgroundColourTF.setBackground(axis.getBackgroundColour());
    }

       
        

   
    /**
     * Builds every widget, sets its initial content, hooks each listener to its handler method and
     * places the widget on a GridBagLayout. In each block the model or text is set before the
     * listener is added, so these initial settings do not reach the handlers, which would
     * dereference axis while it is still null.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        java.awt.GridBagConstraints gridBagConstraints;

        filler1 = new javax.swing.Box.Filler(new java.awt.Dimension(10, 0), new java.awt.Dimension(10, 0), new java.awt.Dimension(10, 32767));
        jComboBox1 = new javax.swing.JComboBox();
        jComboBox4 = new javax.swing.JComboBox();
        titleL = new javax.swing.JLabel();
        titleTB = new javax.swing.JTextField();
        headingL = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        annotationFontCB = new javax.swing.JComboBox();
        jLabel11 = new javax.swing.JLabel();
        titleFontCB = new javax.swing.JComboBox();
        titleFontSizeCB = new javax.swing.JComboBox();
        jLabel12 = new javax.swing.JLabel();
        annotationFontSizeCB = new javax.swing.JComboBox();
        jPanel1 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        titleColourL = new javax.swing.JLabel();
        annotationColourL = new javax.swing.JLabel();
        titleColorTF = new javax.swing.JTextField();
        annotationColorTF = new javax.swing.JTextField();
        titleFontStyleL = new javax.swing.JLabel();
        jLabel14 = new javax.swing.JLabel();
        titleFontStyleCB = new javax.swing.JComboBox();
        annotationFontStyleCB = new javax.swing.JComboBox();
        jSeparator3 = new javax.swing.JSeparator();
        jSeparator4 = new javax.swing.JSeparator();
        borderL = new javax.swing.JLabel();
        jLabel15 = new javax.swing.JLabel();
        jLabel16 = new javax.swing.JLabel();
        borderRB = new javax.swing.JRadioButton();
        borderColorTF = new javax.swing.JTextField();
        widthTF = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        backgroundColourTF = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        drawBoundariesRB = new javax.swing.JRadioButton();
        jLabel5 = new javax.swing.JLabel();
        boundaryLengthTF = new jalbelor.DoubleJTextField();
        jLabel6 = new javax.swing.JLabel();
        boundaryLineThicknessTF = new jalbelor.DoubleJTextField();
        jLabel7 = new javax.swing.JLabel();
        boundaryLineColourTF = new javax.swing.JTextField();

        jComboBox1.setModel(new javax.swing.DefaultComboBoxModel(new String[] {"Item 1", "Item 2", "Item 3", "Item 4" }));

        jComboBox4.setModel(new javax.swing.DefaultComboBoxModel(new String[] {"Item 1", "Item 2", "Item 3", "Item 4" }));

        // Minimum and preferred sizes are both 320 by 550 pixels, so a layout that honours them
        // keeps the panel at that size.
        setMinimumSize(new java.awt.Dimension(320, 550));
        // Not opaque, so whatever lies behind the panel shows through instead of a filled
        // background.
        setOpaque(false);
        setPreferredSize(new java.awt.Dimension(320, 550));
        java.awt.GridBagLayout layout = new java.awt.GridBagLayout();
        // Even-indexed columns hold widgets and each odd column is a fixed 5-pixel gutter. Widgets
        // use only gridx 0, 2, 4, 6 and 8: labels start at 2 and span three cells up to column 4,
        // and value widgets sit at 6.
        layout.columnWidths = new int[] {0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0};
        // Rows follow the same pattern, with even rows for content and odd rows as 5-pixel gaps.
        // That is why the widgets below use gridy 0, 2, 4 and so on up to 50.
        layout.rowHeights = new int[] {0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0};
        setLayout(layout);

        titleL.setText("Title");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(titleL, gridBagConstraints);

        titleTB.setText("title");
        titleTB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                titleTBActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        // Spans columns 4 to 6, so the title field runs across the label's last column, the gutter
        // and the value column. ipadx adds 170 pixels to its minimum width.
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 170;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(titleTB, gridBagConstraints);

        // Style 3 is Font.BOLD plus Font.ITALIC, here at 14 points.
        headingL.setFont(new java.awt.Font("Tahoma", 3, 14));
        headingL.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        headingL.setText("Category Axis parameters");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        // The heading spans columns 2 to 6, the full width between the side panels at columns 0
        // and 8.
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(headingL, gridBagConstraints);

        jLabel9.setText("Annotation font");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(jLabel9, gridBagConstraints);

        jLabel10.setText("Title font selector");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(jLabel10, gridBagConstraints);

        // These three face names are only initial entries; getCurrentParameters fills this box
        // through HelperMethods.populateWithSelectedFonts before selecting the axis's font.
        annotationFontCB.setModel(new javax.swing.DefaultComboBoxModel(new String[] {"Arial", "Times New Roman", "Courier" }));
        // A 20 by 20 pixel minimum and preferred size keeps long face names from widening the
        // value column. The title face box has no such limit.
        annotationFontCB.setMinimumSize(new java.awt.Dimension(20, 20));
        annotationFontCB.setPreferredSize(new java.awt.Dimension(20, 20));
        annotationFontCB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                annotationFontCBActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(annotationFontCB, gridBagConstraints);

        jLabel11.setText("Title font size");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(jLabel11, gridBagConstraints);

        titleFontCB.setModel(new javax.swing.DefaultComboBoxModel(new String[] {"Arial", "Times New Roman", "Courier" }));
        titleFontCB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                titleFontCBActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(titleFontCB, gridBagConstraints);

        // Initial sizes in points. getCurrentParameters fills the box from the helper before
        // matching the axis's size.
        titleFontSizeCB.setModel(new javax.swing.DefaultComboBoxModel(new String[] {"6", "6.5", "7", "7.5", "8", "8.5", "9", "10", "11", "12", "14", "16", "20", "24", "30" }));
        titleFontSizeCB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                titleFontSizeCBActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(titleFontSizeCB, gridBagConstraints);

        jLabel12.setText("Annotation font size");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(jLabel12, gridBagConstraints);

        annotationFontSizeCB.setModel(new javax.swing.DefaultComboBoxModel(new String[] {"6", "7", "8", "9", "10", "11", "12", "14", "16", "20", "24", "28" }));
        // Index 5 selects "11", since entries 6, 7, 8, 9, 10 and 11 are indices 0 to 5. This runs
        // before the listener below is added, so it does not reach
        // annotationFontSizeCBActionPerformed.
        annotationFontSizeCB.setSelectedIndex(5);
        annotationFontSizeCB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                annotationFontSizeCBActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(annotationFontSizeCB, gridBagConstraints);

        // Empty panel on the bottom row 50 with weighty 0.5. It takes the spare height, so the
        // rows above stay packed toward the top.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 50;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weighty = 0.5;
        add(jPanel1, gridBagConstraints);

        // Empty side panel at column 0, spanning rows 0 to 40. With weightx 0.1 it takes a small
        // share of any spare width; most of that goes to column 2 through the weightx 1.0 on the
        // Draw boundaries label.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 41;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        add(jPanel2, gridBagConstraints);

        // Right-hand counterpart at column 8, with the same span and weight.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 41;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        add(jPanel3, gridBagConstraints);

        titleColourL.setText("Title colour");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        add(titleColourL, gridBagConstraints);

        annotationColourL.setText("Annotation colour");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        add(annotationColourL, gridBagConstraints);

        // The text only marks the swatch. Its foreground colour is what shows the title colour
        // loaded from the axis.
        titleColorTF.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        titleColorTF.setText(" Title");
        // A mouse click, not Enter, opens the colour chooser, since there is no value to type into
        // this field.
        titleColorTF.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                titleColorTFMouseClicked(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        add(titleColorTF, gridBagConstraints);

        annotationColorTF.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        annotationColorTF.setText(" Annotation");
        annotationColorTF.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                annotationColorTFMouseClicked(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        add(annotationColorTF, gridBagConstraints);

        titleFontStyleL.setText("Title font style");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        add(titleFontStyleL, gridBagConstraints);

        jLabel14.setText("Annotation font style");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        add(jLabel14, gridBagConstraints);

        titleFontStyleCB.setModel(new javax.swing.DefaultComboBoxModel(new String[] {"Plain", "Bold", "Italic", "Bold Italic" }));
        titleFontStyleCB.setToolTipText("");
        titleFontStyleCB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                titleFontStyleCBActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        add(titleFontStyleCB, gridBagConstraints);

        annotationFontStyleCB.setModel(new javax.swing.DefaultComboBoxModel(new String[] {"Plain", "Bold", "Italic", "Bold Italic" }));
        annotationFontStyleCB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                annotationFontStyleCBActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        add(annotationFontStyleCB, gridBagConstraints);

        // Separator on row 12, between the title settings and the annotation settings.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        add(jSeparator3, gridBagConstraints);

        // Separator on row 40, between the boundary settings above and the border settings below.
        // It fills only horizontally.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 40;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        add(jSeparator4, gridBagConstraints);

        borderL.setText("Border");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 42;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        add(borderL, gridBagConstraints);

        jLabel15.setText("Border colour");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 44;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        add(jLabel15, gridBagConstraints);

        jLabel16.setText("Axis width");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 46;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        add(jLabel16, gridBagConstraints);

        // This radio button is not placed in a ButtonGroup here, so each click toggles it and the
        // handler copies its new state.
        borderRB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                borderRBActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 42;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        add(borderRB, gridBagConstraints);

        // The equals signs are drawn in the foreground colour, so they show the border colour as a
        // line of that colour.
        borderColorTF.setText(" =======");
        borderColorTF.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                borderColorTFMouseClicked(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 44;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        add(borderColorTF, gridBagConstraints);

        // Initial text, replaced by the axis width in getCurrentParameters.
        widthTF.setText("jTextField1");
        widthTF.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                widthTFActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 46;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        add(widthTF, gridBagConstraints);

        jLabel2.setText("Background colour");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 48;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        add(jLabel2, gridBagConstraints);

        // This swatch has no text. Its background colour shows the axis background.
        backgroundColourTF.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                backgroundColourTFMouseClicked(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 48;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        add(backgroundColourTF, gridBagConstraints);

        jLabel4.setText("Draw boundaries");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 30;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        // The only weightx of 1.0 in the layout, so column 2 receives most of any extra width.
        gridBagConstraints.weightx = 1.0;
        add(jLabel4, gridBagConstraints);

        drawBoundariesRB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                drawBoundariesRBActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 30;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        add(drawBoundariesRB, gridBagConstraints);

        jLabel5.setText("Boundary length factor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 32;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        add(jLabel5, gridBagConstraints);

        // Initial text, replaced through setValue during the load.
        boundaryLengthTF.setText("doubleJTextField1");
        // Fires on Enter. The handler then reads the parsed number with getValue.
        boundaryLengthTF.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                boundaryLengthTFActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 32;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        add(boundaryLengthTF, gridBagConstraints);

        jLabel6.setText("Boundary line thickness");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 34;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        add(jLabel6, gridBagConstraints);

        boundaryLineThicknessTF.setText("doubleJTextField1");
        boundaryLineThicknessTF.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                boundaryLineThicknessTFActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 34;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        add(boundaryLineThicknessTF, gridBagConstraints);

        jLabel7.setText("Boundary line colour");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 36;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        add(jLabel7, gridBagConstraints);

        boundaryLineColourTF.setText("=======");
        boundaryLineColourTF.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                boundaryLineColourTFMouseClicked(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 36;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        add(boundaryLineColourTF, gridBagConstraints);

    }//GEN-END:initComponents

    /**
     * Copies the whole field text into the axis title when Enter is pressed. Nothing is checked
     * here, so an empty field gives an empty title.
     */
    private void titleTBActionPerformed(ActionEvent evt){
        axis.setTitle(titleTB.getText());
        update();
    }
    
    /**
     * Opens a modal chooser that starts from the swatch's current foreground.
     * JColorChooser.showDialog returns null on cancel, which leaves both the swatch and the axis
     * unchanged. Otherwise the swatch is recoloured first and then the axis, so the display and
     * the model agree before update runs.
     */
    private void annotationColorTFMouseClicked(MouseEvent evt){
        Color newColor=JColorChooser.showDialog(this, "Annotation colour", annotationColorTF.getForeground());
        if (newColor==null) return;
        annotationColorTF.setForeground(newColor);
        axis.setAnnotationColor(newColor);
        update();
    }
    
    /**
     * A NaN result from HelperMethods.validateFloat, given bounds 0 and 100, marks a rejected
     * value; in that case neither the axis nor the display changes. This handler does not check
     * comboBoxActionsDisabled, so selections made during the load also reach it.
     */
    private void annotationFontSizeCBActionPerformed(ActionEvent evt){
        float size=HelperMethods.validateFloat(0,100,evt);
        if (!Float.isNaN(size)){ 
            axis.setAnnotationFontSize(size);
            update();
        }
    }
    
    /**
     * Copies the button's state after the click, so a click that deselects it turns the border
     * off.
     */
    private void borderRBActionPerformed(ActionEvent evt){
        axis.setDrawBorder(borderRB.isSelected());
        update();
    }
    
    /**
     * Same rule as the other swatches: a null result from the chooser returns before anything
     * changes.
     */
    private void borderColorTFMouseClicked(MouseEvent evt){
        Color newColor=JColorChooser.showDialog(this, "Border colour", borderColorTF.getForeground());
        if (newColor==null) return;
        borderColorTF.setForeground(newColor);
        axis.setBorderColor(newColor);
        update();
    }
    
    /**
     * Sets the annotation face from the selected entry's text. It returns without touching the
     * axis while comboBoxActionsDisabled is raised, which keeps the load in getCurrentParameters
     * from writing values back. The debug lines print the event details before that check, so they
     * also appear during the load.
     */
    private void annotationFontCBActionPerformed(ActionEvent evt){
        boolean debug=true;
        if (debug) System.out.println
                (getClass().getName()+".annotationFontCBActionPerformed(evt) on axis="+axis.getName()
                +", comboBoxActionsDisabled="+comboBoxActionsDisabled);
        if (debug) System.out.println("   >>> evt.commandString="+evt.getActionCommand());
        if (debug) System.out.println("   >>> evt.paramString  ="+evt.paramString());
        if (comboBoxActionsDisabled) return;
        // Every entry must be a String for this cast; an item of any other type would throw
        // ClassCastException.
        String strg=(String)annotationFontCB.getSelectedItem();
        if (debug) System.out.println("   >>> Font style="+strg);
        axis.setAnnotationFont(strg);
        update();
    }
    
    /**
     * Title counterpart of annotationFontCBActionPerformed, in the same order: debug output,
     * guard, read the selection, set the axis, then update.
     */
    private void titleFontCBActionPerformed(ActionEvent evt){
        boolean debug=true;
        if (debug) System.out.println
                (getClass().getName()+".titleFontCBActionPerformed(evt) on axis="+axis.getName()
                +", comboBoxActionsDisabled="+comboBoxActionsDisabled);
        if (debug) System.out.println("   >>> evt.commandString="+evt.getActionCommand());
        if (debug) System.out.println("   >>> evt.paramString  ="+evt.paramString());
        if (comboBoxActionsDisabled) return;
        String strg=(String)titleFontCB.getSelectedItem();
        if (debug) System.out.println("   >>> Font style="+strg);
        axis.setTitleFont(strg);
        update();
    }
    
    /**
     * Maps the four style names to Font constants: Plain is 0, Bold is 1, Italic is 2, and Bold
     * Italic is Font.BOLD+Font.ITALIC, which is 3. A null from HelperMethods.validateString means
     * there is no usable selection and ends the handler. Any other text is printed and leaves the
     * style as it was, yet update still runs.
     */
    private void titleFontStyleCBActionPerformed(ActionEvent evt){
        String strg=HelperMethods.validateString(evt);
        if (strg==null) return;
        if (strg.equals("Plain")) axis.setTitleFontStyle(Font.PLAIN);
        else if (strg.equals("Bold")) axis.setTitleFontStyle(Font.BOLD);
        else if (strg.equals("Italic")) axis.setTitleFontStyle(Font.ITALIC);
        else if (strg.equals("Bold Italic")) axis.setTitleFontStyle(Font.BOLD+Font.ITALIC);
        else System.out.println("AxisLinDoubleEditorePane.annotationFontStyleCBActionPerformed(...): Unrecognised style="+strg);
        update();
    }
    
    /**
     * HelperMethods.validateInt is given bounds 0 and 100, with -1 as the result that means
     * rejection. A result of -1 skips both the axis change and update, while an accepted width
     * such as 12 goes to axis.setWidth.
     */
    private void widthTFActionPerformed(ActionEvent evt){
        int width=HelperMethods.validateInt(0,100,evt,-1);
        if (width!=-1) {
            axis.setWidth(width);
            update();
        }
    }
    
    /**
     * Annotation counterpart of titleFontStyleCBActionPerformed, with the same name-to-constant
     * table and the same handling of null and unknown text.
     */
    private void annotationFontStyleCBActionPerformed(ActionEvent evt){
        String strg=HelperMethods.validateString(evt);
        if (strg==null) return;
        if (strg.equals("Plain")) axis.setAnnotationFontStyle(Font.PLAIN);
        else if (strg.equals("Bold")) axis.setAnnotationFontStyle(Font.BOLD);
        else if (strg.equals("Italic")) axis.setAnnotationFontStyle(Font.ITALIC);
        else if (strg.equals("Bold Italic")) axis.setAnnotationFontStyle(Font.BOLD+Font.ITALIC);
        else System.out.println("AxisLinDoubleEditorePane.annotationFontStyleCBActionPerformed(...): Unrecognised style="+strg);
        update();
    }
    
    /**
     * Title counterpart of annotationFontSizeCBActionPerformed, with the same 0 to 100 bounds and
     * the same NaN rejection. It also runs for selections made during the load.
     */
    private void titleFontSizeCBActionPerformed(ActionEvent evt){
        float size=HelperMethods.validateFloat(0,100,evt);
        if (!Float.isNaN(size)){
            axis.setTitleFontSize(size);
            update();
        }
                

    }
    /**
     * The chooser starts from the swatch's foreground, which getCurrentParameters set from
     * axis.getTitleColor().
     */
    private void titleColorTFMouseClicked(MouseEvent evt){
        Color newColor=JColorChooser.showDialog(this, "Title colour", titleColorTF.getForeground());
        if (newColor==null) return;  // exit if canceled by user
        titleColorTF.setForeground(newColor);
        axis.setTitleColor(newColor);
        update();
    }
    
    /**
     * Uses the field's background rather than its foreground, both as the chooser's starting
     * colour and for display, matching how getCurrentParameters shows this colour.
     */
    private void backgroundColourTFMouseClicked(MouseEvent evt){
        Color newColor=JColorChooser.showDialog(this, "Background colour", backgroundColourTF.getBackground());
        if (newColor==null) return;  // exit if canceled by user
        backgroundColourTF.setBackground(newColor);
        axis.setBackgroundColour(newColor);
        update();
    }
    
    /**
     * Copies the toggle state to the axis, so each click switches whether boundaries are drawn.
     */
    private void drawBoundariesRBActionPerformed(ActionEvent evt){
        axis.setDrawBoundaries(drawBoundariesRB.isSelected());
        update();
    }
    
    /**
     * Reads the field's number and narrows it to float for the axis. No range check happens here,
     * so the axis gets whatever value the field holds.
     */
    private void boundaryLengthTFActionPerformed(ActionEvent evt){
        axis.setBoundaryLengthFraction((float)boundaryLengthTF.getValue());
        update();
    }
    
    /**
     * Same chooser steps as the other foreground swatches; a cancel leaves everything unchanged.
     */
    private void boundaryLineColourTFMouseClicked(MouseEvent evt){
        Color newColor=JColorChooser.showDialog(this, "Boundary line colour", boundaryLineColourTF.getForeground());
        if (newColor==null) return;
        boundaryLineColourTF.setForeground(newColor);
        axis.setBoundaryLineColour(newColor);
        update();
    }
    
    /**
     * Boundary thickness counterpart of boundaryLengthTFActionPerformed, also narrowed to float
     * with no range check.
     */
    private void boundaryLineThicknessTFActionPerformed(ActionEvent evt){
        axis.setBoundaryLineThickness((float)boundaryLineThicknessTF.getValue());
        update();
    }
    
   /**
    * Every handler that changes the axis ends here. It asks the axis to refresh itself through
    * axis.update(), so no handler redraws anything directly.
    */
   private void update(){
        axis.update();
    }
        
    
    private Box.Filler filler1;
    private JComboBox jComboBox1;
    private JComboBox jComboBox4;
    private JLabel titleL;
    private JTextField titleTB;
    private JLabel headingL;
    private JLabel jLabel9;
    private JLabel jLabel10;
    private JComboBox annotationFontCB;
    private JLabel jLabel11;
    private JComboBox titleFontCB;
    private JComboBox titleFontSizeCB;
    private JLabel jLabel12;
    private JComboBox annotationFontSizeCB;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JLabel titleColourL;
    private JLabel annotationColourL;
    private JTextField titleColorTF;
    private JTextField annotationColorTF;
    private JLabel titleFontStyleL;
    private JLabel jLabel14;
    private JComboBox titleFontStyleCB;
    private JComboBox annotationFontStyleCB;
    private JSeparator jSeparator3;
    private JSeparator jSeparator4;
    private JLabel borderL;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JRadioButton borderRB;
    private JTextField borderColorTF;
    private JTextField widthTF;
    private JLabel jLabel2;
    private JTextField backgroundColourTF;
    private JLabel jLabel4;
    private JRadioButton drawBoundariesRB;
    private JLabel jLabel5;
    /**
     * DoubleJTextField exposes a number through getValue and setValue; the two boundary fields use
     * it for that.
     */
    private DoubleJTextField boundaryLengthTF;
    private JLabel jLabel6;
    private DoubleJTextField boundaryLineThicknessTF;
    private JLabel jLabel7;
    private JTextField boundaryLineColourTF;
    
}
