/*
 * Shows one category axis's display settings in a Swing form and writes each edit straight back to
 * that axis. The constructor builds the widgets in initComponents. getCurrentParameters then
 * copies the axis's title, fonts, colours, rotation, margin, width and border flag into them, with
 * comboBoxActionsDisabled raised so the font, style and size combo listeners ignore the events
 * that loading fires. After loading, each listener reads its widget and may check the value
 * through HelperMethods. It then calls a setter on the shared axis and then update, which calls
 * axis.update. The title, width, rotation and margin fields commit on their action event, colour
 * fields open a JColorChooser on a click, and combos and the border button commit on each
 * selection.
 */
package com.obmevio.graphing;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.text.DecimalFormat;

import javax.swing.Box;
import javax.swing.JColorChooser;
import javax.swing.JPanel;

/**
 * Holds no axis values of its own. Every value shown is read from axis at load time, and every
 * edit is pushed to axis at once, so the pane has no separate apply or cancel step and the axis
 * carries all the edited state.
 */
public class AxisCategoryDaysEditorPane extends JPanel
{
    Container container;
    /**
     * The axis this pane edits, set once by the constructor. getCurrentParameters reads it and
     * every handler writes to it, so it must be non-null before either runs.
     */
    AxisCategory axis;
    /**
     * Set only around loading in getCurrentParameters; checked by the font combo handlers.
     */
    boolean comboBoxActionsDisabled;
    
    /**
     * The order matters here. initComponents must create the widgets before getCurrentParameters
     * fills them, and axis must be assigned before that call because loading reads it. The
     * widgets' listeners are already attached when loading runs, which is why loading depends on
     * comboBoxActionsDisabled.
     */
    protected AxisCategoryDaysEditorPane (Container container, AxisCategoryDays axis)
    {
        initComponents ();
        this.container = container;
        this.axis = axis;
        getCurrentParameters ();
    }

