package com.obmevio.graphing;

import java.awt.Container;
import java.awt.Frame;
import java.awt.event.MouseEvent;

/** An empty axis.
 *  This class does nothing except provide size for placing the components.
 */
public class AxisBlank extends Axis {
    AxisBlankEditor ble;

    /** Constructs an AxisBlank with the default title 'AxisBlank' */
    public AxisBlank(Frame frame, int width) {
        // The default title makes drawTitle show "AxisBlank" unless setTitle changes it.
        this(frame, width, "AxisBlank");
    }


    /**
     * The background stays white from the Axis constructor, so the blank space is still painted.
     */
    public AxisBlank(Container frame, int width, String title) {
        this.container = frame;
        this.width = width;
        super.setTitle(title);
    }

    @Override
    void mouseClicked(MouseEvent e) {
        // Only a right-button click inside the axis opens the editor, which is created once and
        // reused.
        if (!mouseClickedInside(e) || e.getButton() != MouseEvent.BUTTON3)
            return;
        if (this.container == null)
            System.out.println("frame=null");
        if (this.ble == null)
            this.ble = new AxisBlankEditor(container, this);
        this.ble.setVisible(true);
    } // end of: mouseClicked

    @Override
    public void handleGraphMessage(GraphMessage m) {
        // There is currently nothing for this to do....
    }


    /**
     * An AxisBlank does not have a scale.
     */
    @Override
    public double getScaling() {
        throw new UnsupportedOperationException("Not supported yet.");
    }


} // end of: class AxisBlank
