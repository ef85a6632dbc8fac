package com.obmevio.graphing;

import com.obmevio.lang.JSStringBuffer;
import com.obmevio.util.Formatting;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Stroke;
import java.awt.geom.Path2D;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A static data series consisting of arrays of unique time_t values and corresponding y values.<br><br>
 * Points may also be added one by one with addXY(...) and then converted to arrays with makeArrays().
 */
@SuppressWarnings("serial")
public class GraphSeriesTimeY extends GraphData implements Serializable {
  
  /**
   * Data array.
   */
  long[] t;
  /**
   * t and y are parallel: y[i] is the value at time t[i].
   */
  double y[];

  /**
   * Line drawing appearance parameters.
   * The colour of the lines connecting data points.
   */
  private Color lineColour = Color.BLACK;
  private Stroke lineStroke = null;

  /**
   * Line drawing appearance parameters for shapes plotted at points.<br><br>
   * Data points have a line/outline (set with dotLineStroke) and may be filled. If dotFillColour is null, the area
   * inside the shape is not filled.
   */
  private Color dotLineColour = Color.BLACK;
  private Stroke dotLineStroke;
  private Color dotFillColour = null;

  /**
   * Number of sides of the shape plotted at each data point.
   */
  private int nSides;

  /**
   * Outer radius of the dots. Should set x and y radius separately?
   */
  private float dotOuterRadius;

  /**
   * If this value is negative, a normal regular polygon shape with nSides outside points and no inner points is plotted. If
   * it is zero or positive, a concave, star-shaped shape results. So if the fraction is, say, 0.5, then the inner radius
   * is half the outer radius.
   */
  private float starFraction = -1;

  /**
   * Angle in degrees that the shape is rotated from having a rightmost point.
   */
  private float rotation;

  /**
   * Indicates whether dot coordinates are based on screen scale points, or data coordinates.
   */
  public final static int DOT_SCALING_PLOT_COORDINATES = 201;
  public final static int DOT_SCALING_USER_COORDINATES = 202;
  private int dotScaling = DOT_SCALING_PLOT_COORDINATES;

  /**
   * True if the line should be closed, by joining the last point to the first.
   */
  private boolean lineClosed = false;

  /**
   * Points being added to this object.
   */
  private ArrayList<tyPoint> tyPoints;

  private final static String CLASS_NAME = "GraphSeriesTimeY";

  private AxisTime horizontalAxis;

  /**
   * Constructor.
   */
  public GraphSeriesTimeY(long t[], double y[]) {
    // The arrays are stored as given, not copied. Both dot colours start null, so drawPoints draws
    // nothing until setDotAppearance sets a colour. The line colour stays black, so the line is
    // drawn.
    this.t = t;
    this.y = y;
    this.dotLineStroke = new SerializableBasicStroke(1.5f);
    this.lineStroke = new SerializableBasicStroke(1.5f);
    this.dotLineColour = null;
    this.dotFillColour = null;
    this.drawingEnabled = true;
  }

  /**
   * Constructor.
   */
  public GraphSeriesTimeY(long[] t, double[] y, String name, AxisTime hAxis, Axis vAxis) {
    this(t, y);
    this.lineClosed = false;
    this.name = name;
    this.horizontalAxis = hAxis;
    // GraphData's own copy serves picks and getHorizontalAxis.
    super.horizontalAxis = hAxis;
    this.verticalAxis = vAxis;
  }

  /**
   * Draws the data points.
   */
  @Override
  public void draw(LayerGraph layerGraph, Graphics2D g) {
    boolean debug = true;
    if (debug) System.out.println("GraphSeriesTimeY.draw(...): name=" + this.name + ", drawingEnabled=" + this.drawingEnabled);
    if (this.drawingEnabled == false) return;
    // Null or empty arrays mean nothing is drawn, so the null checks in drawLine and drawPoints
    // are not reached from here.
    if (t == null || y == null || t.length == 0) return;
    drawLine(layerGraph, g);
    drawPoints(g);
  }

