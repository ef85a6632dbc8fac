package com.obmevio.math;

import java.awt.geom.Line2D;
import java.awt.geom.Point2D;

/** A finite straight line.
  */
public class LineSegment extends Line2D.Double{

  /**
   * Fixed at construction. Moving the endpoints through inherited setters leaves it unchanged.
   */
  double length;

  public LineSegment(double x1, double y1, double x2, double y2){
    super(x1, y1, x2, y2);
    length = Math.sqrt((x2-x1)*(x2-x1) + ( y2-y1)*(y2-y1));
  }


  /**
  * Returns the point closest to p on the line through the segment
  * @param p Point2D.Double
  * @return the closest Point2D.Double
  */
  public Point2D.Double getNearestPoint(Point2D.Double p) {
    double ambx = x2 - x1;
    double amby = y2 - y1;
    double amb = ambx*ambx + amby*amby;
    double pmbx = p.x - x2;
    double pmby = p.y - y2;
    // r is 1 at the start point and 0 at the end, and it is not clamped, so the point can lie
    // beyond either end. For a segment from (0,0) to (10,0) and p=(3,5): q=-70, amb=100, r=0.7,
    // giving (3,0).
    double q = pmbx*ambx + pmby*amby;
    double r=0.0;
    // Double division does not throw, so a zero-length segment gives r = NaN and NaN coordinates.
    try{r = -q/amb;}
    catch(Exception e){
      r=0.0;
    }
    return new Point2D.Double(r*x1 + (1-r)*x2, r*y1 + (1-r)*y2);
  }

  /**
  * Returns the distance along the line from the start point to the point nearest p
  * @param p Point2D.Double
  * @return the distance as a double
  */
  public double distanceFromStartToPointNearest(Point2D.Double p) {
    double ambx = x2 - x1;
    double amby = y2 - y1;
    double amb = ambx*ambx + amby*amby;
    double pmbx = p.x - x2;
    double pmby = p.y - y2;
    double q = pmbx*ambx + pmby*amby;
    double r=0.0;
    try{r = -q/amb;}
    catch(Exception e){
      r=0.0;
    }
    // Distance from start is (1-r)*length; for the example above, 0.3*10 = 3. It is negative when
    // the nearest point lies before the start.
    return (1-r)*length;
  }


  /**
  * Returns the distance along the line from the end point to the point nearest p
  * @param p Point2D.Double
  * @return the distance as a double
  */
  public double distanceFromEndToPointNearest(Point2D.Double p) {
    double ambx = x2 - x1;
    double amby = y2 - y1;
    double amb = ambx*ambx + amby*amby;
    double pmbx = p.x - x2;
    double pmby = p.y - y2;
    double q = pmbx*ambx + pmby*amby;
    double r=0.0;
    try{r = -q/amb;}
    catch(Exception e){
      r=0.0;
    }
    // Distance from end is r*length; for the example above, 0.7*10 = 7. It is negative past the
    // end.
    return r*length;
  }



}
