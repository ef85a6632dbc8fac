/*
 * Builds a one-column grid editor for a linear double axis, in which each row pairs a label with
 * one control. Every handler validates its input, writes only an accepted value to the axis and
 * then redraws through update. getCurrentParameters reads the axis back into the controls and
 * raises comboBoxActionsDisabled while it does so, because selecting combo entries in code fires
 * their action listeners.
 */
package com.obmevio.graphing;

import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.text.DecimalFormat;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Editor panel for an AxisLinDouble. getCurrentParameters loads the controls from the axis, and
 * each control's handler writes its change to the axis and redraws it at once: the text fields on
 * Enter, the combos on selection, the colour swatches on a click.
 */
public class AxisLinDoubleEditorPane extends JPanel {
    Container container;
    AxisLinDouble axis;
    /**
     * Set while getCurrentParameters loads the combos, so that loading writes nothing back.
     */
    boolean comboBoxActionsDisabled;

    protected AxisLinDoubleEditorPane(Container container, AxisLinDouble axis) {
        // The controls must exist, and the axis be assigned, before getCurrentParameters runs.
        initComponents();
        this.container = container;
        this.axis = axis;
        getCurrentParameters();
    }

    /**
     * Copies the axis settings into the controls. The annotation font may be null, which leaves
     * its combos as they are.
     */
    protected final void getCurrentParameters() {
        // Only the combo handlers test this flag; setText and setBackground on text fields and
        // setSelected on the radio button fire no action events, so those controls need no guard.
        comboBoxActionsDisabled = true;
        titleTB.setText(axis.getTitle());
        loadFont(axis.getTitleFont(), titleFontCB, titleFontStyleCB, titleFontSizeCB);
        loadFont(axis.getAnnotationFont(), annotationFontCB, annotationFontStyleCB, annotationFontSizeCB);
        titleColorTF.setBackground(axis.getTitleColor());
        annotationColorTF.setBackground(axis.getAnnotationColor());
        backgroundColourTF.setBackground(axis.getBackgroundColour());
        borderColorTF.setBackground(axis.getBorderColor());
        borderRB.setSelected(axis.getDrawBorder());
        // The numbers go through Integer.toString and Double.toString, so a start of 5 appears as
        // 5.0.
        widthTF.setText(Integer.toString(axis.getWidth()));
        startTF.setText(Double.toString(axis.getStart()));
        endTF.setText(Double.toString(axis.getEnd()));
        bigTickTF.setText(Double.toString(axis.getBigTickIncrement()));
        smallTicksTF.setText(Integer.toString(axis.getSmallTicksPerBig()));
        formatTF.setText(axis.getFormatString());
        // Cleared only after every control is loaded, so a later user selection reaches the axis.
        comboBoxActionsDisabled = false;
    }

    /**
     * The name and size lists are refilled on every load, before the null check, while the style
     * combo keeps the fixed STYLES entries it was built with.
     */
    private void loadFont(Font font, JComboBox nameCB, JComboBox styleCB, JComboBox sizeCB) {
        HelperMethods.populateWithSelectedFonts(nameCB);
        HelperMethods.populateWithSelectedFontSizes(sizeCB);
        if (font == null) return;
        HelperMethods.setComboBoxSelectedFontName(nameCB, font.getFontName(), axis.name);
        // font.getStyle() is the AWT style value from 0 to 3 and indexes STYLES directly, so a
        // bold font selects Bold at index 1.
        HelperMethods.setComboBoxSelectedFontStyle(styleCB, STYLES[font.getStyle()], axis.name);
        HelperMethods.setComboBoxSelectedFontSize(sizeCB, font.getSize2D(), axis.name);
    }