    /**
     * Copies the axis's current values into the widgets, and can be called again to refresh the
     * pane from the axis. It is final, so the call from the constructor can't dispatch to a
     * subclass override that would run before that subclass's own fields are initialised. Each
     * font combo is passed to its populate helper before its selection is set, so the selection
     * step works on the freshly filled list.
     */
    protected final void getCurrentParameters ()
    {
        // Held true, so each load prints its trace lines to System.out, including whether each
        // combo selection returned true or false.
        boolean debug = true;
        
        if (debug) System.out.println (getClass().getName() + ".getCurrentParameters() from axis " 
                + axis.getName() + ", axis.titleFont=" + axis.getTitleFont ());

        // While this flag is true, the font combo handlers return before touching the axis. Filling
        // a combo and selecting an item in it both fire ActionEvents. Without the flag, loading
        // the pane would write each intermediate font straight back to the axis and call update
        // part-way through the load.
        comboBoxActionsDisabled = true;
        
        // JTextField.setText fires no ActionEvent, so this line does not reach
        // titleTBActionPerformed and needs no guard.
        titleTB.setText (axis.getTitle ());
        
        HelperMethods.populateWithSelectedFonts (titleFontCB);
        Font                titleFont     = axis.getTitleFont();
        // getFontName gives the face name rather than the family name. The same string is passed
        // both to the name selection and to the style selection below.
        String              titleFontName = titleFont.getFontName ();
        
        if (debug) System.out.println ("   ... from Axis '" + axis.getName() + "', font = " + titleFont);
        
        // result is used only by the trace lines. A false result does not stop loading, and the
        // remaining widgets are still filled.
        boolean result = HelperMethods.setComboBoxSelectedFontName (titleFontCB, titleFontName, axis.name);
        if (debug && result)  System.out.println ("   ...  titleFontCB successfully set with font in = " + titleFontName);
        if (debug && !result) System.out.println ("   ...  titleFontCB not set according to = " + titleFontName);

        // The style combo is not repopulated and keeps the four entries from initComponents. Its
        // selection is derived from the face-name string, not from titleFont's style bits.
        result = HelperMethods.setComboBoxSelectedFontStyle (titleFontStyleCB, titleFontName, axis.name);
        if (debug && result) System.out.println ("   ...  titleFontStyleCB successfully set with style in = " + titleFontName);
        if (debug && !result) System.out.println ("   ...  titleFontStyleCB not set according to = " + titleFontName);

        // getSize2D keeps a fractional size such as 6.5, where getSize would give only an int. The
        // size list is refilled by the helper before this selection is made.
        HelperMethods.populateWithSelectedFontSizes (titleFontSizeCB);
        result = HelperMethods.setComboBoxSelectedFontSize (titleFontSizeCB, titleFont.getSize2D(), axis.name);
        if (debug && result)  System.out.println ("   ...  titleFontSizeCB successfully set with size = " + titleFont.getSize2D ());
        if (debug && !result) System.out.println ("   ...  titleFontSizeCB not set with size = " + titleFont.getSize2D ());

        // Annotation settings load in the same steps as the title: fill the font list, select the
        // face name, select the style from that name, then fill the size list and select the size.
        HelperMethods.populateWithSelectedFonts (annotationFontCB);
        Font                annotationFont     = axis.getAnnotationFont();
        String              annotationFontName = annotationFont.getFontName ();
        
        if (debug) System.out.println ("   ... from Axis '" + axis.getName() + "', annotationFont = " + annotationFont);
        
        result = HelperMethods.setComboBoxSelectedFontName (annotationFontCB, annotationFontName, axis.name);
        if (debug && result)  System.out.println ("   ...  annotationFontCB successfully set with font in = " + annotationFontName);
        if (debug && !result) System.out.println ("   ...  annotationFontCB not set according to = " + annotationFontName);

        result = HelperMethods.setComboBoxSelectedFontStyle (annotationFontStyleCB, annotationFontName, axis.name);
        if (debug && result) System.out.println ("   ...  annotationFontStyleCB successfully set with style in = " + annotationFontName);
        if (debug && !result) System.out.println ("   ...  annotationFontStyleCB not set according to = " + annotationFontName);

        HelperMethods.populateWithSelectedFontSizes (annotationFontSizeCB);
        result = HelperMethods.setComboBoxSelectedFontSize (annotationFontSizeCB, annotationFont.getSize2D(), axis.name);
        if (debug && result)  System.out.println ("   ...  annotationFontSizeCB successfully set with size = " + annotationFont.getSize2D ());
        if (debug && !result) System.out.println ("   ...  annotationFontSizeCB not set with size = " + annotationFont.getSize2D ());
        
        // The rotation is a double taken straight from the axis. With the pattern #.0 set on the
        // next line, a rotation of 45 formats as 45.0 and 12.34 as 12.3.
        annotationRotationTF.setValue (axis.getAnnotationRotation ());
        annotationRotationTF.setDecimalFormat (new DecimalFormat("#.0"));
        
        // The # before the point suppresses a leading zero, so with #.0 a margin fraction of 0.5
        // formats as .5 rather than 0.5.
        marginTF.setValue (axis.getMarginFraction ());
        marginTF.setDecimalFormat (new DecimalFormat("#.0"));
        
        // Each colour is shown as the text colour of that field's fixed sample text. The colour
        // handlers read getForeground back as the chooser's starting colour, so the field also
        // serves as the store of the colour on display.
        titleColorTF.setForeground (axis.getTitleColor ());
        annotationColorTF.setForeground (axis.getAnnotationColor ());
        borderColorTF.setForeground (axis.getBorderColor ());
        
        // The width is an int shown as plain decimal text; for example 2 becomes "2".
        // widthTFActionPerformed hands the field's event to HelperMethods.validateInt to read it
        // back.
        widthTF.setText (Integer.toString (axis.getWidth ()));
        // JRadioButton.setSelected fires no ActionEvent, so borderRBActionPerformed is not run by
        // loading.
        borderRB.setSelected (axis.getDrawBorder ());

        // The flag is cleared only after every combo has been filled and given its selection. From
        // here on, any selection change reaches the font combo handlers and is written to the axis,
        // whether the user or code makes it.
        comboBoxActionsDisabled = false;
        
        // This line runs after the flag is cleared. setBackground fires no action event, so that
        // order has no effect on the handlers. This field shows its colour as its background,
        // unlike the three foreground-coloured fields.
        backgroundColourTF.setBackground (axis.getBackgroundColour ());

    }

    
    /**
     * This method is called from within the constructor to initialise the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
        private void initComponents() {

                // Minimum and preferred width 10 and height 0, with a maximum height of 32767, the
                // Short.MAX_VALUE bound Swing uses for unbounded sizes.
                filler1 = new Box.Filler(new Dimension(10, 0), new Dimension(10, 0), new Dimension(10, 32767));
                placeholderComboBox1 = new javax.swing.JComboBox<>();
                placeholderComboBox2 = new javax.swing.JComboBox<>();
                startValueL = new javax.swing.JLabel();
                hAlignmentL = new javax.swing.JLabel();
                titleL = new javax.swing.JLabel();
                titleTB = new javax.swing.JTextField();
                headingL = new javax.swing.JLabel();
                annotationFontL = new javax.swing.JLabel();
                titleFontL = new javax.swing.JLabel();
                annotationFontCB = new javax.swing.JComboBox<>();
                titleFontSizeL = new javax.swing.JLabel();
                titleFontCB = new javax.swing.JComboBox<>();
                titleFontSizeCB = new javax.swing.JComboBox<>();
                annotationFontSizeL = new javax.swing.JLabel();
                annotationFontSizeCB = new javax.swing.JComboBox<>();
                bottomPanel = new javax.swing.JPanel();
                leftMarginPanel = new javax.swing.JPanel();
                rightMarginPanel = new javax.swing.JPanel();
                titleColourL = new javax.swing.JLabel();
                annotationColourL = new javax.swing.JLabel();
                titleColorTF = new javax.swing.JTextField();
                annotationColorTF = new javax.swing.JTextField();
                titleFontStyleL = new javax.swing.JLabel();
                annotationFontStyleL = new javax.swing.JLabel();
                titleFontStyleCB = new javax.swing.JComboBox<>();
                annotationFontStyleCB = new javax.swing.JComboBox<>();
                titleSeparator = new javax.swing.JSeparator();
                borderSeparator = new javax.swing.JSeparator();
                borderL = new javax.swing.JLabel();
                borderColourL = new javax.swing.JLabel();
                borderWidthL = new javax.swing.JLabel();
                borderRB = new javax.swing.JRadioButton();
                borderColorTF = new javax.swing.JTextField();
                widthTF = new javax.swing.JTextField();
                vAlignmentL = new javax.swing.JLabel();
                hAlignmentCB = new javax.swing.JComboBox<>();
                vAlignmentCB = new javax.swing.JComboBox<>();
                annotationRotationTF = new jalbelor.DoubleJTextField();
                backgroundColourL = new javax.swing.JLabel();
                backgroundColourTF = new javax.swing.JTextField();
                marginL = new javax.swing.JLabel();
                marginTF = new jalbelor.DoubleJTextField();
                drawL = new javax.swing.JLabel();
                daysL = new javax.swing.JLabel();
                monthL = new javax.swing.JLabel();
                daysRB = new javax.swing.JRadioButton();
                monthRB = new javax.swing.JRadioButton();
                lineLengthL = new javax.swing.JLabel();
                lineWidthL = new javax.swing.JLabel();
                lineLengthDaysTF = new jalbelor.DoubleJTextField();
                lineLengthMonthTF = new jalbelor.DoubleJTextField();
                lineWidthDaysTF = new jalbelor.DoubleJTextField();
                lineWidthMonthTF = new jalbelor.DoubleJTextField();
                lineColourL = new javax.swing.JLabel();
                lineColourDaysTF = new javax.swing.JTextField();
                lineColourMonthTF = new javax.swing.JTextField();

                placeholderComboBox1.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

                placeholderComboBox2.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

                // Minimum and preferred size are both 320 by 550. A container that honours the
                // minimum size therefore won't shrink the pane below its preferred size.
                setMinimumSize(new java.awt.Dimension(320, 550));
                // Not opaque, so the container's background shows through the gaps between the
                // widgets.
                setOpaque(false);
                setPreferredSize(new java.awt.Dimension(320, 550));
                java.awt.GridBagLayout layout = new java.awt.GridBagLayout();
                // GridBagLayout columnWidths are minimum widths per column. Even indices start at
                // 0 and size to their components, while odd indices reserve 5 pixels as a gutter.
                // Widgets use columns 0, 2, 4, 6 and 8, so a gridwidth of 3 starting at column 2
                // spans columns 2 to 4, including the gutter at 3.
                layout.columnWidths = new int[] {0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0};
                // The same scheme applies to 53 rows, indices 0 to 52. Widgets sit on even rows
                // with a 5-pixel gap on each odd row. Row 40 holds nothing, so the border
                // separator at row 42 sits two row steps below the line-colour row at 38.
                layout.rowHeights = new int[] {0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0,
                        5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0};
                setLayout(layout);

                startValueL.setText("Annotation rotation");
                // Only this label has weightx 1.0. The two margin panels have 0.1, so when the
                // pane is wider than its preferred size, the label's column span takes most of the
                // spare width.
                java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
                gridBagConstraints.gridx = 2;
                gridBagConstraints.gridy = 22;
                gridBagConstraints.gridwidth = 3;
                gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
                gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
                gridBagConstraints.weightx = 1.0;
                add(startValueL, gridBagConstraints);

                hAlignmentL.setText("Horizontal alignment");
                gridBagConstraints = new java.awt.GridBagConstraints();
                gridBagConstraints.gridx = 2;
                gridBagConstraints.gridy = 26;
                gridBagConstraints.gridwidth = 3;
                gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
                gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
                add(hAlignmentL, gridBagConstraints);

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
                gridBagConstraints.gridwidth = 3;
                gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
                // ipadx adds 170 pixels to the field's minimum width. That widens the columns 4 to
                // 6 it spans and so sets much of the form's width.
                gridBagConstraints.ipadx = 170;
                gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
                add(titleTB, gridBagConstraints);

                // Style 3 is Font.BOLD | Font.ITALIC, so the heading is bold italic 14-point
                // Tahoma. gridwidth 5 spans columns 2 to 6, over both labels and editors.
                headingL.setFont(new java.awt.Font("Tahoma", 3, 14)); // NOI18N
                headingL.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
                headingL.setText("Category  (days) axis  parameters");
                gridBagConstraints = new java.awt.GridBagConstraints();
                gridBagConstraints.gridx = 2;
                gridBagConstraints.gridy = 0;
                gridBagConstraints.gridwidth = 5;
                gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
                gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
                add(headingL, gridBagConstraints);

                annotationFontL.setText("Annotation font");
                gridBagConstraints = new java.awt.GridBagConstraints();
                gridBagConstraints.gridx = 2;
                gridBagConstraints.gridy = 14;
                gridBagConstraints.gridwidth = 3;
                gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
                gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
                add(annotationFontL, gridBagConstraints);

                titleFontL.setText("Title font selector");
                gridBagConstraints = new java.awt.GridBagConstraints();
                gridBagConstraints.gridx = 2;
                gridBagConstraints.gridy = 4;
                gridBagConstraints.gridwidth = 3;
                gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
                gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
                add(titleFontL, gridBagConstraints);

                // getCurrentParameters passes this combo to populateWithSelectedFonts before
                // selecting the axis's annotation font.
                annotationFontCB.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
                // A 20 by 20 preferred size leaves the width to column 6. fill BOTH stretches the
                // combo across that column, whose width comes from the other editors in it.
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

                titleFontSizeL.setText("Title font size");
                gridBagConstraints = new java.awt.GridBagConstraints();
                gridBagConstraints.gridx = 2;
                gridBagConstraints.gridy = 8;
                gridBagConstraints.gridwidth = 3;
                gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
                gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
                add(titleFontSizeL, gridBagConstraints);

                titleFontCB.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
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

                // Title sizes run in half points from 6 to 8.5, then in coarser steps up to 30.
                // getCurrentParameters passes this combo to populateWithSelectedFontSizes at load
                // time.
                titleFontSizeCB.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "6", "6.5", "7", "7.5", "8", "8.5", "9", "10", "11", "12", "14", "16", "20", "24", "30" }));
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

                annotationFontSizeL.setText("Annotation font size");
                gridBagConstraints = new java.awt.GridBagConstraints();
                gridBagConstraints.gridx = 2;
                gridBagConstraints.gridy = 18;
                gridBagConstraints.gridwidth = 3;
                gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
                gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
                add(annotationFontSizeL, gridBagConstraints);

                annotationFontSizeCB.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "6", "7", "8", "9", "10", "11", "12", "14", "16", "20", "24", "28" }));
                // Index 5 selects "11", since indices 0 to 5 hold 6, 7, 8, 9, 10 and 11. This runs
                // before the listener below is attached, so it fires nothing into
                // annotationFontSizeCBActionPerformed. That handler would otherwise reach axis
                // before the constructor has set it. Every listener in this method is likewise
                // attached only after its widget's model and initial values are set.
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


                gridBagConstraints = new java.awt.GridBagConstraints();
                gridBagConstraints.gridx = 6;
                gridBagConstraints.gridy = 52;
                gridBagConstraints.gridwidth = 3;
                gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
                // bottomPanel is the only component with a non-zero weighty, so all spare height
                // goes to row 52 and the rows above stay packed at the top. Being the only
                // vertical weight, 0.5 gives the same result as 1.0 would.
                gridBagConstraints.weighty = 0.5;
                add(bottomPanel, gridBagConstraints);

                gridBagConstraints = new java.awt.GridBagConstraints();
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = 0;
                // gridheight 43 spans rows 0 to 42, down to the border separator. The border and
                // background rows from 44 to 52 therefore have empty cells in columns 0 and 8.
                gridBagConstraints.gridheight = 43;
                gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
                // The two margin panels share spare width at 0.1 each, against 1.0 for the label
                // span at columns 2 to 4.
                gridBagConstraints.weightx = 0.1;
                add(leftMarginPanel, gridBagConstraints);

                gridBagConstraints = new java.awt.GridBagConstraints();
                gridBagConstraints.gridx = 8;
                gridBagConstraints.gridy = 0;
                gridBagConstraints.gridheight = 43;
                gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
                gridBagConstraints.weightx = 0.1;
                add(rightMarginPanel, gridBagConstraints);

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

                titleColorTF.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
                // The leading space and centred text are just a sample drawn in the chosen title
                // colour.
                titleColorTF.setText(" Title");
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

                annotationColorTF.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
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

                annotationFontStyleL.setText("Annotation font style");
                gridBagConstraints = new java.awt.GridBagConstraints();
                gridBagConstraints.gridx = 2;
                gridBagConstraints.gridy = 16;
                gridBagConstraints.gridwidth = 3;
                gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
                add(annotationFontStyleL, gridBagConstraints);

                // These four strings must match the literals compared in
                // titleFontStyleCBActionPerformed. Any other entry is only reported to System.out
                // when selected.
                titleFontStyleCB.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Plain", "Bold", "Italic", "Bold Italic" }));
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

                annotationFontStyleCB.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Plain", "Bold", "Italic", "Bold Italic" }));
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

                gridBagConstraints = new java.awt.GridBagConstraints();
                gridBagConstraints.gridx = 2;
                gridBagConstraints.gridy = 12;
                gridBagConstraints.gridwidth = 5;
                gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
                add(titleSeparator, gridBagConstraints);

                gridBagConstraints = new java.awt.GridBagConstraints();
                gridBagConstraints.gridx = 2;
                gridBagConstraints.gridy = 42;
                gridBagConstraints.gridwidth = 5;
                gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
                add(borderSeparator, gridBagConstraints);

                borderL.setText("Border");
                gridBagConstraints = new java.awt.GridBagConstraints();
                gridBagConstraints.gridx = 2;
                gridBagConstraints.gridy = 44;
                gridBagConstraints.gridwidth = 3;
                gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
                add(borderL, gridBagConstraints);

                borderColourL.setText("Border colour");
                gridBagConstraints = new java.awt.GridBagConstraints();
                gridBagConstraints.gridx = 2;
                gridBagConstraints.gridy = 46;
                gridBagConstraints.gridwidth = 3;
                gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
                add(borderColourL, gridBagConstraints);

                borderWidthL.setText("Border width");
                gridBagConstraints = new java.awt.GridBagConstraints();
                gridBagConstraints.gridx = 2;
                gridBagConstraints.gridy = 48;
                gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
                add(borderWidthL, gridBagConstraints);

                borderRB.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                                borderRBActionPerformed(evt);
                        }
                });
                gridBagConstraints = new java.awt.GridBagConstraints();
                gridBagConstraints.gridx = 6;
                gridBagConstraints.gridy = 44;
                gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
                add(borderRB, gridBagConstraints);

                // The row of equals signs is the sample drawn in the border colour, and
                // borderColorTFMouseClicked recolours it.
                borderColorTF.setText(" =======");
                borderColorTF.addMouseListener(new java.awt.event.MouseAdapter() {
                        public void mouseClicked(java.awt.event.MouseEvent evt) {
                                borderColorTFMouseClicked(evt);
                        }
                });
                gridBagConstraints = new java.awt.GridBagConstraints();
                gridBagConstraints.gridx = 6;
                gridBagConstraints.gridy = 46;
                gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
                add(borderColorTF, gridBagConstraints);

                // This text is replaced by the axis width in getCurrentParameters.
                widthTF.setText("jTextField1");
                widthTF.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                                widthTFActionPerformed(evt);
                        }
                });
                gridBagConstraints = new java.awt.GridBagConstraints();
                gridBagConstraints.gridx = 6;
                gridBagConstraints.gridy = 48;
                gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
                add(widthTF, gridBagConstraints);

                vAlignmentL.setText("Vertical alignment");
                gridBagConstraints = new java.awt.GridBagConstraints();
                gridBagConstraints.gridx = 2;
                gridBagConstraints.gridy = 28;
                gridBagConstraints.gridwidth = 3;
                gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
                add(vAlignmentL, gridBagConstraints);

                // These three labels must stay in step with the switch in
                // hAlignmentCBActionPerformed. A label not handled there throws a RuntimeException
                // when selected.
                hAlignmentCB.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Leading", "Centred", "Trailing" }));
                hAlignmentCB.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                                hAlignmentCBActionPerformed(evt);
                        }
                });
                gridBagConstraints = new java.awt.GridBagConstraints();
                gridBagConstraints.gridx = 6;
                gridBagConstraints.gridy = 26;
                gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
                add(hAlignmentCB, gridBagConstraints);

                // These four labels must stay in step with the switch in
                // vAlignmentCBActionPerformed. A label not handled there throws a RuntimeException
                // when selected.
                vAlignmentCB.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Baseline", "Midline", "Ascent", "Descent" }));
                vAlignmentCB.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                                vAlignmentCBActionPerformed(evt);
                        }
                });
                gridBagConstraints = new java.awt.GridBagConstraints();
                gridBagConstraints.gridx = 6;
                gridBagConstraints.gridy = 28;
                gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
                add(vAlignmentCB, gridBagConstraints);

                // This text is replaced at load time by axis.getAnnotationRotation() through
                // setValue.
                annotationRotationTF.setText("doubleJTextField1");
                annotationRotationTF.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                                annotationRotationTFActionPerformed(evt);
                        }
                });
                gridBagConstraints = new java.awt.GridBagConstraints();
                gridBagConstraints.gridx = 6;
                gridBagConstraints.gridy = 22;
                gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
                add(annotationRotationTF, gridBagConstraints);

                backgroundColourL.setText("Background colour");
                gridBagConstraints = new java.awt.GridBagConstraints();
                gridBagConstraints.gridx = 2;
                gridBagConstraints.gridy = 50;
                gridBagConstraints.gridwidth = 3;
                gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
                add(backgroundColourL, gridBagConstraints);

                // No text is set. The field shows its colour as its own background, which
                // getCurrentParameters and backgroundColourTFMouseClicked set.
                backgroundColourTF.addMouseListener(new java.awt.event.MouseAdapter() {
                        public void mouseClicked(java.awt.event.MouseEvent evt) {
                                backgroundColourTFMouseClicked(evt);
                        }
                });
                gridBagConstraints = new java.awt.GridBagConstraints();
                gridBagConstraints.gridx = 6;
                gridBagConstraints.gridy = 50;
                gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
                add(backgroundColourTF, gridBagConstraints);

                marginL.setText("Margin");
                gridBagConstraints = new java.awt.GridBagConstraints();
                gridBagConstraints.gridx = 2;
                gridBagConstraints.gridy = 24;
                gridBagConstraints.gridwidth = 3;
                gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
                add(marginL, gridBagConstraints);

                marginTF.setText("doubleJTextField1");
                marginTF.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                                marginTFActionPerformed(evt);
                        }
                });
                gridBagConstraints = new java.awt.GridBagConstraints();
                gridBagConstraints.gridx = 6;
                gridBagConstraints.gridy = 24;
                gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
                add(marginTF, gridBagConstraints);

                drawL.setText("Draw");
                gridBagConstraints = new java.awt.GridBagConstraints();
                gridBagConstraints.gridx = 2;
                gridBagConstraints.gridy = 32;
                gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
                add(drawL, gridBagConstraints);

                // The Days and Month headings on row 30 label columns 4 and 6. The rows below
                // place one editor per heading in those same columns.
                daysL.setText("Days");
                gridBagConstraints = new java.awt.GridBagConstraints();
                gridBagConstraints.gridx = 4;
                gridBagConstraints.gridy = 30;
                gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
                add(daysL, gridBagConstraints);

                monthL.setText("Month");
                gridBagConstraints = new java.awt.GridBagConstraints();
                gridBagConstraints.gridx = 6;
                gridBagConstraints.gridy = 30;
                gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
                add(monthL, gridBagConstraints);

                gridBagConstraints = new java.awt.GridBagConstraints();
                gridBagConstraints.gridx = 4;
                gridBagConstraints.gridy = 32;
                gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
                add(daysRB, gridBagConstraints);

                gridBagConstraints = new java.awt.GridBagConstraints();
                gridBagConstraints.gridx = 6;
                gridBagConstraints.gridy = 32;
                gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
                add(monthRB, gridBagConstraints);

                lineLengthL.setText("Line length");
                gridBagConstraints = new java.awt.GridBagConstraints();
                gridBagConstraints.gridx = 2;
                gridBagConstraints.gridy = 34;
                gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
                add(lineLengthL, gridBagConstraints);

                lineWidthL.setText("Line width");
                gridBagConstraints = new java.awt.GridBagConstraints();
                gridBagConstraints.gridx = 2;
                gridBagConstraints.gridy = 36;
                gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
                add(lineWidthL, gridBagConstraints);

                lineLengthDaysTF.setText("doubleJTextField1");
                gridBagConstraints = new java.awt.GridBagConstraints();
                gridBagConstraints.gridx = 4;
                gridBagConstraints.gridy = 34;
                gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
                add(lineLengthDaysTF, gridBagConstraints);

                lineLengthMonthTF.setText("doubleJTextField2");
                gridBagConstraints = new java.awt.GridBagConstraints();
                gridBagConstraints.gridx = 6;
                gridBagConstraints.gridy = 34;
                gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
                add(lineLengthMonthTF, gridBagConstraints);

                lineWidthDaysTF.setText("doubleJTextField3");
                gridBagConstraints = new java.awt.GridBagConstraints();
                gridBagConstraints.gridx = 4;
                gridBagConstraints.gridy = 36;
                gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
                add(lineWidthDaysTF, gridBagConstraints);

                lineWidthMonthTF.setText("doubleJTextField4");
                gridBagConstraints = new java.awt.GridBagConstraints();
                gridBagConstraints.gridx = 6;
                gridBagConstraints.gridy = 36;
                gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
                add(lineWidthMonthTF, gridBagConstraints);

                lineColourL.setText("Line colour");
                gridBagConstraints = new java.awt.GridBagConstraints();
                gridBagConstraints.gridx = 2;
                gridBagConstraints.gridy = 38;
                gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
                add(lineColourL, gridBagConstraints);

                lineColourDaysTF.setText("jTextField1");
                gridBagConstraints = new java.awt.GridBagConstraints();
                gridBagConstraints.gridx = 4;
                gridBagConstraints.gridy = 38;
                gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
                add(lineColourDaysTF, gridBagConstraints);

                lineColourMonthTF.setText("jTextField2");
                gridBagConstraints = new java.awt.GridBagConstraints();
                gridBagConstraints.gridx = 6;
                gridBagConstraints.gridy = 38;
                gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
                add(lineColourMonthTF, gridBagConstraints);
        }// </editor-fold>//GEN-END:initComponents

    /**
     * A JTextField fires this on Enter, so typed text reaches the axis only when Enter is pressed.
     * An empty field passes an empty string as the title.
     */
    private void titleTBActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_titleTBActionPerformed
    {//GEN-HEADEREND:event_titleTBActionPerformed
            axis.setTitle (titleTB.getText ());
            update ();
    }//GEN-LAST:event_titleTBActionPerformed

