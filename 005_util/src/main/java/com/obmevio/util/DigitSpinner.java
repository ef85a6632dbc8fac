package com.obmevio.util;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Displays a digit in a JLabel in a JPanel, with plus and minus signs above and below.
 * Clicking the plus or minus sign increments or decrements the number.
 * Incrementing through 9 to 0 increments the <i>carrySpinner</i> if exists,
 * decrementing through 0 to 9 decrements the <i>carrySpinner</i>.
 * 
 */
public class DigitSpinner extends JPanel implements MouseListener {

    String name;
    JPanel parent;
    JLabel increase;
    JLabel decrease;
    JLabel digit;
    /** the value displayed  in the label*/
    int value;
    /** whether the value in the spinner is updated when the increase or decrease sign is clicked */
    boolean internalUpdating;
    /** if not null then spinner is incremented when the spinner moves from 9 to 0 or decremented when moving from 0 to 9 */
    DigitSpinner carrySpinner;
    /** list to inform when up or down action is taken */
    ArrayList<DigitSpinnerListener> digitSpinnerListeners;
    
    Dimension setSize;

    /**
     * The name does not have to be unique but is useful for distinguishing between several if listening to them with one listener
     * @param parent the JPanel whose size is set with the spinner size
     * @param name  name used to distinguish the class
     * @param startValue initial value
     * @param internalUpdating whether to update the local value when up/down is clicked. Otherwise the update must come from the listener
     * @param carrySpinner if not null the carry spinner is incremented or decremented when rolling around
     */
    public DigitSpinner(JPanel parent, String name, int startValue, boolean internalUpdating, DigitSpinner carrySpinner) {
        super();
        this.parent = parent;
        this.name = name;
        // % keeps non-negative input to one digit, e.g. 12 gives 2, but a negative start such as
        // -3 stays -3.
        this.value = startValue%10;
        this.internalUpdating = internalUpdating;
        this.carrySpinner = carrySpinner;
        setUp();

    }
    
    private void setUp() {
        Font defaultOuterFont = new Font("Arial", Font.PLAIN, 14);
        Font defaultCentreFont = new Font("Arial", Font.PLAIN, 18);
        
        increase = new JLabel("+");
        increase.setOpaque(true);
        increase.setHorizontalAlignment(SwingConstants.CENTER);
        increase.setVerticalAlignment(SwingConstants.CENTER);
        decrease = new JLabel("-");
        decrease.setFont(defaultOuterFont);
        decrease.setHorizontalAlignment(SwingConstants.CENTER);
        digit = new JLabel("0");        //Add a digit layer that can be incremented or decremented
        digit.setOpaque(true);
        digit.setHorizontalAlignment(SwingConstants.CENTER);
        BorderLayout layout = new BorderLayout(0,0);
        setLayout(layout);
        // "First" and "Last" are BorderLayout page start and end, so plus sits above the digit and
        // minus below it.
        add(increase, "First");
        this.add(decrease, "Last");
        add(digit, "Center");
        increase.addMouseListener(this);
        decrease.addMouseListener(this);
        digit.setFont(defaultCentreFont);
        // Replaces the "0" placeholder with the real value; digit must already exist here.
        updateDigit();
        setDigitalSpinnerSize(new Dimension(40,80));
        
    }
    
    /**
     * Minimum, maximum, preferred and actual size are all set so the layout manager keeps d. The
     * parent is resized too, so a parent shared by several spinners ends at the size of the last
     * call.
     */
    public void setDigitalSpinnerSize(Dimension d) {
        this.setSize = d;
        this.setMinimumSize(d);
        this.setMaximumSize(d);
        this.setPreferredSize(d);
        this.setSize(d);
        parent.setSize(d);
    }
    /**
     * Adds a listener that is informed of changes
     * @param listener called when there is a change to the value. The DigitalSpinner name must be interrogated to determine which caused the change
     */
    public void addDigitSpinnerListener(DigitSpinnerListener listener) {
        // The list is created lazily, so it stays null until the first listener is added. A
        // listener added twice is notified twice.
        if (digitSpinnerListeners == null) {
            digitSpinnerListeners = new ArrayList<>();
        }
        digitSpinnerListeners.add(listener);
    }

    @Override
    public void setName(String name)  {
        this.name = name;
    }
    @Override
    public String getName() {
        return name;
    }
    public void setValue(int value) {
        // Shows only the last digit, e.g. 2020 displays 0. It neither carries nor notifies
        // listeners.
        this.value = value%10;
        updateDigit();

    }
    public int getValue() {
        return value;
    }

    public void setInternalUpdating(boolean updating) {
        internalUpdating = updating;
    }
    public boolean getInternalUpdating() {
        return internalUpdating;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        boolean debug = true;
        // Only increase and decrease register this listener, so the source is always one of those
        // two labels.
        JLabel source = (JLabel)e.getSource();
        if (debug) System.out.println(getClass().getName()+".mouseClicked, source="+source.getText());
        if (source.equals(increase)) {
            increment();
        } else if (source.equals(decrease) ) {
            decrement();
        }
    }

    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }

    /**
     * When internalUpdating is false the value is left alone, and listeners get the current value
     * with change +1 and must set the new value themselves. A 9 to 0 wrap increments carrySpinner,
     * which notifies its own listeners and may carry further.
     */
    private void increment() {
        if (internalUpdating) {
            value ++;
            if (value>9) {
                value = 0;
                if (carrySpinner!=null) carrySpinner.increment();
            }
            updateDigit();
        }
        //inform listeners
        if (digitSpinnerListeners!=null) {
            for (DigitSpinnerListener listener : digitSpinnerListeners) {
                // A new event goes to each listener, in the order they were added.
                listener.actionDigitSpinner(new DigitSpinnerEvent(this, value, 1));
            }
        }
    }
    
    private void decrement() {
        if (internalUpdating) {
            value --;
            // Wrapping 0 to 9 borrows one from carrySpinner, if there is one.
            if (value<0) {
                value = 9;
                if (carrySpinner!=null) carrySpinner.decrement();
            }
            updateDigit();
        }
        //inform listeners
        if (digitSpinnerListeners!=null) {
            for (DigitSpinnerListener listener : digitSpinnerListeners) {
                listener.actionDigitSpinner(new DigitSpinnerEvent(this, value, -1));
            }
        }
    }
   
    private void updateDigit() {
        digit.setText(Integer.toString(value));
    }
}
