package com.obmevio.graphing;

import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.text.ParseException;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Editor panel for an AxisTimeCalendar: start and end time, in AxisTime's UT format
 * (yyyy-MM-dd'T'HH:mm:ss.SSS) and applied on Enter, the axis width, and the axis colour, chosen
 * with a click on its swatch.
 */
public class AxisTimeCalendarEditorPane extends JPanel {
    Container container;
    AxisTimeCalendar axis;

    protected AxisTimeCalendarEditorPane(Container container, AxisTimeCalendar axis) {
        initComponents();
        this.container = container;
        this.axis = axis;
        getCurrentParameters();
    }

    protected final void getCurrentParameters() {
        startTF.setText(AxisTime.df.format(axis.getStartDate()));
        endTF.setText(AxisTime.df.format(axis.getEndDate()));
        widthTF.setText(Integer.toString(axis.getWidth()));
        axisColourTF.setBackground(axis.getAxisColor());
    }

    private void initComponents() {
        setLayout(new GridBagLayout());
        JLabel headingL = new JLabel("Time axis parameters", SwingConstants.CENTER);
        headingL.setFont(new Font("Tahoma", 3, 14));
        HelperMethods.addRow(this, 0, null, headingL);
        startTF = new JTextField();
        startTF.addActionListener(evt -> {
            Date d = parseDate(evt);
            if (d != null) { axis.setStart(d); axis.update(); }
        });
        HelperMethods.addRow(this, 1, "Start (UT)", startTF);
        endTF = new JTextField();
        endTF.addActionListener(evt -> {
            Date d = parseDate(evt);
            if (d != null) { axis.setEnd(d); axis.update(); }
        });
        HelperMethods.addRow(this, 2, "End (UT)", endTF);
        widthTF = new JTextField();
        widthTF.addActionListener(evt -> {
            int k = HelperMethods.validateInt(0, 100, evt, -1);
            if (k != -1) { axis.setWidth(k); axis.update(); }
        });
        HelperMethods.addRow(this, 3, "Axis width", widthTF);
        axisColourTF = HelperMethods.addColourRow(this, 4, "Axis colour", c -> { axis.setAxisColor(c); axis.update(); });
        // Takes the spare height, so the rows stay packed at the top.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridy = 5;
        gbc.weighty = 1;
        add(new JPanel(), gbc);
    }

    /**
     * The time typed in the event's field, or null when it is not in the axis format.
     */
    private Date parseDate(ActionEvent evt) {
        String s = HelperMethods.validateString(evt);
        if (s == null) return null;
        try {
            synchronized (AxisTime.df) {
                return AxisTime.df.parse(s.trim());
            }
        } catch (ParseException ex) {
            return null;
        }
    }

    private JTextField startTF;
    private JTextField endTF;
    private JTextField widthTF;
    private JTextField axisColourTF;
}