    /**
     * showDialog opens a modal chooser seeded with the current sample colour and returns null on
     * cancel. The early return then leaves both the field and the axis unchanged and skips update.
     */
    private void annotationColorTFMouseClicked(java.awt.event.MouseEvent evt)//GEN-FIRST:event_annotationColorTFMouseClicked
    {//GEN-HEADEREND:event_annotationColorTFMouseClicked
        Color newColor = JColorChooser.showDialog (this,
                "Annotation colour", annotationColorTF.getForeground ());
        if (newColor == null) return;
        annotationColorTF.setForeground (newColor);
        axis.setAnnotationColor (newColor);
        update ();
    }//GEN-LAST:event_annotationColorTFMouseClicked

    private void annotationFontSizeCBActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_annotationFontSizeCBActionPerformed
    {//GEN-HEADEREND:event_annotationFontSizeCBActionPerformed
        // Guarded by the flag because loading selects a size in this combo. Without the guard,
        // loading would write that size back to the axis and call update part-way through the
        // load.
        if (comboBoxActionsDisabled) return;
        // validateFloat receives the event and the range 0 to 100. A NaN result signals a refused
        // value, which leaves the axis alone and skips update; any other float goes to
        // setAnnotationFontSize.
        float f = HelperMethods.validateFloat (0.0f, 100.0f, evt);
        if (!Float.isNaN (f))
        {
            axis.setAnnotationFontSize (f);
            update ();
        }
    }//GEN-LAST:event_annotationFontSizeCBActionPerformed

