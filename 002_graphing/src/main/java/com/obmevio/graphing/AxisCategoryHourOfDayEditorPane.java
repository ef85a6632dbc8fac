/*
 * Builds an editor for an hour-of-day category axis, with a grid of start and end hour rows above
 * an AxisCategoryEditorPane for the same axis. getCurrentParameters fills both parts from the
 * axis. Each hour row passes its integer to setStartAndEnd, with the other hour read back from the
 * axis, and then calls update.
 */
package com.obmevio.graphing;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagLayout;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Editor panel for an AxisCategoryHourOfDay: the category axis settings of AxisCategoryEditorPane,
 * and above them the start and end hour, applied on Enter through setStartAndEnd, which rebuilds
 * the hour labels.
 */
public class AxisCategoryHourOfDayEditorPane extends JPanel {
    Container container;
    AxisCategoryHourOfDay axis;
    AxisCategoryEditorPane categoryPane;

    /**
     * The axis and container must be set before initComponents, which hands them to the category
     * pane, and initComponents must run before getCurrentParameters fills its fields.
     */
    protected AxisCategoryHourOfDayEditorPane(Container container, AxisCategoryHourOfDay axis) {
        this.container = container;
        this.axis = axis;
        initComponents();
        getCurrentParameters();
    }

    protected final void getCurrentParameters() {
        startTF.setText(Integer.toString(axis.getStartHour()));
        endTF.setText(Integer.toString(axis.getEndHour()));
        categoryPane.getCurrentParameters();
    }

    private void initComponents() {
        setLayout(new BorderLayout());
        JPanel rangeP = new JPanel(new GridBagLayout());
        startTF = HelperMethods.addIntRow(rangeP, 0, "Start hour", k -> { axis.setStartAndEnd(k, axis.getEndHour()); axis.update(); });
        endTF = HelperMethods.addIntRow(rangeP, 1, "End hour", k -> { axis.setStartAndEnd(axis.getStartHour(), k); axis.update(); });
        add(rangeP, BorderLayout.NORTH);
        categoryPane = new AxisCategoryEditorPane(container, axis);
        add(categoryPane, BorderLayout.CENTER);
    }

    private JTextField startTF;
    private JTextField endTF;
}
