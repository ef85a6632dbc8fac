/*
 * Builds a Swing editor panel for one histogram legend and keeps it in step with that legend in
 * both directions. The constructor first creates and lays out the controls, then copies the
 * legend's current title, fonts, colours, border flag and margins into them. After that, each
 * control's listener writes one property back into the same legend object and calls update() so
 * the legend refreshes itself. The legend reference and the comboBoxActionsDisabled flag are the
 * state shared by the loader and the listeners. The flag stops combo box events raised during
 * loading from being written back as if the user had made a change.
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

import jalbelor.DoubleJTextField;
import jalbelor.IntJTextField;

/**
 * Panel for interactive navigation and editing
 * AnnotationGraphDataHistograms objects
 */
public class AnnotationGraphDataHistogramsLegendEditorPane extends JPanel {

	// COMPONENT INTERFACE VARIABLES
	Container container;
	/**
	 * The legend is held by reference, so every handler mutates the caller's object directly, and
	 * getCurrentParameters can be called again to reload the controls after outside changes.
	 */
	AnnotationGraphDataHistogramsLegend legend; // Legend being edited - read, written to !
	/**
	 * While true, the font name and font style combo box handlers return at once, so selections
	 * made by the loader do not feed back into the legend.
	 */
	boolean comboBoxActionsDisabled;
	private static final String CLASS_NAME = "AnnotationGraphDataHistogramsLegendEditorPane";

	// CLASS CONSTANTS
	private static final DecimalFormat dp1 = new DecimalFormat("#0.0");

	/**
	 * The order matters: initComponents must run first because getCurrentParameters writes into
	 * the fields it creates, and the legend must be stored before loading because every read goes
	 * through it.
	 */
	protected AnnotationGraphDataHistogramsLegendEditorPane(Container container, AnnotationGraphDataHistogramsLegend legend) {
		initComponents();

		this.container = container;
		this.legend = legend;

		// Loading here replaces the placeholder texts and list selections that initComponents set
		// up.
		getCurrentParameters();
	}

