package com.obmevio.graphing;

import java.awt.Container;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

/*
 * An axis that puts labels on selected traces, used to label the
 * levels of various plots.
 */
public class AxisAnnotation extends Axis {
    /**
     * Created on the first right-click inside the axis, then reused.
     */
    AxisAnnotationEditor aae;
    TraceSet traceSet;  // inputed: traces to be marked


    /**
     * Used only by draw for the ticks marking each trace.
     */
    int tickLen = 3;
    /** 90 degrees -- use this if text is to be printed vertically */
    double textDirection = 90.0;

    /**
     * Fractions of the axis length kept clear at each end. The setters keep their sum at 1 or
     * less.
     */
    double leftOrTopMargin = 0.1D;
    double rightOrBottomMargin = 0.1D;


    /**
     * No title is set, so drawTitle draws nothing until setTitle is called.
     */
    public AxisAnnotation(Container frame, int width, TraceSet traceSet) {
        this.container = frame;
        this.width = width;
        this.traceSet = traceSet;
    }


    @Override
    void mouseClicked(MouseEvent e) {
        // Only a right-button (BUTTON3) click inside the axis opens the editor.
        if (!mouseClickedInside(e) || e.getButton() != MouseEvent.BUTTON3) return;
        if (this.container==null)
            System.out.println("frame=null");
        if (this.aae==null)
            this.aae = new AxisAnnotationEditor(container, this);
        this.aae.setVisible(true);
    }


    /**
     * (See also Axis.draw)
     **/
    @Override
    public void draw(int xo, int yo, int length, int rotation, Graphics2D g) {
        // super.draw restores g afterwards, so the ticks and labels use the caller's colour, font
        // and stroke, not annotationColor or annotationFont.
        super.draw(xo, yo, length, rotation, g);

        // for each trace, draw a tick at the trace position and
        //  print the trace annotation lines next to it.
        if (traceSet == null) return;
        FontMetrics m = g.getFontMetrics();
        // Example: leading 1 and max ascent 12 give 15 pixels between lines.
        int lineSeparation = m.getLeading() + m.getMaxAscent() + 2;
        Enumeration<TraceSet.PositionedTrace> e = traceSet.getEnumeration(false);
        while (e.hasMoreElements()) {
            TraceSet.PositionedTrace pt = e.nextElement();
            String[] annotation = pt.getAnnotation();
            if (annotation == null) continue;

            switch(rotation) {
                case(RIGHT):
                    // A trace position of 0 maps to the end of the top margin and 1 to the start
                    // of the bottom margin. Example: yo=0, length=200, both margins 0.1 and
                    // position 0.5 give 20 + 0.5*200*0.8 = 100.
                    int yplot = (int)(yo + length * leftOrTopMargin +
                        pt.getPosition() * length * (1.0D - leftOrTopMargin - rightOrBottomMargin));
                    g.drawLine(xo, yplot, xo + tickLen, yplot);
                    int xplot = xo + tickLen + 3;
                    // Moves the first baseline up by half the height of the block so the lines are
                    // centred on the tick. Example: 3 lines at 15 pixels move it up 15, plus
                    // descent and leading.
                    yplot += (m.getDescent() + m.getLeading()) -
                         lineSeparation * (annotation.length - 1) / 2 ;
                    for(int i = 0; i < annotation.length; i++) {
                        // A null line still takes up a line slot, leaving a gap.
                        if (annotation[i] == null) {yplot += lineSeparation; continue;}
                        int dx = m.stringWidth(annotation[i]);
                        // Offset by half the string width so that text centred on the point starts
                        // at xplot.
                        GraphicsUtilities.drawCentredAndRotatedString(annotation[i],
                            xplot + dx / 2, yplot, 0.0, g);
                        yplot += lineSeparation;
                    }
                    break;
                case(TOP):
                    xplot = (int)(xo + length * leftOrTopMargin +
                        pt.getPosition() * length * (1.0D - leftOrTopMargin - rightOrBottomMargin));
                    // The tick rises from the bottom edge, and the lines stack upward so the last
                    // one sits 3 pixels above the tick.
                    g.drawLine(xplot, yo + width, xplot, yo + width - tickLen);
                    yplot = yo + width - tickLen;
                    // (without taking into account any String descent, just make sure
                    // everything is visible)
                    yplot -= ( (annotation.length - 1) * lineSeparation) + 3;
                    for(int i = 0; i < annotation.length; i++) {
                        GraphicsUtilities.drawCentredAndRotatedString(annotation[i], xplot, yplot, 0.0, g);
                        yplot += lineSeparation;
                    }
                    break;
                case(LEFT):
                    yplot = (int)(yo + length * leftOrTopMargin +
                        pt.getPosition() * length * (1.0D - leftOrTopMargin - rightOrBottomMargin));
                    // The tick points left from the right edge, and the text ends at xplot.
                    g.drawLine(xo + width, yplot, xo + width - tickLen, yplot);
                    xplot = xo + width - tickLen - 3;
                    yplot += (m.getDescent() + m.getLeading()) -
                         lineSeparation * (annotation.length - 1) / 2 ;
                    for(int i = 0; i < annotation.length; i++) {
                        if (annotation[i] == null) {yplot += lineSeparation; continue;}
                        int dx = m.stringWidth(annotation[i]);
                        GraphicsUtilities.drawCentredAndRotatedString(annotation[i],
                            xplot - dx / 2, yplot, 0.0, g);
                        yplot += lineSeparation;
                    }
                    break;
                case(BOTTOM):
                    xplot = (int)(xo + length * leftOrTopMargin +
                        pt.getPosition() * length * (1.0D - leftOrTopMargin - rightOrBottomMargin));
                    // The tick hangs down from the top edge, and the lines are placed below it.
                    g.drawLine(xplot, yo, xplot, yo + tickLen);
                    yplot = yo + tickLen;
                    // (without taking into account any String descent, just make sure
                    // everything is visible)
                    yplot += ( lineSeparation ) - 3;
                    for(int i = 0; i < annotation.length; i++) {
                        GraphicsUtilities.drawCentredAndRotatedString(annotation[i], xplot, yplot, 0.0, g);
                        yplot += lineSeparation;
                    }

            }
        }
    }


