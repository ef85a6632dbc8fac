/*
 * Text field that holds a double and commits typed text only when it parses and lies within
 * minValue to maxValue inclusive. The field registers itself as its own focus and action listener,
 * while its overridden addActionListener keeps outside listeners in a separate list. On Enter,
 * actionPerformed passes the event to dealWithEvent, which parses the text, checks the range,
 * shifts value into oldValue and then calls the outside listeners. Bad or out-of-range text is
 * replaced by the last committed value, after a warning dialog if one is enabled. resetValue
 * rewrites the text and tooltip from value, dp and the bounds, and each setter that changes one of
 * these calls it.
 */
package jalbelor;

import com.obmevio.lang.JSStringBuffer;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * A JTextField to accept a double from a range of minValue to maxValue.
 * It opens warning dialogs (if showDialogs is set)
 * + when an invalid or out-of-range value is entered.
 * Bean methods:
 * writable: DoubleJTextField()
 * hybrid: (set/get)DecimalFormat
 * hybrid: (set/get)MinValue()
 * hybrid: (set/get)MaxValue()
 * read: getValue
 * write: setValue
 * read: getOldValue
 * hybrid: (set/get)ShowDialogs
 * On focus lost only the text is reformatted; the value is not changed.
 */
public class DoubleJTextField extends JTextField implements Serializable, FocusListener, ActionListener {

    /**
     * The value replaced by the last successful commit or setValue; starts at 0.0.
     */
    double oldValue;                 // read as getOldValue()
    double value;                    //  hybrid as (set/get)Value
    /**
     * Bounds are inclusive, so a value equal to a bound is accepted; the infinite defaults let any
     * finite number through.
     */
    double minValue;                 //  hybrid as (set/get)MinValue
    double maxValue;                 //  hybrid as (set/get)MaxValue
    DecimalFormat dp;                //  hybrid as (set/get)DecimalFormat
    double tcount;
    boolean showDialogs;             //  hybrid as (set/get)ShowDialogs
    String title;                    // hybrid as (set/get)Title
    boolean handlingActionPerformed;
    /**
     * Outside listeners added through addActionListener; they are kept out of Swing's own list, so
     * Swing calls only this field, which decides when to forward.
     */
    private ArrayList<ActionListener> myActionListeners;
    /**
     * Action commands that tell a Swing-fired action (COMMAND_ORIGINAL) apart from one fired while
     * the outside listeners are being called (COMMAND_ACTION).
     */
    static private String COMMAND_ORIGINAL = "Original";
    static private String COMMAND_ACTION = "Handling";
    private boolean toolTipEnabled;  // if tooltip text with min and max values is enabled
    private int verbosity;

    public DoubleJTextField() {
        oldValue = 0.0;
        value = 0.0;
        minValue = Double.NEGATIVE_INFINITY;
        maxValue = Double.POSITIVE_INFINITY;
        tcount = 1;
        showDialogs = true; // warn about invalid numbers
        handlingActionPerformed = false;
        verbosity = 0; // can be read or written
        toolTipEnabled = true;
        if (verbosity >= 2) System.out.println(
                 report("instantiating"));
        dp = new DecimalFormat("0.000");
        // The super calls skip the overridden addActionListener, so this field goes into Swing's
        // list and not into myActionListeners.
        super.addFocusListener(this);
        super.addActionListener(this);
        // Swing stamps each action it fires with this command, which lets actionPerformed tell an
        // ordinary Enter press from one fired during forwarding.
        setActionCommand(COMMAND_ORIGINAL);
    }
    /**
     * Builds a debug dump of the title, the action and all three listener lists; it is printed
     * only when verbosity is 2 or more.
     */
    private String report(String message) {
        JSStringBuffer sb = new JSStringBuffer();
        sb.appendln("Report *"+title+"* "+(message == null ? "" : message ));
        sb.appendln( "   action="+super.getAction());
        ActionListener[] als=super.getActionListeners();
        if (als==null || als.length==0){
            sb.appendln("  No superActionListeners");
        } else {
            for (ActionListener al:als){
                sb.appendln("super ActionListener:"+al);
            }
        }
        if (myActionListeners ==null || myActionListeners.size()==0){
            sb.appendln("  No myActionListeners");
        } else {
            for (ActionListener mal :myActionListeners ){
                sb.appendln("my ActionListener:"+mal);
            } 
        }
        FocusListener[] fls =super.getFocusListeners();
        if (fls ==null|| fls.length==0){
            sb.appendln("  No FocusListeners");
        } else {
            for (FocusListener fl:fls){
                sb.appendln("FocusListener:"+fl);
            }
        }
        return(sb.toString());
    }

    public DoubleJTextField setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public void addActionListener(ActionListener al) {
        // Created on first use; dealWithEvent and report both treat a null list as having no
        // listeners.
        if (myActionListeners == null) {
            myActionListeners = new ArrayList<>();
        }
        myActionListeners.add(al);
    }

    public String getTitle() {
        return title;
    }

    /**
     * Sets the value if it lies within the range and does not update tcount
     * @param value
     * @return this field
     */
    public DoubleJTextField setValue(double value) {
        // Out-of-range values are dropped without a dialog: with minValue 0, setValue(-1) leaves
        // value and oldValue unchanged.
        if (value < minValue) return this;
        if (value > maxValue) return this;
        oldValue = this.value;
        this.value = value;
        resetValue();
        return this;
    }