	/**
	 * <p>
	 * Updates window when legend has been changed externally
	 */
	protected final void getCurrentParameters() {

		// A local constant that is false, so every trace print below is inactive; set it to true
		// here to trace the load on standard output.
		boolean debug = false;
		if (debug) {
			System.out.println(this.getClass().getName() + ".getCurrentParameters() from axis " + legend.getName() + ", axis.titleFont=" + legend.getTitleFont());
		}
		// Prevent spurious ActionEvents when updating windows sub-controls

		comboBoxActionsDisabled = true;
                
		// JTextField fires its ActionEvent only when Enter is pressed, so setting the text here
		// does not call titleTBActionPerformed.
		titleTB.setText(legend.getTitle());

		// The font list is filled before a selection is made, so the name lookup below has entries
		// to match against.
		HelperMethods.populateWithSelectedFonts(titleFontCB); // Populate combo box with font names
		Font titleFont = legend.getTitleFont();
		// Font.getFontName gives the face name, which can carry the style as well as the family;
		// that same string is used for both the name and the style selection.
		String titleFontName = titleFont.getFontName();
		if (debug) {
			System.out.println("   ... from Axis '" + legend.getName() + "', font = " + titleFont);
		}

		// The returned flag only feeds the debug traces; a false result does not stop the rest of
		// the load.
		boolean result = HelperMethods.setComboBoxSelectedFontName(titleFontCB, titleFontName, legend.name);
		if (debug && result) {
			System.out.println("   ...  titleFontCB successfully set with font in = " + titleFontName);
		}
		if (debug && (!result)) {
			System.out.println("   ...  titleFontCB not set according to = " + titleFontName);
		}
		// The style box is chosen from the face name string, not from Font.getStyle(), so the
		// chosen style depends on what HelperMethods finds in that name.
		result = HelperMethods.setComboBoxSelectedFontStyle(titleFontStyleCB, titleFontName, legend.name);
		if (debug && result) {
			System.out.println("   ...  titleFontStyleCB successfully set with style in = " + titleFontName);
		}
		if (debug && (!result)) {
			System.out.println("   ...  titleFontStyleCB not set according to = " + titleFontName);
		}

		HelperMethods.populateWithSelectedFontSizes(titleFontSizeCB);
		// getSize2D keeps fractional sizes, so a 7.5 point title font can match the "7.5" entry of
		// the title size list rather than being rounded.
		result = HelperMethods.setComboBoxSelectedFontSize(titleFontSizeCB, titleFont.getSize2D(), legend.name);
		if (debug && result) {
			System.out.println("   ...  titleFontSizeCB successfully set with size = " + titleFont.getSize2D());
		}
		if (debug && (!result)) {
			System.out.println("   ...  titleFontSizeCB not set with size = " + titleFont.getSize2D());
		}

		// The annotation font goes through the same steps as the title font: fill the list, select
		// the name, select the style, then fill and select the size.
		HelperMethods.populateWithSelectedFonts(annotationFontCB); // Populate combo box with font names
		Font annotationFont = legend.getAnnotationFont();
		String annotationFontName = annotationFont.getFontName();
		if (debug) {
			System.out.println("   ... from Axis '" + legend.getName() + "', annotationFont = " + annotationFont);
		}
		result = HelperMethods.setComboBoxSelectedFontName(annotationFontCB, annotationFontName, legend.name);
		if (debug && result) {
			System.out.println("   ...  annotationFontCB successfully set with font in = " + titleFontName);
		}
		if (debug && (!result)) {
			System.out.println("   ...  annotationFontCB not set according to = " + titleFontName);
		}
		result = HelperMethods.setComboBoxSelectedFontStyle(annotationFontStyleCB, annotationFontName, legend.name);
		if (debug && result) {
			System.out.println("   ...  annotationFontStyleCB successfully set with style in = " + titleFontName);
		}
		if (debug && (!result)) {
			System.out.println("   ...  annotationFontStyleCB not set according to = " + titleFontName);
		}

		HelperMethods.populateWithSelectedFontSizes(annotationFontSizeCB);
		result = HelperMethods.setComboBoxSelectedFontSize(annotationFontSizeCB, annotationFont.getSize2D(), legend.name);
		if (debug && result) {
			System.out.println("   ...  annotationFontSizeCB successfully set with size = " + annotationFont.getSize2D());
		}
		if (debug && (!result)) {
			System.out.println("   ...  annotationFontSizeCB not set with size = " + annotationFont.getSize2D());
		}
		// The title and annotation swatches show their colour as text colour (foreground), which
		// is also where the click handlers read the chooser's start colour.
		titleColorTF.setForeground(legend.getTitleColor());
		annotationColorTF.setForeground(legend.getAnnotationColour());

		// setSelected on a toggle button does not fire an ActionEvent, so loading the border flag
		// does not call borderRBActionPerformed.
		borderRB.setSelected(legend.getDrawBorder());
		
		// The flag is cleared once every combo box has been set; the lines that follow touch only
		// text fields.
		comboBoxActionsDisabled = false;
		
		// The background swatch holds its colour as the field's background, unlike the
		// foreground-based swatches above.
		backgroundColourTF.setBackground(legend.getBackgroundColour());
		
		// setValue returns the field, so the format can be chained; dp1 ("#0.0") keeps at least
		// one integer digit and exactly one decimal, so a margin of 3 is shown as "3.0" and 0.5 as
		// "0.5".
		lMarginTF.setValue(legend.getLeftMargin()).setDecimalFormat(dp1);
		rMarginTF.setValue(legend.getRightMargin()).setDecimalFormat(dp1);
		tMarginTF.setValue(legend.getTopMargin()).setDecimalFormat(dp1);
		bMarginTF.setValue(legend.getBottomMargin()).setDecimalFormat(dp1);

	}

