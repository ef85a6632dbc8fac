/*
 * Builds a Swing form that edits one axis's title text, title font name, style and size, title
 * colour, border and baseline switches, colours and line thicknesses, and axis width. The
 * constructor lays out the controls, then getCurrentParameters copies the axis's current values
 * into them. Each control's listener checks the new input (mostly through HelperMethods), writes
 * it to the axis with one setter, and calls update so the axis redraws. The panel state shared
 * across these paths is the axis reference and the comboBoxActionsDisabled flag. The flag keeps
 * loading values into the font combos from being written straight back to the axis.
 */
package com.obmevio.graphing;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;

import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * A 320 by 550 transparent panel that holds no state of its own beyond the edited axis. The Swing
 * controls show the values, and each change is pushed to the axis right away, with no apply or
 * cancel step.
 */
public class AxisTitleEditorPane extends JPanel {
    Container container;
    /**
     * Target of every read in getCurrentParameters and every write in the handlers. It must be
     * non-null before getCurrentParameters or any handler runs.
     */
    Axis axis;
    /**
     * Formats thicknesses with exactly one decimal place, for example 2.0 becomes "2.0" and 0.75
     * becomes "0.8".
     */
    DecimalFormat df1 = new DecimalFormat("0.0");
    /**
     * Set only while getCurrentParameters loads the font combos; checked by their handlers, so
     * loading writes nothing back to the axis.
     */
    boolean comboBoxActionsDisabled;

    // ================================================================    
  protected AxisTitleEditorPane(Container container, Axis axis) {
    // Runs first so every control exists before getCurrentParameters fills them. Listeners are
    // attached here while axis is still null. This works because the combo models and the size
    // selection are set before their listeners are added, and setText does not fire action events.
    initComponents();
    
      
      
      this.container = container;
      this.axis = axis;
        
      // Runs after axis is assigned, since it reads every value from the axis. Declared final, so
      // this constructor call can never reach a subclass override.
      getCurrentParameters();

  
  } // constructor
    
// ================================================================
    protected final void getCurrentParameters() {
        // Populating and selecting items in a JComboBox fires its action listeners, so the flag
        // goes up before any combo is touched. Without it, the load would call the font setters
        // and update on the axis.
        comboBoxActionsDisabled = true;
        titleTB.setText(axis.getTitle());
        // The font list is rebuilt each time values are loaded, so the selections below are made
        // against the refreshed list.
        HelperMethods.populateWithSelectedFonts(titleFontCB);
        Font titleFont = axis.getTitleFont();
        // With no title font on the axis, the three font combos keep whatever selection populating
        // or the earlier layout left in them.
        if (titleFont != null) {
            HelperMethods.setComboBoxSelectedFontName(titleFontCB, titleFont.getFontName(), axis.name);
            HelperMethods.setComboBoxSelectedFontStyle(titleFontStyleCB, titleFont.getFontName(), axis.name);
            HelperMethods.setComboBoxSelectedFontSize(titleFontSizeCB, titleFont.getSize2D(), axis.name);
        }
        // Cleared before the text fields and radio buttons are set. setText and setSelected do not
        // fire ActionListeners, so those controls need no guard.
        comboBoxActionsDisabled = false;
        // The colour fields act as swatches: their foreground colour is the value shown, and it is
        // also the starting colour offered by the chooser when the field is clicked.
        titleColorTF.setForeground(axis.getTitleColor());
        widthTF.setText(Integer.toString(axis.getWidth()));
        borderRB.setSelected(axis.getDrawBorder());
        borderColorTF.setForeground(axis.getBorderColor());
        borderThicknessTF.setText(df1.format(axis.getBorderThickness()));
        baselineRB.setSelected(axis.getDrawBaseline());
        baselineColorTF.setForeground(axis.getBaselineColor());
        baselineThicknessTF.setText(df1.format(axis.getBaselineThickness()));
    // end getCurrentParameters()
    }
// ================================================================
    
