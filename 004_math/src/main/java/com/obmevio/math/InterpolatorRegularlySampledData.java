package com.obmevio.math;

/** This class does several simple interpolations for the user doing either a single
    interpolation on a nearly single use basis or an array interpolation.
  * NOTE that this code may rely on the data having its x values increasing monotonically
  */
public abstract class InterpolatorRegularlySampledData extends GeneralInterpolator {

  /**
   * Sample i lies at x0 + i*xs. For example, with x0=5 and xs=0.5, sample 4 is at 7.
   */
  protected double x0, xs;
  /**
   * Hides GeneralInterpolator.yData. This class's accessors use this field.
   */
  protected double[] yData;

  /** Create a new Interpolator instance.
    * The object is constructed with the supplied first x value, sample interval and y data.
    * @param x0 the x value of the first sample
    * @param xs the sample interval delta x
    * @param yData in an array of dobule
    */
  public InterpolatorRegularlySampledData(double x0, double xs, double[] yData){

    this.x0 = x0;
    this.xs = xs;
    this.yData = yData;
  }

  /** Set/reset the x array data.
    * @param x0 set the x at the first sample
    * @param dx set the sample interval in x, assunming a regular sampling of y data
    */
  public void setXData(double x0, double dx){
    // No x array is kept; sample positions are always derived from x0 and the spacing.
    this.x0 = x0;
    this.xs = dx;
  }


  /** Set/reset the y array data.
    * @param yData in an array of Double
    */
  public void setYData(double[] yData){
    this.yData = yData;
  }


  /** Get the x0 data.
    * @return the x value of the first sample point
    */
  public double getX0(){
    return x0;
  }

  /** Get the dx data.
    * @return the sample  spacing in x
    */
  public double getDeltaX(){
    return xs;
  }

  /** Get the y array data.
    * @return y data
    */
  public double[] getYData(){
    return yData;
  }

  /** Interpolates for one given xv  and returns the corresponding Y value.
    * doing either a single interpolation or an array interpolation.
    * @param x the x value for which an unknown y is desired.
    * @return the y value interpolated or extrapolated.
    */
  public abstract double getOneY(double x);


   /** Extrapolates for a series of given x values and returns the corresponding y array.
     * see GeneralInterpolator.getOneY for description of extrapolation modes.
     * @param xv specifies the x values for which y 's unknown are desired.
     * @return double[]
     */
  public double[] getYs(double[] xv){
  // A null xv throws NullPointerException, and an empty xv gives an empty array. An exception from
  // getOneY aborts the call.
  double y[] = new double[xv.length];
    for(int i=0; i<xv.length; i++)
      y[i]=getOneY(xv[i]);
    return(y);
  }


}
