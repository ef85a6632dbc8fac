package com.obmevio.math;

import com.obmevio.lang.JSStringBuffer;

import java.awt.geom.Path2D;
import java.text.DecimalFormat;

/**
 * The boundary is where cxx*dx^2 + 2*cxy*dx*dy + cyy*dy^2 = 1, with dx and dy measured from the
 * centre.
 */
public class Ellipse {

    double xc;  // centre
    double yc;
    double a;
    double b;
    double theta; // in degrees
    double costheta;    //computed by constructor
    double sintheta;    //computed by constructor
    double cxx; //coefficients
    double cxy;
    double cyy;

    private final static DecimalFormat dp1 = new DecimalFormat("0.0");
    private final static DecimalFormat dp3 = new DecimalFormat("0.000");
    final static DecimalFormat e4 = new DecimalFormat("0.0000E000");

    /** Construct a new instance from given centre, semi-axes and theta
     * 
     * @param xc
     * @param yc
     * @param a - semi-axis along the direction theta
     * @param b - semi-axis perpendicular to it
     * @param theta - angle in degrees of axis a anti-clockwise from +x axis
     */
    public Ellipse(double xc,
            double yc,
            double a,
            double b,
            double theta) {
        this.xc = xc;
        this.yc = yc;
        this.a = a;
        this.b = b;
        this.theta = theta;

        //** derive the factors for the matrix ...
        sintheta = Math.sin(Math.toRadians(theta));
        costheta = Math.cos(Math.toRadians(theta));

        // These expand u^2/a^2 + v^2/b^2, where u and v are the point rotated by -theta into the
        // ellipse axes. With theta 0, a 5 and b 7, cxx = 0.04, cxy = 0 and cyy ≈ 0.0204. a and b
        // must be non-zero.
        cxx = Math.pow(costheta / a, 2.) + Math.pow(sintheta / b, 2.);
        cxy = costheta * sintheta * (1. / (a * a) - 1. / (b * b));
        cyy = Math.pow(sintheta / a, 2.) + Math.pow(costheta / b, 2.);
    }

    /** Construct a new Ellipse from the coefficients
     * 
     * @param xc
     * @param yc
     * @param cxx coefficients
     * @param cxy
     * @param cyy
     * @return the Ellipse
     */
    public static Ellipse makeFromCoefficients(double xc,
            double yc,
            double cxx,
            double cxy,
            double cyy) {
        //** get theta from cxx and cyy ..
        double theta = .5 * Math.PI + Math.atan2(cxx - cyy, -2. * cxy);
        // theta here is twice the axis angle, in radians. For a < b it equals twice the source
        // angle, so the round trip returns the same a, b and theta. For a > b it comes out 180
        // degrees larger, so the axis angle grows by 90 and a and b swap roles. The halved angle
        // lies roughly in -45 to 135 degrees.
        double cos2theta = Math.cos(theta);
        //** and in degrees ...
        theta = Math.toDegrees(theta / 2.);

        //** and a,b from theta ...
        double a = Math.sqrt(2. * cos2theta / (cxx * (cos2theta + 1.) + cyy * (cos2theta - 1.)));
        // Both expressions reduce to sqrt(a^2) and sqrt(b^2). Near 45 degrees cos2theta approaches
        // zero, numerator and denominator both vanish, and precision is lost.
        double b = Math.sqrt(2. * cos2theta / (cxx * (cos2theta - 1.) + cyy * (cos2theta + 1.)));

        return new Ellipse(xc, yc, a, b, theta);
    }

    public double getXc() {
        return xc;
    }

    public double getYc() {
        return yc;
    }

    public double getA() {
        return a;
    }

    public double getB() {
        return b;
    }

    public double getTheta() {
        return theta;
    }

    public double getCxx() {
        return cxx;
    }

    public double getCxy() {
        return cxy;
    }

    public double getCyy() {
        return cyy;
    }

    /** test whether point (xp, yp) is inside the ellipse
     * 
     * @param xp
     * @param yp
     * @return true if the point is inside the ellipse
     */
    public boolean isInside(double xp, double yp) {
        // The test is strict, so a point on the boundary, with fraction exactly 1, counts as
        // outside.
        return (getRadiusFraction(xp, yp) < 1.);
    }

