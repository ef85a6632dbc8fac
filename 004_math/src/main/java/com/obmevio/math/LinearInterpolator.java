package com.obmevio.math;

import java.util.Arrays;

/** This class does several simple interpolations for the user doing either a single
    interpolation on a nearly single use basis or an array interpolation.
  * NOTE that this code may rely on the data having its x values increasing monotonically
  */
public class LinearInterpolator extends GeneralInterpolator {

  /**
   * End behaviour is chosen by this mode, not by the inherited extrapolation setting.
   */
  private int mode;

  /** Choose the linear interpolation mode.
    * When LINEAR mode is used we apply the y values past the ends of the data outwards.
    * When LINEAR_CONST mode is used we make all y vales past the ends of the data
    * equal to the end values (constant, flat values).
    */
  public static final int LINEAR       = 1001;
  public static final int LINEAR_CONST = 1002;

  /**
   * Must be sorted ascending for Arrays.binarySearch. yData is the inherited GeneralInterpolator
   * field and must be at least as long.
   */
  private double[] xData;

  /** Create a new LinearInterpolator instance.
    * The object is constructed with the supplied x and y data and the mode.
    * The x data may have a uniform x interval and must/should be monotonic increasing.
    * @param xData in an array of dobule
    * @param yData in an array of dobule
    * @param mode is an int style interpolation mode
    */
  public LinearInterpolator(double[] xData, double[] yData, int mode){
    this.yData = yData;
    this.xData = xData;
    this.mode  = mode;
  }

  /** Create a new LinearInterpolator instance.
    * The object is constructed with the supplied x and y data and the mode is set to LINEAR.
    * @param xData in an array of dobule
    * @param yData in an array of dobule
    */
  public LinearInterpolator(double[] xData, double[] yData){
    this(xData, yData, LINEAR);
  }

  /** Create a new LinearInterpolator instance.
    * The object is constructed with the supplied  mode.
    * @param mode is an int style interpolation mode
    */
  public LinearInterpolator(int mode){
    // Both arrays are null here, so getOneY throws NullPointerException until data is set.
    this(null, null, mode);
  }

  /** Set/reset the interpolator mode.
    * @param mode as a static int.
    */
  public void setMode(int mode){
    this.mode  = mode;
  }

  /** Get the interpolation mode.
    * @return mode as an int static
    */
  public int getMode(){
    return mode;
  }




  /** Interpolates for one given xv value and returns the corresponding  Y value.
    * @exception RuntimeException if invalid interpolator mode.
    * @param xv specifies the x value for which an unknown y is desired.
    */
  public double getOneY(double xv) throws RuntimeException {

    // Empty data gives NaN, and one point gives that y in every mode. Both exits run before the
    // mode is checked.
    if(xData.length == 0)
      return Double.NaN;

    if(xData.length == 1)
      return yData[0];

    // An exact hit returns its index; a miss returns -(insertion point)-1.
    int index = Arrays.binarySearch(xData, xv);
    if(index >= 0)
      return yData[index];  // x=xData[index] so return yData[index]

    // returned index is an offset encoded like this: -2-index
    index = -2-index;

    // index is now the lower sample of the bracketing pair: -1 below the data, length-1 above it.
    // For xData {1,2,4}, xv=3 gives -3, so index 1.
    switch(mode){
   case LINEAR:
        // drop through to the bottom
        break;
    case LINEAR_CONST:
        if(index < 0) // below bottom element
          return yData[0];
        if(index >= xData.length - 1) // above top
          return yData[xData.length - 1];
        break;
    default:
      throw new RuntimeException("DoubleInterpolator.getOneY: Invalid mode");
    }

    // interpolate
    if(index < 0)
       index = 0;
    // LINEAR mode clamps to the end pair so its slope continues outward. With yData {10,20,40},
    // xv=5 gives 50, while LINEAR_CONST gives 40.
    if(index >= xData.length - 1)
       index = xData.length - 2;

    // For xData {1,2,4}, yData {10,20,40} and xv=3: (20*1 + 40*1)/2 = 30.
    double yt = (yData[index]*(xData[index+1] -  xv) + yData[index+1]*(xv- xData[index] ))
                   /(xData[index+1]-xData[index]);

    return yt;

  }


}
