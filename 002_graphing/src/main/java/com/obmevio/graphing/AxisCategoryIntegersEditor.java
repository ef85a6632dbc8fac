/*
 * Shows a modal dialog that holds an AxisCategoryIntegersEditorPane for one axis, placed 10 pixels
 * right and down from the container when one is given, and reloads the pane's fields from the axis
 * each time the dialog is shown.
 */
package com.obmevio.graphing;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JDialog;
import javax.swing.JFrame;

/** Allow user to edit the properties of a {@link com.obmevio.graphing.AxisCategoryIntegers}.
 * 
*/
public class AxisCategoryIntegersEditor extends JDialog{
    AxisCategoryIntegers axis;
    AxisCategoryIntegersEditorPane ldaep;
    Container frame;

    AxisCategoryIntegersEditor(Container container, AxisCategoryIntegers axis){
        // The owner is a new JFrame, so the container only sets the dialog's location.
        super(new JFrame(), "AxisCategoryIntegers Properties", true);
        this.setSize(320, 630);
        if(container!=null) this.setLocation(container.getLocation().x+10, container.getLocation().y+10);
        this.frame = container;
        this.axis = axis;
        this.getContentPane().setLayout(new BorderLayout());
        ldaep = new AxisCategoryIntegersEditorPane(container, this.axis);
        this.getContentPane().add(ldaep);
    }

    @Override
    public void setVisible(boolean b){
        // Reloading before showing makes a reused dialog display the axis's current values.
        if(b)ldaep.getCurrentParameters();
        super.setVisible(b);
    }

    public static void main (String[] args){
        AxisCategoryIntegersEditor ed = new AxisCategoryIntegersEditor(null, null);
        ed.setVisible(true);
    }
}
