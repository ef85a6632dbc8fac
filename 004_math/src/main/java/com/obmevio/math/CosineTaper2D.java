/*
 * Gives a cosine-shaped weight over the ellipse inherited from Ellipse: zero where the radius
 * fraction exceeds 1, and inside it falls smoothly from mult*norm at fraction 0 to 0 at fraction
 * 1. Each constructor sets norm from a and b and sets mult to 1; setMult changes mult afterwards.
 */
package com.obmevio.math;

/**
 * Represents a 2D cosine taper.
 */
public class CosineTaper2D extends Ellipse {
  double norm, mult;

  public CosineTaper2D(double xc, double yc, double a, double b, double theta) {
    super(xc, yc, a, b, theta);
    norm = 2.0 / (Math.PI*a*b);
    mult = 1.0;
  }
  
  /**
   * The superclass gets NaN values first; every shape field of e, including its cosine, sine and
   * coefficient terms, is then copied, so none is recomputed, and norm uses the copied a and b.
   */
  public CosineTaper2D(Ellipse e) {
    super(Double.NaN, Double.NaN, Double.NaN, Double.NaN, Double.NaN);
    this.xc = e.xc;
    this.yc = e.yc;
    this.a = e.a;
    this.b = e.b;
    this.theta = e.theta;
    this.costheta = e.costheta;
    this.sintheta = e.sintheta;
    this.cxx = e.cxx;
    this.cxy = e.cxy;
    this.cyy = e.cyy;
    norm = 2.0 / (Math.PI*a*b);
    mult = 1.0;
  }
  
  public static CosineTaper2D makeFromCoefficients(double xc, double yc, double cxx, double cxy, double cyy){
    return new CosineTaper2D(Ellipse.makeFromCoefficients(xc, yc, cxx, cxy, cyy));
  }
  
  public double pdf(double x, double y) {
    double rf = super.getRadiusFraction(x, y);
    if(rf > 1.0)
      return 0.0;
    // Example: fraction 0.5 gives (cos(pi/2)+1)/2 = 0.5 of mult*norm; with a=40 and b=20, norm is
    // 2/(pi*800), about 7.96e-4.
    return mult*norm * (Math.cos(Math.PI * super.getRadiusFraction(x, y)) + 1) / 2.0;
  }

  public void setMult(double mult) {
    this.mult = mult;
  }

  public double getMult() {
    return mult;
  }


  public String toString()
  {
    return "CosineTaper2D instance" + super.toParameterString() + "   mult =" + mult;
  }
  
  public static void main(String[] args)
  {
    CosineTaper2D g = new CosineTaper2D(200., 200., 40., 20., 20.);
    double sv = 0.;
    // Sums pdf over a 400 by 400 grid of unit steps, printing each value and the running total.
    for (int ix=0; ix < 400; ix++)
      for (int iy = 0; iy < 400; iy++) {
        double p = g.pdf((double)ix, (double)iy);
        sv += p;
        System.out.println("ix=" + ix + ", iy=" + iy + ", pdf =" + e4.format(p) + ", sv=" +
                           e4.format(sv));
      }

  }
  
}
