package com.obmevio.graphing;

import com.obmevio.lang.JSStringBuffer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;

import javax.swing.JPanel;

/**
 * GraphicsBox provides a container for objects which draw graphs, with objects
 * being drawn around the border and within the box.
 */
public class GraphicsBox extends JPanel implements MouseListener, MouseMotionListener, GraphMessageListener
{

    /**
     * Axes are held per side in lists. On each side the first axis added sits next to the data
     * area and later ones stack outward. The lists are created in the constructor and never
     * replaced, so the null checks below never fire.
     */
    private ArrayList<Axis> topAxes;
    private ArrayList<Axis> bottomAxes;
    private ArrayList<Axis> leftAxes;
    private ArrayList<Axis> rightAxes;
    private ArrayList<Layer> layers;
    private String name;
    private RenderingHints renderingHints;
    Layer lastLayer;
    ArrayList<GraphMessageListener> graphMessageListeners;

    public GraphicsBox()
    {
        this(null);
    }

    public GraphicsBox(String name)
    {
        this.name = name;
        topAxes = new ArrayList<>();
        bottomAxes = new ArrayList<>();
        leftAxes = new ArrayList<>();
        rightAxes = new ArrayList<>();
        layers = new ArrayList<>();
        addMouseListener(this);
        addMouseMotionListener(this);
    }

    public void addTopAxis(Axis axis)
    {
        if (axis == null) return;
        topAxes.add(axis);
        repaint();
    }

    public void addBottomAxis(Axis axis)
    {
        if (axis == null) return;
        bottomAxes.add(axis);
        repaint();
    }

    public void addLeftAxis(Axis axis)
    {
        if (axis == null) return;
        leftAxes.add(axis);
        repaint();
    }

    public void addRightAxis(Axis axis)
    {
        if (axis == null) return;
        rightAxes.add(axis);
        repaint();
    }

    public void addLayer(Layer layer)
    {
        if (layer == null) return;
        // lastLayer always refers to the most recently added layer, which is the one painted last.
        lastLayer = layer;
        layers.add(layer);
        repaint();
    }

    public void addGraphMessageListener(GraphMessageListener listener)
    {
        // The list is created on first use. Null and duplicate listeners are stored as given.
        if (graphMessageListeners == null)
            graphMessageListeners = new ArrayList<>();
        graphMessageListeners.add(listener);
    }

    // rendering hints
    public void setRenderingHints(RenderingHints hints)
    {
        renderingHints = hints;
    }

    public void clearRenderingHints()
    {
        renderingHints = null;
    }

    /**
     * Work out how much space the whole set of axes on the left will need
     *
     * @return border in pixels
     */
    public int getLBorder()
    {
        if (leftAxes == null) return 0;
        int border = 0;
        // Sum of the left axis widths, or 0 when there are none. For widths 30 and 20 the result
        // is 50.
        for (Axis ba : leftAxes) border += ba.getWidth();
        return border;
    }

    public int getTBorder()
    {
        if (topAxes == null) return 0;
        int border = 0;
        for (Axis ba : topAxes) border += ba.getWidth();
        return border;
    }

    public int getRBorder()
    {
        if (rightAxes == null) return 0;
        int border = 0;
        for (Axis ba : rightAxes) border += ba.getWidth();
        return border;
    }

    public int getBBorder()
    {
        if (bottomAxes == null) return 0;
        int border = 0;
        for (Axis ba : bottomAxes) border += ba.getWidth();
        return border;
    }

    /**
     * @return x origin of data area
     */
    public int getXo()
    {
        int xo = getInsets().left + getLBorder();
        return xo;
    }

    /**
     * @return y origin of data area
     */
    public int getYo()
    {
        int yo = getInsets().top + getTBorder();
        return yo;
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
        // Right edge of the data area. For a 400-pixel-wide panel with no right inset and a
        // 40-pixel right border, the result is 360.
        return getSize().width - getInsets().right - getRBorder();
    }

    public int getYmax()
    {
        return getSize().height - getInsets().bottom - getBBorder();
    }

    public ArrayList<Layer> getLayers()
    {
        // Returns the live list. Changes made through it bypass the repaint that addLayer
        // performs.
        return layers;
    }

