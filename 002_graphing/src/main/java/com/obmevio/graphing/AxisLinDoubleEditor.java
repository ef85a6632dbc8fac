/*
 * Modal dialog for editing an AxisLinDouble through an AxisLinDoubleEditorPane that fills its
 * content area. The pane is built once in the constructor. Each time the dialog is shown, the pane
 * is reloaded from the axis with getCurrentParameters so it shows the current settings.
 */
package com.obmevio.graphing;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**<p>Graphical presentation of the {@code AxisLinDoubleEditorPane}.</p>
 */
public class AxisLinDoubleEditor extends JDialog
{
   AxisLinDouble axis;
   AxisLinDoubleEditorPane ldaep;
   Container frame;
   
   public AxisLinDoubleEditor(Container container, AxisLinDouble axis)
   {
       // Owned by a new, not yet visible JFrame rather than by the container. The true flag makes
       // the dialog modal, so showing it blocks the caller until it is closed.
       super(new JFrame(), "Linear Axis Properties", true);
       
       setSize(320, 550);
       
       if( container != null)
       { 
           setLocation( container.getLocation().x+10, container.getLocation().y+10);
       }
       
       frame = container;
                        
       this.axis = axis;
                        
       this.getContentPane().setLayout(new BorderLayout());

       ldaep = new AxisLinDoubleEditorPane(container, axis);
       
       this.getContentPane().add(ldaep);                            
   }
  
   @Override
   public void setVisible(boolean b)
   {
       if( b)
       {
           ldaep.getCurrentParameters();
       }
       
       super.setVisible(b);
   }
  
    /**
     * @param args the command line arguments
     */
    public static void main(String[] args)
    {       
        AxisLinDoubleEditor ed = new AxisLinDoubleEditor(null, null);
         
        ed.setVisible(true);
    }
}
