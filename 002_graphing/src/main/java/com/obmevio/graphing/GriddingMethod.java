/*
 * Weights a scattered point by its distance to another point and reports whether points need
 * sorting first; the nested subclass adds only fields and a constructor.
 */
package com.obmevio.graphing;

public abstract class GriddingMethod {
  private double radius;
  private int weightingMode;
  public static final int INVERSE_DISTANCE = 100;
  // Constructor; weighting defaults to inverse distance
  GriddingMethod(double radius) {
    this.radius = radius;
    weightingMode = INVERSE_DISTANCE;
  }
  
  public double getWeight(double x1, double y1,double x2, double y2) {
    double xd = x1 - x2;
    double yd = y1 - y2;
    double dist = Math.sqrt(xd*xd + yd*yd);
    double w = 0.0;
    // Inverse distance gives radius over distance, so radius 10 at distance 4 gives 2.5; any other
    // mode leaves the weight at zero.
    switch (weightingMode) {
      case INVERSE_DISTANCE: w = radius/dist; break;
    }
    return w;
  }
  
  public boolean requiresSorting() {
    return true;
  }  
  
  public static class FitHorizontalPlaneLocally extends GriddingMethod {
    private double xo;
    private double yo;
    private double dvdx;
    private double dvdy;
    private double c;
    
    FitHorizontalPlaneLocally(double radius) {
      super(radius);
    }
  }
  
}
