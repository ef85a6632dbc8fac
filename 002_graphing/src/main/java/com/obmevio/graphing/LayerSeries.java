/*
 * Draws a list of Series objects within one layer and holds four plot bounds (left, right, top,
 * bottom), passing itself to each series as it draws. Bounds change in two ways. The
 * package-private setTopValue family stores a field, broadcasts a GraphMessage of type 751 to 754
 * and repaints the frame. handleGraphMessage and the public setMin/setMax methods only store the
 * field. A right click inside the layer opens an editor dialog, which is created once and then
 * reused.
 */
package com.obmevio.graphing;

import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

public class LayerSeries extends Layer {

    private double topValue;
    private double bottomValue;
    private double leftValue;
    private double rightValue;
    private ArrayList<Series> series;
    private LayerSeriesEditor lse;

    public LayerSeries(Frame frame) {
        // Delegates with NaN for every bound, so the layer has no bounds until a setter or a
        // message supplies them.
        this(frame, Double.NaN, Double.NaN, Double.NaN, Double.NaN);
    }

    public LayerSeries(Frame frame, double leftValue, double rightValue, double topValue, double bottomValue) {
        super(frame);
        this.leftValue = leftValue;
        this.rightValue = rightValue;
        this.topValue = topValue;
        this.bottomValue = bottomValue;
    }

    @Override
    public void draw(int xo, int yo, int width, int height, Graphics2D g) {
        // First set the rendering properties for this layer
        super.setRenderingHints(g);
        super.draw(xo, yo, width, height, g);

        // Now draw series if they are not null
        if (series != null) {
            // Series are drawn in insertion order, so later ones paint over earlier ones; null
            // entries are skipped.
            for (Series s : series) {
                if (s == null) {
                    continue;
                }
                s.draw(xo, yo, width, height, this, g);
            }
        }
    }

    @Override
    protected void mouseClickedAction(MouseEvent e) {
        // If right mouse clicked, create editor if necessary, show it
        if (mouseClickedInside(e) && (e.getButton() == MouseEvent.BUTTON3)) {
            if (frame == null) {
                System.out.println("c=null");
            }
            // The editor is built on the first right click and kept, so later clicks show the same
            // dialog again.
            if (lse == null) {
                lse = new LayerSeriesEditor(frame, this);
            }
            lse.setVisible(true);
        }
    }

    @Override
    public void handleGraphMessage(GraphMessage m) {
        // Stores a bound received from another layer without sending a message, so receiving a
        // bound does not trigger a further broadcast; unknown types are ignored.
        switch (m.getType()) {
            case 751: // Top has changed
                topValue = m.getDoubleValue();
                break;
            case 752: // bottom has changed
                bottomValue = m.getDoubleValue();
                break;
            case 753: // left has changed
                leftValue = m.getDoubleValue();
                break;
            case 754: // right has changed
                rightValue = m.getDoubleValue();
                break;
        }
    }

    public void setMinX(double value) {
        leftValue = value;
    }

    public void setMaxX(double value) {
        rightValue = value;
    }

    /**
     * setMinY writes topValue and setMaxY writes bottomValue; these setters neither broadcast nor
     * repaint.
     */
    public void setMinY(double value) {
        topValue = value;
    }

    public void setMaxY(double value) {
        bottomValue = value;
    }

    public void add(Series s) {
        if (series == null) {
            series = new ArrayList<>();
        }
        this.series.add(s);
    }

    public double getTopValue() {
        return topValue;
    }

    public double getBottomValue() {
        return bottomValue;
    }

    public double getLeftValue() {
        return leftValue;
    }

    public double getRightValue() {
        return rightValue;
    }

    /**
     * Broadcasts the new top bound as type 751, the type handleGraphMessage stores into topValue,
     * then repaints; frame must be non-null here.
     */
    void setTopValue(double value) {
        topValue = value;
        sendMessage(new GraphMessage(this, 751, value, -1, null));
        frame.repaint();
    }

    void setBottomValue(double value) {
        bottomValue = value;
        sendMessage(new GraphMessage(this, 752, value, -1, null));
        frame.repaint();
    }

    void setLeftValue(double value) {
        leftValue = value;
        sendMessage(new GraphMessage(this, 753, value, -1, null));
        frame.repaint();
    }

    void setRightValue(double value) {
        rightValue = value;
        sendMessage(new GraphMessage(this, 754, value, -1, null));
        frame.repaint();
    }
}