    /** Method getRadiusFraction: return the square of the ratio of the radius of the point
     * to the ellipse radius in the same direction.
     * 
     * @param x
     * @param y
     * @return the radius fraction - inside if < 1.
     */
    public double getRadiusFraction(double x, double y) {
        x -= xc;
        y -= yc;
        // The form is homogeneous of degree 2, so a point halfway from the centre to the boundary
        // gives 0.25.
        return cxx * x * x + 2. * cxy * x * y + cyy * y * y;
    }

    /** Get a fixed-coordinate Path2D with 20 sub-divisions
     * 
     * @param rm
     * @return the path
     */
    public Path2D.Float getPath(double rm) {
        return getPath(rm, 20);
    }

    /** Get a fixed-coordinate Path2D for a given radius multiplier and number of points
     * 
     * @param rm
     * @param np
     * @return the path
     */
    public Path2D.Float getPath(double rm, int np) {
        return getPath(rm, np, 0.f, 0.f, 1.f, 1.f);
    }

    /** Get a float [x,y==by type] Path2D.Float for a given radius multiplier, number of sub-divisions, and shift and scale
     * 
     * @param rm
     * @param np
     * @param xshift - amount to move in x
     * @param yshift - amount to move in y
     * @param xscale - x scale factor
     * @param yscale - y scale factor
     * @return the Path2D for the ellipse with radius multiplied by rm, shifted and scaled
     */
    public Path2D.Float getPath(double rm, int np, float xshift, float yshift, float xscale, float yscale) {
        Path2D.Float p = new Path2D.Float();
        // np segments are drawn, and the last one ends back at the start, at t = 2π. With np = 0
        // only the starting point is added.
        double dt = 2. * Math.PI / np;
        double t = 0.;
        // The shift is added before scaling, so it is in ellipse units. rm scales both semi-axes.
        p.moveTo(xscale * (xc + xshift + rm * a * costheta),
                yscale * (yc + yshift + rm * a * sintheta));
        for (int i = 0; i < np; i++) {
            t += dt;
            double xp = rm * a * Math.cos(t);
            double yp = rm * b * Math.sin(t);
            p.lineTo(xscale * (xc + xshift + xp * costheta - yp * sintheta),
                    yscale * (yc + yshift + xp * sintheta + yp * costheta));
        }
        return p;
    }

    @Override
    public String toString() {
        return "Ellipse instance" + toParameterString();
    }

    String toParameterString() {
        JSStringBuffer sb = new JSStringBuffer();
        sb.appendln("  centre at x=" + dp1.format(xc) + ",  y=" + dp1.format(yc));
        sb.appendln("  semi-axes: a=" + dp1.format(a) + ",  b=" + dp1.format(b) + ", theta=" + dp1.format(theta));
        sb.appendln("  coeffs: cxx=" + e4.format(cxx) + ",  cxy=" + e4.format(cxy) + ", cyy=" + e4.format(cyy));
        return sb.toString();
    }

    /** test it
     * 
     * @param args
     */
    public static void main(String[] args) {
        double xc = 10.;
        double yc = 25.;
        double a = 5.;
        double b = 7.;
        double theta = 30.;
        Ellipse jse1 = new Ellipse(xc, yc, a, b, theta);
        System.out.println("jse1=\n" + jse1);

        double costheta = Math.cos(Math.toRadians(theta));
        double sintheta = Math.sin(Math.toRadians(theta));
        for (double t = 0; t < Math.PI; t += Math.PI / 8.) {
            double xp = a * Math.cos(t);
            double yp = b * Math.sin(t);
            double x = xp * costheta - yp * sintheta;
            double y = xp * sintheta + yp * costheta;
            System.out.println("t=" + dp3.format(t) + ", xp=" + dp1.format(xp) + ", yp=" + dp1.format(yp)
                    + ", x=" + dp1.format(x) + ", y=" + dp1.format(y)
                    + ", frad=" + dp3.format(jse1.getRadiusFraction(x + xc, y + yc)));
        }

        Ellipse jse2 = Ellipse.makeFromCoefficients(jse1.getXc(),
                jse1.getYc(), jse1.getCxx(), jse1.getCxy(), jse1.getCyy());

        System.out.println("\n\njse2=\n" + jse2);
    }
}