  /**
   * Draws lines connecting the data points.
   */
  public void drawLine(LayerGraph layerGraph, Graphics2D g) {
    boolean debug = false;
    if (debug) System.out.println("GraphSeriesTimeY.drawLine(...): horizontalAxis=" + horizontalAxis);
    if (lineColour == null) return;
    if (t == null || y == null) {
      throw new RuntimeException("x and/or y data array not set.");
    }
    if (this.horizontalAxis == null || this.verticalAxis == null) {
      throw new RuntimeException("An axis (or both) is null.");
    }
    // The caller's colour and stroke are saved here and restored at the end, so later drawing is
    // not affected.
    Color gColour = g.getColor();
    g.setColor(lineColour);
    Stroke gStroke = g.getStroke();
    if (lineStroke != null) g.setStroke(lineStroke);
    Path2D.Float p = new Path2D.Float();
    // This needs at least one point, because t[0] and y[0] are read unconditionally.
    float tp0 = horizontalAxis.getPlotX(t[0]);
    float yp0 = verticalAxis.getPlotY(y[0]);
    if (debug) System.out.println("   Starting line at t[0]=" + t[0] + ", y[0]=" + y[0] + ",  xp=" + tp0 + ", yp=" + yp0);
    p.moveTo(tp0, yp0);
    // Only the pairs up to the shorter array's length are joined.
    int n = Math.min(t.length, y.length);
    for (int i = 1; i < n; i++) {
      float xp = horizontalAxis.getPlotX(t[i]);
      float yp = verticalAxis.getPlotY(y[i]);
      p.lineTo(xp, yp);
    }
    // Closing the line joins the last point back to the first.
    if (lineClosed) {
      p.lineTo(tp0, yp0);
    }
    g.draw(p);
    g.setColor(gColour);
    g.setStroke(gStroke);
  }

  /**
   * Draws data points.
   */
  private void drawPoints(Graphics2D g) {
    boolean debug = false;
    if (debug) System.out.println("GraphSeriesTimeY.drawPoints(...): dotLineStroke=" + dotLineStroke
     + ",   t.length=" + t.length + ",  y.length=" + y.length + " **********************************");
    if (debug) System.out.println("   ... Time range from t[0]=" + t[0] + " to t[n]=" + t[t.length - 1]
     + ", t difference=" + Formatting.formatTime(t[t.length-1] - t[0]));
    // With neither a dot line colour nor a fill colour there is nothing to draw. This returns
    // before the axis checks, so unset axes do not throw here.
    if (dotLineColour == null && dotFillColour == null) return;
    if (t == null || y == null) {
      throw new RuntimeException("t and/or y data array not set.");
    }
    if (this.horizontalAxis == null || this.verticalAxis == null) {
      throw new RuntimeException("Horizontal and/or vertical axis not set in " + name);
    }
    if (t == null || y == null) {
      return;
    }
    Color gColour = g.getColor();
    Stroke gStroke = g.getStroke();
    if (dotLineStroke != null) g.setStroke(dotLineStroke);
    Paint gPaint = g.getPaint();
    g.setColor(dotLineColour);
    // In Graphics2D, setColor and setPaint share one current paint, so the later call decides what
    // is used.
    g.setPaint(dotFillColour);

    if (debug) System.out.println("   ... Preparing shape to plot, starFraction=" + starFraction + ",  nSides=" + nSides
     + ", dotOuterRadius=" + dotOuterRadius);

    /**
     * Shape params.
     */
    float angle = (float) (this.rotation * Math.PI / 180.0);
    float[] dotX, dotY;
    if (starFraction < 0) {  // Regular polygon with no inner points.
      dotX = new float[nSides];
      dotY = new float[nSides];
      // One vertex per side, evenly spaced, e.g. nSides 6 gives steps of 60 degrees. nSides must
      // be at least 1 when dots are drawn, or dotX[0] below does not exist.
      float delA = (float) (2.0 * Math.PI / nSides);
      for (int i = 0; i < nSides; i++) {
        dotX[i] = dotOuterRadius * (float) Math.cos(angle);
        dotY[i] = -dotOuterRadius * (float) Math.sin(angle);
        angle += delA;
      }
    }
    else {  // "Star" polygon with inner points.
      // A star has 2*nSides vertices, alternating outer and inner, each step pi/nSides apart. For
      // example, nSides 5 with starFraction 0.5 gives 10 vertices 36 degrees apart, with inner
      // points at half the radius.
      dotX = new float[2 * nSides];
      dotY = new float[2 * nSides];
      float delA = (float) (Math.PI / nSides);
      for (int i = 0; i < nSides; i++) {
        dotX[2 * i] = dotOuterRadius * (float) Math.cos(angle);
        dotY[2 * i] = -dotOuterRadius * (float) Math.sin(angle);
        angle += delA;
        dotX[2 * i + 1] = starFraction * dotOuterRadius * (float) Math.cos(angle);
        dotY[2 * i + 1] = -starFraction * dotOuterRadius * (float) Math.sin(angle);
        angle += delA;
      }
    }
    if (debug) System.out.println("GraphData.drawPoints(...): dot shape made");
    if (debug) {
      for (int i = 0; i < dotX.length; i++) {
        System.out.println("  dotX[" + i + "]=" + dotX[i] + "  dotY[" + i + "]=" + dotY[i] + "  r="
         + Math.hypot(dotX[i], dotY[i]));
      }
    }

    /**
     * Make the paths and plot at each point.
     * Can try instantiating this path just once if necessary.
     */
    Path2D.Float p = new Path2D.Float();
    for (int i = 0; i < this.t.length; i++) {
      p.reset();
      switch (this.dotScaling) {
        case DOT_SCALING_PLOT_COORDINATES:
          // Plot coordinates: the shape offsets are added after converting the point to screen
          // units, so dots keep a fixed screen size.
          p.moveTo(horizontalAxis.getPlotX(this.t[i]) + dotX[0], verticalAxis.getPlotY(this.y[i]) + dotY[0]);
          if (debug) System.out.println("GraphData.drawPoints(...): DOT_SCALING_PLOT_COORDINATES " + i);
          if (debug) System.out.println("   t[i]=" + this.t[i] + ", y[i]=" + this.y[i] + ", plotting at t="
           + horizontalAxis.getPlotX(this.t[i] + dotX[0]) + ", dotX[0]=" + dotX[0]
           + ", y=" + verticalAxis.getPlotY(this.y[i] + dotY[0])
           + ", dotY[0]=" + dotY[0]);
          for (int j = 1; j < dotX.length; j++) {
            p.lineTo(horizontalAxis.getPlotX(this.t[i]) + dotX[j], verticalAxis.getPlotY(this.y[i]) + dotY[j]);
          }
          break;
        case DOT_SCALING_USER_COORDINATES:
          // User coordinates: the offsets are added to the data values before conversion, so dots
          // grow and shrink with the axis scales.
          p.moveTo(horizontalAxis.getPlotX(this.t[i] + dotX[0]), verticalAxis.getPlotY(this.y[i] + dotY[0]));
          if (debug) System.out.println("GraphData.drawPoints(...): DOT_SCALING_USER_COORDINATES coordinates "
           + i + "   t[i]=" + t[i] + ", y[i]=" + y[i] + ", plotting at t=" + horizontalAxis.getPlotX(this.t[i] + dotX[0]));
          for (int j = 1; j < dotX.length; j++) {
            p.lineTo(horizontalAxis.getPlotX(this.t[i] + dotX[j]), verticalAxis.getPlotY(this.y[i] + dotY[j]));
          }
          break;
        default:
          // Any dotScaling value other than the two constants is rejected here.
          throw new UnsupportedOperationException("invalid dotScaling value = " + dotScaling);
      }
      p.closePath();
      if (debug) System.out.println("GraphData.drawPoints(...): path for point " + i + " created");
      g.setColor(dotLineColour);
      g.setColor(dotFillColour);
      // Fill first and then draw the outline over it, so the border is never covered by the fill.
      if (dotFillColour != null) g.fill(p);
      g.setColor(dotLineColour);

      g.draw(p);
    }
    g.setColor(gColour);
    g.setStroke(gStroke);
    g.setPaint(gPaint);
  }

