package com.obmevio.graphing;

import com.obmevio.lang.JSStringBuffer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.JPanel;

/**
 * GraphicsMapBox provides a container for objects which draw graphs, with map objects being drawn around the border and within the box. This is very similar to
 * GraphicsBox, but this version does not allow axes to be added as a list.
 */
public class GraphicsMapBox extends JPanel implements MouseListener, GraphMessageListener
{

    private AxisLinDouble topAxis;
    private AxisLinDouble bottomAxis;
    private AxisLinDouble leftAxis;
    private AxisLinDouble rightAxis;

    private ArrayList<Layer> layers;
    private String name;
    Layer lastLayer;                                                    // layer which is drawn on top
    ArrayList<GraphMessageListener> graphMessageListeners;

    public GraphicsMapBox()
    {
        this(null);
    }

    /**
     * Only a mouse listener is registered, so drags and moves are never delivered to this box.
     * Axes start as null, and a null axis means that side has no axis.
     */
    public GraphicsMapBox(String name)
    {
        this.name = name;
        layers = new ArrayList<>();
        addMouseListener(this);
    }

    /**
     * Passing null removes the top axis, and its border becomes 0.
     */
    public void setTopAxis(AxisLinDouble axis)
    {
        topAxis = axis;
        repaint();
    }

    public void setBottomAxis(AxisLinDouble axis)
    {
        bottomAxis = axis;
        repaint();
    }

    public void setLeftAxis(AxisLinDouble axis)
    {
        leftAxis = axis;
        repaint();
    }

    public void setRightAxis(AxisLinDouble axis)
    {
        rightAxis = axis;
        repaint();
    }

    public void addLayer(Layer layer)
    {
        if (layer == null) return;
        lastLayer = layer;
        layers.add(layer);
        repaint();
    }

    public void addGraphMessageListener(GraphMessageListener listener)
    {
        if (graphMessageListeners == null)
            graphMessageListeners = new ArrayList<>();
        graphMessageListeners.add(listener);
    }

    /**
     * Work out how much space the axis on the left will need.
     *
     * @return border in pixels
     */
    public int getLBorder()
    {
        // With one axis per side, the border is simply that axis's width, or 0 when the side has
        // none.
        if (leftAxis == null) return 0;
        return leftAxis.getWidth();
    }

    public int getTBorder()
    {
        if (topAxis == null) return 0;
        return topAxis.getWidth();
    }

    public int getRBorder()
    {
        if (rightAxis == null) return 0;
        return rightAxis.getWidth();
    }

    public int getBBorder()
    {
        if (bottomAxis == null) return 0;
        return bottomAxis.getWidth();
    }

    /**
     * @return x origin of data area
     */
    public int getXo()
    {
        return getInsets().left + getLBorder();
    }

    /**
     * @return y origin of data area
     */
    public int getYo()
    {
        return getInsets().top + getTBorder();
    }

    @Override
    public void setName(String name)
    {
        this.name = name;
    }

    @Override
    public String getName()
    {
        return this.name;
    }

    public int getXmax()
    {
        return getSize().width - getInsets().right - getRBorder();
    }

    public int getYmax()
    {
        return getSize().height - getInsets().bottom - getBBorder();
    }

    /**
     * Returns the live list. Changes made through it skip the repaint that addLayer does.
     */
    public ArrayList<Layer> getLayers()
    {
        return layers;
    }

    @Override
    public void paint(Graphics gg)
    {
        Graphics2D g = (Graphics2D) gg;
        Color cSave = g.getColor();
        /**
         * Clear the area with a white background. This will clear up the left and top edges on a re-draw. Contrary to my expectations, it is no longer necessary
         * to adjust the xo, yo and width and height (w) passed to draw depending on where the axis is physically positioned on the left or top.
         */
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
        g.setColor(cSave);

        /**
         * Left axis. At the left, these axes are drawn left to right, which means drawing moves in the negative x direction.
         */
        int yo = getYo();
        // The left axis is drawn from the panel edge at x=0, while its length is the data-area
        // height, getYmax() minus getYo().
        int xo = 0;
        int length = getYmax() - yo;
        if (leftAxis != null)
            leftAxis.draw(xo, yo, length, 4, g);

        /**
         * Right axis. At the left, these axes are drawn left to right, and the coordinate for drawing increases in the positive x direction. The start position is
         * mifdway up the right hand side: Right border is width  - insets.right - 1 (actually have not subtracted the 1) / -length is height - Top inset - bottom
         * insets again.
         *
         */
        if (rightAxis != null)
            rightAxis.draw(getXmax(), yo, length, 1, g);

        /**
         * Top axis. These are drawn from left right, with x in increasing direction, and the y coordinate is drawn decreasing (ie downwiuld in the negative y
         * axis).
         */
        yo = 0;
        xo = getXo();
        length = getXmax() - getXo();		// length across for the axes
        if (topAxis != null)
            topAxis.draw(xo, yo, length, 2, g);

        /**
         * Bottom axes. These are drawn from left right, with x in increasing direction, and the y coordinate is drawn increasing (ie downwiuld in the negative y
         * axis).
         */
        yo = getYmax();
        // The bottom axis starts at getYmax() and reuses the x origin and width set for the top
        // axis.
        if (bottomAxis != null)
            bottomAxis.draw(xo, yo, length, 5, g);

        /**
         * Now draw the layers.
         */
        xo = getXo();
        yo = getYo();
        int w = getXmax() - xo;
        int h = getYmax() - yo;
        // Layers draw in insertion order, so the most recently added one, lastLayer, ends up on
        // top.
        for (Layer layer : layers)
            layer.draw(xo, yo, w, h, g);
    }