    private void initComponents() {
        setLayout(new GridBagLayout());
        JLabel headingL = new JLabel("Linear axis parameters", SwingConstants.CENTER);
        // Style 3 is Font.BOLD | Font.ITALIC, as in the other axis panes.
        headingL.setFont(new Font("Tahoma", 3, 14));
        // Incremented after each row, so rows stack in the order they are added and the filler
        // panel lands under the last one.
        int row = 0;
        // The heading row gets no label text.
        HelperMethods.addRow(this, row++, null, headingL);
        titleTB = new JTextField();
        // A text field's action fires on Enter, so typing alone changes nothing on the axis.
        titleTB.addActionListener(evt -> { axis.setTitle(titleTB.getText()); update(); });
        HelperMethods.addRow(this, row++, "Title", titleTB);
        titleFontCB = new JComboBox<>();
        titleFontCB.addActionListener(evt -> titleFontCBActionPerformed(evt));
        HelperMethods.addRow(this, row++, "Title font", titleFontCB);
        titleFontStyleCB = new JComboBox<>(STYLES);
        titleFontStyleCB.addActionListener(evt -> {
            // -1 while loading or for an entry outside STYLES; in either case the axis keeps its
            // style.
            int style = getStyle(evt);
            if (style >= 0) { axis.setTitleFontStyle(style); update(); }
        });
        HelperMethods.addRow(this, row++, "Title font style", titleFontStyleCB);
        titleFontSizeCB = new JComboBox<>();
        titleFontSizeCB.addActionListener(evt -> {
            // NaN while loading or when validateFloat gives NaN for the entry; either way the axis
            // size is left unchanged.
            float f = getSize(evt);
            if (!Float.isNaN(f)) { axis.setTitleFontSize(f); update(); }
        });
        HelperMethods.addRow(this, row++, "Title font size", titleFontSizeCB);
        // addColourRow returns the swatch field, whose background getCurrentParameters later sets
        // to the axis colour; the callback receives the chosen colour.
        titleColorTF = HelperMethods.addColourRow(this, row++, "Title colour", c -> { axis.setTitleColor(c); update(); });
        annotationFontCB = new JComboBox<>();
        annotationFontCB.addActionListener(evt -> annotationFontCBActionPerformed(evt));
        HelperMethods.addRow(this, row++, "Annotation font", annotationFontCB);
        annotationFontStyleCB = new JComboBox<>(STYLES);
        annotationFontStyleCB.addActionListener(evt -> {
            int style = getStyle(evt);
            if (style >= 0) { axis.setAnnotationFontStyle(style); update(); }
        });
        HelperMethods.addRow(this, row++, "Annotation font style", annotationFontStyleCB);
        annotationFontSizeCB = new JComboBox<>();
        annotationFontSizeCB.addActionListener(evt -> {
            float f = getSize(evt);
            if (!Float.isNaN(f)) { axis.setAnnotationFontSize(f); update(); }
        });
        HelperMethods.addRow(this, row++, "Annotation font size", annotationFontSizeCB);
        annotationColorTF = HelperMethods.addColourRow(this, row++, "Annotation colour", c -> { axis.setAnnotationColor(c); update(); });
        backgroundColourTF = HelperMethods.addColourRow(this, row++, "Background colour", c -> { axis.setBackgroundColour(c); update(); });
        borderRB = new JRadioButton();
        // Reads the selection after the click has toggled it, so the axis gets the new state.
        borderRB.addActionListener(evt -> { axis.setDrawBorder(borderRB.isSelected()); update(); });
        HelperMethods.addRow(this, row++, "Border", borderRB);
        borderColorTF = HelperMethods.addColourRow(this, row++, "Border colour", c -> { axis.setBorderColor(c); update(); });
        widthTF = new JTextField();
        widthTF.addActionListener(evt -> {
            // -1 is the reject value: it lies below the allowed 0 to 100, so no accepted width can
            // be mistaken for it.
            int k = HelperMethods.validateInt(0, 100, evt, -1);
            if (k != -1) { axis.setWidth(k); update(); }
        });
        HelperMethods.addRow(this, row++, "Axis width", widthTF);
        startTF = new JTextField();
        startTF.addActionListener(evt -> {
            // NaN marks input that validateDouble did not accept, leaving the start unchanged.
            double v = HelperMethods.validateDouble(evt);
            if (!Double.isNaN(v)) { axis.setStart(v); update(); }
        });
        HelperMethods.addRow(this, row++, "Start", startTF);
        endTF = new JTextField();
        endTF.addActionListener(evt -> {
            double v = HelperMethods.validateDouble(evt);
            if (!Double.isNaN(v)) { axis.setEnd(v); update(); }
        });
        HelperMethods.addRow(this, row++, "End", endTF);
        bigTickTF = new JTextField();
        bigTickTF.addActionListener(evt -> {
            // A zero or negative increment would never step along the axis.
            double v = HelperMethods.validateDouble(evt);
            // The test v > 0 also turns NaN away, since any comparison with NaN is false, so no
            // separate isNaN check is needed.
            if (v > 0) { axis.setBigTickIncrement(v); update(); }
        });
        HelperMethods.addRow(this, row++, "Big tick increment", bigTickTF);
        smallTicksTF = new JTextField();
        smallTicksTF.addActionListener(evt -> {
            // Same -1 reject value as the width, over 0 to 100 small ticks, where 0 is allowed.
            int k = HelperMethods.validateInt(0, 100, evt, -1);
            if (k != -1) { axis.setSmallTicksPerBig(k); update(); }
        });
        HelperMethods.addRow(this, row++, "Small ticks per big", smallTicksTF);
        formatTF = new JTextField();
        formatTF.addActionListener(evt -> {
            // null when the text gives no usable DecimalFormat, which leaves the axis format as it
            // was.
            DecimalFormat df = HelperMethods.validateDecimalFormat(evt);
            if (df != null) { axis.setAnnotationFormat(df); update(); }
        });
        HelperMethods.addRow(this, row++, "Annotation format", formatTF);
        // Takes the spare height, so the rows stay packed at the top.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridy = row;
        gbc.weighty = 1;
        add(new JPanel(), gbc);
    }