    @Override
    public void paint(Graphics gg)
    {
        boolean debug = false;
        if (debug)
            System.out.println(this.getClass().getName() + ".paint(): name='" + name + "'");
        Graphics2D g = (Graphics2D) gg;
        // setRenderingHints on the Graphics2D replaces all of its hints. When none are set, the
        // Graphics keeps the hints it arrived with.
        if (renderingHints != null)
            g.setRenderingHints(renderingHints);
        Color cSave = g.getColor();
        /**
         * Clear the area with a white background. This will clear up the left and top edges on a re-draw. Contrary to my expectations, it is no longer necessary
         * to adjust the xo, yo and width and height (w) passed to draw depending on where the axis is physically positioned on the left or top.
         */
        g.setColor(Color.WHITE);
        // The white fill covers the whole panel, insets included, before any axis draws. The
        // original colour is then restored so the axes start with the colour the caller supplied.
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
        g.setColor(cSave);

        /**
         * Left axes. At the left, these axes are drawn left to right, which means drawing moves in the negative x direction.
         */
        int yo = getYo();
        int xo = getLBorder();
        int length = getYmax() - yo;
        // Left axes start from the summed border width, with no inset added. Each axis steps left
        // by its own width before it is drawn. For widths 30 then 20 the border is 50: the first
        // axis is drawn at x=20 and the second at x=0.
        for (Axis axis : leftAxes)
        {
            xo = xo - axis.getWidth();
            axis.draw(xo, yo, length, 4, g);
        }

        /**
         * Right axes. At the left, these axes are drawn left to right, and the coordinate for drawing increases in the positive x direction. The start position is
         * mifdway up the right hand side: Right border is width  - insets.right - 1 (actually have not subtracted the 1) / -length is height - Top inset - bottom
         * insets again.
         *
         */
        xo = getXmax();
        // Right axes start at getXmax() and step outward after each draw, so the first one added
        // sits against the data area. The length is still the data-area height from the left-axis
        // step.
        for (Axis axis : rightAxes)
        {
            axis.draw(xo, yo, length, 1, g);
            xo += axis.getWidth();
        }

        /**
         * Top axes. These are drawn from left right, with x in increasing direction, and the y coordinate is drawn decreasing (ie downwiuld in the negative y
         * axis).
         */
        yo = getTBorder();
        xo = getXo();
        length = getXmax() - getXo();		// length across for the axes
        // Top axes stack upward the same way the left axes stack leftward. Starting from
        // getTBorder(), the last axis listed ends at y=0.
        for (Axis axis : topAxes)
        {
            yo = yo - axis.getWidth();
            axis.draw(xo, yo, length, 2, g);
        }

        /**
         * Bottom axes. These are drawn from left right, with x in increasing direction, and the y coordinate is drawn increasing (ie downwiuld in the negative y
         * axis).
         */
        yo = getYmax();
        // Bottom axes start at getYmax() and step downward after each draw. They reuse the x
        // origin and data-area width set for the top axes.
        for (Axis axis : bottomAxes)
        {
            axis.draw(xo, yo, length, 5, g);
            yo = yo + axis.getWidth();
        }

        /**
         * Now draw the layers.
         */
        xo = getXo();
        yo = getYo();
        int w = getXmax() - xo;
        int h = getYmax() - yo;
        // Layers draw in the order they were added, so a later layer paints over an earlier one.
        // All layers share the same data rectangle.
        for (Layer layer : layers)
        {
            if (debug)
                System.out.println("   ... drawing layer type " + layer.getClass().getName() + ",  name='" + layer.getName() + "'");
            layer.draw(xo, yo, w, h, g);
        }
    }

    @Override
    public void mouseClicked(MouseEvent e)
    {
        // Layers get the click before any axis. After that come the left, right, top and bottom
        // axes in turn. Once a handler consumes the event, every later handler is skipped, so
        // reordering these loops changes which object wins a click.
        for (Layer l : layers)
            if (l.isClickable())
                if (!e.isConsumed())
                    l.mouseClicked(e);

        for (Axis a : leftAxes)
            if (a.isClickable())
                if (!e.isConsumed())
                    a.mouseClicked(e);

        for (Axis a : rightAxes)
            if (a.isClickable())
                if (!e.isConsumed())
                    a.mouseClicked(e);

        for (Axis a : topAxes)
            if (a.isClickable())
                if (!e.isConsumed())
                    a.mouseClicked(e);

        for (Axis a : bottomAxes)
            if (a.isClickable())
                if (!e.isConsumed())
                    a.mouseClicked(e);
    }

    @Override
    public void mousePressed(MouseEvent e)
    {
        // Only axes that are AxisZoomer instances receive press, release and drag events. Layers
        // never do. Every zoomer on every side gets the event, because there is no consumed check
        // here.
        for (Axis a : leftAxes)
            if (a instanceof AxisZoomer) ((AxisZoomer) a).mousePressed(e);

        for (Axis a : rightAxes)
            if (a instanceof AxisZoomer) ((AxisZoomer) a).mousePressed(e);

        for (Axis a : topAxes)
            if (a instanceof AxisZoomer) ((AxisZoomer) a).mousePressed(e);

        for (Axis a : bottomAxes)
            if (a instanceof AxisZoomer) ((AxisZoomer) a).mousePressed(e);

    }