    /**
     * No flag check is needed here, because setSelected during loading fires no ActionEvent, so
     * only user clicks arrive. Each click toggles the button before this runs, so isSelected gives
     * the new state for setDrawBorder.
     */
    private void borderRBActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_borderRBActionPerformed
    {//GEN-HEADEREND:event_borderRBActionPerformed
            axis.setDrawBorder (borderRB.isSelected ());
            update ();
    }//GEN-LAST:event_borderRBActionPerformed

    /**
     * Cancel returns before any change. Otherwise the sample text is recoloured first, then the
     * axis, and then update runs.
     */
    private void borderColorTFMouseClicked(java.awt.event.MouseEvent evt)//GEN-FIRST:event_borderColorTFMouseClicked
    {//GEN-HEADEREND:event_borderColorTFMouseClicked
        Color newColor = JColorChooser.showDialog (this,
            "Border colour", borderColorTF.getForeground ());
        if (newColor == null) return;
        borderColorTF.setForeground (newColor);
        axis.setBorderColor (newColor);
        update ();
    }//GEN-LAST:event_borderColorTFMouseClicked

        private void annotationFontCBActionPerformed(java.awt.event.ActionEvent evt) {                                                    
                // The trace lines run before the flag check. Every event that loading fires on
                // this combo is therefore printed, with comboBoxActionsDisabled=true shown in the
                // trace.
                boolean debug = true;
                
                if (debug) System.out.println (getClass().getName() + ".annotationFontCBActionPerformed(evt) on axis=" 
                        + axis.getName() + ", comboBoxActionsDisabled=" + comboBoxActionsDisabled);
                if (debug) System.out.println ("   >>> evt.commandString=" + evt.getActionCommand ());
                if (debug) System.out.println ("   >>> evt.paramString  =" + evt.paramString ());
                
                if (comboBoxActionsDisabled) return;
                
                // getSelectedItem is cast to String because the combo is declared raw. The face
                // name goes to setAnnotationFont as a string, and that setter decides what font
                // the axis builds from it.
                String s = (String) annotationFontCB.getSelectedItem();
                if (debug) System.out.println ("   >>> Font style=" + s);
                
                axis.setAnnotationFont (s);
                update ();
        }                                                   

