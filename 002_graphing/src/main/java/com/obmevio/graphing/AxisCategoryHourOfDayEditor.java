/*
 * Modal dialog that hosts an AxisCategoryHourOfDayEditorPane for one AxisCategoryHourOfDay. The
 * constructor sizes the dialog, offsets it 10 pixels from the container when one is given, and
 * adds the pane; each setVisible(true) first has the pane reload the axis's current values. main
 * opens it with no container and no axis.
 */
package com.obmevio.graphing;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class AxisCategoryHourOfDayEditor extends JDialog {

    AxisCategoryHourOfDay axis;
    AxisCategoryHourOfDayEditorPane ldaep;
    Container frame;
    
    public AxisCategoryHourOfDayEditor(Container container, AxisCategoryHourOfDay axis) {

        // The owner is a new hidden JFrame rather than the container, so the container only sets
        // the dialog's position.
        super(new JFrame(),"Linear Axis Properties",true);  // modal
        setSize(320,630);
        if (container!=null)
            setLocation(container.getLocation().x+10,container.getLocation().y+10);
        this.frame = container;
        this.axis = axis;
        getContentPane().setLayout(new BorderLayout());

        ldaep = new AxisCategoryHourOfDayEditorPane(container, axis);
        getContentPane().add(ldaep);
    }

    public void setVisible(boolean b) {
        
        if (b) {
            // refresh the pane with the axis' current values before showing
            ldaep.getCurrentParameters();
        }
        
        super.setVisible(b);
    }
    
    public static void main(String[] args) {
        AxisCategoryHourOfDayEditor ed = new AxisCategoryHourOfDayEditor(null, null);
        ed.setVisible(true);
    }
}