  /**
   * Returns the minimum x value in the series.
   */
  public double getMinX() {
    // With an empty array this returns Double.MAX_VALUE, so min is greater than max. The max
    // methods start from -Double.MAX_VALUE, not Double.MIN_VALUE, which is the smallest positive
    // double.
    double xmin = Double.MAX_VALUE;
    for (int i = 0; i < t.length; i++) {
      xmin = Math.min(xmin, t[i]);
    }
    return xmin;
  }

  /**
   * Returns the maximum x value in the series.
   */
  public double getMaxX() {
    double xmax = -Double.MAX_VALUE;
    for (int i = 0; i < t.length; i++) {
      xmax = Math.max(xmax, t[i]);
    }
    return xmax;
  }

  /**
   * Returns the minimum y value in the series.
   */
  public double getMinY() {
    double ymin = Double.MAX_VALUE;
    for (int i = 0; i < y.length; i++) {
      ymin = Math.min(ymin, y[i]);
    }
    return ymin;
  }

  /**
   * Returns the maximum y value in the series.
   */
  public double getMaxY() {
    double ymax = -Double.MAX_VALUE;
    for (int i = 0; i < y.length; i++) {
      ymax = Math.max(ymax, y[i]);
    }
    return ymax;
  }

  /**
   * Returns a short string describing the object.
   * @return short string describing the object
   */
  public String getDescription() {
    JSStringBuffer sb = new JSStringBuffer();
    if (t != null && y != null) {
      sb.append("GraphDataXY object '" + name + "' with " + Math.min(t.length, y.length) + " points.");
      sb.appendln("   x range: " + getMinX() + " to " + getMaxX() + ",  y-range: " + getMinY() + " to " + getMaxY());
      sb.appendln("   horizontalAxis=" + this.horizontalAxis + ",  verticalAxis=" + this.verticalAxis);
    } else {
      sb.append("GraphDataXY object '" + name + "' with null xy data.");
    }
    return sb.toString();
  }