    @Override
    public void mouseClicked(MouseEvent e)
    {
        // Layers get the click first, then the left, right, top and bottom axes. A consumed event
        // is not passed to later handlers, so this order decides who wins.
        for (Layer l : layers)
            if (l.isClickable())
                if (!e.isConsumed())
                    l.mouseClicked(e);

        if (leftAxis != null && leftAxis.isClickable())
            if (!e.isConsumed())
                leftAxis.mouseClicked(e);

        if (rightAxis != null && rightAxis.isClickable())
            if (!e.isConsumed())
                rightAxis.mouseClicked(e);

        if (topAxis != null && topAxis.isClickable())
            if (!e.isConsumed())
                topAxis.mouseClicked(e);

        if (bottomAxis != null && bottomAxis.isClickable())
            if (!e.isConsumed())
                bottomAxis.mouseClicked(e);
    }

    @Override
    public void mouseEntered(MouseEvent e)
    {
    }

    @Override
    public void mouseExited(MouseEvent e)
    {
    }

    //--------------------------------------------------------------------------
    // GraphMessageListener implementation
    @Override
    public void handleGraphMessage(GraphMessage m)
    {
        Object source = m.getSource();
        //--- First - message the axes if they do not correspond to the source
        if (leftAxis != null && !leftAxis.equals(source)) leftAxis.handleGraphMessage(m);
        if (rightAxis != null && !rightAxis.equals(source)) rightAxis.handleGraphMessage(m);
        if (topAxis != null && !topAxis.equals(source)) topAxis.handleGraphMessage(m);
        if (bottomAxis != null && !bottomAxis.equals(source)) bottomAxis.handleGraphMessage(m);

        //--- Now message the Layers if they do not correspond to the source
        for (Layer gl : layers)
            if (!gl.equals(source)) gl.handleGraphMessage(m);
        repaint();
    }

    float getDrawPointY(double d)
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    float getDrawPointX(double d)
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public AxisLinDouble getTopAxis()
    {
        return topAxis;
    }

    public AxisLinDouble getBottomAxis()
    {
        return bottomAxis;
    }

    public AxisLinDouble getLeftAxis()
    {
        return leftAxis;
    }

    public AxisLinDouble getRightAxis()
    {
        return rightAxis;
    }

    public void clearAllLayers()
    {
        layers.clear();
    }

    @Override
    public void mousePressed(MouseEvent me)
    {
    }

    @Override
    public void mouseReleased(MouseEvent me)
    {
    }

    @Override
    public String toString()
    {
        JSStringBuffer sb = new JSStringBuffer();
        sb.appendln(getClass().getName() + "   name=" + name);
        if (topAxis == null)
            sb.appendln("   ... No top axis");
        else
            sb.appendln("   ... top axis=" + topAxis);
        if (bottomAxis == null)
            sb.appendln("   ... No bottom axis");
        else
            sb.appendln("   ... bottom axis=" + bottomAxis);
        if (leftAxis == null)
            sb.appendln("   ... No left axis");
        else
            sb.appendln("   ... left axis=" + leftAxis);
        if (rightAxis == null)
            sb.appendln("   ... No right axis");
        else
            sb.appendln("   ... right axis=" + rightAxis);
        if (layers == null)
            sb.appendln("   ... No layers");
        else
            sb.appendln("   ... top axis=" + layers.size() + " layers");
        return sb.toString();
    }

}