	/**
	 * Builds every control and places it in one GridBagLayout. Labels sit in column 2 and span
	 * columns 2 to 4, their controls sit in column 6, and even-numbered rows group the title
	 * settings (2 to 10), margins (12 to 18), annotation font (20 to 26), and border and
	 * background (48 to 54).
	 */
	private void initComponents() {

		filler1 = new Box.Filler(new Dimension(10, 0), new Dimension(10, 0), new Dimension(10, 32767));
		jComboBox1 = new JComboBox<>();
		jComboBox4 = new JComboBox<>();
		intJTextField1 = new IntJTextField();
		titleL = new JLabel();
		titleTB = new JTextField();
		headingL = new JLabel();
		jLabel9 = new JLabel();
		jLabel10 = new JLabel();
		annotationFontCB = new JComboBox<>();
		jLabel11 = new JLabel();
		titleFontCB = new JComboBox<>();
		titleFontSizeCB = new JComboBox<>();
		jLabel12 = new JLabel();
		annotationFontSizeCB = new JComboBox<>();
		jPanel1 = new JPanel();
		jPanel2 = new JPanel();
		jPanel3 = new JPanel();
		titleColourL = new JLabel();
		annotationColourL = new JLabel();
		titleColorTF = new JTextField();
		annotationColorTF = new JTextField();
		titleFontStyleL = new JLabel();
		jLabel14 = new JLabel();
		titleFontStyleCB = new JComboBox<>();
		annotationFontStyleCB = new JComboBox<>();
		jSeparator4 = new JSeparator();
		borderL = new JLabel();
		jLabel15 = new JLabel();
		borderRB = new JRadioButton();
		borderColorTF = new JTextField();
		jLabel2 = new JLabel();
		backgroundColourTF = new JTextField();
		jLabel3 = new JLabel();
		jLabel8 = new JLabel();
		jLabel4 = new JLabel();
		jLabel1 = new JLabel();
		lMarginTF = new DoubleJTextField();
		rMarginTF = new DoubleJTextField();
		tMarginTF = new DoubleJTextField();
		bMarginTF = new DoubleJTextField();
		jPanel4 = new JPanel();

		jComboBox1.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

		jComboBox4.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

		intJTextField1.setText("intJTextField1");

		// Minimum and preferred sizes are equal, so a layout manager around this panel starts from
		// 320 by 550 pixels.
		setMinimumSize(new Dimension(320, 550));
		setOpaque(false);
		setPreferredSize(new Dimension(320, 550));
		GridBagLayout layout = new GridBagLayout();
		// The 5 entries at odd indices are minimum sizes for the gap columns and rows between
		// components, which sit only at even indices; the 0 entries leave those cells sized by
		// their contents.
		layout.columnWidths = new int[] { 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0 };
		layout.rowHeights = new int[] { 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0,
				5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0 };
		setLayout(layout);

		titleL.setText("Title");

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		add(titleL, gridBagConstraints);

		titleTB.setText("title");
		titleTB.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				titleTBActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		// ipadx adds 170 pixels to the title field's minimum width, so it stays wide even when its
		// text is short.
		gridBagConstraints.ipadx = 170;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		add(titleTB, gridBagConstraints);

		// Style 3 is Font.BOLD (1) plus Font.ITALIC (2), giving a bold italic 14 point heading
		// across columns 2 to 6.
		headingL.setFont(new Font("Tahoma", 3, 14)); // NOI18N
		headingL.setHorizontalAlignment(SwingConstants.CENTER);
		headingL.setText("Histograms Legend parameters");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		add(headingL, gridBagConstraints);

		jLabel9.setText("Annotation font");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 20;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		add(jLabel9, gridBagConstraints);

		jLabel10.setText("Title font selector");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		add(jLabel10, gridBagConstraints);

		// This three-name list is only a starting model; getCurrentParameters fills the font boxes
		// again through HelperMethods before selecting a font.
		annotationFontCB.setModel(new DefaultComboBoxModel<>(new String[] { "Arial", "Times New Roman", "Courier" }));
		annotationFontCB.setMinimumSize(new Dimension(20, 20));
		annotationFontCB.setPreferredSize(new Dimension(20, 20));
		annotationFontCB.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				annotationFontCBActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 6;
		gridBagConstraints.gridy = 20;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		add(annotationFontCB, gridBagConstraints);

		jLabel11.setText("Title font size");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		add(jLabel11, gridBagConstraints);

		titleFontCB.setModel(new DefaultComboBoxModel<>(new String[] { "Arial", "Times New Roman", "Courier" }));
		titleFontCB.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				titleFontCBActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 6;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		add(titleFontCB, gridBagConstraints);

		// The title sizes include half points such as "6.5" and "7.5"; the annotation list below
		// has whole sizes only.
		titleFontSizeCB.setModel(new DefaultComboBoxModel<>(new String[] { "6", "6.5", "7", "7.5", "8", "8.5", "9", "10", "11", "12", "14", "16", "20", "24", "30" }));
		titleFontSizeCB.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				titleFontSizeCBActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 6;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		add(titleFontSizeCB, gridBagConstraints);

		jLabel12.setText("Annotation font size");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 24;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		add(jLabel12, gridBagConstraints);

		annotationFontSizeCB.setModel(new DefaultComboBoxModel<>(new String[] { "6", "7", "8", "9", "10", "11", "12", "14", "16", "20", "24", "28" }));
		// Index 5 of the list is "11"; it is selected before the listener is attached, so this
		// choice never reaches annotationFontSizeCBActionPerformed.
		annotationFontSizeCB.setSelectedIndex(5);
		annotationFontSizeCB.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				annotationFontSizeCBActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 6;
		gridBagConstraints.gridy = 24;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		add(annotationFontSizeCB, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 6;
		gridBagConstraints.gridy = 56;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		// weighty 0.5 lets this empty panel in row 56 take the spare height, which keeps the
		// controls packed toward the top.
		gridBagConstraints.weighty = 0.5;
		add(jPanel1, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		// The empty panels in columns 0 and 8 span 47 rows and carry the horizontal weight, so
		// extra width goes to the sides instead of stretching the labels and controls.
		gridBagConstraints.gridheight = 47;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 0.10;
		add(jPanel2, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 8;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridheight = 47;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 0.10;
		add(jPanel3, gridBagConstraints);

		titleColourL.setText("Title colour");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 10;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		add(titleColourL, gridBagConstraints);

		annotationColourL.setText("Annotation colour");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 26;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		add(annotationColourL, gridBagConstraints);

		titleColorTF.setHorizontalAlignment(SwingConstants.CENTER);
		// The text only gives the swatch something to draw; the chosen colour is shown as the
		// colour of this text.
		titleColorTF.setText(" Title");
		titleColorTF.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				titleColorTFMouseClicked(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 6;
		gridBagConstraints.gridy = 10;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		add(titleColorTF, gridBagConstraints);

		annotationColorTF.setHorizontalAlignment(SwingConstants.CENTER);
		annotationColorTF.setText(" Annotation");
		annotationColorTF.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				annotationColorTFMouseClicked(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 6;
		gridBagConstraints.gridy = 26;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		add(annotationColorTF, gridBagConstraints);

		titleFontStyleL.setText("Title font style");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		add(titleFontStyleL, gridBagConstraints);

		jLabel14.setText("Annotation font style");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 22;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		add(jLabel14, gridBagConstraints);

		titleFontStyleCB.setModel(new DefaultComboBoxModel<>(new String[] { "Plain", "Bold", "Italic", "Bold Italic" }));
		titleFontStyleCB.setToolTipText("");
		titleFontStyleCB.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				titleFontStyleCBActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 6;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		add(titleFontStyleCB, gridBagConstraints);

		annotationFontStyleCB.setModel(new DefaultComboBoxModel<>(new String[] { "Plain", "Bold", "Italic", "Bold Italic" }));
		annotationFontStyleCB.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				annotationFontStyleCBActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 6;
		gridBagConstraints.gridy = 22;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		add(annotationFontStyleCB, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 46;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		add(jSeparator4, gridBagConstraints);

		borderL.setText("Border");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 48;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		add(borderL, gridBagConstraints);

		jLabel15.setText("Border colour");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 50;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		add(jLabel15, gridBagConstraints);

		// The radio button is used on its own, with no button group, so each click toggles it and
		// the handler reads the new state.
		borderRB.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				borderRBActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 6;
		gridBagConstraints.gridy = 48;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		add(borderRB, gridBagConstraints);

		// The text gives the border swatch something visible to colour, since the border colour is
		// shown as foreground.
		borderColorTF.setText(" =======");
		borderColorTF.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				borderColorTFMouseClicked(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 6;
		gridBagConstraints.gridy = 50;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		add(borderColorTF, gridBagConstraints);

		jLabel2.setText("Background colour");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 54;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		add(jLabel2, gridBagConstraints);

		backgroundColourTF.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				backgroundColourTFMouseClicked(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 6;
		gridBagConstraints.gridy = 54;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		add(backgroundColourTF, gridBagConstraints);

		jLabel3.setText("Right margin");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 14;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		add(jLabel3, gridBagConstraints);

		jLabel8.setText("Top Margin");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 16;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		add(jLabel8, gridBagConstraints);

		jLabel4.setText("Left margin");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 12;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		add(jLabel4, gridBagConstraints);

		jLabel1.setText("Bottom margin");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 18;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		add(jLabel1, gridBagConstraints);

		// These placeholder texts are replaced when getCurrentParameters sets each field's value.
		lMarginTF.setText("doubleJTextField1");
		lMarginTF.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				lMarginTFActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 6;
		gridBagConstraints.gridy = 12;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		add(lMarginTF, gridBagConstraints);

		rMarginTF.setText("doubleJTextField2");
		rMarginTF.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				rMarginTFActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 6;
		gridBagConstraints.gridy = 14;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		add(rMarginTF, gridBagConstraints);

		tMarginTF.setText("doubleJTextField3");
		tMarginTF.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				tMarginTFActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 6;
		gridBagConstraints.gridy = 16;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		add(tMarginTF, gridBagConstraints);

		bMarginTF.setText("doubleJTextField4");
		bMarginTF.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				bMarginTFActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 6;
		gridBagConstraints.gridy = 18;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		add(bMarginTF, gridBagConstraints);

		jPanel4.setMaximumSize(new Dimension(10, 10));
		jPanel4.setOpaque(false);
		jPanel4.setPreferredSize(new Dimension(10, 10));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		// GridBagLayout gives a column the largest weightx of its components, so this 0.5 rather
		// than jPanel2's 0.10 sets column 0's share of spare width against column 8's 0.10.
		gridBagConstraints.weightx = 0.5;
		add(jPanel4, gridBagConstraints);
	}

	/**
	 * Runs when Enter is pressed in the title field; the text is passed on as typed, empty text
	 * included.
	 */
	private void titleTBActionPerformed(ActionEvent evt) {
		legend.setTitle(titleTB.getText());
		update();
	}

	private void annotationColorTFMouseClicked(MouseEvent evt) {
		// Get a colour for the annotation
		Color newColor = JColorChooser.showDialog(this, "Annotation colour", annotationColorTF.getForeground());
		// JColorChooser.showDialog returns null when the dialog is cancelled or closed, and then
		// neither the swatch nor the legend changes.
		if (newColor == null) {
			return;
		}
		// The swatch is updated before the legend so the next dialog starts from the colour just
		// chosen.
		annotationColorTF.setForeground(newColor);
		legend.setLabelColor(newColor);
		update();
	}

	private void annotationFontSizeCBActionPerformed(ActionEvent evt) {
		// HelperMethods checks the selected entry against the range 0 to 100 and returns NaN to
		// reject it; a rejected size leaves the legend untouched and skips the refresh.
		float f = HelperMethods.validateFloat(0f, 100f, evt);
		if (!Float.isNaN(f)) {
			legend.setLabelFontSize(f);
			update();
		}
	}

	private void borderRBActionPerformed(ActionEvent evt) {
		// isSelected is read after the click has toggled the button, so the legend receives the
		// state now shown.
		legend.setDrawOutline(borderRB.isSelected());
		update();
	}

	private void borderColorTFMouseClicked(MouseEvent evt) {
		// The dialog starts from the swatch's current text colour, and a chosen colour is written
		// to both the swatch and the legend's outline colour.
		Color newColor = JColorChooser.showDialog(this, "Border colour", borderColorTF.getForeground());
		if (newColor == null) {
			return;
		}
		borderColorTF.setForeground(newColor);
		legend.setOutlineColor(newColor);
		update();
	}

	private void annotationFontCBActionPerformed(ActionEvent evt) {
		boolean debug = false;
		if (debug) {
			System.out.println(this.getClass().getName() + ".annotationFontCBActionPerformed(evt) on axis=" + legend.getName() + ", comboBoxActionsDisabled=" + comboBoxActionsDisabled);
		}
		if (debug) {
			System.out.println("   >>> evt.commandString=" + evt.getActionCommand());
		}
		if (debug) {
			System.out.println("   >>> evt.paramString  =" + evt.paramString());
		}

		// The check comes after the debug traces so that, with tracing on, events suppressed
		// during loading are still logged.
		if (comboBoxActionsDisabled) {
			return;
		}

		// The list holds only String entries, so the cast succeeds; the legend receives the font
		// by name and rebuilds its label font from it.
		String s = (String) annotationFontCB.getSelectedItem();
		if (debug) {
			System.out.println("   >>> Font=" + s);
		}
		legend.setLabelFont(s);
		update();
	}

	private void titleFontCBActionPerformed(ActionEvent evt) {

		boolean debug = false;
		if (debug) {
			System.out.println(this.getClass().getName() + ".titleFontCBActionPerformed(evt) on axis=" + legend.getName() + ", comboBoxActionsDisabled=" + comboBoxActionsDisabled);
		}
		if (debug) {
			System.out.println("   >>> evt.commandString=" + evt.getActionCommand());
		}
		if (debug) {
			System.out.println("   >>> evt.paramString  =" + evt.paramString());
		}

		// Skipping here keeps the selection made by getCurrentParameters from being written back
		// into the legend while it is loading.
		if (comboBoxActionsDisabled) {
			return;
		}

		String s = (String) titleFontCB.getSelectedItem();
		if (debug) {
			System.out.println("   >>> Font style=" + s);
		}
		legend.setTitleFont(s);
		update();

	}

	private void titleFontStyleCBActionPerformed(ActionEvent evt) {
		if (comboBoxActionsDisabled) {
			return;
		}
		// A null result means HelperMethods produced no usable text from the event, and the method
		// ends without changing the legend.
		String s = HelperMethods.validateString(evt);
		if (s == null) {
			return;
		}
		if (s.equals("Plain")) {
			legend.setTitleFontStyle(Font.PLAIN);

		} else if (s.equals("Bold")) {
			legend.setTitleFontStyle(Font.BOLD);

		} else if (s.equals("Italic")) {
			legend.setTitleFontStyle(Font.ITALIC);

		} else if (s.equals("Bold Italic")) {
			// The style constants are separate bits (BOLD 1, ITALIC 2), so their sum 3 equals BOLD
			// | ITALIC.
			legend.setTitleFontStyle(Font.BOLD + Font.ITALIC);

		} else {
			// Reached only for text other than the four list entries; the style stays as it was,
			// but update() below still runs.
			System.out.println("AxisLinDoubleEditorePane.annotationFontStyleCBActionPerformed(...): Unrecognised style=" + s);

		}
		update();
	}

	private void annotationFontStyleCBActionPerformed(ActionEvent evt) {
		if (comboBoxActionsDisabled) {
			return;
		}
		// Same mapping as the title style handler, but the resulting constant goes to the legend's
		// label font style.
		String s = HelperMethods.validateString(evt);
		if (s == null) {
			return;
		}
		if (s.equals("Plain")) {
			legend.setLabelFontStyle(Font.PLAIN);

		} else if (s.equals("Bold")) {
			legend.setLabelFontStyle(Font.BOLD);

		} else if (s.equals("Italic")) {
			legend.setLabelFontStyle(Font.ITALIC);

		} else if (s.equals("Bold Italic")) {
			legend.setLabelFontStyle(Font.BOLD + Font.ITALIC);

		} else {
			System.out.println("AxisLinDoubleEditorePane.annotationFontStyleCBActionPerformed(...): Unrecognised style=" + s);

		}
		update();
	}

	private void titleFontSizeCBActionPerformed(ActionEvent evt) {
		// Same range check as the annotation size: a value from 0 to 100 sets the title size and
		// refreshes, and NaN from the validator does nothing.
		float f = HelperMethods.validateFloat(0f, 100f, evt);
		if (!Float.isNaN(f)) {
			legend.setTitleFontSize(f);
			update();
		}
	}

	private void titleColorTFMouseClicked(MouseEvent evt) {
		// The dialog is seeded from the swatch, which getCurrentParameters set from the legend's
		// title colour.
		Color newColor = JColorChooser.showDialog(this, "Title colour", titleColorTF.getForeground());
		if (newColor == null) {
			return;
		}
		titleColorTF.setForeground(newColor);
		legend.setTitleColor(newColor);
		update();
	}
	private void backgroundColourTFMouseClicked(MouseEvent evt) {
		// This swatch keeps its colour in the background, so both the dialog's start colour and
		// the new colour use getBackground and setBackground.
		Color newColor = JColorChooser.showDialog(this, "Background colour", backgroundColourTF.getBackground());
		if (newColor == null) {
			return;
		}
		backgroundColourTF.setBackground(newColor);
		legend.setBackgroundColour(newColor);
		update();
	}

	private void lMarginTFActionPerformed(ActionEvent evt) {
		// The field's value is narrowed to float for the legend setter; a value such as 2.5 passes
		// through unchanged, while values with more precision are rounded to the nearest float.
		legend.setLeftMargin((float)lMarginTF.getValue());
		update();
	}

	private void rMarginTFActionPerformed(ActionEvent evt) {
		legend.setRightMargin((float)rMarginTF.getValue());
		update();
	}

	private void tMarginTFActionPerformed(ActionEvent evt) {
		legend.setTopMargin((float)tMarginTF.getValue());
		update();
	}

	private void bMarginTFActionPerformed(ActionEvent evt) {
		legend.setBottomMargin((float)bMarginTF.getValue());
		update();
	}

	/**
	 * Every handler that changes the legend ends here, so this is the one place where a change is
	 * handed to the legend's own refresh.
	 */
	private void update() {
		this.legend.update();

	}

	/**
	 * Swatch whose text colour stands for the legend's annotation colour; clicking it opens a
	 * colour chooser.
	 */
	private JTextField annotationColorTF;
	private JLabel annotationColourL;
	private JComboBox annotationFontCB;
	private JComboBox annotationFontSizeCB;
	private JComboBox annotationFontStyleCB;
	private DoubleJTextField bMarginTF;
	/**
	 * Swatch whose background colour stands for the legend's background colour.
	 */
	private JTextField backgroundColourTF;
	private JTextField borderColorTF;
	private JLabel borderL;
	/**
	 * Border on or off; its state is loaded from the legend's draw border flag and written back as
	 * the outline flag.
	 */
	private JRadioButton borderRB;
	private Box.Filler filler1;
	private JLabel headingL;
	private IntJTextField intJTextField1;
	private JComboBox jComboBox1;
	private JComboBox jComboBox4;
	private JLabel jLabel1;
	private JLabel jLabel10;
	private JLabel jLabel11;
	private JLabel jLabel12;
	private JLabel jLabel14;
	private JLabel jLabel15;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JLabel jLabel8;
	private JLabel jLabel9;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JPanel jPanel3;
	private JPanel jPanel4;
	private JSeparator jSeparator4;
	/**
	 * Margin fields for left, right, top and bottom; each takes a value on Enter and shows it with
	 * one decimal place.
	 */
	private DoubleJTextField lMarginTF;
	private DoubleJTextField rMarginTF;
	private DoubleJTextField tMarginTF;
	private JTextField titleColorTF;
	private JLabel titleColourL;
	/**
	 * Font name, size and style boxes for the title; the name and style boxes are ignored while
	 * comboBoxActionsDisabled is set.
	 */
	private JComboBox titleFontCB;
	private JComboBox titleFontSizeCB;
	private JComboBox titleFontStyleCB;
	private JLabel titleFontStyleL;
	private JLabel titleL;
	private JTextField titleTB;
}