    public void setVerbosity(int verbosity) {
        this.verbosity = verbosity;
    }

    public int getVerbosity() {
        return verbosity;
    }

    /**
     * Enables tooltip text with min and max values. Set to true by default
     * Calls resetValue
     * @param value
     * @return this field
     */
    public DoubleJTextField setToolTipEnabled(boolean value) {
        toolTipEnabled = value;
        resetValue();
        return this;
    }

    public boolean isToolTipEnabled() {
        return toolTipEnabled;
    }

    public double getValue() {
        return value;
    }

    public double getOldValue() {
        return oldValue;
    }

    public DoubleJTextField setMinValue(double value) {
        // Changing a bound neither checks nor clamps the current value; it only refreshes the text
        // and the tooltip.
        minValue = value;
        resetValue();
        return this;
    }

    public double getMinValue() {
        return minValue;
    }

    public DoubleJTextField setMaxValue(double value) {
        maxValue = value;
        resetValue();
        return this;
    }

    public double getMaxValue() {
        return maxValue;
    }

    public void setShowDialogs(boolean showDialog) {
        showDialogs = showDialog;
    }

    public boolean isShowDialogs() {
        return showDialogs;
    }

    public DoubleJTextField setDecimalFormat(DecimalFormat dp) {
        this.dp = dp;
        resetValue();
        return this;
    }

    public DecimalFormat getDecimalFormat() {
        return dp;
    }

    @Override
    public void focusGained(FocusEvent e) {
        if (verbosity >= 2) System.out.println(
                 report("focus gained"));
    }

    @Override
    public void focusLost(FocusEvent e) {
        if (verbosity >= 2) System.out.println(
                 report(" focus lost"));
        // Throws away any uncommitted typing: if value is 2.5 and the user types 9 and then tabs
        // away, the text goes back to 2.500 and no listener runs.
        setText(dp.format(value));
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (verbosity >= 2) System.out.println(
                 report("actionPerformed()"));
        // Actions fired while dealWithEvent is forwarding carry COMMAND_ACTION and are skipped, so
        // a listener that makes the field fire again does not start another parse and forward.
        if (!e.getActionCommand().equals(COMMAND_ACTION)){
            if (verbosity >= 1) System.out.println(
                     "    COMMAND_ACTION");
            dealWithEvent(e);
        }
        handlingActionPerformed = false;
    }

    private void dealWithEvent(AWTEvent e) {
        if (verbosity >= 2) System.out.println(
                 report("dealWithEvent()"));
        String s = getText();
        try {
            // Double.parseDouble ignores surrounding whitespace and accepts forms such as 1e3;
            // empty text throws NumberFormatException and goes to the catch.
            double newValue = Double.parseDouble(s);
            // With minValue 0, entering -1 shows a dialog naming 0.000 and restores the previous
            // text; value and oldValue stay as they were.
            if (newValue < minValue) {
                if (showDialogs) {
                    JOptionPane.showMessageDialog(this, "Value less than " + dp.format(minValue) + "\nTry again",
                            title, JOptionPane.WARNING_MESSAGE);
                }
                resetValue();
                return;
            }
            if (newValue > maxValue) {
                if (showDialogs) {
                    JOptionPane.showMessageDialog(this, "Value more than " + dp.format(maxValue) + "\nTry again",
                            title, JOptionPane.WARNING_MESSAGE);
                }
                resetValue();
                return;
            }
            if (verbosity >= 1) System.out.println(
                     "   ==> Updating internal value to " + newValue);
            // oldValue changes only on a successful commit, so rejected entries never disturb it.
            oldValue = value;
            value = newValue;
            resetValue();
            // Set before forwarding and restored afterwards, so only actions fired inside the loop
            // carry COMMAND_ACTION.
            setActionCommand(COMMAND_ACTION); // identifier for ActionListener of internal listeners
            if (myActionListeners != null) {
                for (ActionListener al : myActionListeners) {
                    // The original ActionEvent is passed on unchanged, so listeners see the
                    // command it was fired with; a FocusEvent would be wrapped in a new
                    // ActionEvent whose command is "Focus lost".
                    if (e instanceof ActionEvent) {
                        al.actionPerformed((ActionEvent) e);
                    } else if (e instanceof FocusEvent) {
                        al.actionPerformed(new ActionEvent(this, 1000, "Focus lost"));
                    }
                }
            }
            setActionCommand(COMMAND_ORIGINAL); // identifier for ActionListener of internal listeners
        } catch (NumberFormatException e2) {
            if (showDialogs) {
                javax.swing.JOptionPane.showMessageDialog(this, "Not a valid number.\nTry again",
                        title, JOptionPane.WARNING_MESSAGE);
            }
            // Restores the text of the last committed value, e.g. typing abc while value is 1.5
            // shows 1.500 again.
            resetValue();
        }
    }

    private void resetValue() {
        // The tooltip shows the title, then the range in dp's format, e.g. "speed 0.000 to
        // 10.000".
        setText(dp.format(value));
        if (toolTipEnabled){
            setToolTipText(title + " " + dp.format(minValue) + " to " + dp.format(maxValue));
        } else {
            setToolTipText(null);
        }
    }
}
