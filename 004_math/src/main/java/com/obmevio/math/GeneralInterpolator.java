package com.obmevio.math;

/** This class does several simple interpolations for the user doing either a single
    interpolation on a nearly single use basis or an array interpolation.
  * NOTE that this code may rely on the data having its x values increasing monotonically
  */
public abstract class GeneralInterpolator {

  /**
   * Subclasses that declare their own yData hide this field. setYData and getYData here read and
   * write only this one.
   */
  protected double[] yData;
  /**
   * Holds any int; only the EXTRAPOLATION_ values 4001 to 4004 are defined. They are a separate
   * range from LinearInterpolator's mode values 1001 and 1002.
   */
  protected int    extrapolation;

  /**
   * Starts every subclass at EXTRAPOLATION_NULL until setExtrapolation is called.
   */
  public GeneralInterpolator(){
    this.extrapolation = EXTRAPOLATION_NULL;
  }

  /** Extrapolation has not been defined, means not produce constant values of
    * straight line aligned with start/end of data*/
  public static final int EXTRAPOLATION_NULL       = 4001;

  /** Extrapolation produces all out of range abscissa values that fall below the
    * given x range continues as single constant equal to the corresponding minimum given
    * ordinate and for those above the maximum will be the same as the final ordinate. */
  public static final int EXTRAPOLATION_CONSTANT   = 4002;

  /** Extrapolation continuous means not produce a sudden break easures and to allow
    * interpolation which may be linear or curved run on optimally, i.e. beyond range
    * the given x range for those abscissa values that fall below the given x minimum the
    *  interpolation is continued with the minimum given ordinate gradient and for those
    *  above the given x range the interpolation is continued with the maximum gradient */
  public static final int EXTRAPOLATION_CONTINUOUS = 4003;

  /** Extrapolation linear produces all out of range abscissa values that fall below the
    * given x range continues with a straight slope equal to the minimum given
    * ordinate gradient and for those above the maximum will be the ordinate gradient. */
  public static final int EXTRAPOLATION_LINEAR     = 4004;


  /** Set/reset the y array data.
    * @param yData in an array of Double
    */
  public void setYData(double[] yData){
    this.yData = yData;
  }

  /** Set/reset the extrapolation mode
    * @param extrapolation as an int
    */
  public void setExtrapolation(int extrapolation){
    // Not validated; the subclass's getOneY decides what each value means.
    this.extrapolation = extrapolation;
  }

  /** Get the y array data.
    * @return y data
    */
  public double[] getYData(){
    // Returns the stored array itself, so changes to it alter later results.
    return yData;
  }

  /** Get the extrapolation mode
    * @return extrapolation as an int
    */
  public int getExtrapolation(){
    return extrapolation;
  }

  /** Interpolates for one given xv value and returns the corresponding  Y value.
    * Extrapolation modes: See the setExtrapolation method for descriptions
    *  of the extrapolation modes available.
    * (NOTE. Extrapolation may be what is called for in one case, but this can be
    * dangerous if extrapolation is at odds with what the data is supposed to
    * represent or properly often may need to support.)
    * @see #setExtrapolation
    * @see #getExtrapolation
    * @see #EXTRAPOLATION_NULL
    * @see #EXTRAPOLATION_CONSTANT
    * @see #EXTRAPOLATION_CONTINUOUS
    * @see #EXTRAPOLATION_LINEAR
    * @param x specifies the x value for which an unknown y is desired.
    */
  public abstract  double getOneY(double x);

   /** Interpolates for many given x values and returns the corresponding y array.
     * See getOneY for description of extrapolation modes.
     * @see #getOneY
     * @param x specifies the x values for which y 's unknown are desired.
     * @return double[]
     */
  public double[] getYs(double[] x){
  // A null x throws NullPointerException, and an empty x gives an empty result. An exception from
  // getOneY aborts the whole call and returns no partial array.
  double y[] = new double[x.length];
    for(int i=0; i<x.length; i++)
      y[i]=getOneY(x[i]);
    return(y);
  }


}
