/*
 * Modal properties dialog for a time axis; AxisTimeCalendar opens it on a right click. It wraps an
 * AxisTimeCalendarEditorPane built for that axis.
 */
package com.obmevio.graphing;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class AxisTimeEditor extends JDialog {

   AxisTimeCalendar axis;
   AxisTimeCalendarEditorPane ldaep;
   Container container;

   public AxisTimeEditor(Container frame, AxisTimeCalendar axis) {
      // The dialog is owned by a new JFrame rather than the container; the container only sets
      // where the dialog appears.
      super(new JFrame(), "Time Axis Properties", true);
      setSize(320,550);
      if (frame != null) {
         setLocation(frame.getLocation().x+10, frame.getLocation().y+10);
      }
      container = frame;
      this.axis = axis;
      getContentPane().setLayout(new BorderLayout());
      ldaep = new AxisTimeCalendarEditorPane(frame, axis);
      getContentPane().add(ldaep);
   }


   /** Shows or hides the component depending on the boolean flag b */
   public void setVisible(boolean b) {
      // The pane reloads the axis parameters each time the dialog is shown, so it shows current
      // values; hiding skips this.
      if (b == true) { ldaep.getCurrentParameters(); }
      super.setVisible(b);
   }

   /** Test */
   public static void main(String[] args) {
      AxisTimeEditor ed = new AxisTimeEditor(null, null);
      ed.setVisible(true);
   }

}
