/*
 * Modal dialog that hosts an AxisCategoryDaysEditorPane for one AxisCategoryDays. The constructor
 * sizes the dialog, offsets it 10 pixels from the container when one is given, and adds the pane;
 * each setVisible(true) first has the pane reload the axis's current values. main opens it with no
 * container and no axis.
 */
package com.obmevio.graphing;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class AxisCategoryDaysEditor extends JDialog {

    AxisCategoryDays axis;
    AxisCategoryDaysEditorPane ldaep;
    Container frame;
    
    public AxisCategoryDaysEditor(Container container, AxisCategoryDays axis) {

        // The owner is a new hidden JFrame, not the container, so the container serves only for
        // placement.
        super(new JFrame(),"Axis Properties",true);  // modal
        setSize(320,550);
        if (container!=null)
            setLocation(container.getLocation().x+10,container.getLocation().y+10);
        this.frame = container;
        this.axis = axis;
        getContentPane().setLayout(new BorderLayout());

        ldaep = new AxisCategoryDaysEditorPane(container, axis);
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
        AxisCategoryDaysEditor ed = new AxisCategoryDaysEditor(null, null);
        ed.setVisible(true);
    }
}