    @Override
    public void mouseReleased(MouseEvent e)
    {
        for (Axis a : leftAxes)
            if (a instanceof AxisZoomer) ((AxisZoomer) a).mouseReleased(e);

        for (Axis a : rightAxes)
            if (a instanceof AxisZoomer) ((AxisZoomer) a).mouseReleased(e);

        for (Axis a : topAxes)
            if (a instanceof AxisZoomer) ((AxisZoomer) a).mouseReleased(e);

        for (Axis a : bottomAxes)
            if (a instanceof AxisZoomer) ((AxisZoomer) a).mouseReleased(e);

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
        // Every axis and layer except the one that sent the message is notified, so the sender
        // does not handle its own message again. Matching uses equals(). A repaint follows so the
        // changes show.
        Object source = m.getSource();
        //--- First - message the axes if they do not correspond to the source
        for (Axis a : leftAxes)
            if (!a.equals(source)) a.handleGraphMessage(m);
        for (Axis a : rightAxes)
            if (!a.equals(source)) a.handleGraphMessage(m);
        for (Axis a : topAxes)
            if (!a.equals(source)) a.handleGraphMessage(m);
        for (Axis a : bottomAxes)
            if (!a.equals(source)) a.handleGraphMessage(m);

        //--- Now message the Layers if they do not correspond to the source
        for (Layer gl : layers)
            if (!gl.equals(source)) gl.handleGraphMessage(m);
        repaint();
    }

    @Override
    public void mouseDragged(MouseEvent e)
    {
        for (Axis a : leftAxes)
            if (a instanceof AxisZoomer) ((AxisZoomer) a).mouseDragged(e);
        for (Axis a : rightAxes)
            if (a instanceof AxisZoomer) ((AxisZoomer) a).mouseDragged(e);
        for (Axis a : topAxes)
            if (a instanceof AxisZoomer) ((AxisZoomer) a).mouseDragged(e);
        for (Axis a : bottomAxes)
            if (a instanceof AxisZoomer) ((AxisZoomer) a).mouseDragged(e);
    }

    @Override
    public void mouseMoved(MouseEvent e)
    {
    }

    float getDrawPointY(double d)
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    float getDrawPointX(double d)
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public ArrayList<Axis> getTopAxes()
    {
        return topAxes;
    }

    public ArrayList<Axis> getBottomAxes()
    {
        return bottomAxes;
    }

    public ArrayList<Axis> getLeftAxes()
    {
        return leftAxes;
    }

    public ArrayList<Axis> getRightAxes()
    {
        return rightAxes;
    }

    public Axis getTopAxis(int index)
    {
        if (topAxes == null) return null;
        // An out-of-range index returns null instead of throwing.
        if (index < 0 || index >= topAxes.size()) return null;
        return topAxes.get(index);
    }

    public Axis getBottomAxis(int index)
    {
        if (bottomAxes == null) return null;
        if (index < 0 || index >= bottomAxes.size()) return null;
        return bottomAxes.get(index);
    }

    public Axis getLeftAxis(int index)
    {
        if (leftAxes == null) return null;
        if (index < 0 || index >= leftAxes.size()) return null;
        return leftAxes.get(index);
    }

    public Axis getRightAxis(int index)
    {
        if (rightAxes == null) return null;
        if (index < 0 || index >= rightAxes.size()) return null;
        return rightAxes.get(index);
    }

    public void clearAll()
    {
        // No repaint is done here, so the old content stays visible until the next paint.
        topAxes.clear();
        bottomAxes.clear();
        leftAxes.clear();
        rightAxes.clear();
        layers.clear();
    }

    public void clearLayers()
    {
        layers.clear();
    }

    @Override
    public String toString()
    {
        JSStringBuffer sb = new JSStringBuffer();
        sb.appendln(getClass().getName() + "   name=" + name);
        if (topAxes == null)
            sb.appendln("   ... No top axes");
        else
            sb.appendln("   ... " + topAxes.size() + " top axes");
        if (bottomAxes == null)
            sb.appendln("   ... No nottom axes");
        else
            sb.appendln("   ... " + bottomAxes.size() + " bottom axes");
        if (leftAxes == null)
            sb.appendln("   ... No left axes");
        else
            sb.appendln("   ... " + leftAxes.size() + " left axes");
        if (rightAxes == null)
            sb.appendln("   ... No right axes");
        else
            sb.appendln("   ... " + rightAxes.size() + " right axes");
        if (layers == null)
            sb.appendln("   ... No layers");
        else
            sb.appendln("   ... " + layers.size() + " layers");
        return sb.toString();
    }

}
