/*
 * Paints a grid of category cells from a double[][]: the outer index picks a horizontal category
 * and the inner index a vertical one. Each cell is filled with the palette colour for its value
 * and can be labelled with that value. The constructor and reset store the category axes in this
 * class's own fields, which draw uses, and also in GraphData's fields, which picks and the axis
 * getters use. setValues and setPalette swap in new data, and the next draw call uses it.
 */
package com.obmevio.graphing;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

/**
 * To display a double[][] value of data, this class makes a cell of a categories
 * plot.
 * 
 */
public class GraphDataCategories extends GraphData
{
  private double[][] vals;
  private Palette palette;
  /**
   * These fields hide GraphData's Axis fields of the same names; draw reads these AxisCategory
   * copies.
   */
  private AxisCategory horizontalAxis;
  private AxisCategory verticalAxis;
  private boolean annotateValues = true;
  
  public GraphDataCategories(double[][] vals, String name, AxisCategory hAxis, AxisCategory vAxis, Palette palette)
  {
    this.vals = vals;
    this.name = name;
    this.horizontalAxis = hAxis;
    this.verticalAxis = vAxis;
    // GraphData's own copies serve picks and the axis getters.
    super.horizontalAxis = hAxis;
    super.verticalAxis = vAxis;
    this.palette = palette;
  }
  
  /**
   * *********************************************************************************************
   * Primarily used to change the data in the plot.
   * 
   * @param vals
   * @param name
   * @param hAxis
   * @param vAxis
   * @param palette
   */
  public void reset(double[][] vals, String name, AxisCategory hAxis, AxisCategory vAxis, Palette palette)
  {
    this.vals = vals;
    this.name = name;
    this.horizontalAxis = hAxis;
    this.verticalAxis = vAxis;
    super.horizontalAxis = hAxis;
    super.verticalAxis = vAxis;
    this.palette = palette;
  }

  /**
   * *********************************************************************************************
   * Replaces plot data. Thread safe, in so far as concerns reference
   * assignement.
   * 
   * @param vals
   */
  public void setValues(double[][] vals)
  {
    // The new array's dimensions are not checked here; draw checks them against the axes on every
    // call.
    this.vals = vals;
  }

  /**
   * *********************************************************************************************
   * Replaces palette. Thread safe, in so far as concerns reference assignement.
   * 
   * @param palette
   */
  public void setPalette(Palette palette)
  {
    this.palette = palette;
  }

  @Override
  public void draw(LayerGraph lg, Graphics2D g)
  {
    boolean debug = false;
    if (debug) System.out.println(getClass().getName() + ".draw(), name='" + name + "'");
    
    if (drawingEnabled == false) return;  //*** EXIT POINT
    
    if (horizontalAxis == null)
    {
      System.err.println("Error: No horizontal AxisCategory specified in '" + name + "'");
      return;  //*** EXIT POINT
    }
    if (verticalAxis == null)
    {
      System.err.println("Error: No vertical AxisCategory specified in '" + name + "'");
      return;  //*** EXIT POINT
    }
    // The field is read once, so the size checks and the loop all use the same array even if
    // setValues replaces it meanwhile.
    double[][] vals = this.vals;
    // The outer length must equal the horizontal category count and the inner length the vertical
    // count; a 3x4 array needs axes with 3 and 4 categories. On a mismatch an error is printed and
    // nothing is drawn.
    if (vals.length != horizontalAxis.getNumberOfCategories())
    {
      System.err.println("Mismatch of data with horizontal category axis, '" + name + " needs " + vals.length + ", horizontal axis '" + horizontalAxis.getName() + "', n=" + horizontalAxis.getNumberOfCategories());
      return;  //*** EXIT POINT
    }
    if (vals[0].length != verticalAxis.getNumberOfCategories())
    {
      System.err.println("Mismatch of data with vertical category axis, '" + name + " needs " + vals[0].length + ", vertical axis '" + verticalAxis.getName() + "', n=" + verticalAxis.getNumberOfCategories());
      return;  //*** EXIT POINT
    }
    
    float xd = horizontalAxis.getPlotCellSize();
    float yd = verticalAxis.getPlotCellSize();
    if (debug) System.out.println("   ... xAxis=" + horizontalAxis.getName() + ", xd=" + xd + ",  yAxis=" + verticalAxis.getName() + ",  yd=" + yd);
    for (int ix = 0; ix < vals.length; ix++)
    {
      for (int iy = 0; iy < vals[0].length; iy++)
      {
        // A cell's corner comes from its category indices, and its size is the axes' fixed cell
        // sizes.
        float x = horizontalAxis.getPlotXMin(ix);
        float y = verticalAxis.getPlotYMin(iy);
        g.setColor(palette.getColor(vals[ix][iy]));
        g.fill(new Rectangle2D.Float(x, y, xd, yd));
        
        if (annotateValues)
        {
          Color c = g.getColor();
          // The average of the RGB channels decides the label colour: a cell colour of (200, 200,
          // 50) averages 150 and gets black text, and anything at or below 127 gets white text.
          int brightness = (c.getRed() + c.getBlue() + c.getGreen())/3;
          if (brightness > 127)
          {
            g.setColor(Color.BLACK);
          }
          else
          {
            g.setColor(Color.WHITE);
          }
          // The label is the value truncated toward zero, so 3.9 shows as 3 and -2.7 as -2.
          String vs = Integer.toString((int)vals[ix][iy]);
          FontMetrics fm = g.getFontMetrics();
          Rectangle2D bounds = fm.getStringBounds(vs, g);
          // Half the text width centres the label horizontally, and a quarter of its height below
          // the cell middle places the baseline so the text sits about mid-cell.
          g.drawString(vs, 
                       x + xd/2 - (float)bounds.getWidth()/2,
                       y + yd/2 + (float)bounds.getHeight()/4);
        }
      }
    }
  }

}
