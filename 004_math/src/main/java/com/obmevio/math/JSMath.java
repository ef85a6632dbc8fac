package com.obmevio.math;

/** Miscellaneous math functions that are not in the standard Math class.*/
public class JSMath {

  /**
  * Hyperbolic cosine.
  */
  public double cosh(double x){
    // Instance method, unlike the static helpers, so it needs a JSMath object. Math.exp overflows
    // to infinity once |x| passes about 709.
    return (Math.exp(x) + Math.exp(-x))/2.0;
  }

  /**
  * Inverse hyperbolic cosine.
  */
  public double acosh(double x) {
    // Defined for x >= 1, returning the non-negative branch. Below 1 the square root gives NaN.
    return Math.log( x + Math.sqrt(x*x -1.0) );
  }

  /** Hyperbolic sine.
  */
  public static double sinh(double a){
    return (Math.exp(a)-Math.exp(-a))/2.;
  }


  /** Inverse Hyperbolic cosine.
  * Use the acosh() method instead.
  */
  public static double arcCosh(double a) {
    // Prints this warning to standard output on every call.
    System.out.println("don't use com.obmevio.math.arcCosh(); use acosh() instead");
    return Math.log(a+Math.sqrt(a*a-1.0));
  }

  /** Cosine of the arcsine of a.
  */
  public static double cosasin(double a){
    // Valid for |a| <= 1; outside that range it returns NaN.
    return Math.sqrt(1.0-a*a);
  }


  /** Cosine of the arcsine of x.
  */
  public double cis(double x) {
    return Math.sqrt(1.0-x*x);
  }


  /**
   * @return Return the maximum value in the array x
   * @param x the array of numbers
   */
  public final static int max(int...x){
    // An empty argument list returns Integer.MIN_VALUE.
    int max = Integer.MIN_VALUE;
    for(int xx:x) max = Math.max(xx, max);
    return max;
  }

  /**
   * @return Return the maximum value in the array x
   * @param x the array of numbers
   */
  public final static double max(double...x){
    // An empty argument list returns negative infinity. Math.max passes any NaN through, so one
    // NaN makes the result NaN.
    double max = Double.NEGATIVE_INFINITY;
    for(double xx:x) max = Math.max(xx, max);
    return max;
  }

  /**
  * Determines if two floating point numbers are nearly equal within some precision, .
  * @return true or false
  * @param x double
  * @param y double
  * @param precision double
  */
  public static boolean isNearlyEqual(double x, double y, double precision) {
      // Relative test against |x+y|. For example, x=1, y=1.001 and precision 0.001 give
      // 0.001/2.001 ≈ 0.0005, so true. When |x+y| is below precision, both values must be within
      // precision of zero.
      double denom = Math.abs(x + y);
      if (denom < precision) {
          if (Math.abs(x) < precision && Math.abs(y) < precision)
               return true;
          else
               return false;
      }
      else {
          if (Math.abs(x - y)/denom > precision)  // NOTE Danger: if (x + y) is near zero the result will be erratic
                return false;
          else
                return true;
      }
  }


  public static void main(String[] args){
    double[] a = {.0001,-.0002,2.001,2.001001,2.002,-2.002};
    System.out.println("Max = "+max(a));
  }

}
