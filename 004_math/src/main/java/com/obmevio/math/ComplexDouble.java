package com.obmevio.math;

/**
 * Represents a complex number with double precision.
 */
public class ComplexDouble {
  
  /**
   * Creates a new instance with given real and imaginary parts.
   * @param real double
   * @param imag double
   */
  public ComplexDouble(double real, double imag) {
    this.real = real;
    this.imag = imag;
  }
  
  /**
   * Returns the sum of this ComplexDouble and the input ComplexDouble.
   * @param c ComplexDouble
   * @return ComplexDouble
   */
  public ComplexDouble plus(ComplexDouble c) {
    return new ComplexDouble(c.real+real, c.imag+imag);
  }

  /**
   * Returns the difference between this ComplexDouble and the input ComplexDouble.
   * @param c ComplexDouble
   * @return ComplexDouble
   */
  public ComplexDouble minus(ComplexDouble c) {
    return new ComplexDouble(real-c.real, imag-c.imag);
  }
  
  /**
   * Returns the product of this ComplexDouble and the input ComplexDouble.
   * @param c ComplexDouble
   * @return ComplexDouble
   */
  public ComplexDouble times(ComplexDouble c) {
    // (a+jb)(c+jd) = (ac-bd) + j(ad+bc). For example, (1+2j)(3+4j) = -5+10j.
    return new ComplexDouble(this.real*c.real-this.imag*c.imag, this.real*c.imag+this.imag*c.real);
  }
  
  /**
   * Returns the quotient of this ComplexDouble divided by the input ComplexDouble.
   * @param c ComplexDouble
   * @return ComplexDouble
   */
  public ComplexDouble over(ComplexDouble c) {
    // Division multiplies by the conjugate of c and divides by |c|^2. For (1+j)/(1-j) the
    // denominator is 2 and the result is 0+1j. A zero divisor gives NaN or infinite parts, not an
    // exception.
    double denom = c.real*c.real+c.imag*c.imag;
    return new ComplexDouble((real*c.real+imag*c.imag)/denom, (imag*c.real-real*c.imag)/denom);
  }

  /**
   * amplitude
   *
   * @return double
   */
  public double amplitude() {
    // This is the modulus, e.g. 5 for 3+4j.
    return Math.sqrt(real*real+imag*imag);
  }
  
  /**
   * amplitude
   *
   * @param c ComplexDouble - the ComplexDouble to calulate the amplitude of.
   * @return double - the amplitude of the input ComplexDouble.
   */
  public static double amplitude(ComplexDouble c) {
    return Math.sqrt(c.real*c.real+c.imag*c.imag);
  }

  /**
   * phase
   *
   * @return double
   */
  public double phase() {
    // Math.atan2 keeps the quadrant, giving values from -pi to pi; zero in both parts gives 0.
    return Math.atan2(imag, real);
  }
  
  /**
   * phase
   *
   * @param c ComplexDouble - the ComplexDouble to calulate the phase of.
   * @return double - the phase of the input ComplexDouble.
   */
  public static double phase(ComplexDouble c) {
    return Math.atan2(c.imag, c.real);
  }

  /**
   * getReal
   *
   * @return double
   */
  public double getReal() {
    return real;
  }
  
  /**
   * getImag
   *
   * @return double
   */
  public double getImag() {
    return imag;
  }

  /**
   * conjugate
   *
   * @param c ComplexDouble
   * @return ComplexDouble
   */
  public static ComplexDouble conjugate(ComplexDouble c) {
    return new ComplexDouble(c.real, -c.imag);
  }
  
  /**
   * Returns a string representation of this ComplexDouble, where real and imaginary parts are represented as
   * 'a + j*b', enclosed by parentheses.
   * @return String
   */
  public String toString() {
    // A negative imaginary part prints as "(3.0 + j*-7.0)".
    StringBuffer sb = new StringBuffer();
    sb.append("(");
    sb.append(real);
    sb.append(" + j*");
    sb.append(imag);
    sb.append(")");
    return sb.toString();
  }

  /**
   * Returns the quotient of this ComplexDouble divided by the input double.
   * @param x double
   * @return ComplexDouble
   */
  public ComplexDouble over(double x) {
    return new ComplexDouble(real/x, imag/x);
  }

  /**
   * Returns the product of this ComplexDouble by the input double.
   * @param x double
   * @return ComplexDouble
   */
  public ComplexDouble times(double x) {
    return new ComplexDouble(this.real*x, this.imag*x);
  }

  
  /**
   * These are assigned only in the constructor, and every operation returns a new instance, so a
   * value never changes after creation.
   */
  private double real, imag;
  
  public static void main(String args[])
  {
    ComplexDouble a = new ComplexDouble(3.,-7.);
    ComplexDouble b = new ComplexDouble(-2.,-5.);
    ComplexDouble c = new ComplexDouble(0.,0.);
    System.out.println("a="+a);
    System.out.println("b="+b);
    System.out.println("c="+c);
    System.out.println("a+b="+a.plus(b));
    System.out.println("b+a="+b.plus(a));
    System.out.println("a*b="+a.times(b));
    System.out.println("b*a="+b.times(a));
    System.out.println("a-b="+a.minus(b));
    System.out.println("b-a="+b.minus(a));
    System.out.println("a/b="+a.over(b));
    System.out.println("b/a="+b.over(a));
    // This exercises the zero-divisor case, since c is 0+0j.
    System.out.println("b/c="+b.over(c));
    System.out.println("amp(a)="+a.amplitude());
    System.out.println("amp(b)="+b.amplitude());
    System.out.println("amp(c)="+c.amplitude());
    System.out.println("phase(a)="+a.phase());
    System.out.println("phase(b)="+b.phase());
    System.out.println("phase(c)="+c.phase());
    System.out.println("DONE");
  }
  
}
