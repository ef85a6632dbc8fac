package com.obmevio.math;

/**************************************************************************************

    LinearFit.java -- a class to perform linear least squares fit

    It is possible to give the x, y, and w arrays NaN values in order to
    exclude them from the calculation.  For the LinearFit(float x[], float y[])
    constructor, if either x[] or y[] are NaN the corresponding x[], y[]
    point is excluded.  For the LinearFit(float x[], float y[], float w[])
    constructor, if the corresponding w[] value is NaN then
    the corresponding x[], y[] point is excluded.

    This class is used in a manner similar to the following:

    LinearFit lf =  new LinearFit(float x[], float y[], float w[]);

    y_intercept = lf.intercept();
    slope = lf.gradient();
    correlation = lf.correlation();

  */

public class LinearFit {

  /**
   * Keeps the caller's arrays without copying. All sums are accumulated in float.
   */
  float x[], y[], w[];
  float xm, ym;
  float xx, yy, xy, ww;
  int npts;

  // constructor that calculates the fit
  public LinearFit(float px[], float py[], float pw[]) {
    int i;
    int nelements =  px.length;

    x = px;
    y = py;
    w = pw;

    ww = xm = ym = xy= yy = xx =0;
    npts = 0;

    // A null weight array becomes all ones locally, while the w field stays null.
    if (pw == null) {
      pw = new float [nelements];
      for (i = 0; i < nelements; i ++) pw[i] = 1;
    }

    for (i = 0; i < nelements; i ++) {
      // A point is skipped if x, y or its weight is NaN. A zero weight still counts in npts but
      // adds nothing to the sums.
      if ( !Float.isNaN(px[i]) && !Float.isNaN(py[i]) && !Float.isNaN(pw[i]) ) {
        xm += pw[i]*px[i];
        ym += pw[i]*py[i];
        ww += pw[i];
        npts++;
      }
    }

    // If every point is excluded or the weights sum to zero, ww is 0 and every result becomes NaN.
    xm /=ww;
    ym /=ww;

    // The second pass sums products of deviations from the weighted means, not raw products.
    for (i = 0; i < nelements; i ++) {
      if ( !Float.isNaN(px[i]) && !Float.isNaN(py[i]) && !Float.isNaN(pw[i]) ) {

      float xt, yt;
      xt  = px[i]-xm;
      yt  = py[i]-ym;

      xx += pw[i]*xt*xt;
      yy += pw[i]*yt*yt;
      xy += pw[i]*xt*yt;
      }
    }
  }

  // constructor that calculates the fit with no weight array
  public LinearFit(float x[], float y[]) {
    this(x, y, null);
  }

  /* calculate and return the y value for this fit at x coordinate 'xt' */
  public float yFromX(float xt) {
    // Equivalent to ym + (xt-xm)*xy/xx. For x {1,3,5,6} and y {2,3,4,5}: xx=14.75, xy=8.5, so the
    // gradient is about 0.576 and the intercept about 1.339.
    return ( xt*xy+ym*xx-xm*xy )/xx ;
  }

  /* calculate and return the gradient */
  public float gradient() {
    // If all x are equal or only one point is used, xx is 0 and the result is infinite or NaN.
    return  xy/xx;
  }

  /* calculate and return the y intercept (when x=0) */
  public float intercept() {
    return  (ym*xx-xm*xy)/xx;
  }

  /* calculate and return the correlation */
  public float correlation() {
    // If all y are equal, yy is 0 and the result is infinite or NaN.
    return  (xy)/(float)Math.sqrt(xx*yy);
  }

  /* return the number of valid points used in this fit */
  public int points() {
    return npts;
  }

  /* calculate and return the root mean square of the y residuals */
  public float rmsYResiduals() {
    // The residual sum of squares is yy - xy²/xx, divided by the weight total. Scaling every
    // weight by 4 leaves this, the gradient and the intercept unchanged.
    return  (float)Math.sqrt( (yy-xy*xy/xx)/ww );
  }

  public static void main(String argv[]) {

    float x[] = {1,3,5,6};
    float y[] = {2,3,4,5};

    // first test the weight array
    float w0[] = null;
    float w1[] = {4,4,4,4};
    // The zero last weight drops that point from the fit, but points() still reports 4.
    float w2[] = {4,4,4,0};

    LinearFit lf =  new LinearFit(x, y, w0);
    System.out.println("w0 gradient  = "+lf.gradient());
    System.out.println("w0 intercept = "+lf.intercept());
    System.out.println("w0 correl    = "+lf.correlation());
    System.out.println("w0 rms Y res = "+lf.rmsYResiduals());
    System.out.println("w0 valid pts = "+lf.points());
    System.out.println();

    lf =  new LinearFit(x, y, w1);
    System.out.println("w1 gradient  = "+lf.gradient());
    System.out.println("w1 intercept = "+lf.intercept());
    System.out.println("w1 correl    = "+lf.correlation());
    System.out.println("w1 rms Y res = "+lf.rmsYResiduals());
    System.out.println("w1 valid pts = "+lf.points());
    System.out.println();

    lf =  new LinearFit(x, y, w2);
    System.out.println("w2 gradient  = "+lf.gradient());
    System.out.println("w2 intercept = "+lf.intercept());
    System.out.println("w2 correl    = "+lf.correlation());
    System.out.println("w2 rms Y res = "+lf.rmsYResiduals());
    System.out.println("w2 valid pts = "+lf.points());
    System.out.println();


    // This excludes points 2 and 3, leaving x {1,3} and y {2,3}. That is an exact line with
    // gradient 0.5, correlation 1 and rms 0.
    x[2] = Float.NaN;
    w2[3] = Float.NaN;

    lf =  new LinearFit(x, y, w2);
    System.out.println("w3 gradient  = "+lf.gradient());
    System.out.println("w3 intercept = "+lf.intercept());
    System.out.println("w3 correl    = "+lf.correlation());
    System.out.println("w3 rms Y res = "+lf.rmsYResiduals());
    System.out.println("w3 valid pts = "+lf.points());

  }


}
