package com.obmevio.graphing;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

/**
 * A data series consisting of vertical segments of palettes, one palette per category of the horizontal axis. Each
 * palette is drawn as a column of coloured rectangles spanning the height of the layer.
 */
public class GraphPalettes extends GraphData {
  /**
   * Palette i is drawn in category i of the horizontal axis. The constructor adds the first
   * palette, so the list is never empty.
   */
  private ArrayList<Palette> palettes = new ArrayList<>();

  /**
   * Horizontal axis for plotting (one category per palette, beginning at the first category).
   */
  private AxisCategory horizontalAxis;

  /**
   * Vertical axis for plotting - assumes using linear scaling, for a range in the vertical.
   */
  private AxisLinDouble verticalAxis;

  /**
   * True if dividers should be drawn between colours within a palette (horizontal) or between palettes (vertical).
   */
  private boolean drawHorizontalDividers, drawVerticalDividers;

  /**
   * The colours of the divider lines.
   */
  private Color horizontalDividerColor, verticalDividerColor;

  /**
   * The Stroke (e.g. line thickness) for the divider lines.
   */
  private Stroke horizontalDividerStroke, verticalDividerStroke;

  /**
   * Constructor.
   */
  public GraphPalettes(Palette p, AxisCategory hAxis, AxisLinDouble vAxis) {
    this.palettes.add(p);
    horizontalAxis = hAxis;
    verticalAxis = vAxis;
    // GraphData's own copies serve picks and the axis getters.
    super.horizontalAxis = hAxis;
    super.verticalAxis = vAxis;
    this.drawHorizontalDividers = true;
    this.drawVerticalDividers = true;
    this.verticalDividerColor = this.horizontalDividerColor = Color.BLACK;
    this.verticalDividerStroke = this.horizontalDividerStroke = new BasicStroke(1.0f);
  }

  /**
   * True if vertical lines separating categories should be drawn.
   *
   * @param b true if vertical lines should be drawn
   */
  public void setDrawVerticalDividers(boolean b) {
    this.drawVerticalDividers = b;
  }

  /**
   * Sets whether horizontal divider lines should be drawn between the colours of each palette.
   */
  public void setDrawHorizontalDividers(boolean b) {
    this.drawHorizontalDividers = b;
  }

  /**
   * Returns whether vertical divider lines should be drawn between palettes.
   */
  public boolean getDrawVerticalDividers() {
    return this.drawVerticalDividers;
  }

  /**
   * Returns whether horizontal divider lines should be drawn between the colours of each palette.
   */
  public boolean getDrawHorizontalDividers() {
    return this.drawHorizontalDividers;
  }
  
  /**
   * Sets the colour of vertical lines dividing palettes.
   */
  public void setVerticalDividerColor(Color c) {
    this.verticalDividerColor = c;
  }
  
  /**
   * Sets the colour of horizontal lines dividing the colours of each palette.
   */
  public void setHorizontalDividerColor(Color c) {
    this.horizontalDividerColor = c;
  }
  
  /**
   * Returns the colour of vertical lines dividing palettes.
   */
  public Color getVerticalDividerColor() {
    return this.verticalDividerColor;
  }

  /**
   * Returns the colour of horizontal lines dividing the colours of each palette.
   */
  public Color getHorizontalDividerColor() {
    return this.horizontalDividerColor;
  }
  
  /**
   * Sets the stroke with which vertical lines dividing palettes will be drawn.
   */
  public void setVerticalDividerStroke(Stroke s) {
    this.verticalDividerStroke = s;
  }

  /**
   * Sets the stroke with which horizontal lines dividing the colours of each palette will be drawn.
   */
  public void setHorizontalDividerStroke(Stroke s) {
    this.horizontalDividerStroke = s;
  }

  /**
   * Returns the stroke with which vertical lines dividing palettes will be drawn.
   */
  public Stroke getVerticalDividerStroke() {
    return this.verticalDividerStroke;
  }

  /**
   * Returns the stroke with which horizontal lines dividing the colours of each palette will be drawn.
   */
  public Stroke getHorizontalDividerStroke() {
    return this.horizontalDividerStroke;
  }
  
  /**
   * Returns the names associated with the palettes.
   *
   * @return the names associated with the palettes
   */
  public String[] getPaletteNames() {
    String[] names = new String[this.palettes.size()];
    for (int i = 0; i < this.palettes.size(); i++) {
      names[i] = this.palettes.get(i).getName();
    }
    return names;
  }

  public void addPalette(Palette p) {
    this.palettes.add(p);
  }

  /**
   * Draws the set of data points.
   */
  @Override
  public void draw(LayerGraph lg, Graphics2D g) {
    boolean debug = true;
    if (debug) System.out.println(getClass().getName() + ".draw(), name='" + name + "'");
    if (drawingEnabled == false) return;
    if (horizontalAxis == null) {
      System.err.println("Error: No horizontal AxisCategory specified in '" + this.name + "'");
      return;
    }
    if (verticalAxis == null) {
      System.err.println("Error: No vertical AxisCategory specified in '" + this.name + "'");
      return;
    }
    // Drawing needs exactly one palette per category. On any mismatch the whole series is skipped,
    // not partly drawn.
    if (this.palettes.size() != horizontalAxis.getNumberOfCategories()) {
      System.err.println("Mismatch of data with horizontal category axis, '" + this.name + " needs " + this.palettes.size()
       + ", horizontal axis '" + horizontalAxis.getName() + "', n=" + horizontalAxis.getNumberOfCategories());
      return;
    }

    float xd, yd;
    xd = horizontalAxis.getPlotCellSize();  // ISSUE, MISTAKE??? - should xd be calculated elsewhere?
    if (debug) System.out.println("   ... xAxis=" + horizontalAxis.getName() + ", xd=" + xd + ",  yAxis="
     + verticalAxis.getName());

    // Every palette column has width xd, one plot cell, and starts at the left edge of its
    // category.
    for (int ix = 0; ix < this.palettes.size(); ix++) {
      Palette p = this.palettes.get(ix);
      int nc = p.size();
      // Each palette splits the full layer height evenly among its colours, e.g. height 300 with 4
      // colours gives bands 75 high. A palette with no colours draws nothing.
      yd = ((float) lg.height / nc);
      for (int iy = 0; iy < nc; iy++) {
        float x = horizontalAxis.getPlotXMin(ix);
        // Band 0 sits at the top of the layer (lg.yo), and later bands go downward.
        float y = (lg.yo + iy * yd);
        g.setColor(p.getColor(iy));
        // The extra half unit overlaps the next band, so rounding leaves no visible seam between
        // colours.
        g.fill(new Rectangle2D.Float(x, y, xd, yd + 0.5f));
        // A divider goes only between bands, on the top edge of each band after the first. It is
        // drawn after this band's fill so it stays visible.
        if (this.drawHorizontalDividers && iy > 0) {
          g.setColor(horizontalDividerColor);
          g.setStroke(horizontalDividerStroke);
          g.draw(new Line2D.Float(x, y, x + xd, y));
        }
      }
    }
    
    // Vertical dividers go only between palettes, from the second column on, so none is drawn at
    // the outer edges. They are drawn after all fills, so they lie on top.
    if (this.drawVerticalDividers && this.palettes.size() > 1) {
      g.setColor(verticalDividerColor);
      g.setStroke(verticalDividerStroke);
      float ymin = lg.yo;
      float ymax = ymin + lg.height;
      for (int ix = 1; ix < this.palettes.size(); ix++) {
        float x = horizontalAxis.getPlotXMin(ix);
        g.draw(new Line2D.Float(x, ymin, x, ymax));
      }
    }
  }
}