        /**
         * Mirrors annotationFontCBActionPerformed for the title font, with the same order of trace
         * lines before the flag check and the same cast of the selection to String.
         */
        private void titleFontCBActionPerformed(java.awt.event.ActionEvent evt) {                                                 
                boolean debug = true;
                
                if (debug) System.out.println (getClass().getName() + ".titleFontCBActionPerformed(evt) on axis=" 
                        + axis.getName() + ", comboBoxActionsDisabled=" + comboBoxActionsDisabled);
                if (debug) System.out.println ("   >>> evt.commandString=" + evt.getActionCommand ());
                if (debug) System.out.println ("   >>> evt.paramString  =" + evt.paramString ());
                
                if (comboBoxActionsDisabled) return;
                
                String s = (String) titleFontCB.getSelectedItem();
                if (debug) System.out.println ("   >>> Font style=" + s);
                
                axis.setTitleFont (s);
                update ();
        }                                                

    private void titleFontStyleCBActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_titleFontStyleCBActionPerformed
    {//GEN-HEADEREND:event_titleFontStyleCBActionPerformed
        // Guarded because loading selects a style in this combo.
        if (comboBoxActionsDisabled) return;
        String s = HelperMethods.validateString (evt);
        // A null from validateString returns before any change to the axis or call to update.
        if (s == null) return;
        
        // Maps each label to Font style bits. "Bold Italic" combines them as Font.BOLD |
        // Font.ITALIC, which is 1 | 2 = 3.
        if (s.equals ("Plain"))             axis.setTitleFontStyle (Font.PLAIN);
        else if (s.equals ("Bold"))         axis.setTitleFontStyle (Font.BOLD);
        else if (s.equals ("Italic"))       axis.setTitleFontStyle (Font.ITALIC);
        else if (s.equals ("Bold Italic"))  axis.setTitleFontStyle (Font.BOLD | Font.ITALIC);
        else System.out.println ("AxisLinDoubleEditorePane.annotationFontStyleCBActionPerformed(...):"
                + " Unrecognised style=" + s);
        // Called even when the label was not recognised. In that case the axis is unchanged when
        // update runs.
        update ();
    }//GEN-LAST:event_titleFontStyleCBActionPerformed

