package com.obmevio.graphing;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagLayout;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Editor panel for an AxisCategoryIntegers: the category axis settings of AxisCategoryEditorPane,
 * and above them the first and last integer and the increment between labels, each applied on
 * Enter.
 */
public class AxisCategoryIntegersEditorPane extends JPanel {
    Container container;
    AxisCategoryIntegers axis;
    AxisCategoryEditorPane categoryPane;

    protected AxisCategoryIntegersEditorPane(Container container, AxisCategoryIntegers axis) {
        this.container = container;
        this.axis = axis;
        initComponents();
        getCurrentParameters();
    }

    protected final void getCurrentParameters() {
        startTF.setText(Integer.toString(axis.getStartInt()));
        endTF.setText(Integer.toString(axis.getEndInt()));
        incTF.setText(Integer.toString(axis.getIntInc()));
        categoryPane.getCurrentParameters();
    }

    private void initComponents() {
        setLayout(new BorderLayout());
        JPanel rangeP = new JPanel(new GridBagLayout());
        startTF = HelperMethods.addIntRow(rangeP, 0, "First integer", k -> { axis.setStartInt(k); axis.update(); });
        endTF = HelperMethods.addIntRow(rangeP, 1, "Last integer", k -> { axis.setEndInt(k); axis.update(); });
        // Labels step by the increment, so it must be at least 1.
        incTF = HelperMethods.addIntRow(rangeP, 2, "Label increment", k -> { if (k >= 1) { axis.setIntInc(k); axis.update(); } });
        add(rangeP, BorderLayout.NORTH);
        categoryPane = new AxisCategoryEditorPane(container, axis);
        add(categoryPane, BorderLayout.CENTER);
    }

    private JTextField startTF;
    private JTextField endTF;
    private JTextField incTF;
}