    /** Sets the margin as a fraction of the length of the axis. For example, if an 'x' axis
     * is 10cm and a margin of 0.1 is set for the left and right then the traces will be drawn
     * between a point 1cm from the left and a point 1cm from the right. */
    public void setLeftOrTopMargin(double margin) {
        // Clamped to the range 0 to 1 minus the other margin. Example: with rightOrBottomMargin
        // 0.3, a request of 0.9 becomes 0.7 and -0.2 becomes 0.
        leftOrTopMargin = Math.min(Math.max(0, margin), 1.0D - rightOrBottomMargin);
    }

    /** If the margin of this AxisAnnotation changes then a GraphMessage is broadcast
     *  to inform the registered listeners of this change. */
    public void setLeftOrTopMarginAndBroadcast(double margin) {
        setLeftOrTopMargin(margin);
        // Type 756 must match the case in handleGraphMessage. Listeners receive the clamped value.
        GraphMessage gm = new GraphMessage(this, 756,
            leftOrTopMargin, Integer.MIN_VALUE, "AxisAnnotation adjusted left/top margin");
        sendMessage(gm);
    }

    public void setRightOrBottomMargin(double margin) {
        rightOrBottomMargin = Math.min(Math.max(0, margin), 1.0D - leftOrTopMargin);
    }

    /** If the margin of this AxisAnnotation changes then a GraphMessage is broadcast
     *  to inform the registered listeners of this change. */
    public void setRightOrBottomMarginAndBroadcast(double margin) {
        setRightOrBottomMargin(margin);
        // Type 757 must match the case in handleGraphMessage. Listeners receive the clamped value.
        GraphMessage gm = new GraphMessage(this, 757,
            rightOrBottomMargin, Integer.MIN_VALUE, "AxisAnnotation adjusted right/bottom margin");
        sendMessage(gm);
    }

    public double getLeftOrTopMargin() {
        return leftOrTopMargin;
    }

    public double getRightOrBottomMargin() {
        return rightOrBottomMargin;
    }


    @Override
    public void handleGraphMessage(GraphMessage m) {
        // Values are assigned without clamping and not rebroadcast, so annotations listening to
        // each other cannot echo messages back and forth.
        switch (m.getType()) {
            case 756: // left/top margin changed
                this.leftOrTopMargin = m.getDoubleValue();
                break;
            case 757: // right/bottom margin changed
                this.rightOrBottomMargin = m.getDoubleValue();
                break;
        } // end-of: switch (m.getType())
    }


    /**
     * An AxisAnnotation does not have a scale.
     */
    @Override
    public double getScaling() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

}
