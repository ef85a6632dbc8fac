package com.obmevio.math;

import java.util.Arrays;

/**
 * Cubic Spline interpolator.
 */
public class CubicSplineInterpolator extends Interpolator {

  // Starting and ending gradients given as end conditions, NaN for a natural end.
  private double g0=Double.NaN, gn=Double.NaN;
  // The spline's own gradients at the ends, used in extrapolation.
  private double endGradient0, endGradientN;
  private double[] y2;

  /**
   * Creates a new CubicSplineInterpolator.
   * @param x double[]
   * @param y double[]
   * @param g0 double - the gradient at start (NaN for a natural spline end)
   * @param gn double - the gradient at end (NaN for a natural spline end)
   */
  public CubicSplineInterpolator(double[] x, double []y, double g0, double gn) {
    // Extrapolation 4003 makes values outside the data continue the end cubic.
    this(x, y, g0, gn, 4003);
  }

  /**
   * Creates the cubic spline interpolation using default input parameters.
   * @param x double[]
   * @param y double[]
   */
  public CubicSplineInterpolator(double[] x, double []y) {
    this(x, y, Double.NaN, Double.NaN);
  }
  
  public CubicSplineInterpolator(double[] x, double []y, double g0, double gn, int extrapolation) {
    super(x,y);
    this.g0 = g0;
    this.gn = gn;
    this.extrapolation = extrapolation;
    recalculateSpline();
  }
  
  /**
   * Recalculates the cubic spline from the x and y values, g0, gn, and extrapolation flag that have been set up.
   */
  public void recalculateSpline() {
    // n is the number of intervals. Forward elimination of the tridiagonal system keeps factors in
    // y2 and right-hand sides in u. The back substitution then turns y2 into the second
    // derivatives.
    int n=xData.length-1;
    if(n<0) return; // guard against empty data
    double[] u=new double[n];
    y2 =new double[n+1];
    // With one or two points y2 stays all zero, so splineValue reduces to straight-line
    // interpolation and the end gradients are not recalculated.
    if(n<=1) return;
    // The lower boundary condition is set by the given value or is set to be natural.
    if(Double.isNaN(g0)){
      y2[0]=0.0;
      u[0]=y2[0];
    } else {
      // For a fixed start gradient, the first equation ties y2[0] to the gap between the first
      // chord slope and g0.
      y2[0] = -0.5;
      u[0]=(3.0/(xData[1]-xData[0]))*((yData[1]-yData[0])/(xData[1]-xData[0])-g0);
    }
    for(int i=1;i<=n-1;i++) {
      // xData must be strictly increasing, because equal neighbours divide by zero here.
      double sig = (xData[i]-xData[i-1])/(xData[i+1]-xData[i-1]);
      double p = sig * y2[i-1]+2.0;
      y2[i] = (sig-1.0)/p;
      u[i]=(yData[i+1]-yData[i])/(xData[i+1]-xData[i])-(yData[i]-yData[i-1])/(xData[i]-xData[i-1]);
      u[i]=(6*u[i]/(xData[i+1]-xData[i-1])-sig*u[i-1])/p;
    }
    // The upper boundary condition is set either to be natural or
    // to be set by he given value
    double un, qn;
    if(Double.isNaN(gn)) {
      un=0.0;
      qn=0.0;
    } else {
      qn=0.5;
      un = (3.0 / (xData[n]-xData[n-1])) * (gn-(yData[n]-yData[n-1])/(xData[n]-xData[n-1]));
    }
    // At a natural end qn and un are 0, giving y2[n] = 0.
    y2[n]=(un-qn*u[n-1])/(qn*y2[n-1]+1.0);
    for(int k=n-1;k>=0;k--) {
      y2[k]=y2[k]*y2[k+1]+u[k];
    }
    // The spline's own end slopes are kept apart from g0 and gn, so a later call keeps the end
    // conditions given.
    recalculateEndPointGradients();
  }
  
