package com.obmevio.math;

/**
 * Implements a cubic spline interpolator class for regularly sampled data defined by x0, dx(called xs) and 
 * an array of the y values.
 */
public class CubicSplineInterpolatorRegularlySampledData extends InterpolatorRegularlySampledData {

  // Starting and ending gradients.
  private double g0=Double.NaN, gn=Double.NaN;
  private double[] y2;
  private int mode;
  public static final int NATURAL=2001;
  public static final int FIXED_END_GRADIENTS=2002;  
    
  /**
   * Creates the cubic spline interpolation with the given boundary condition mode.
   * @param x0 double - the x of the first data point.
   * @param xs double - the x separation between data.
   * @param yData double[] - the y values of the data points.
   * @param mode int - NATURAL or FIXED_END_GRADIENTS
   */
  public CubicSplineInterpolatorRegularlySampledData(double x0, double xs, double[] yData, int mode) {
    super(x0, xs, yData);
    this.mode = mode;
    // Fixed mode starts with flat (0) end gradients unless the five-argument constructor replaces
    // them.
    if(mode == FIXED_END_GRADIENTS) {
      gn = 0.0;
      g0 = 0.0;
    }
    recaclulateSpline();
  }
  
  /**
   * Creates the cubic spline interpolation using default of natural spline boundary conditions.
   * @param x0 double - the x of the first data point.
   * @param xs double - the x separation between data.
   * @param yData double[] - the y values of the data points.
   */
  public CubicSplineInterpolatorRegularlySampledData(double x0, double xs, double[] yData){
    this(x0, xs, yData, NATURAL);
  }
  
  public CubicSplineInterpolatorRegularlySampledData(double x0, double xs, double[] yData, double g0, double gn){
    // this(...) must come first, so the spline is built once with zero gradients and then again
    // with g0 and gn.
    this(x0, xs, yData, FIXED_END_GRADIENTS);
    this.g0 = g0;
    this.gn = gn;
    recaclulateSpline();
  }

  
  private void recaclulateSpline() {
    // This needs at least two y values; fewer fails on the array allocation or on u[0].
    int n = yData.length - 1;
    double[] u = new double[n];
    double qn = 0.0;
    double un = 0.0;
    y2 =new double[n+1];
    // Any mode other than NATURAL takes the fixed-gradient branch.
    if(mode == NATURAL) {
      y2[0] = 0.0;
      u[0]=y2[0];
      } else { // FIXED_END_GRADIENTS
      y2[0] = -0.5;
      u[0]=(3.0/xs)*((yData[1]-yData[0])/xs - g0);
    }
    for(int i=1;i<=n-1;i++) {
      // Here the spacing is just a constant
      double sig = 0.5;
      double p = sig * y2[i-1]+2.0;
      y2[i] = (sig-1.0)/p;
      u[i]=(yData[i+1]-yData[i])/xs - (yData[i]-yData[i-1])/xs;
      u[i]=(3*u[i]/xs - sig*u[i-1])/p;
    }
    // The upper boundary condition is set either to be natural or
    // to be set by he given value
    if(mode == NATURAL) {
       un = 0.0;
       qn = 0.0;
    } else { // FIXED_END_GRADIENTS
      qn=0.5;
      un = (3.0 / xs) * (gn-(yData[n]-yData[n-1])/xs);
    }
    y2[n]=(un-qn*u[n-1])/(qn*y2[n-1]+1.0);
    for(int k=n-1;k>=0;k--) {
      y2[k]=y2[k]*y2[k+1]+u[k];
    }
    // In fixed mode g0 and gn keep the given values.
    if(mode == NATURAL) recalculateEndPointGradients();
  }
  
  /**
   * Recalculates the gradient to the two ends of the interval.
   * This is used in case of extrapolation .
   */
  public void recalculateEndPointGradients() {
    int n = yData.length-1;
    // Gradients of the spline evaluated at the end points.
    g0 = (yData[1]-yData[0])/xs - (y2[1]+2*y2[0]) * xs / 6;
    gn = (yData[n]-yData[n-1])/xs + (2*y2[n]+y2[n-1]) * xs / 6;
  }

  /**
   * mode is read only while the constructors build the spline, so changing it later leaves y2 as
   * it is.
   */
  public void setMode(int mode) {
    this.mode = mode;
  }

  /**
   * Sets the curvatures, leting that be based on some external fit.
   * @param y2 double[] - the second derivatives at the data points
   */
  public void setCurvatures(double[] y2) {
    this.y2 = y2;
  }

  public int getMode() {
    return mode;
  }

  /**
   * Returns the value of the cubic spline at the input X-value.
   * Outside the data range the extrapolation setting decides the result (NaN, end value, spline or
   * linear using the end gradient).
   * @param x double
   * @return double
   * @throws RuntimeException if the extrapolation setting is invalid.
   */
  public double getOneY(double x) throws RuntimeException {
    int n = yData.length;
    if(n == 0)
      return Double.NaN;
    if(n == 1)
      return yData[0];
    // The cast truncates toward zero and gives 0 for x just below x0, so the left end is detected
    // by comparing x itself. For x0 0 and xs 1, x -0.5 gives 0 and x 2.7 gives 2.
    int index = (int)((x - x0) / xs);
    if(x < x0) { // must be the left end
      switch(extrapolation) {
      case 4001:
        return Double.NaN;
      case 4002:
        return yData[0];
      case 4003:
        return splineValue(0, x);
      case 4004:
        return yData[0] + g0*(x-x0);
      default:
        throw new RuntimeException("DoubleInterpolatorRegularlySampledData.getOneY: Invalid mode");
      }
    } else if(index >= n-1 && x > x0 + (n-1) * xs) { // must be the right end
      switch(extrapolation) {
      case 4001:
        return Double.NaN;
      case 4002:
        return yData[n-1];
      case 4003:
        return splineValue(n-2, x);
      case 4004:
        // x0+(n-1)*xs is the x of the last point.
        return yData[n-1] + gn*(x-x0-(n-1)*xs);
      default:
        throw new RuntimeException("DoubleInterpolatorRegularlySampledData.getOneY: Invalid mode");
      }
    }
    // Exactly at the last sample the index is n-1; the last interval's spline gives its value.
    return splineValue(Math.min(index, n-2), x);
  }
  
  private double splineValue(int i, double x) {
    double a=(x0 + (i+1) * xs - x)/xs;
    double b=(x - x0 - i * xs)/xs;
    double s=a*yData[i]+b*yData[i+1]+
      ((a*a*a-a)*y2[i]+(b*b*b-b)*y2[i+1]) * (xs * xs) / 6.0;
    return s;
  }
}
