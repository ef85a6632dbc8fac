package com.obmevio.math;

import java.util.Arrays;

/** This class does several simple interpolations for the user doing either a single
    interpolation on a nearly single use basis or an array interpolation.
  * NOTE: This class places calls for data and returns these it in floating point not double
  *  form to speed up and minimise storage space requirements.
  * NOTE: that this code relies on the data having its x values increasing monotonically
  */
public class FloatInterpolator {

  /**
   * Both arrays are kept as given, not copied, so later changes by the caller show through. xData
   * must be sorted ascending for Arrays.binarySearch, and yData must be at least as long as xData.
   */
  private float[] xData;
  private float[] yData;
  private int mode;

  /** Choose the linear interpolation mode.
    * When LINEAR mode is used we apply the y values past the ends of the data outwards.
    * When LINEAR_CONST mode is used we make all y vales past the ends of the data
    * equal to the end values (constant, flat values).
    */
  public static final int LINEAR       = 1001;
  /**
   * Mode values are checked only inside getOneY, so the constructors and setMode accept any int.
   */
  public static final int LINEAR_CONST = 1002;

  /** Create a new FloatInterpolator instance.
    * The object is constructed with the supplied x and y data and the mode.
    * The x data need not have a uniform x interval and must be monotonic increasing.
    * @param xData in an array of float
    * @param yData in an array of float
    * @param mode is an int style interpolation mode
    */
  public FloatInterpolator(float[] xData, float[] yData, int mode){
    this.xData = xData;
    this.yData = yData;
    this.mode  = mode;
  }

  /** Create a new FloatInterpolator instance.
    * The object is constructed with the supplied  mode.
    * @param mode is an int style interpolation mode
    */
  public FloatInterpolator(int mode){
    // Until setXData and setYData are called, getOneY throws NullPointerException.
    this(null, null, mode);
  }

  /** Create a new FloatInterpolator instance.
    * The object is constructed with the default mode set to LINEAR.
    */
  public FloatInterpolator(){
    this(LINEAR);
  }

  /** Set/reset the x array data.
    * @param xData in an array of float
    */
  public void setXData(float[] xData){
    this.xData = xData;
  }


  /** Set/reset the y array data.
    * @param yData in an array of float
    */
  public void setYData(float[] yData){
    this.yData = yData;
  }


  /** Set/reset the interpolator mode.
    * @param mode as a static int.
    */
  public void setMode(int mode){
    this.mode  = mode;
  }

  /** Get the x array data.
    * @return x data
    */
  public float[] getXData(){
    return xData;
  }

  /** Get the y array data.
    * @return y data
    */
  public float[] getYData(){
    return yData;
  }

  /** Get the interpolation mode.
    * @return mode as an int static
    */
  public int getMode(){
    return mode;
  }

  /** Interpolates for one given xv value and returns the corresponding  Y value.
    * NOTE: in LINEAR mode the extrapolation limits of the data are created by continuing the slope
    * of the data near the ends of the data set towards +INFINITY AND -INFINITY for
    * the given x data.
    * @see #setXData
    * @see #setYData
    * @see #setMode
    * @see #LINEAR
    * @see #LINEAR_CONST
    * @return the interpolation and/or extrapolation value at the given xv
    * @exception RuntimeException if invalid interpolator mode.
    * @param xv specifies the x value for which an unknown y is desired.
    */
  public float getOneY(float xv) throws RuntimeException {

    // Returns NaN for empty data. These two early exits run before the mode is checked, so an
    // invalid mode goes unreported for zero or one point.
    if(xData.length == 0)
      return Float.NaN;

    if(xData.length == 1)
      return yData[0];

    // have at least two entries in input array

    float tempY;
    // binarySearch returns the index on an exact hit, otherwise -(insertion point)-1.
    int index = Arrays.binarySearch(xData, xv);
    if(index >= 0)
      return yData[index];  // x=xData[index] so return yData[index]

    // returned index is an offset encoded like this: -2-index
    index = -2-index;

    // index now names the lower sample of the bracketing pair. For xData {0,10,20}: xv=15 gives
    // -3, so index 1; xv=-5 gives -1; xv=25 gives 2, which is length-1.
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
      throw new RuntimeException("FloatInterpolator.getOneY: Invalid mode");
    }

    // interpolate
    if(index < 0)
       index = 0;
    // In LINEAR mode, clamping to the first or last pair carries that end slope outward. For xData
    // {0,10,20} and yData {0,1,4}, xv=25 uses the pair at 10 and 20, giving (1*-5+4*15)/10 = 5.5.
    if(index >= xData.length - 1)
       index = xData.length - 2;

    // Weights each end by the distance to the other end. This is the same as y0 +
    // (xv-x0)*(y1-y0)/(x1-x0).
    tempY = (yData[index]*(xData[index+1] -  xv)
              + yData[index+1]*(xv- xData[index] ))
                   /(xData[index+1]-xData[index]);

    return tempY;

  }


}