  /**
   * Calculates the gradients at the ends.
   * This is used in case of extrapolation.
   */
  public void recalculateEndPointGradients() {
    int n = xData.length-1;
    // With fewer than three points both gradients are 0, so mode 4004 extends the end values flat.
    if(n<=1) {
      endGradientN = 0;
      endGradient0 = 0;
      return;
    }
    // Gradients of the spline evaluated at the end points.
    double dx0 = (xData[1]-xData[0]);
    endGradient0 = (yData[1]-yData[0])/dx0 - (y2[1]+2*y2[0])*dx0/6;
    double dxn = (xData[n]-xData[n-1]);
    endGradientN = (yData[n]-yData[n-1])/dxn + (2*y2[n]+y2[n-1])*dxn/6;
  }
  
  /**
   * Sets the curvatures, leting that be based on some external fit.
   * @param y2 double[] - the second derivatives at the data points
   */
  public void setCurvatures(double[] y2) {
    // The array is stored as given. Its length must match xData, and a later recalculateSpline
    // replaces it.
    this.y2 = y2;
  }

  /**
   * Returns the y value of the data point if the input X-value is exactly found in the data.
   * For other X-values it returns the value of the cubic spline; outside the data range the
   * extrapolation setting decides the result (NaN, end value, spline or linear using the end gradient).
   * @param x double
   * @return double
   * @throws RuntimeException if the extrapolation setting is invalid.
   */
  public double getOneY(double x) throws RuntimeException {
    boolean debug = false;
    if(debug)
      System.out.println(getClass().getName() + ".getOneY(" + x + ")" +
          ", xData.length=" +   (xData==null ? "null" : (xData.length + ", yData.length=" + (yData==null ? "null" : "" + yData.length))));
    int n = xData.length;
    if(n == 0)
      return Double.NaN;
    if(n == 1)
      return yData[0];
    // When x is absent, binarySearch returns -(insertion point)-1, so -2 minus that is the point
    // just below x. With xData {0,1,2}, x=1.5 gives 1, x=-1 gives -1 (left end), and x=3 gives 2
    // (right end).
    int index = Arrays.binarySearch(xData, x);
    if(index >= 0) {
      return yData[index];
    }
    // index of the data point just below x
    index = -2 - index;
    if(index < 0) { // must be the left end
      // 4001 gives NaN, 4002 the end value, 4003 the end cubic, and 4004 a straight line with the
      // end gradient.
      switch(extrapolation) {
      case 4001:
        return Double.NaN;
      case 4002:
        return yData[0];
      case 4003:
        return splineValue(0, x);
      case 4004:
        return yData[0] + endGradient0*(x-xData[0]);
      default:
        throw new RuntimeException("DoubleInterpolator.getOneY: Invalid mode");
      }
    } else if(index >= n-1) { // must be the right end
      switch(extrapolation) {
      case 4001:
        return Double.NaN;
      case 4002:
        return yData[n-1];
      case 4003:
        return splineValue(n-2, x);
      case 4004:
        return yData[n-1] + endGradientN*(x-xData[n-1]);
      default:
        throw new RuntimeException("DoubleInterpolator.getOneY: Invalid mode");
      }
    }
    return splineValue(index, x);
  }
  
  private double splineValue(int i, double x) {
    boolean debug = false;
    if(debug)
      System.out.println(getClass().getName() + ".splineValue(): i=" + i + ", x=" + x);
    if(debug)
      System.out.println("      xData[" + (i+1) + "]=" + xData[i+1] +
        ", xData[" +(i+1) +"]="+xData[i] +"    yData[" + (i+1) + "]=" + yData[i+1] +
                     ", yData[" +(i+1) +"]="+yData[i]);
    
    double h=xData[i+1]-xData[i];
    // a and b sum to 1, so at x = xData[i] the value is exactly yData[i]. Outside the interval one
    // weight is negative and the cubic is extended.
    double a=(xData[i+1]-x)/h;
    double b=(x-xData[i])/h;
    double s=a*yData[i]+b*yData[i+1]+
      ((a*a*a-a)*y2[i]+(b*b*b-b)*y2[i+1])*(h*h)/6.0;
    return s;
  }
}
