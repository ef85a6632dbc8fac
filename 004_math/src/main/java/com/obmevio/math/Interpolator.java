package com.obmevio.math;

/** This class does several simple interpolations for the user doing either a single
    interpolation on a nearly single use basis or an array interpolation.
  * NOTE that this code may rely on the data having its x values increasing monotonically
  */
public abstract class Interpolator extends GeneralInterpolator {

  protected double[] xData;
  /**
   * Hides GeneralInterpolator.yData. The setYData and getYData here use this field, not the
   * inherited one.
   */
  protected double[] yData;

  /**
   * The extrapolation mode stays at the EXTRAPOLATION_NULL set by the implicit super constructor.
   */
  public Interpolator(double[] xData, double[] yData){
    this.xData = xData;
    this.yData = yData;
  }

  /** Set/reset the x array data.
    * @param xData in an array of Double
    */
  public void setXData(double[] xData){
    this.xData = xData;
  }


  /** Set/reset the y array data.
    * @param yData in an array of Double
    */
  public void setYData(double[] yData){
    this.yData = yData;
  }


  /** Get the x array data.
    * @return x data
    */
  public double[] getXData(){
    return xData;
  }

  /** Get the y array data.
    * @return y data
    */
  public double[] getYData(){
    return yData;
  }

  /** Interpolates for one given xv value and returns the corresponding  Y value.
    * see GeneralInterpolator.getOneY for description of extrapolation modes.
    * @param xv specifies the x value for which an unknown y is desired.
    */
  public abstract double getOneY(double xv);


   /** Interpolates for many given x values and returns the corresponding y array.
     * @param xv specifies the x values for which y 's unknown are desired.
     * @return double[]
     */
  public double[] getYs(double[] xv){
  // A null xv throws NullPointerException, and an empty xv gives an empty array. Each value is
  // interpolated independently.
  double y[] = new double[xv.length];
    for(int i=0; i<xv.length; i++)
      y[i]=getOneY(xv[i]);
    return(y);
  }


}