  /**
   * Sets the values of this data series using supplied arrays of x and y values of the data.
   *
   * @param t x values of the data
   * @param y y values of the data
   */
  public void setValues(long t[], double y[]) {
    // This replaces both arrays as given. Once arrays are set, addXY throws until clearValues sets
    // them back to null.
    this.t = t;
    this.y = y;
  }

  /**
   * Sets data values to null arrays.
   */
  public void clearValues() {
    this.t = null;
    this.y = null;
  }

  /**
   * Adds points, one by one, to the arrays containing data to plot.
   */
  public void addXY(long t, double y) {
    // Points can only be collected while no arrays exist; the arrays then have to be built with
    // makeArrays.
    if (this.t != null || this.y != null) {
      throw new RuntimeException("Can't add points once arrays are made.");
    }
    if (this.tyPoints == null) {
      this.tyPoints = new ArrayList<>();
    }
    this.tyPoints.add(new tyPoint(t, y));
  }

  /**
   * Run after the points have all been added and converts them into the t and y array used for plotting.
   */
  public void makeArrays() {
    // If arrays are already set or no points were added, this does nothing.
    if (this.t != null || this.y != null) {
      return;
    }
    if (this.tyPoints == null) {
      return;
    }
    // Points keep the order they were added in; nothing here sorts them or removes duplicate
    // times.
    this.t = new long[this.tyPoints.size()];
    this.y = new double[this.tyPoints.size()];
    int i = 0;
    for (tyPoint xyp : this.tyPoints) {
      this.t[i] = xyp.t;
      this.y[i] = xyp.y;
      i++;
    }
    this.tyPoints = null;  // Important or subsequent repeated points will accumulate.
  }

  /**
   * Encapsulates data points (t,y), stored in an arraylist and then converted to two arrays (t, y) for plotting.
   */
  private class tyPoint {
    long t;
    double y;

    private tyPoint(long t, double y) {
      this.t = t;
      this.y = y;
    }
  }

  /**
   * Sets line drawing parameters.
   *
   * @param borderColour colour of line connecting data points
   * @param lineStroke line thickness
   */
  public void setLineAppearance(Color borderColour, Stroke lineStroke) {
    this.lineColour = borderColour;
    this.lineStroke = lineStroke;
  }

  /**
   * Sets the colour of lines connecting data points.
   *
   * @param borderColour colour for line connecting data points
   */
  public void setLineColour(Color borderColour) {
    this.lineColour = borderColour;
  }

  /**
   * Sets drawing parameters for data point.
   *
   * @param dotLineColour colour of line or border for shapes
   * @param dotLineThickness thickness of the shape outline
   * @param dotFillColour fill colour of shapes, or null for no fill
   * @param nSides number of sides for polygon shape
   * @param radius outer radius of the shape
   * @param rotation rotation of the shape in degrees
   * @param starFraction pick negative value to get no notches, or a floating-point fraction to get star shaped polygon; must be less than 1.0.
   *
   */
  public void setDotAppearance(Color dotLineColour, float dotLineThickness, Color dotFillColour,
   int nSides, double radius, double rotation, double starFraction) {
    this.dotLineColour = dotLineColour;
    this.dotLineStroke = new SerializableBasicStroke(dotLineThickness);
    this.dotFillColour = dotFillColour;
    this.nSides = nSides;
    // A NaN fraction becomes 0, which takes the star branch with every inner point at the centre.
    if (Double.isNaN(starFraction)) {
      this.starFraction = 0f;
    } else {
      this.starFraction = (float) starFraction;
    }
    // The radius is in screen units or data units, depending on dotScaling.
    this.dotOuterRadius = (float) radius;
    this.rotation = (float) rotation;
  }

  /**
   * Convenience method to set the "drawing enabled" parameter.
   */
  public void drawingEnabled(boolean b) {
    this.drawingEnabled = b;
  }
}
