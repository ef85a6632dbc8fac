package com.obmevio.graphing;

import com.obmevio.lang.JSStringBuffer;

import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.io.Serializable;

/**
 * Maintains axes and drawing logic for a particular set of data. To use, create a 
 * sub-class and override the draw() method.
 */
public abstract class GraphData implements Serializable, Comparable<GraphData>
{
  String name = null;  // Gives a name to this data, useful when picking.
  
  Axis horizontalAxis;
  Axis verticalAxis;
  
  /**
   * Data is pickable by default.
   */
  boolean isPickable = true;
  
  int sortIndex;   // A set of geodata are sorted in order of this index.
  
  boolean drawingEnabled = true;
  
  /** Initializes instance. */
  protected GraphData()
  {
    
  }
  
  /**
   * Draws the data in the callers default layer in the graph.
   */
  public abstract void draw(LayerGraph plotManager, Graphics2D g);
  
  @Override
  public String toString()
  {
    // An unset name prints as null.
    return "GraphData instance '" + name + "', sortIndex=" + sortIndex + ", drawing enabled=" + drawingEnabled;
  }

  /**
   * Registers the horizontal axis with this data.  Required for drawing, and, when cursor picking,
   * to identify the data.
   */
  public void setHorizontalAxis(Axis axis)
  {
    horizontalAxis = axis;
  }
  
  public void setVerticalAxis(Axis axis)
  {
    verticalAxis = axis;
  }

  /**
   * Specifies whether data can be picked with the mouse to identify it.
   */
  public void setPickable(boolean isPickable)
  {
    this.isPickable = isPickable;
  }
  
  public boolean isPickable()
  {
    return isPickable;
  }
  
  /**
   * Gets a GraphMessage reporting a pick at drawing point (x, y), with the
   * corresponding axis values where the axes are set.
   */
  public GraphMessage getGraphMessage(int x, int y)
  {
    boolean debug = true;
    if (debug) System.out.println(getClass().getName() + "*" + name + "* getGraphMessage(" + x + ", " + y + ")");
    
    // A value stays NaN when its axis is not set. Test it with Double.isNaN, because NaN never
    // compares equal to itself.
    double hPickValue = Double.NaN;
    double vPickValue = Double.NaN;
    if (horizontalAxis != null) hPickValue = horizontalAxis.getValueAt(x, y);
    if (verticalAxis != null) vPickValue = verticalAxis.getValueAt(x, y);
    
    // Uses the shorter GraphMessage constructor. Unlike the MouseEvent overload, it carries no
    // event and no d value.
    GraphMessage message = new GraphMessage(this, 
                                            755,
                                            Double.NaN, 
                                            Integer.MIN_VALUE,
                                            "Pick made",
                                            new PickData(x, y, hPickValue, vPickValue)); 
    return message;
  }
  
  /**
   * Gets a GraphMessage reporting a pick at the position of the mouse event,
   * with the corresponding axis values where the axes are set.
   * 
   * @param e Mouse event that initiated calling this method.
   */
  public GraphMessage getGraphMessage(MouseEvent e)
  {
    boolean debug = true;
    if (debug) System.out.println(getClass().getName() + "*" + name + "* getGraphMessage(MouseEvent e");

    double hPickValue = Double.NaN;
    double vPickValue = Double.NaN;
    if (horizontalAxis != null) hPickValue = horizontalAxis.getValueAt(e.getX(), e.getY());
    if (verticalAxis != null) vPickValue = verticalAxis.getValueAt(e.getX(), e.getY());
    
    // Uses the same message type as the (x, y) overload. This one also passes the originating
    // event.
    GraphMessage message = new GraphMessage(this,  // Source
                                            755, // Graph message type 
                                            Double.NaN, // xValue (not used)
                                            Integer.MIN_VALUE, // Index (not used)
                                            Long.MIN_VALUE, // d
                                            "Pick made",  // s
                                            new PickData(e.getX(), e.getY(), hPickValue, vPickValue), // o1
                                            e);  // o2
    return message;
  }
  /** Class to record information when a mouse pick is made. */
  public class PickData
  {
    double pickValueX;
    double pickValueY;
    int pickX;
    int pickY;
    
    /**
     * Private, so only GraphData creates PickData. As an inner class, each instance keeps a
     * reference to the GraphData that made it.
     */
    private PickData(int pickX, int pickY, double pickValueX, double pickValueY)
    {
      this.pickX = pickX;
      this.pickY = pickY;
      this.pickValueX = pickValueX;
      this.pickValueY = pickValueY;
    }

    public double getPickValueX() { return pickValueX; }
    public double getPickValueY() { return pickValueY; }
    public int getPickX() { return pickX; }
    public int getPickY() { return pickY; }
    
    @Override
    public String toString()
    {
      JSStringBuffer sb = new JSStringBuffer();
      sb.appendln("   pickX=" + pickX + ", pickY=" + pickY);
      sb.appendln("   picValueX =" + pickValueX + ",  pickValueY=" + pickValueY);
      
      return sb.toString();
    }
  }

  /** Specifies a name to be  given to a GraphData instance.  If using more than
   * one GraphData instance, naming is highly recommended.*/
  public void setName(String name)
  {
    this.name = name;
  }
  
  public String getName()
  {
    return name;
  }
  
  /** Get the axis which this GraphData uses for its horizontal scaling. */
  public Axis getHorizontalAxis()
  {
    return horizontalAxis;
  }
  
  public Axis getVerticalAxis()
  {
    return verticalAxis;
  }

  // <editor-fold defaultstate="collapsed" desc="Comparable interface">
  @Override
  public int compareTo(GraphData graphData)
  {
    // Orders by sortIndex ascending. It compares rather than subtracts, so extreme indexes such as
    // Integer.MIN_VALUE against Integer.MAX_VALUE cannot overflow. Different instances with equal
    // indexes compare as 0.
    if (sortIndex < graphData.sortIndex)
    {
      return -1;
    }
    else if (sortIndex > graphData.sortIndex)
    {
      return 1;
    }
    else
    {
      return 0;
    }
  }
  // </editor-fold>
  
  public void setSortIndex(int sortIndex)
  {
    this.sortIndex = sortIndex;
  }
  
  public int getSortIndex()
  {
    return sortIndex;
  }

}
