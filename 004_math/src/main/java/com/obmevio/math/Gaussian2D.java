package com.obmevio.math;

/** This class implements a Gaussian2D distribution; the xc and yc
  * values are the the centre coordinates.
  */
public class Gaussian2D extends Ellipse {

  double norm, mult;

  public Gaussian2D(double xc, double yc, double a, double b, double theta){
    super(xc, yc, a, b, theta);
    // Uses the bivariate normal scale 1/(2πab), taking a and b as the standard deviations along
    // the two axes. If a or b is zero, the result is infinite.
    norm = 1.0/(2.0*Math.PI*a*b);
    mult = 1.0;
  }

  public Gaussian2D(Ellipse e){
    // The NaN arguments are placeholders. Every field is then copied from e, including the derived
    // cos, sin and coefficient terms, which are not recomputed.
    super(Double.NaN, Double.NaN, Double.NaN, Double.NaN, Double.NaN);

    xc=e.xc;
    yc=e.yc;
    a=e.a;
    b=e.b;
    theta=e.theta;
    costheta=e.costheta;
    sintheta=e.sintheta;
    cxx=e.cxx;
    cxy=e.cxy;
    cyy=e.cyy;
    norm = 1.0/(2.0*Math.PI*a*b);
    mult = 1.0;
  }

  /** Creates an  Gaussian2D object using an alternate coefficients representation.
    * @param xc Ellipse centre x coordinate
    * @param yc Ellipse centre y coordinate
    * @param cxx coeff
    * @param cxy coeff
    * @param cyy coeff
    * @return The Gaussian2D object
    */
  public static Gaussian2D makeFromCoefficients(double xc, double yc, double cxx, double cxy, double cyy){
    return new Gaussian2D(Ellipse.makeFromCoefficients(xc, yc, cxx, cxy, cyy));
  }

  /** Computes the Gaussian2D value at (x,y), scaled by the multiplier.
    * @param x is the x coordinate
    * @param y is the y coordinate
    * @return the probability density at (x,y) times the multiplier
    */
  public double pdf(double x, double y){
    // Halving the radius fraction gives the exp(-r²/2) form of the normal density.
    return mult*norm*Math.exp(-super.getRadiusFraction(x, y)/2.0);
  }

  /**
   * Scales pdf linearly; it defaults to 1 in both constructors.
   */
  public void setMult(double mult){
    this.mult = mult;
  }

  public double getMult(){
    return this.mult;
  }


  public String toString(){
    return "Gaussian2D instance"+toParameterString()+"   mult ="+mult ;
  }


  /** Main method for testing and demonstration use.
    * @param args String[]
    */
  public static void main(String[] args){
    Gaussian2D g = new Gaussian2D(200, 200, 10, 20, 20);

    // sv approximates the integral over unit cells. It should approach mult when the ellipse lies
    // well inside the 400 by 400 grid.
    double sv = 0;
    for(int ix = 0; ix < 400; ix++)
      for(int iy = 0; iy < 400; iy++){
        double p = g.pdf(ix, iy);
        sv += p;
        System.out.println("ix="+ix+", iy="+iy+", pdf ="+(e4.format(p))+", sv="+(e4.format(sv)));
      }

  }

}