    /**
     * Not guarded by the flag, because loading uses setText, which fires no action event. Only
     * Enter in the field reaches here.
     */
    private void widthTFActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_widthTFActionPerformed
    {//GEN-HEADEREND:event_widthTFActionPerformed
        // -1 is passed as the fallback and then tested, so it marks a refused entry. Any other
        // result goes to setWidth, followed by update.
        int k = HelperMethods.validateInt (0, 100, evt, -1);
        if (k != -1)
        {
                axis.setWidth (k);
                update ();
        }
    }//GEN-LAST:event_widthTFActionPerformed

    /**
     * Uses the same label-to-style mapping as titleFontStyleCBActionPerformed, applied to the
     * annotation font. It is also guarded by the flag, and it also calls update after an
     * unrecognised label.
     */
    private void annotationFontStyleCBActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_annotationFontStyleCBActionPerformed
    {//GEN-HEADEREND:event_annotationFontStyleCBActionPerformed
        if (comboBoxActionsDisabled) return;
        String s = HelperMethods.validateString (evt);
        if (s == null) return;
        
        if (s.equals ("Plain"))             axis.setAnnotationFontStyle (Font.PLAIN);
        else if (s.equals ("Bold"))         axis.setAnnotationFontStyle (Font.BOLD);
        else if (s.equals ("Italic"))       axis.setAnnotationFontStyle (Font.ITALIC);
        else if (s.equals ("Bold Italic"))  axis.setAnnotationFontStyle (Font.BOLD | Font.ITALIC);
        else System.out.println ("AxisLinDoubleEditorePane.annotationFontStyleCBActionPerformed(...):"
                + " Unrecognised style=" + s);
        update ();
    }//GEN-LAST:event_annotationFontStyleCBActionPerformed

