/*
 * Lays out and paints a Swing plot: axes are stacked in four bands around a central plot area and
 * layers are drawn inside it. The band thicknesses come from the axes' own widths, so adding an
 * axis shrinks the plot area and shifts everything inside it. Axes and layers register this panel
 * as their message listener, and handleGraphMessage relays each message to all the other parts.
 * Mouse clicks go to the most recently added layer and to every axis, while presses, drags and
 * releases go only to axes that are AxisZoomer instances.
 */
package com.obmevio.graphing;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;

import javax.swing.JPanel;

/**
 * Graph manager.
 */
@Deprecated
public class GraphBox extends JPanel implements MouseListener, MouseMotionListener, GraphMessageListener 
{
  /**
   * One list per side, each in drawing order: the first axis added to a side sits next to the
   * panel edge or plot area and later ones stack outward from it.
   */
  private ArrayList<Axis> topAxes = new ArrayList<Axis>(); 
  private ArrayList<Axis> bottomAxes = new ArrayList<Axis>(); 
  private ArrayList<Axis> leftAxes = new ArrayList<Axis>(); 
  private ArrayList<Axis> rightAxes = new ArrayList<Axis>(); 
  private ArrayList<Layer> layers = new ArrayList<Layer>(); 
  /**
   * The most recently added layer, which is the only layer that receives mouse clicks.
   */
  Layer lastLayer;
  ArrayList<GraphMessageListener> graphMessageListeners;

  public GraphBox() 
  {
    addMouseListener(this);
    addMouseMotionListener(this);
  }
  
  /** Adds an axis above the plot area. */
  public void addTopAxis(Axis axis)
  {
    if (axis == null) return;
    topAxes.add(axis);
    axis.addGraphMessageListener(this);
    repaint();
  }
  
  public void addBottomAxis(Axis axis)
  {
    if (axis == null) return;
    bottomAxes.add(axis);
    axis.addGraphMessageListener(this);
    repaint();
  }
  
  public void addLeftAxis(Axis axis)
  {
    if (axis == null) return;
    leftAxes.add(axis);
    axis.addGraphMessageListener(this);
    repaint();
  }
  
  public void addRightAxis(Axis axis)
  {
    if (axis == null) return;
    rightAxes.add(axis);
    axis.addGraphMessageListener(this);
    repaint();
  }
  
  /** Adds a layer to the plot area. */
  public void addLayer(Layer layer)
  {
    if (layer == null) return;
    
    lastLayer = layer;
    layers.add(layer);
    layer.addGraphMessageListener(this);
    repaint();
  }
  
  /**
   * The list is created on the first registration, so it stays null until then.
   */
  public void addGraphMessageListener(GraphMessageListener g)
  {
    if (graphMessageListeners == null) graphMessageListeners = new ArrayList<GraphMessageListener>();
    graphMessageListeners.add(g);
  }

  /**
   * Left band thickness is the sum of the left axes' widths; for example, axes of width 30 and 20
   * give 50. The other three border getters work the same way for their sides.
   */
  public int getLBorder()
  {
    if (leftAxes == null) return 0;
    int border = 0;
    for (Axis ba : leftAxes)
    {
      border += ba.getWidth();
    }
    return border;
  }
  
  public int getTBorder()
  {
    if (topAxes == null) return 0;
    int border = 0;
    for (Axis ba : topAxes)
    {
      border += ba.getWidth();
    }
    return border;
  }
  
  public int getRBorder()
  {
    if (rightAxes == null) return 0;
    int border = 0;
    for (Axis ba : rightAxes)
    {
      border += ba.getWidth();
    }
    return border;
  }
  
  public int getBBorder()
  {
    if (bottomAxes == null) return 0;
    int border = 0;
    for (Axis ba : bottomAxes)
    {
      border += ba.getWidth();
    }
    return border;
  }
  
  /**
   * Plot origin and limits in panel pixels. For a 400x300 panel with no insets, left widths 30+20
   * and a single right axis of width 40, Xo is 50, Xmax is 360 and the plot area is 310 pixels
   * wide.
   */
  public int getXo()
  {
    return getInsets().left + getLBorder();
  }
  
  public int getYo()
  {
    return getInsets().top + getTBorder();
  }
  
  public int getXmax()
  {
    return getSize().width - getInsets().right - getRBorder();
  }
  
  public int getYmax()
  {
    return getSize().height - getInsets().bottom - getBBorder();
  }
  
  public ArrayList<Layer> getLayers()
  {
    return layers;
  }
  
  @Override
  public void paint(Graphics gg)
  {
    Graphics2D g = (Graphics2D) gg;
    
    // Clear the background.
    Color cSave = g.getColor();
    g.setColor(Color.WHITE);
    g.fillRect(0, 0, getWidth(), getHeight());
    g.setColor(cSave);

    // Vertical axes span the plot height, from Yo down to Ymax.
    int yo = getYo();
    int xo = 0;
    int length = getYmax() - yo;
    
    // Draw the left axes.
    for (Axis axis : leftAxes)
    {
      // Each left axis is drawn at the current x and then advances x by its width, so left axes
      // stack rightward from x = 0.
      axis.draw(xo, yo, length, 4, g);
      xo += axis.getWidth();
    }

    // Draw the right axes.
    xo = getXmax();
    // Right axes start at the plot's right edge and stack rightward from there.
    for (Axis axis : rightAxes)
    {
      axis.draw(xo, yo, length, 1, g);
      xo += axis.getWidth();
    }

    // Draw the top axes.
    yo = 0;
    // Horizontal axes span the plot width; top axes stack downward from y = 0.
    xo = getXo();
    length = getXmax() - getXo();
    for (Axis axis : topAxes)
    {
      axis.draw(xo, yo, length, 2, g);
      yo += axis.getWidth();
    }

    // Draw the bottom axes.
    yo = getYmax();
    // Bottom axes start at the plot's bottom edge and stack downward.
    for (Axis axis : bottomAxes)
    {
      axis.draw(xo, yo, length, 5, g);
      yo += axis.getWidth();
    }

    // Draw the plot layers.
    xo = getXo();
    // Layers are drawn last so they paint over the white background, and each receives the plot
    // rectangle computed from the current borders.
    yo = getYo();
    int w = getXmax() - xo;
    int h = getYmax() - yo;
    for (Layer layer : layers)
    {
      layer.draw(xo, yo, w, h, g);
    }
    
  }
  
