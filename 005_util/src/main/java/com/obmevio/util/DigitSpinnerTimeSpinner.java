/*
 * Shows a date and time with zero offset from UT as seventeen digit spinners, from thousands of
 * years down to single milliseconds, with separator labels between groups, all backed by one
 * GregorianCalendar. The spinners never change their own digit: a click reaches actionDigitSpinner
 * as a +1 or -1 step, which adds that digit's place value to the matching calendar field and lets
 * the calendar carry into larger fields. It then rewrites every digit from the calendar and tells
 * each registered listener the new date. The calendar must exist before
 * setDigitSpinnersFromCalendar runs.
 */
package com.obmevio.util;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

public class DigitSpinnerTimeSpinner extends JPanel implements DigitSpinnerListener {
    DigitSpinner y1000;
    DigitSpinner y100;
    DigitSpinner y10;
    DigitSpinner y1;
    DigitSpinner M10;
    DigitSpinner M1;
    DigitSpinner d10;
    DigitSpinner d1;
    DigitSpinner h10;
    DigitSpinner h1;
    DigitSpinner m10;
    DigitSpinner m1;
    DigitSpinner s10;
    DigitSpinner s1;
    DigitSpinner ms100;
    DigitSpinner ms10;
    DigitSpinner ms1;
    JLabel yL;
    JLabel ML;
    JLabel dL;
    JLabel hL;
    JLabel mL;
    JLabel sL;
    JLabel msL;
    /**
     * The only store of the time; the spinners just display digits taken from it.
     */
    GregorianCalendar gc;
    Font defaultFont;

    String name;
    /**
     * Created on the first add, so it stays null, and no events go out, until a listener is
     * registered.
     */
    ArrayList<DigitSpinnerTimeSpinnerListener> listeners;

    public DigitSpinnerTimeSpinner() {
        setup();
    }
    /**
     * The month is 1-based here (1 is January) and is turned into the calendar's 0-based month;
     * this() runs first so the calendar and spinners exist before they are set.
     */
    public DigitSpinnerTimeSpinner(int year, int month, int day, int hour, int minute, int second, int millisecond, String name) {
        this();
        setName(name);
        // The calendar is lenient by default, so out-of-range values roll over; for example, day
        // 32 of month 1 becomes 1 February.
        gc.set(year, month-1, day, hour, minute, second);
        gc.set(GregorianCalendar.MILLISECOND, millisecond);
        setDigitSpinnersFromCalendar();
    }

    private void setup() {
        // Set before any label is made, because makeLabel applies it to each separator.
        defaultFont = new Font("Arial", Font.BOLD, 18);
        this.setMinimumSize(new Dimension(0,0));
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.ipadx = 0;
        gbc.ipady = 0;
        gbc.weightx = 0.5;
        gbc.gridx = 0;
        // Components are added in display order: year, month, day, then hour, minute, second and
        // millisecond.
        y1000 = makedigitSpinner("y1000", gbc);
        y100 = makedigitSpinner("y100", gbc);
        y10 = makedigitSpinner("y10", gbc);
        y1 = makedigitSpinner("y1", gbc);
        yL = makeLabel("-", gbc);
        M10 = makedigitSpinner("M10", gbc);
        M1 = makedigitSpinner("M1", gbc);
        ML = makeLabel("-", gbc);
        d10 = makedigitSpinner("d10", gbc);
        d1 = makedigitSpinner("d1", gbc);
        dL = makeLabel("   ", gbc);
        h10 = makedigitSpinner("h10", gbc);
        h1 = makedigitSpinner("h1", gbc);
        hL = makeLabel(":", gbc);
        m10 = makedigitSpinner("m10", gbc);
        m1 = makedigitSpinner("m1", gbc);
        mL = makeLabel(":", gbc);
        s10 = makedigitSpinner("s10", gbc);
        s1 = makedigitSpinner("s1", gbc);
        sL = makeLabel(".", gbc);
        ms100 = makedigitSpinner("ms100", gbc);
        ms10 = makedigitSpinner("ms10", gbc);
        ms1 = makedigitSpinner("ms1", gbc);
        msL = makeLabel("", gbc);
        // getTimeZone falls back to GMT for an unknown ID, so in either case the digits show times
        // with no offset, whatever the host's default zone.
        gc = new GregorianCalendar(TimeZone.getTimeZone("UT"));
        // The new calendar holds the current instant, and this set() replaces only year to second,
        // so the next line clears the milliseconds; the default shown is 2020-01-01 00:00:00.000.
        gc.set(2020, 0, 1, 0, 0, 0);
        gc.set(GregorianCalendar.MILLISECOND, 0);
        this.setBorder(new EtchedBorder());
        // Overwrites the start value 2 that every spinner received in makedigitSpinner.
        setDigitSpinnersFromCalendar();
    }