    /**
     * Works like the annotation size handler: it is guarded against load-time selections, checks
     * the range 0 to 100, and treats NaN as no change.
     */
    private void titleFontSizeCBActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_titleFontSizeCBActionPerformed
    {//GEN-HEADEREND:event_titleFontSizeCBActionPerformed
        if (comboBoxActionsDisabled) return;
        float f = HelperMethods.validateFloat (0.0f, 100.0f, evt);
        if (!Float.isNaN (f))
        {
                axis.setTitleFontSize (f);
                update ();
        }
    }//GEN-LAST:event_titleFontSizeCBActionPerformed

    /**
     * Cancel returns with nothing changed. Otherwise the title sample is recoloured and the axis
     * receives the same colour before update runs.
     */
    private void titleColorTFMouseClicked(java.awt.event.MouseEvent evt)//GEN-FIRST:event_titleColorTFMouseClicked
    {//GEN-HEADEREND:event_titleColorTFMouseClicked
        Color newColor = JColorChooser.showDialog (this,
            "Title colour", titleColorTF.getForeground ());
        if (newColor == null) return;
        titleColorTF.setForeground (newColor);
        axis.setTitleColor (newColor);
        update ();
    }//GEN-LAST:event_titleColorTFMouseClicked

    private void annotationRotationTFActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_annotationRotationTFActionPerformed
    {//GEN-HEADEREND:event_annotationRotationTFActionPerformed
        // No range check happens here. Whatever double annotationRotationTF.getValue returns goes
        // to the axis on the field's action event.
        axis.setAnnotationRotation (annotationRotationTF.getValue ());
        update ();
    }//GEN-LAST:event_annotationRotationTFActionPerformed

    private void backgroundColourTFMouseClicked(java.awt.event.MouseEvent evt)//GEN-FIRST:event_backgroundColourTFMouseClicked
    {//GEN-HEADEREND:event_backgroundColourTFMouseClicked
        // Seeds the chooser from the field's background rather than its foreground, matching how
        // getCurrentParameters shows this colour.
        Color newColor = JColorChooser.showDialog (this,
            "Background colour", backgroundColourTF.getBackground ());
        if (newColor == null) return;
        backgroundColourTF.setBackground (newColor);
        axis.setBackgroundColour (newColor);
        update ();
    }//GEN-LAST:event_backgroundColourTFMouseClicked

    /**
     * Not guarded by the flag, since getCurrentParameters never selects in this combo, so only
     * user selections arrive. The selected label is mapped to a fixed integer code passed to
     * setHorizontalAlignment.
     */
    private void hAlignmentCBActionPerformed (ActionEvent evt) // GEN-FIRST:event_hAlignmentCBActionPerformed
    {// GEN-HEADEREND:event_hAlignmentCBActionPerformed
        boolean debug = true;
        
        String s = (String) hAlignmentCB.getSelectedItem();
        
        if (debug) System.out.println (getClass ().getName()
                + ".hAlignmentCBActionPerformed(): selection=" + s);
        
        // A switch on a null String throws NullPointerException, and a label outside the three
        // cases throws RuntimeException. Either way the throw comes before any setter or update,
        // so the axis is left unchanged.
        switch (s)
        {
        case "Leading"  -> axis.setHorizontalAlignment (101);
        case "Centred"  -> axis.setHorizontalAlignment (102);
        case "Trailing" -> axis.setHorizontalAlignment (103);
        default         -> throw new RuntimeException ("Unrecognised hAlignment selection '" + s + "'");
        }
        
        update ();
    }// GEN-LAST:event_hAlignmentCBActionPerformed

