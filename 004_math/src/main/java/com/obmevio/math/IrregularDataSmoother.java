package com.obmevio.math;

/** Dense irregularly spaced x data is smoothed with
  * an interval averaging smoother.*/
public interface IrregularDataSmoother {


  /**Interval averaging smoother for use with irregularly spaced x data.
    * Typically its sole use is to smooth data prior to plotting.
    * The full x data range is split up into a specified number of
    * intervals of equal width but containing natural irregular number
    * of samples. The provided irregular number of samples are smoothed
    *  processed to give returned irregular samples that have
    *  improved SNR. The noise was reduced because of x averaging
    *  that has reduced the number of y samples being processed.
    * @param xd The original irregular x data
    * @param yd The original irregular y data
    * @return the double[] of smoothed y data.
    */
  public double[] smooth(double[] xd, double[] yd);

}
