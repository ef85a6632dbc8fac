package com.obmevio.math;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Linear interpolator for tabulated x and y data.
 */
public class DoubleInterpolator implements Serializable {

  private double[] xData;
  private double[] yData;
  private int mode;

  public static final int LINEAR = 1001;
  public static final int LINEAR_CONST = 1002;

  /**
   * The arrays are kept as given. xData must be ascending for the binary search, and yData must be
   * as long. The one- and no-argument constructors leave both null, so they must be set before
   * getOneY.
   */
  public DoubleInterpolator(double[] xData, double[] yData, int mode) {
    this.xData = xData;
    this.yData = yData;
    this.mode = mode;
  }

  public DoubleInterpolator(double[] xData, double[] yData) {
    this(xData, yData, LINEAR);
  }

  public DoubleInterpolator(int mode) {
    this(null, null, mode);
  }

  public DoubleInterpolator() {
    this(LINEAR);
  }

  public void setXData(double[] xData) {
    this.xData = xData;
  }

  public void setYData(double[] yData) {
    this.yData = yData;
  }

  public void setMode(int mode) {
    this.mode = mode;
  }

  public double[] getXData() {
    return xData;
  }

  public double[] getYData() {
    return yData;
  }

  public int getMode() {
    return mode;
  }

  /**
   * Returns the y value of the data point if the input X-value is exactly found in the data.
   * For other X-values it interpolates linearly between the neighbouring data points. Outside the
   * data range LINEAR extrapolates linearly from the end segment, while LINEAR_CONST returns the end value.
   * @param x double
   * @return double
   * @throws RuntimeException if the mode is invalid.
   */
  public double getOneY(double x) throws RuntimeException {
    if(xData.length == 0)
      return Double.NaN;
    if(xData.length == 1)
      return yData[0];
    // When x is absent, binarySearch returns -(insertion point)-1, so -2 minus it is the point
    // just below x, and -1 means left of the data.
    int index = Arrays.binarySearch(xData, x);
    if(index >= 0) {
      return yData[index];
    }
    // index of the data point just below x
    index = -2 - index;
    switch(mode) {
    case LINEAR:
      break;
    case LINEAR_CONST:
      if(index < 0) {// must be the left end
        return yData[0];
      } else if(index >= xData.length-1) { // must be the right end
        return yData[xData.length-1]; 
      }
      break;
    default:
      throw new RuntimeException("DoubleInterpolator.getOneY: Invalid mode");
    }
    // LINEAR extrapolates along the end segment. With xData {0,1}, yData {0,2} and x=3, the index
    // clamps to 0 and the result is 6.
    if(index < 0) index = 0;
    if(index >= xData.length - 1) index = xData.length - 2;
    return (yData[index] * (xData[index+1] - x) + yData[index+1] * (x - xData[index]))/(xData[index+1] - xData[index]);
  }

}