    /**
     * Follows the same pattern as hAlignmentCBActionPerformed. The selection is not guarded by the
     * flag, it is mapped to a fixed integer code for setVerticalAlignment, and an unmatched or
     * null label throws before update.
     */
    private void vAlignmentCBActionPerformed (ActionEvent evt) // GEN-FIRST:event_vAlignmentCBActionPerformed
    {// GEN-HEADEREND:event_vAlignmentCBActionPerformed
        boolean debug = true;
        
        String s = (String) vAlignmentCB.getSelectedItem();
        
        if (debug) System.out.println (getClass ().getName()
                + ".vAlignmentCBActionPerformed(): selection=" + s);
        
        switch (s)
        {
        case "Baseline" -> axis.setVerticalAlignment (105);
        case "Midline"  -> axis.setVerticalAlignment (106);
        // The codes don't follow the list order: Ascent, third in the list, gets the lowest code.
        // Reordering the labels in vAlignmentCB therefore needs no change here, but renaming one
        // does.
        case "Ascent"   -> axis.setVerticalAlignment (104);
        case "Descent"  -> axis.setVerticalAlignment (107);
        default         -> throw new RuntimeException ("Unrecognised vAlignment selection '" + s + "'");
        }
        
        update ();
    }// GEN-LAST:event_vAlignmentCBActionPerformed

    private void marginTFActionPerformed (java.awt.event.ActionEvent evt)// GEN-FIRST:event_marginTFActionPerformed
    {// GEN-HEADEREND:event_marginTFActionPerformed
        // The value is loaded from getMarginFraction but written through setMargin. The double
        // from marginTF goes across without a range check.
        axis.setMargin (marginTF.getValue ());
        update ();
    }// GEN-LAST:event_marginTFActionPerformed

        // Apply the changed parameters by updating the axis
        private void update ()
        {
            // Every handler that changes the axis ends here, so this is the single point where
            // edits are passed on through axis.update. A handler that returns early never reaches
            // it.
            axis.update ();
        }
        

    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JTextField annotationColorTF;
        private javax.swing.JLabel annotationColourL;
        /**
         * Declared as a raw JComboBox, which is why the font handlers cast getSelectedItem to
         * String.
         */
        private javax.swing.JComboBox annotationFontCB;
        private javax.swing.JLabel annotationFontL;
        private javax.swing.JComboBox annotationFontSizeCB;
        private javax.swing.JLabel annotationFontSizeL;
        private javax.swing.JComboBox annotationFontStyleCB;
        private javax.swing.JLabel annotationFontStyleL;
        /**
         * The rotation and margin fields exchange doubles with the axis through setValue and
         * getValue.
         */
        private jalbelor.DoubleJTextField annotationRotationTF;
    private javax.swing.JTextField backgroundColourTF;
    private javax.swing.JLabel backgroundColourL;
    private javax.swing.JPanel bottomPanel;
        private javax.swing.JTextField borderColorTF;
    private javax.swing.JLabel borderColourL;
    private javax.swing.JRadioButton borderRB;
    private javax.swing.JLabel borderWidthL;
    private javax.swing.JLabel borderL;
    private javax.swing.JLabel daysL;
    private javax.swing.JRadioButton daysRB;
    private javax.swing.JLabel drawL;
    private Box.Filler filler1;
    private jalbelor.DoubleJTextField lineLengthDaysTF;
    private javax.swing.JLabel lineLengthL;
    private jalbelor.DoubleJTextField lineLengthMonthTF;
    private jalbelor.DoubleJTextField lineWidthDaysTF;
    private jalbelor.DoubleJTextField lineWidthMonthTF;
    private javax.swing.JLabel lineWidthL;
    private javax.swing.JComboBox<String> hAlignmentCB;
    private javax.swing.JLabel hAlignmentL;
    private javax.swing.JLabel headingL;
    private javax.swing.JPanel leftMarginPanel;
    private javax.swing.JLabel lineColourL;
    private javax.swing.JTextField lineColourDaysTF;
    private javax.swing.JTextField lineColourMonthTF;
    private jalbelor.DoubleJTextField marginTF;
    private javax.swing.JLabel marginL;
    private javax.swing.JLabel monthL;
    private javax.swing.JRadioButton monthRB;
    private javax.swing.JComboBox placeholderComboBox1;
    private javax.swing.JComboBox placeholderComboBox2;
    private javax.swing.JPanel rightMarginPanel;
    private javax.swing.JSeparator borderSeparator;
    private javax.swing.JLabel startValueL;
    private javax.swing.JTextField titleColorTF;
    private javax.swing.JLabel titleColourL;
    private javax.swing.JComboBox titleFontCB;
    private javax.swing.JLabel titleFontL;
    private javax.swing.JComboBox titleFontSizeCB;
    private javax.swing.JLabel titleFontSizeL;
    private javax.swing.JLabel titleL;
    private javax.swing.JSeparator titleSeparator;
    private javax.swing.JLabel titleFontStyleL;
    private javax.swing.JComboBox titleFontStyleCB;
    private javax.swing.JTextField titleTB;
    private javax.swing.JComboBox<String> vAlignmentCB;
    private javax.swing.JLabel vAlignmentL;
    private javax.swing.JTextField widthTF;
    // End of variables declaration//GEN-END:variables
}