  /** Draws a string horizontally centered at x,y, rotated by degs. */
  public static void drawCentredAndRotatedString(String s, int x, int y, double degs, Graphics2D g)
  {
    if (s == null)
    {
      return;
    }
    // The caller's transform is saved and restored, so the rotation affects only this string.
    AffineTransform atSave = g.getTransform();

    FontMetrics m = g.getFontMetrics();
    int width = m.stringWidth(s);

    AffineTransform at = new AffineTransform(atSave);
    // The shift left by half the width, combined with rotating about (x + width/2, y), puts the
    // centre of the baseline at (x, y) and turns the text about that point. For a 40-pixel string
    // at x = 100 the pivot is (100, y). Half the width is taken with integer division.
    at.translate(-width / 2, 0);
    at.rotate(degs*Math.PI/180, x+width/2, y);
    g.setTransform(at);
    g.drawString(s, x, y);
    g.setTransform(atSave);
  }


  // <editor-fold defaultstate="collapsed" desc="GraphMessageListener interface">
  @Override
  public void handleGraphMessage(GraphMessage m)
  {
    Object source = m.getSource();
    for (Axis a : leftAxes)
    {
      // The axis or layer that sent the message is skipped, so it does not receive its own message
      // back.
      if (!a.equals(source)) a.handleGraphMessage(m);
    }
    for (Axis a : rightAxes)
    {
      if (!a.equals(source)) a.handleGraphMessage(m);
    }
    for (Axis a : topAxes)
    {
      if (!a.equals(source)) a.handleGraphMessage(m);
    }
    for (Axis a : bottomAxes)
    {
      if (!a.equals(source)) a.handleGraphMessage(m);
    }
    for (Layer gl : layers)
    {
      if (!gl.equals(source)) gl.handleGraphMessage(m);
    }
    // Repainting after the relay lets the display show any state the receivers changed.
    repaint();
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="MouseListener interface">
  @Override
  public void mouseClicked(MouseEvent e)
  {
    // Only the last added layer gets the click, and every axis on every side gets it afterwards.
    if (lastLayer != null) lastLayer.mouseClicked(e);
    
    for (Axis a : leftAxes) a.mouseClicked(e);
    for (Axis a : rightAxes) a.mouseClicked(e);
    for (Axis a : topAxes) a.mouseClicked(e);
    for (Axis a : bottomAxes) a.mouseClicked(e);
  }
  
  @Override
  public void mousePressed(MouseEvent e)
  {
    // Axes that are not AxisZoomer instances ignore presses; the same filter applies to releases
    // and drags.
    for (Axis a : leftAxes) if (a instanceof AxisZoomer) ((AxisZoomer)a).mousePressed(e);
    for (Axis a : rightAxes) if (a instanceof AxisZoomer) ((AxisZoomer)a).mousePressed(e);
    for (Axis a : topAxes) if (a instanceof AxisZoomer) ((AxisZoomer)a).mousePressed(e);
    for (Axis a : bottomAxes) if (a instanceof AxisZoomer) ((AxisZoomer)a).mousePressed(e);
  }
  
  @Override
  public void mouseReleased(MouseEvent e)
  {
    for (Axis a : leftAxes) if (a instanceof AxisZoomer) ((AxisZoomer)a).mouseReleased(e);
    for (Axis a : rightAxes) if (a instanceof AxisZoomer) ((AxisZoomer)a).mouseReleased(e);
    for (Axis a : topAxes) if (a instanceof AxisZoomer) ((AxisZoomer)a).mouseReleased(e);
    for (Axis a : bottomAxes) if (a instanceof AxisZoomer) ((AxisZoomer)a).mouseReleased(e);
    
  }
  
  @Override
  public void mouseEntered(MouseEvent e)
  {
  }
  
  @Override
  public void mouseExited(MouseEvent e)
  {
  }
  // </editor-fold>
  
  // <editor-fold defaultstate="collapsed" desc="MouseMotionListener interface">
  @Override
  public void mouseDragged(MouseEvent e)
  {
    for (Axis a : leftAxes) if (a instanceof AxisZoomer) ((AxisZoomer)a).mouseDragged(e);
    for (Axis a : rightAxes) if (a instanceof AxisZoomer) ((AxisZoomer)a).mouseDragged(e);
    for (Axis a : topAxes) if (a instanceof AxisZoomer) ((AxisZoomer)a).mouseDragged(e);
    for (Axis a : bottomAxes) if (a instanceof AxisZoomer) ((AxisZoomer)a).mouseDragged(e);
  }
  
  @Override
  public void mouseMoved(MouseEvent e)
  {
  }
  // </editor-fold>

  /** Not implemented; always throws UnsupportedOperationException. */
  float getDrawPointY(double yData) 
  {
    throw new UnsupportedOperationException("Not supported yet.");
  }
  
  /** Not implemented; always throws UnsupportedOperationException. */
  float getDrawPointX(double xData) 
  {
    throw new UnsupportedOperationException("Not supported yet.");
  }

}