    /**
     * Adds a listener that is informed when the time is changed
     * @param listener the listener to add
     */
    public void addDigitSpinnerTimeSpinnerListener(DigitSpinnerTimeSpinnerListener listener) {
        if (listeners==null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    private JLabel makeLabel(String text, GridBagConstraints gbc) {
        JLabel label = new JLabel(text);
        super.add(label, gbc);
        label.setFont(defaultFont);
        gbc.gridx++;
        return label;
    }
    
    /**
     * Both getters read the calendar, so they reflect the last click or the constructor's values.
     */
    public Date getDate() {
        return gc.getTime();
    }
    public long getTimeInMillis() {
        return gc.getTimeInMillis();
    }
    
    private DigitSpinner makedigitSpinner(String name, GridBagConstraints gbc) {
        // With internalUpdating false and no carry spinner, a click leaves the digit as it is and
        // only reports the step, so all arithmetic and carrying happens in the calendar.
        DigitSpinner ds = new DigitSpinner(this, name, 2, false, null);
        ds.setDigitalSpinnerSize(new Dimension(12, 60));
        super.add(ds,gbc);
        gbc.gridx++;
        ds.addDigitSpinnerListener(this);
        return ds;
    }

    /**
     * Uses only e.valueChange, because the spinners do not update themselves and e.value still
     * holds the old digit. For example, at 2020-01-25 a + click on d10 adds 10 days, giving
     * 2020-02-04, so d10 shows 0 and M1 shows 2. A - click on h1 at 2020-01-01 00:00 gives
     * 2019-12-31 23:00.
     */
    @Override
    public void actionDigitSpinner(DigitSpinnerEvent e) {
        boolean debug = true;
        if (debug) System.out.println(getClass().getName()+"actionDigitSpinner: e="+e.toString());
        if (e.source.equals(y1000)) {
            gc.add(GregorianCalendar.YEAR, 1000*e.valueChange);
        } else if (e.source.equals(y100)) {
            gc.add(GregorianCalendar.YEAR, 100*e.valueChange);
        } else if (e.source.equals(y10)) {
            gc.add(GregorianCalendar.YEAR, 10*e.valueChange);
        } else if (e.source.equals(y1)) {
            gc.add(GregorianCalendar.YEAR, 1*e.valueChange);
        } else if (e.source.equals(M10)) {
            // Adds ten months: January becomes November, and steps past December carry into the
            // year.
            gc.add(GregorianCalendar.MONTH, 10*e.valueChange);
        } else if (e.source.equals(M1)) {
            gc.add(GregorianCalendar.MONTH, 1*e.valueChange);
        } else if (e.source.equals(d10)) {
            gc.add(GregorianCalendar.DATE, 10*e.valueChange);
        } else if (e.source.equals(d1)) {
            gc.add(GregorianCalendar.DATE, 1*e.valueChange);
        } else if (e.source.equals(h10)) {
            gc.add(GregorianCalendar.HOUR_OF_DAY, 10*e.valueChange);
        } else if (e.source.equals(h1)) {
            gc.add(GregorianCalendar.HOUR_OF_DAY, 1*e.valueChange);
        } else if (e.source.equals(m10)) {
            gc.add(GregorianCalendar.MINUTE, 10*e.valueChange);
        } else if (e.source.equals(m1)) {
            gc.add(GregorianCalendar.MINUTE, 1*e.valueChange);
        } else if (e.source.equals(s10)) {
            gc.add(GregorianCalendar.SECOND, 10*e.valueChange);
        } else if (e.source.equals(s1)) {
            gc.add(GregorianCalendar.SECOND, 1*e.valueChange);
        } else if (e.source.equals(ms100)) {
            gc.add(GregorianCalendar.MILLISECOND, 100*e.valueChange);
        } else if (e.source.equals(ms10)) {
            gc.add(GregorianCalendar.MILLISECOND, 10*e.valueChange);
        } else if (e.source.equals(ms1)) {
            gc.add(GregorianCalendar.MILLISECOND, 1*e.valueChange);
        }
        // Refreshes all digits before notifying, since one step can change several fields;
        // setValue does not notify spinner listeners, so this does not re-enter this method.
        setDigitSpinnersFromCalendar();
        if (listeners!=null) {
            for(DigitSpinnerTimeSpinnerListener listener : listeners) {
                // Each listener gets its own event holding a fresh Date from getTime.
                listener.actionDigitSpinnerTimeSpinnerEvent(new DigitSpinnerTimeSpinnerEvent(this, getDate()));
            }
        }
    }
    
    /**
     * Splits each field into decimal digits: setValue keeps value % 10, and dividing by 10 moves
     * to the next digit. For example, year 2024 shows 4, 2, 0 and 2 on y1, y10, y100 and y1000;
     * years above 9999 show only their last four digits.
     */
    private void setDigitSpinnersFromCalendar() {
        int value;
        value = gc.get(GregorianCalendar.YEAR);
        y1.setValue(value);
        value = value/10;
        y10.setValue(value);
        value = value/10;
        y100.setValue(value);
        value = value/10;
        y1000.setValue(value);
        value = value/10;
        // MONTH is 0-based, so 1 is added to show January as 01.
        value = gc.get(GregorianCalendar.MONTH)+1;
        M1.setValue(value);
        value = value/10;
        M10.setValue(value);
        value = value/10;
        value = gc.get(GregorianCalendar.DATE);
        d1.setValue(value);
        value = value/10;
        d10.setValue(value);
        value = value/10;
        value = gc.get(GregorianCalendar.HOUR_OF_DAY);
        h1.setValue(value);
        value = value/10;
        h10.setValue(value);
        value = value/10;
        value = gc.get(GregorianCalendar.MINUTE);
        m1.setValue(value);
        value = value/10;
        m10.setValue(value);
        value = value/10;
        value = gc.get(GregorianCalendar.SECOND);
        s1.setValue(value);
        value = value/10;
        s10.setValue(value);
        value = value/10;
        // For example, 345 ms shows 5, 4 and 3 on ms1, ms10 and ms100.
        value = gc.get(GregorianCalendar.MILLISECOND);
        ms1.setValue(value);
        value = value/10;
        ms10.setValue(value);
        value = value/10;
        ms100.setValue(value);
        value = value/100;

    }
}
