/*
 * Holds a list of GraphData items drawn together as one Layer, and routes mouse clicks to them.
 * Drawing clips to the layer's rectangle, lets the superclass draw first, then has each graph draw
 * itself in list order, so later graphs paint over earlier ones. A right click opens a lazily
 * created LayerGraphEditor when the layer is editable. A left click goes to the first pickable
 * graph, whose message is passed to sendMessage. The pick coordinates start at NaN and
 * Integer.MIN_VALUE, which mark that no pick has been recorded.
 */
package com.obmevio.graphing;

import com.obmevio.lang.JSStringBuffer;

import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JFrame;

public class LayerGraph extends Layer implements Serializable {

    /**
     * Order matters: it sets the drawing order and which pickable graph wins a click.
     * sortGraphData changes that order.
     */
    ArrayList<GraphData> graphs;
    DecimalFormat dp1 = new DecimalFormat("0.0");
    private int pickX;
    private int pickY;
    private double pickXValue;
    private double pickYValue;
    private float pickPointSize = 4.0f;
    Axis horizontalAxis;
    Axis verticalAxis;
    private static final String CLASS_NAME = "LayerGraph";
    /**
     * Created on the first right click and then reused, so later right clicks reopen the same
     * editor.
     */
    LayerGraphEditor lge;
    Frame frame;

    public LayerGraph(JFrame frame) {
        super(frame);
        pickYValue = Double.NaN;
        pickXValue = Double.NaN;
        pickY = Integer.MIN_VALUE;
        pickX = Integer.MIN_VALUE;
        graphs = new ArrayList<>();
        this.frame = frame;
    }

    public LayerGraph(Frame frame, String name) {
        super(frame);
        pickYValue = Double.NaN;
        pickXValue = Double.NaN;
        pickY = Integer.MIN_VALUE;
        pickX = Integer.MIN_VALUE;
        graphs = new ArrayList<>();
        this.frame = frame;
        this.name = name;
    }

    public int getGraphDataCount() {
        return graphs.size();
    }

    public void sortGraphData() {
        // Uses GraphData's natural ordering from compareTo. This reorders the list in place, which
        // changes both drawing order and pick priority.
        Collections.sort(graphs);
    }

    /**
     * Appends without any check, so the same GraphData can appear twice and then be drawn twice.
     * Use ensure to avoid duplicates.
     */
    public void add(GraphData graph) {
        boolean debug = false;
        if (debug) {
            System.out.println(this.getClass().getName() + "*" + (name == null ? "null" : name) + "*.add(" + (graph != null && graph.getName() != null ? graph.getName() : "null") + ")");
        }
        graphs.add(graph);
    }

    public void ensure(GraphData gd) {
        // indexOf compares with equals, so gd is skipped if an equal GraphData is already present,
        // even when it is a different instance.
        int index = graphs.indexOf(gd);
        if (index < 0) {
            graphs.add(gd);
        }
    }

    public void remove(GraphData gd) {
        graphs.remove(gd);
    }

    /**
     * Returns the layer's own list rather than a copy, so changes made by the caller change what
     * is drawn and picked.
     */
    public ArrayList<GraphData> getGraphs() {
        return graphs;
    }

    @Override
    public void draw(int xo, int yo, int width, int height, Graphics2D g) {
        boolean debug = false;
        if (debug) {
            System.out.println("LayerGraph.draw() '" + name + "',  number of graphs = " + (graphs == null ? "null" : graphs.size()) + ",   x0=" + xo + ", yo=" + yo + ", width=" + width + ", height=" + height);
        }

        super.setRenderingHints(g);
        // The clip is saved before narrowing it to this layer's rectangle and restored at the end,
        // so drawing done after this layer is not confined to it.
        Shape sClip = g.getClip();
        g.clip(new Rectangle(xo, yo, width, height));

        super.draw(xo, yo, width, height, g);
        for (GraphData graph : graphs) {
            if (debug) {
                System.out.println("      ... drawing graph type " + graph.getClass().getName() + ",  name='" + graph.getName() + "'");
            }
            // Null entries, which add accepts, are skipped here.
            if (graph != null) {
                graph.draw(this, g);
            }
        }
        g.setClip(sClip);

    }
    
    @Deprecated
    public void setRendering(int value){
        // Only the values 301, 302 and 303 are stored, and each stored value triggers a repaint of
        // the frame. Any other value leaves rendering unchanged and does not repaint.
        switch (value) {
            case 301:
            case 302:
            case 303:
                rendering = value;
                frame.repaint();
               
                break;
            default:
                break;
        }
    }

    @Override
    public void mouseClickedAction(MouseEvent e) {
        boolean debug = false;
        if (debug) {
            System.out.println(this.getClass().getName() + ".mouseClickedAction(e)");
        }
        if (e.getButton() == MouseEvent.BUTTON3) {
            // A non-editable layer ignores right clicks completely, so no editor is ever created
            // for it.
            if (!editable) {
                return;
            }
            if (lge == null) {
                lge = new LayerGraphEditor(frame, this);
            }
            // The editor is a modal dialog, so this call blocks until the user closes it.
            lge.setVisible(true);
        } else if (e.getButton() == MouseEvent.BUTTON1) {
            if (debug) {
                System.out.println("\n   Left mouse click, pickX=" + e.getX() + ",  pickY=" + e.getY());
            }
            for (GraphData graph : graphs) {
                if (debug) {
                    System.out.println("\n   Testing graph object " + graph.toString() + (graph.isPickable() ? " is pickable" : " NOT pickable"));
                }
                // The first pickable graph consumes the event. Later graphs see isConsumed() as
                // true and are skipped, so only one message is sent per click, whatever the number
                // of pickable graphs.
                if (graph.isPickable() && !e.isConsumed()) {
                    GraphMessage gm = graph.getGraphMessage(e);
                    if (debug) {
                        System.out.println("   message=" + gm);
                    }
                    e.consume();
                    sendMessage(gm);
                }
            }
        }
    }
    
    @Override
    public void handleGraphMessage(GraphMessage m) {
        System.out.println("LayerGraph.handleGraphMessage: What to do here? Mssage sent by " + m);
    }

    public int getRendering() {
        return rendering;
    }

    public int getPickX() {
        return pickX;
    }

    public int getPickY() {
        return pickY;
    }

    /**
     * Returns the stored x value of the pick, which is NaN until one is recorded.
     */
    public double getPickValue() {
        return pickXValue;
    }

    /**
     * Returns the stored y value of the pick, which is NaN until one is recorded.
     */
    public double getPickPosition() {
        return pickYValue;
    }

    private double getYValue(int pickX, int pickY) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    private double getXValue(int pickX, int pickY) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    
    @Override
    public String toString() {

        JSStringBuffer sb = new JSStringBuffer();

        // An empty list gives a single line saying "no GraphData". Otherwise there is a header
        // line and then one line per graph, in list order.
        if (graphs == null || graphs.size() == 0) {
            sb.appendln(getClass().getName() + " name=" + name + "  no GraphData");
        } else {
            sb.appendln(getClass().getName() + " name=" + name + ":");
            for (GraphData gd : graphs) {
                sb.appendln(gd.toString());
            }

        }
        return sb.toString();
    }

    public void clearGraphData() {
        graphs.clear();
    }

}
