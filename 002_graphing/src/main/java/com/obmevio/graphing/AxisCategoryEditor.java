/*
 * Modal dialog, titled as a linear axis editor, that hosts an AxisCategoryEditorPane for any
 * AxisCategory. The constructor sizes the dialog, offsets it 10 pixels from the container when one
 * is given, and adds the pane; each setVisible(true) first has the pane reload the axis's current
 * values. main opens it with no container and no axis.
 */
package com.obmevio.graphing;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class AxisCategoryEditor extends JDialog {

    AxisCategory axis;
    AxisCategoryEditorPane ldaep;
    Container frame;

    public AxisCategoryEditor(Container container, AxisCategory axis) {

        // The owner is a new hidden JFrame, so showing the dialog blocks the caller until it
        // closes.
        super(new JFrame(),"Linear Axis Properties",true);  // modal
        setSize(320,550);

        if (container!=null)
            setLocation(container.getLocation().x+10,container.getLocation().y+10);
        this.frame = container;
        this.axis = axis;
        getContentPane().setLayout(new BorderLayout());

        ldaep = new AxisCategoryEditorPane(container, axis);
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
        AxisCategoryEditor ed = new AxisCategoryEditor(null, null);
        ed.setVisible(true);
    }
}