    private void titleFontCBActionPerformed(ActionEvent evt) {
        // Skipped while loading, so selecting the axis's own font does not call setTitleFont
        // again.
        if (comboBoxActionsDisabled) return;
        // null when no font name can be read from the event.
        String fn = HelperMethods.getFontName(evt);
        if (fn != null) { axis.setTitleFont(fn); update(); }
    }

    private void annotationFontCBActionPerformed(ActionEvent evt) {
        if (comboBoxActionsDisabled) return;
        String fn = HelperMethods.getFontName(evt);
        if (fn != null) { axis.setAnnotationFont(fn); update(); }
    }

    /**
     * The AWT style of the selected entry, or -1 while loading or for an unknown entry.
     */
    private int getStyle(ActionEvent evt) {
        if (comboBoxActionsDisabled) return -1;
        String s = HelperMethods.validateString(evt);
        // The index found is the AWT style value, e.g. Italic gives 2, because STYLES follows that
        // order.
        for (int i = 0; i < STYLES.length; i++) {
            if (STYLES[i].equals(s)) return i;
        }
        return -1;
    }

    private float getSize(ActionEvent evt) {
        // NaN here is the value the size handlers test for to skip their write.
        if (comboBoxActionsDisabled) return Float.NaN;
        return HelperMethods.validateFloat(0.0f, 100.0f, evt);
    }

    /**
     * Every handler redraws through here after writing its one setting, so each change shows at
     * once.
     */
    private void update() {
        axis.update();
    }

    /** In the order of the AWT style values: PLAIN 0, BOLD 1, ITALIC 2, BOLD|ITALIC 3. */
    private static final String[] STYLES = { "Plain", "Bold", "Italic", "Bold Italic" };

    /**
     * The colour fields act only as swatches: getCurrentParameters paints their background, and
     * addColourRow handles the click that picks a colour.
     */
    private JTextField titleTB;
    private JComboBox<String> titleFontCB;
    private JComboBox<String> titleFontStyleCB;
    private JComboBox<String> titleFontSizeCB;
    private JTextField titleColorTF;
    private JComboBox<String> annotationFontCB;
    private JComboBox<String> annotationFontStyleCB;
    private JComboBox<String> annotationFontSizeCB;
    private JTextField annotationColorTF;
    private JTextField backgroundColourTF;
    private JRadioButton borderRB;
    private JTextField borderColorTF;
    private JTextField widthTF;
    private JTextField startTF;
    private JTextField endTF;
    private JTextField bigTickTF;
    private JTextField smallTicksTF;
    private JTextField formatTF;
}