  @SuppressWarnings("unchecked")
  private void initComponents() {

    filler1 = new Box.Filler(new Dimension(10, 0), new Dimension(10, 0), new Dimension(10, 32767));
    jComboBox1 = new JComboBox<>();
    jComboBox4 = new JComboBox<>();
    jRadioButton1 = new JRadioButton();
    jSeparator2 = new JSeparator();
    titleL = new JLabel();
    titleTB = new JTextField();
    headingL = new JLabel();
    jLabel10 = new JLabel();
    jLabel11 = new JLabel();
    titleFontCB = new JComboBox<>();
    titleFontSizeCB = new JComboBox<>();
    jPanel2 = new JPanel();
    jPanel3 = new JPanel();
    titleColourL = new JLabel();
    titleColorTF = new JTextField();
    titleFontStyleL = new JLabel();
    titleFontStyleCB = new JComboBox<>();
    jSeparator1 = new JSeparator();
    borderL = new JLabel();
    jLabel15 = new JLabel();
    jLabel16 = new JLabel();
    borderRB = new JRadioButton();
    borderColorTF = new JTextField();
    widthTF = new JTextField();
    baselineTF = new JLabel();
    baselineColorTF = new JTextField();
    jLabel2 = new JLabel();
    baselineRB = new JRadioButton();
    baseFillP = new JPanel();
    borderStrokeL = new JLabel();
    jLabel3 = new JLabel();
    borderThicknessTF = new JTextField();
    baselineThicknessTF = new JTextField();

    jComboBox1.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

    jComboBox4.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

    jRadioButton1.setText("jRadioButton1");

    setMinimumSize(new Dimension(320, 550));
    setOpaque(false);
    setPreferredSize(new Dimension(320, 550));
    GridBagLayout layout = new GridBagLayout();
    // Even column indices hold components and odd ones are fixed 5-pixel gaps, giving columns 0 to
    // 12. Labels sit in column 2, the border and baseline radio buttons in 4, and value controls
    // in 8 to 10.
    layout.columnWidths = new int[] {0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0};
    // Same pattern for rows: 27 entries, rows 0 to 26, with content on even rows and 5-pixel gaps
    // between them.
    layout.rowHeights = new int[] {0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0};
    setLayout(layout);

    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 22;
    gridBagConstraints.gridwidth = 9;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    add(jSeparator2, gridBagConstraints);

    titleL.setText("Title");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    add(titleL, gridBagConstraints);

    titleTB.setText("title");
    // A JTextField fires its action only when Enter is pressed, so typed title text reaches the
    // axis only on Enter.
    titleTB.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        titleTBActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridwidth = 7;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    // Adds 170 pixels to the title field's minimum width, so the row stays wide enough for a
    // readable title.
    gridBagConstraints.ipadx = 170;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    add(titleTB, gridBagConstraints);

    // Style 3 is Font.BOLD plus Font.ITALIC.
    headingL.setFont(new Font("Tahoma", 3, 14)); // NOI18N
    headingL.setHorizontalAlignment(SwingConstants.CENTER);
    headingL.setText("Blank axis parameters");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = 9;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    add(headingL, gridBagConstraints);

    jLabel10.setText("Title font selector");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.gridwidth = 5;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    add(jLabel10, gridBagConstraints);

    jLabel11.setText("Title font size");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 8;
    gridBagConstraints.gridwidth = 5;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    add(jLabel11, gridBagConstraints);

    titleFontCB.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
    titleFontCB.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        titleFontCBActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 8;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    add(titleFontCB, gridBagConstraints);

    titleFontSizeCB.setModel(new DefaultComboBoxModel<>(new String[] { "6", "6.5", "7", "7.5", "8", "8.5", "9", "10", "11", "12", "14", "16", "20" }));
    // Index 7 selects "10". The listener is attached just after this line, so this initial
    // selection writes nothing to the axis.
    titleFontSizeCB.setSelectedIndex(7);
    titleFontSizeCB.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        titleFontSizeCBActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 8;
    gridBagConstraints.gridy = 8;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    add(titleFontSizeCB, gridBagConstraints);

    // jPanel2 and jPanel3 are empty margin panels in the outer columns. Their weightx of 0.1 soaks
    // up extra width, keeping the form centred.
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridheight = 23;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 0.1;
    add(jPanel2, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 12;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridheight = 25;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 0.1;
    add(jPanel3, gridBagConstraints);

    titleColourL.setText("Title colour");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 10;
    gridBagConstraints.gridwidth = 5;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    add(titleColourL, gridBagConstraints);

    titleColorTF.setHorizontalAlignment(JTextField.CENTER);
    titleColorTF.setText(" Title");
    // Only the mouse click on this field is acted on. It opens the colour chooser, and the field's
    // text is just a label for the swatch.
    titleColorTF.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent evt) {
        titleColorTFMouseClicked(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 8;
    gridBagConstraints.gridy = 10;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    add(titleColorTF, gridBagConstraints);

    titleFontStyleL.setText("Title font style");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 6;
    gridBagConstraints.gridwidth = 5;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    add(titleFontStyleL, gridBagConstraints);

    titleFontStyleCB.setModel(new DefaultComboBoxModel<>(new String[] { "Plain", "Bold", "Italic", "Bold Italic" }));
    titleFontStyleCB.setToolTipText("");
    titleFontStyleCB.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        titleFontStyleCBActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 8;
    gridBagConstraints.gridy = 6;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    add(titleFontStyleCB, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 12;
    gridBagConstraints.gridwidth = 9;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    add(jSeparator1, gridBagConstraints);

    borderL.setText("Border");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 14;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    add(borderL, gridBagConstraints);

    jLabel15.setText("Border colour");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 16;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    add(jLabel15, gridBagConstraints);

    jLabel16.setText("Axis width");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 24;
    gridBagConstraints.gridwidth = 5;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    add(jLabel16, gridBagConstraints);

    // Only a user click fires this ActionListener. The programmatic setSelected in
    // getCurrentParameters does not.
    borderRB.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        borderRBActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 14;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    add(borderRB, gridBagConstraints);

    borderColorTF.setText(" =======");
    borderColorTF.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent evt) {
        borderColorTFMouseClicked(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 8;
    gridBagConstraints.gridy = 16;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    add(borderColorTF, gridBagConstraints);

    widthTF.setText("jTextField1");
    widthTF.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        widthTFActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 8;
    gridBagConstraints.gridy = 24;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    add(widthTF, gridBagConstraints);

    baselineTF.setText("Baseline");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 18;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    add(baselineTF, gridBagConstraints);

    baselineColorTF.setText(" =======");
    baselineColorTF.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent evt) {
        baselineColorTFMouseClicked(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 8;
    gridBagConstraints.gridy = 20;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    add(baselineColorTF, gridBagConstraints);

    jLabel2.setText("Baseline color");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 20;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    add(jLabel2, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 18;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    add(baselineRB, gridBagConstraints);

    // Empty filler in the last row. Its weighty is the only vertical weight, so all extra height
    // goes here and the controls stay at the top.
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 26;
    gridBagConstraints.gridwidth = 9;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weighty = 0.1;
    add(baseFillP, gridBagConstraints);

    borderStrokeL.setText("Line thickness");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 8;
    gridBagConstraints.gridy = 14;
    add(borderStrokeL, gridBagConstraints);

    jLabel3.setText("Line thickness");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 8;
    gridBagConstraints.gridy = 18;
    add(jLabel3, gridBagConstraints);

    borderThicknessTF.setText("jTextField2");
    borderThicknessTF.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        borderThicknessTFActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 10;
    gridBagConstraints.gridy = 14;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    add(borderThicknessTF, gridBagConstraints);

    baselineThicknessTF.setText("jTextField3");
    baselineThicknessTF.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        baselineThicknessTFActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 10;
    gridBagConstraints.gridy = 18;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    add(baselineThicknessTF, gridBagConstraints);
  } // end initComponents()

    /**
     * Copies the whole field text as the title with no validation; an empty string is passed
     * through as is.
     */
    private void titleTBActionPerformed(ActionEvent evt) {
        axis.setTitle(titleTB.getText());
        update();
    } // end titleTBActionPerformed(...)

    private void borderColorTFMouseClicked(MouseEvent evt) {
        // showDialog blocks until the user closes the chooser. It returns null on cancel, and the
        // guard then leaves both the swatch and the axis unchanged.
        Color newColor = JColorChooser.showDialog(this,
                "Border colour",
                borderColorTF.getForeground());
        if (newColor == null) return;
        borderColorTF.setForeground(newColor);
        axis.setBorderColor(newColor);
        update();
    } // end borderColorTF

    private void titleFontCBActionPerformed(ActionEvent evt) {
        // Skips events raised while getCurrentParameters is loading the combos. A null font name
        // from HelperMethods also leaves the axis and display alone.
        if (comboBoxActionsDisabled) return;
        String fn = HelperMethods.getFontName(evt);
        if (fn != null) {
            axis.setTitleFont(fn);
            update();
        }
    } // end titleFontCBActionPerformed(...)

    private void titleFontStyleCBActionPerformed(ActionEvent evt) {
        if (comboBoxActionsDisabled) return;
        // The selected label is mapped to a Font style constant. A null result means nothing
        // usable was selected, and nothing changes.
        String s = HelperMethods.validateString(evt);
        if (s == null) {
            return;
        }
        if (s.equals("Plain")) {
            axis.setTitleFontStyle(Font.PLAIN);
        } else if (s.equals("Bold")) {
            axis.setTitleFontStyle(Font.BOLD);
        } else if (s.equals("Italic")) {
            axis.setTitleFontStyle(Font.ITALIC);
        } else if (s.equals("Bold Italic")) {
            // Font.BOLD is 1 and Font.ITALIC is 2, so the sum 3 is the combined bold-italic style.
            axis.setTitleFontStyle(Font.BOLD + Font.ITALIC);
        } else {
            // An unmatched label is only printed. The style on the axis stays as it was, but
            // update still runs below.
            System.out.println("AxisTitleEditorePane.annotationFontStyleCBActionPerformed(...): " +
                    "Unrecognised style=" + s);
        }
        update();
    } // end titleFontStyleCBActionPerformed(...)

    private void widthTFActionPerformed(ActionEvent evt) {
        // Passes the range 0 to 100 and -1 as the fallback. A result of -1 is treated as rejected
        // input and leaves the width unchanged.
        int k = HelperMethods.validateInt(0, 100, evt, -1);
        if (k != -1) {
            axis.setWidth(k);
            update();
        }
    } // end widthTFActionPerformed(...)

    private void titleFontSizeCBActionPerformed(ActionEvent evt) {
        if (comboBoxActionsDisabled) return;
        // The chosen size string is checked against 0 to 100. A NaN result marks rejected input,
        // and the method returns without touching the axis.
        float f = HelperMethods.validateFloat(0.0f, 100.0f, evt);
        if (Float.isNaN(f)) return;
        axis.setTitleFontSize(f);
        update();
    } // end titleFontSizeCBActionPerformed(...)

    private void titleColorTFMouseClicked(MouseEvent evt) {
        Color newColor = JColorChooser.showDialog(this,
                "Title colour",
                titleColorTF.getForeground());
        if (newColor == null) {
            return;
        }
        titleColorTF.setForeground(newColor);
        axis.setTitleColor(newColor);
        update();
    } // end titleColorTFMouseClicked(...)

    private void borderRBActionPerformed(ActionEvent evt) {
        // The radio button works as a lone toggle, with no ButtonGroup. Its selected state after
        // the click becomes the axis's border flag.
        axis.setDrawBorder(borderRB.isSelected());
        update();
    } // end borderRBActionPerformed(...)

    private void baselineColorTFMouseClicked(MouseEvent evt) {
        Color newColor = JColorChooser.showDialog(this,
                "Baseline colour",
                baselineColorTF.getForeground());
        if (newColor == null) return;
        baselineColorTF.setForeground(newColor);
        axis.setBaselineColor(newColor);
        update();
    } // end baselineColorTFMouseClicked(...)

    private void baselineThicknessTFActionPerformed(ActionEvent evt) {
        // Thickness entered with Enter is checked against 0 to 100. NaN means rejected, and both
        // the axis and the field's text stay as typed.
        float f = HelperMethods.validateFloat(0.0f, 100.0f, evt);
        if (Float.isNaN(f)) return;
        axis.setBaselineThickness(f);
        update();
    } // end baselineThicknessTFActionPerformed(...)

    private void borderThicknessTFActionPerformed(ActionEvent evt) {
        // Same check as the baseline thickness: a value from 0 to 100 is stored on the axis, and
        // NaN is ignored.
        float f = HelperMethods.validateFloat(0.0f, 100.0f, evt);
        if (Float.isNaN(f)) return;
        axis.setBorderThickness(f);
        update();
    } // end borderThicknessTF

  
  /**
   * Shared last step of every handler that changes the axis. The panel never repaints the axis
   * itself and relies on axis.update for that.
   */
  private void update() {
      axis.update();
  }
  // Variables declaration - do not modify
  private JPanel baseFillP;
  private JTextField baselineColorTF;
  private JRadioButton baselineRB;
  private JLabel baselineTF;
  private JTextField baselineThicknessTF;
  private JTextField borderColorTF;
  private JLabel borderL;
  private JRadioButton borderRB;
  private JLabel borderStrokeL;
  private JTextField borderThicknessTF;
  private Box.Filler filler1;
  private JLabel headingL;
  private JComboBox jComboBox1;
  private JComboBox jComboBox4;
  private JLabel jLabel10;
  private JLabel jLabel11;
  private JLabel jLabel15;
  private JLabel jLabel16;
  private JLabel jLabel2;
  private JLabel jLabel3;
  private JPanel jPanel2;
  private JPanel jPanel3;
  private JRadioButton jRadioButton1;
  private JSeparator jSeparator1;
  private JSeparator jSeparator2;
  private JTextField titleColorTF;
  private JLabel titleColourL;
  private JComboBox titleFontCB;
  private JComboBox titleFontSizeCB;
  private JComboBox titleFontStyleCB;
  private JLabel titleFontStyleL;
  private JLabel titleL;
  private JTextField titleTB;
  private JTextField widthTF;
  // End of variables declaration
} // end class
