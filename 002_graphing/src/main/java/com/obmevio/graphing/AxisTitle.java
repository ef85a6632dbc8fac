/*
 * Axis that only carries a title and a width. A right click inside its area opens a title editor
 * dialog, and it ignores graph messages.
 */
package com.obmevio.graphing;

import java.awt.Container;
import java.awt.event.MouseEvent;

public class AxisTitle extends Axis {

   AxisTitleEditor ble;

   public AxisTitle(Container container, int width) {
      this(container, width, "AxisBlank");
   }
   public AxisTitle(Container container, int width, String title) {
      this.container = container;
      this.width   = width;
      super.setTitle(title);
      this.container = container;
   }

   /** Mouse clicked controller method */
   void mouseClicked(MouseEvent e) {
      if (this.mouseClickedInside(e)) {
         if ( e.getButton() == MouseEvent.BUTTON3) {
            if (container == null) System.out.println("frame=null");
            // The editor is built on the first right click and reused afterwards. A null container
            // only prints a note and is still passed on.
            if (ble == null) ble = new AxisTitleEditor(container, this);
            ble.setVisible(true);
         }
      }
   }

   /** Handles messages */
   public void handleGraphMessage(GraphMessage m) {
   }

   public double getScaling() {
      throw new UnsupportedOperationException("Not supported yet.");
   }



}  // CLASS: AxisTitle
