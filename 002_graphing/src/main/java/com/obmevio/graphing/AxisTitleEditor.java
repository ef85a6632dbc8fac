/*
 * Modal properties dialog for an AxisTitle, holding an AxisTitleEditorPane for that axis. It is
 * placed 10 pixels right of and below the container when one is given.
 */
package com.obmevio.graphing;

import java.awt.Container;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class AxisTitleEditor extends JDialog {

   AxisTitle axis;
   AxisTitleEditorPane ldaep;
   Container container;

   public AxisTitleEditor(Container container, AxisTitle axis) {
      super(new JFrame(), "Blank Axis Properties", true);
      setSize(280,360);
      if (container != null) {
         setLocation(container.getLocation().x+10, container.getLocation().y+10);
      }
      this.container = container;
      this.axis = axis;
      getContentPane().add(ldaep = new AxisTitleEditorPane(container, axis));
   }

}  // CLASS: AxisTitleEditor
