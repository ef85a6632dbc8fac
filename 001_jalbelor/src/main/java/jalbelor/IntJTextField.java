package jalbelor;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.Serializable;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * A JTextField to accept an int from a range of minValue to maxValue.
 * It opens warning dialogs (if showDialogs is set)
 * + when an invalid or out-of-range value is entered.
 */
public class IntJTextField  extends JTextField  implements Serializable, FocusListener {
    /**
     * Listeners added with addActionListener fire only from dealWithEvent, after a valid in-range
     * entry, on Enter and on focus loss alike.
     */
    private int oldValue;
    private int value;
    private int minValue;
    private int maxValue;
    private boolean showDialogs;
    private String title;
    private boolean toolTipEnabled;
    private boolean fireAction;
    
    public IntJTextField() {
        oldValue = 0;
        value = 0;
        minValue = Integer.MIN_VALUE;
        maxValue = Integer.MAX_VALUE;
        showDialogs = true; // warn about invalid numbers
        toolTipEnabled = true;
        fireAction=false;
        setText(Integer.toString(value));
        addFocusListener(this);
    }
        
    public IntJTextField setTitle(String title) {
        this.title = title;
        return this;
    }
    
    
    public String getTitle() {
        return title;
    }
    
    /**
     * Sets the value if it lies within the range
     * @param value
     * @return this field
     */
    public IntJTextField setValue(int value) {
        if (value < minValue) return this;
        if (value > maxValue) return this;
        oldValue = this.value;
        this.value = value;
        setText(Integer.toString(value));
        setToolTip();
        return this;
    }
    
    
    /**
     * Enables tooltip text with min and max values. Set to true by default
     * Calls setToolTip
     * @param value
     * @return this field
     */
    public IntJTextField setToolTipEnabled(boolean value) {
        toolTipEnabled = value;
        setToolTip();
        return this;
    }
    
    
    public boolean isToolTipEnabled() {
        return toolTipEnabled;
    }
    
    
    public int getValue() {
        return value;
    }
    
    
    public int getOldValue() {
        return oldValue;
    }
    
    
    /**
     * The current value is not re-checked against the new bound.
     */
    public IntJTextField setMinValue(int value) {
        minValue = value;
        setToolTip();
        return this;
    }
    
    
    public int getMinValue() {
        return minValue;
    }
    
    
        public IntJTextField setMaxValue(int value) {
        maxValue = value;
        setToolTip();
        return this;
    }
    
    
    public int getMaxValue() {
        return maxValue;
    }
    
    
    public void setShowDialogs(boolean showDialog) {
        showDialogs = showDialog;
    }
    
    private void setToolTip(){
        if (!toolTipEnabled) return;
        // Title "Count" with range 0 to 10 gives "Count 0 to 10"; without a title only "0 to 10".
        setToolTipText((title==null ? "" : title+" ")+ minValue + " to " + maxValue);
    }
    
    
    public boolean isShowDialogs() {
        return showDialogs;
    }
    
    /**
     * slight hack here so that the focusLost event may be handled as if it were
     * triggering actionPerformed
     */
    @Override
    protected void fireActionPerformed() {
        boolean debug = false;
        if (debug) System.out.println(getClass().getName() +
                ".fireActionCommand() fireAction=" + fireAction);
        // JTextField's Enter handling arrives here; with fireAction false the event is routed into
        // validation, which fires listeners itself.
        if (fireAction) {
            super.fireActionPerformed();
        } else {
            dealWithEvent();
}       fireAction=false; 
        }
    
    private void dealWithEvent() {
        boolean debug = false;
        if (debug) System.out.println(getClass().getName() + ".dealWithEvent()");
        String s = getText();
        try {
            // parseInt rejects surrounding spaces, decimals and numbers beyond int range such as
            // 3000000000; each brings the "Not a valid number" dialog.
            int newValue = Integer.parseInt(s);
            if (!valueInRange(newValue)){
                // valueInRange has already shown the warning; only the text reverts, value is
                // unchanged.
                setText(Integer.toString(value));
                return;
            }
            // Any accepted parse shifts value into oldValue even when equal, so Enter followed by
            // focus loss leaves both the same.
            oldValue = value;
            value = newValue;
            
            // Calls JTextField's own firing directly, so the override and a second validation are
            // bypassed.
            super.fireActionPerformed();
            
        } catch (NumberFormatException e2) {
            if (showDialogs) {
                javax.swing.JOptionPane.showMessageDialog(this, "Not a valid number.\nTry again",
                        title, JOptionPane.WARNING_MESSAGE);
            }
            setText(Integer.toString(value)); // reset to old value
        }
    }
    
    /**
     * Checks the value against minValue and maxValue.
     * @param v
     * @return false if out of range; a warning is shown if showDialogs is set
     */
    private boolean valueInRange( int v) {
        if (v < minValue) {
            if (showDialogs) {
                JOptionPane.showMessageDialog(this, "Value less than " + Integer.toString(minValue) + "\nTry again",
                        title, JOptionPane.WARNING_MESSAGE);
            }
            return false;            
        } else if (v > maxValue) {
            if (showDialogs) {
                JOptionPane.showMessageDialog(this, "Value more than " + Integer.toString(maxValue) + "\nTry again",
                        title, JOptionPane.WARNING_MESSAGE);
            }
            return false;
        }
       return true;
    }

    @Override
    public void focusGained(FocusEvent e) {
        boolean debug = false;
        if (debug) System.out.println(getClass().getName() + ".focusGained() - Does nothing");
        
    }
    
    
    @Override
    public void focusLost(FocusEvent e) {
        boolean debug = false;
        if (debug) System.out.println(getClass().getName() + ".focusLost()");
        // Losing focus validates and notifies exactly as Enter does, including the warning
        // dialogs.
        dealWithEvent();
    }
}
