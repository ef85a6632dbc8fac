package com.obmevio.graphing;

import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.text.DecimalFormat;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

public class HelperMethods {
    
    /**
     * Used by populateWithSelectedFonts. List order matters to setComboBoxSelectedFontName, which
     * selects the first entry that is a prefix of the requested name, so an earlier "Arial" wins
     * over a later "Arial Black".
     */
    private static final String[] selectedFonts = { 
        "Arial", "Arial Black", "Arial Narrow", "Courier New", 
        "Times New Roman" };
    
    /**
     * Every entry must parse with Float.parseFloat, because setComboBoxSelectedFontSize parses
     * each item and a non-numeric one throws NumberFormatException out of that method.
     * Neighbouring sizes differ by at least 0.5, so the 0.1 match tolerance can hit only one
     * entry.
     */
    private static final String[] selectedFontSizes = { 
        "6", "6.5", "7", "7.5", "8", "8.5", "9", "10", "11", "12", "14", "16",
        "20", "24", "30" };
    
    /**
     * Prefix for the debug messages printed by the setComboBoxSelected methods.
     */
    private static String classname  = "HelperMethods";
    
    /** retrieves the value from the ActionEvent, assuming it is a text component,
     * and parse it as a double, as necessary.
     * 
     * Returns Double.NaN on failure
     */
    public static double validateDouble (ActionEvent evt) {
        
        /* return value is NaN if it cannot parse the value */
        double nv;
        // Any source other than a text component yields NaN, the same as unparsable text. The text
        // "NaN" also parses to NaN and so cannot be told apart from failure, while "Infinity" is
        // accepted.
        Object source = evt.getSource();
        if (!(source instanceof JTextComponent)) {
            return Double.NaN;
        }
        JTextComponent jtc = (JTextComponent) source;
        try {
            nv = Double.parseDouble(jtc.getText());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
        return nv;
    }

    /** Retrieve raw string value from ActionEvent, parse this as a double
     * if parameter limits for min & max are violated, 
     * or if value is unparsable as a double, return Double.NaN */

    public static double validateDouble (double minLimit, double maxLimit, ActionEvent evt) {
        // Bounds are inclusive, and a NaN limit means that side is unbounded. With min 0 and max
        // 10, "10" returns 10.0 and "10.5" returns NaN.
        double nv = validateDouble(evt);
        if (Double.isNaN(nv))
            return nv;
        if (Double.isNaN(minLimit)) {
            if (Double.isNaN(maxLimit))
                return nv;
        }
        else {
            if (nv < minLimit)
                return Double.NaN;
            if (Double.isNaN(maxLimit))
                return nv;
        }
        
        if (Double.isNaN(maxLimit))
            return nv;
        else {
            if (nv > maxLimit)
                return Double.NaN;
            return nv;
        }
    }

    public static float validateFloat (ActionEvent evt) {
        
        /* return value is NaN if it cannot parse the value */
        float nv;
        // Unlike the other validators this also accepts a JComboBox and reads its selected item. A
        // null or non-String selection gives NaN.
        Object source = evt.getSource();
        String s=null;
        if (source instanceof JTextComponent) {
            JTextComponent jtc = (JTextComponent) source;
            s = jtc.getText();
        }
        else if (source instanceof JComboBox) {
            JComboBox jtc = (JComboBox) source;
            Object o = jtc.getSelectedItem();
            if (!(o instanceof String)) {
                return Float.NaN;
            }
            s = (String) o;
        }
        else
            return Float.NaN;
        try {
            nv = Float.parseFloat(s);
        } catch (NumberFormatException e) {
            return Float.NaN;
        }
        return nv;
    }

    /** Retrieve raw string value from ActionEvent (which should be a 
     * JTextComponent or JComboBox), parse this as a float if parameter limits for min & max are violated, or
     * if value is unparsable as a float, return Float.NaN */
    public static float validateFloat (float minLimit, float maxLimit, ActionEvent evt) {
        // Same rules as the double version: bounds are inclusive, and a NaN limit leaves that side
        // unbounded.
        float nv = validateFloat(evt);
        if (Float.isNaN(nv))
            return nv;
        if (Float.isNaN(minLimit)) {
            //there is no minLimit
            if (Float.isNaN(maxLimit))
                return nv;
        }
        else {
            // there is a minLimit
            if (nv < minLimit)
                return Float.NaN;
            if (Float.isNaN(maxLimit))
                return nv;
        }
        
        // there is a maxLimit
        if (Float.isNaN(maxLimit))
            return nv;
        else {
            if (nv > maxLimit)
                return Float.NaN;
            return nv;
        }
    }
    
    
    /** retrieves the value from the ActionEvent, assuming it is a text component,
     * and parse it as a int, as necessary.
     * 
     * Returns badValue on failure
     */

    
    public static int validateInt (ActionEvent evt, int badValue) {
        
        /* return value is badValue if it cannot parse the value */
        int nv;
        // Integer.parseInt rejects surrounding spaces and decimals, so " 5" and "5.0" both give
        // badValue.
        Object source = evt.getSource();
        if (!(source instanceof JTextComponent)) {
            return badValue;
        }
        JTextComponent jtc = (JTextComponent) source;
        try {
            nv = Integer.parseInt(jtc.getText());
        } catch (NumberFormatException e) {
            return badValue;
        }
        return nv;
    }

    /** Retrieve raw string value from ActionEvent, parse this as a int
     * if parameter limits for min & max are violated, return badValue */

    public static int validateInt (int minLimit, int maxLimit, ActionEvent evt, 
        int badValue) {
        // badValue is both the failure result and the "no limit" marker. With badValue -1, a
        // minLimit of -1 means no lower bound, and typed "-1" is reported as failure even when it
        // lies within range.
        int nv = validateInt(evt, badValue);
        if (nv == badValue)
            return nv;
        if (minLimit == badValue) {
            if (maxLimit == badValue)
                return nv;
        }
        else {
            if (nv < minLimit)
                return badValue;
            if (maxLimit == badValue)
                return nv;
        }
        
        if (maxLimit == badValue)
            return nv;
        else {
            if (nv > maxLimit)
                return badValue;
            return nv;
        }
    }

    /** retrieves the value from the ActionEvent, assuming it is a text component,
     * and parse it as a long, as necessary.
     * 
     * Returns badValue on failure
     */

    public static long validateLong (ActionEvent evt, long badValue) {
        
        /* return value is badValue if it cannot parse the value */
        long nv;
        Object source = evt.getSource();
        if (!(source instanceof JTextComponent)) {
            return badValue;
        }
        JTextComponent jtc = (JTextComponent) source;
        try {
            nv = Long.parseLong(jtc.getText());
        } catch (NumberFormatException e) {
            return badValue;
        }
        return nv;
    }

    /** Retrieve raw string value from ActionEvent, parse this as a long 
     * if parameter limits for min & max are violated, return badValue 
     */

    public static long validateLong (long minLimit, long maxLimit, ActionEvent evt, 
        long badValue) {
        
        // Same sentinel rules as validateInt: badValue marks a failure and also an absent minLimit
        // or maxLimit.
        long nv = validateLong (evt, badValue);
        if (nv == badValue)
            return nv;

        if (minLimit == badValue) {
            // there is no minLimit
            if (maxLimit == badValue)
                return nv;
            // there is a maxLimit
        }
        else {
            // there is a minLimit
            if (nv < minLimit)
                return badValue;
            if (maxLimit == badValue)
                return nv;
        }
        
        // there is a maxLimit
        if (maxLimit == badValue)
            return nv;
        else {
            if (nv > maxLimit)
                return badValue;
            return nv;
        }
    }

    /**
     * Returns null when the source is not a text component or its text is not a pattern
     * DecimalFormat accepts.
     */
    public static DecimalFormat validateDecimalFormat (ActionEvent evt) {
        Object source = evt.getSource();
        if (!(source instanceof JTextComponent)) {
            return null;
        }
        JTextComponent jtc = (JTextComponent) source;
        DecimalFormat df = null;
        try {
            df = new DecimalFormat(jtc.getText());
        } catch (Exception e) {
            return null;
        }
        return df;
    }

    public static void populateWithAllFonts (JComboBox jcb) {
        // Populate with fonts from available to user
        GraphicsEnvironment gEnv = GraphicsEnvironment.getLocalGraphicsEnvironment();
        // Family names come from the local graphics environment, so the list differs between
        // machines.
        String[] envfonts = gEnv.getAvailableFontFamilyNames();

        // ComboBoxModel has to be of type DefaultComboBoxModel
        ComboBoxModel cbm = jcb.getModel();
        // Items are added through the JComboBox, which needs a mutable model. Any other model
        // throws a RuntimeException before anything is cleared. After clearing, the first added
        // item becomes the selection.
        if (cbm instanceof DefaultComboBoxModel) {
            DefaultComboBoxModel dcbm = (DefaultComboBoxModel) cbm;
            dcbm.removeAllElements();
            for (int i=0; i< envfonts.length; i++)
                jcb.addItem(envfonts[i]);
        } else
            throw new RuntimeException ("cbm not instanceof DefaultComboBoxModel");
    }

    public static void populateWithSelectedFonts (JComboBox jcb) {
        // ComboBoxModel has to be of type DefaultComboBoxModel
        ComboBoxModel cbm = jcb.getModel();
        if (cbm instanceof DefaultComboBoxModel) {
            DefaultComboBoxModel dcbm = (DefaultComboBoxModel) cbm;
            dcbm.removeAllElements();
            for (int i=0; i< selectedFonts.length; i++)
                jcb.addItem(selectedFonts[i]);
        } else
            throw new RuntimeException ("cbm not instanceof DefaultComboBoxModel");
    }

    public static void populateWithSelectedFontSizes (JComboBox jcb) {
        // ComboBoxModel has to be of type DefaultComboBoxModel
        ComboBoxModel cbm = jcb.getModel();
        if (cbm instanceof DefaultComboBoxModel) {
            DefaultComboBoxModel dcbm = (DefaultComboBoxModel) cbm;
            dcbm.removeAllElements();
            for (int i=0; i< selectedFontSizes.length; i++)
                jcb.addItem(selectedFontSizes[i]);
        } else
            throw new RuntimeException ("cbm not instanceof DefaultComboBoxModel");
    }
    
    /**
     * Builds a combo box that is never shown, only to exercise populateWithAllFonts.
     */
    public static void main (String[] args) {
        JComboBox jcb = new JComboBox();
        populateWithAllFonts (jcb);
    }


    /** 
     * Retrieve raw string value from ActionEvent, return the string 
     * provided the string appears in the list of font family names
     * available in the local GraphicsEnvironment
     * Assumes the ActionEvent source is a JComboBox
     * returns null on failed parsing
     */
    
    static String getFontName (ActionEvent evt) {
        // The selection is returned only if it exactly and case-sensitively equals an installed
        // family name. Anything else, including a non-combo source or a non-String selection,
        // gives null. The installed list is fetched on every call.
        Object source = evt.getSource();
        if (!(source instanceof JComboBox)) 
            return null;
        JComboBox jcc = (JComboBox) source;
        source = jcc.getSelectedItem();
        if (!(source instanceof String)) {
            return null;
        }
        String fn = (String) source;
        GraphicsEnvironment gEnv = GraphicsEnvironment.getLocalGraphicsEnvironment();
        String[] envfonts = gEnv.getAvailableFontFamilyNames();
        for (int i=0; i< envfonts.length; i++) {
            if (fn.equals(envfonts[i])) {
                return fn;
            }
        }
        return null;
    }
    
    /** Sets selection of a JComboBox whose elements are drawn as a font
     * 
     * @param cb is the input JComboBox
     * @param s is the font name to search for
     * @param ref is another string reference used for debugging messages
     */
    
    static boolean setComboBoxSelectedFontName (JComboBox cb, String s, String ref) {
        boolean debug = false;
        if (debug) {
            System.out.println (classname + ".setComboBoxSelectedFontName('" + ref + "', "+ s+")");
        }
        // The first item that is a prefix of s wins, so "Arial Bold" selects "Arial". Items must
        // be Strings or the cast throws, and s must not be null. When nothing matches, it returns
        // false and the selection is left unchanged.
        int n = cb.getItemCount();
        for (int i=0; i<n; i++) {
            String si = (String) cb.getItemAt(i);
            if (debug) {
                System.out.println ("  ... Comparing '" + si + "' with '" + s + ", index="+i);
            }
            if (s.startsWith(si)) {
                //font matched
                if (debug) {
                    System.out.println ("  ... string matched at index "+i);
                }
                cb.setSelectedIndex(i);
                return true;
            }
        }
        if (debug) {
            System.out.println ("  ... Couldn't match '" +s+"', returning false");
        }
        return false;
    }
    
    /** Sets selection of a JComboBox whose elements are drawn as a font style
     * 
     * The string should be one of Plain, Bold, Italic, Bold Italic, 
     * 
     * @param cb is the input JComboBox
     * @param s is the Font string, from which the Style will be encoded
     * @param ref is another string reference used for debugging messages
     */
    
    static boolean setComboBoxSelectedFontStyle (JComboBox cb, String s, String ref) {
        boolean debug = false;
        if (debug) {
            System.out.println (classname + ".setComboBoxSelectedFontStyle('" 
                + ref + "', "+ s+")");
        }
        String sc;
        // Reduces s to one of four style labels by case-sensitive search. "Arial Bold Italic"
        // gives "Bold Italic", while lowercase "bold" gives "Plain".
        if (s.contains("Bold")) {
            if (s.contains("Italic"))
                sc = "Bold Italic";
            else
                sc = "Bold";                
        }
        else {
            if (s.contains("Italic"))
                sc = "Italic";
            else
                sc = "Plain";
        }
        
        int n = cb.getItemCount();
        for (int i=0; i<n; i++) {
            String si = (String) cb.getItemAt(i);
            if (debug) {
                System.out.println ("  ... Comparing '" + si + "' with '" + sc + ", index="+i);
            }
            // endsWith lets an item "Italic" match "Bold Italic", so the first matching item in
            // list order is the one selected.
            if (sc.endsWith(si)) {
                //font matched
                if (debug) {
                    System.out.println ("  ... string matched at index "+i);
                }
                cb.setSelectedIndex(i);
                return true;
            }
        }
        if (debug) {
            System.out.println ("  ... Couldn't match '" +s+"', returning false");
        }
        return false;
    }

    /** Sets selection of a JComboBox whose elements are drawn as a font size (a number)
     * 
     * @param cb is the input JComboBox
     * @param size is the Font Size to search for, may have decimals
     * @param ref is another string reference used for debugging messages
     */
    
    static boolean setComboBoxSelectedFontSize (JComboBox cb, float size, String ref) {
        boolean debug = false;
        if (debug) {
            System.out.println (classname + ".setComboBoxSelectedFontSize('" + ref + "', size ="+ size+")");
        }
        
        int n = cb.getItemCount();
        for (int i=0; i<n; i++) {
            // Every item must be numeric text, or parseFloat throws out of this method.
            float si = Float.parseFloat( (String) cb.getItemAt(i));
            if (debug) {
                System.out.println ("  ... Comparing '" + si + "' with '" + size + ", index="+i);
            }
            // Matches within 0.1 either side. A size of 8.45 selects "8.5", but 8.35 matches
            // nothing in selectedFontSizes. A NaN size never matches.
            if ( Math.abs(size - si) < 0.1 ) {
                //font matched
                if (debug) {
                    System.out.println ("  ... string matched at index "+i);
                }
                cb.setSelectedIndex(i);
                return true;
            }
        }
        if (debug) {
            System.out.println ("  ... Couldn't match '" + size + "', returning false");
        }
        return false;
    }

    /** Retrieve raw string value from ActionEvent, return resulting string
     * 
     * returns null on failed parsing
     */
    
    static String validateString (ActionEvent evt) {
        // A text component's text is returned as is, possibly empty. A combo box gives its
        // selected item only when that item is a String.
        Object source = evt.getSource();
        
        if (source instanceof JComboBox) {
            JComboBox jcc = (JComboBox) source;
            source = jcc.getSelectedItem();
            if (!(source instanceof String)) {
                return null;
            }
            return (String) source;
        }
        else if (source instanceof JTextComponent) {
            JTextComponent jtc = (JTextComponent) source;
            return jtc.getText();
        }
        return null;
    }


    /**
     * Adds a label in column 0 and its control in column 1 of a GridBagLayout panel, on the given
     * row; a null label lets the control span both columns.
     */
    static void addRow (JPanel panel, int row, String label, JComponent c) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridy = row;
        gbc.insets = new Insets(2, 5, 2, 5);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        if (label != null) {
            gbc.gridx = 0;
            gbc.weightx = 0.4;
            panel.add(new JLabel(label), gbc);
        }
        gbc.gridx = label == null ? 0 : 1;
        gbc.gridwidth = label == null ? 2 : 1;
        gbc.weightx = 0.6;
        panel.add(c, gbc);
    }

    /**
     * Adds a row with a text field that hands each whole number entered (on Enter) to apply; text
     * that is not a whole number is ignored.
     */
    static JTextField addIntRow (JPanel panel, int row, String label, java.util.function.IntConsumer apply) {
        JTextField tf = new JTextField();
        tf.addActionListener(evt -> {
            int k = validateInt(evt, Integer.MIN_VALUE);
            if (k != Integer.MIN_VALUE) apply.accept(k);
        });
        addRow(panel, row, label, tf);
        return tf;
    }

    /**
     * Adds a row with a colour swatch: the field's background shows the colour, and a click opens
     * a colour chooser whose choice is shown and handed to apply.
     */
    static JTextField addColourRow (JPanel panel, int row, String label, java.util.function.Consumer<java.awt.Color> apply) {
        JTextField tf = new JTextField();
        tf.setEditable(false);
        tf.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                java.awt.Color c = javax.swing.JColorChooser.showDialog(panel, label, tf.getBackground());
                if (c != null) {
                    tf.setBackground(c);
                    apply.accept(c);
                }
            }
        });
        addRow(panel, row, label, tf);
        return tf;
    }
}
