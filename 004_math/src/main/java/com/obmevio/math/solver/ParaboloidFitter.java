package com.obmevio.math.solver;

import com.obmevio.lang.JSStringBuffer;
import com.obmevio.math.DoubleMatrix;

import java.text.DecimalFormat;

/**
 Performs a 2d fit of data to a paraboloid function given by<br>
 v = v0 + a0((x-x0)^2+(y-y0)^2)<br>
 with weights given by w[].
 */

public class ParaboloidFitter {

   /*
   Set up a 2d fit of data to a paraboloid function given by
      v = v0 + a0((x-x0)^2+(y-y0)^2)
   with weights given by w[].

   @param x values
   @param y values
   @param v values
   @param w weight array may be null
    */
    public ParaboloidFitter( double[] x, double[] y, double[] v, double[] w )
    throws IllegalArgumentException
    {
        // Arrays are kept by reference, not copied. Four points are the minimum for the four
        // unknowns.
        int n = x.length;
        if(n!=y.length||n!=v.length||(w!=null&& n!=w.length) )
           throw new IllegalArgumentException("Arrays unequal length");
        if(n<4) throw new IllegalArgumentException("Insufficeint data.");
        xf = x;
        yf = y;
        vf = v;
        wf = w;
    }
    /** Solve the function */
   public void solve(){
        // Coordinates are centred on their unweighted mean before summing, keeping powers of r2
        // small. main shifts points by 100000, where an uncentred r2*r2 would reach about 4e20.
        double xm=0, ym=0;
        int n = xf.length;
        // n is at least 4 here, so these divisions are never by zero.
        for(int i=0;i<n;++i){ xm+=xf[i]; ym+=yf[i]; }
        xm /= n; ym /= n;
        double sw = 0, sx = 0, sy = 0, sv = 0, sr2 = 0;
        double sx2 = 0, sy2 = 0, sr2y = 0, sr2x = 0, sr22 = 0, sr2v = 0, sxv = 0, syv = 0, sxy = 0;

        for(int i=0;i<n;++i){
           double x = xf[i] - xm;
           double y = yf[i] - ym;
           double w = 1.0, r2 = x*x+y*y, v = vf[i];
           if(wf!=null) w = wf[i]*wf[i]; // weights are squared
           sw += w;
           sx += x*w;
           sy += y*w;
           sv += v*w;
           sx2 += x*x*w;
           sy2 += y*y*w;
           sr2x += r2*x*w;
           sr2y += r2*y*w;
           sr2 += r2*w;
           sr22 += r2*r2*w;
           sxv += x*v*w;
           syv += y*v*w;
           sr2v += r2*v*w;
           sxy += x*y*w;
        }
        // Normal equations for v = q0 + q1 x + q2 y + q3 r2, the expanded paraboloid in centred
        // coordinates. The matrix is symmetric, so lower entries copy upper ones.
        double[][] m = new double[4][4];
        double[] b = new double[4];

        m[0][0] = sw;
        m[0][1] = sx;
        m[0][2] = sy;
        m[0][3] = sr2;
        b[0] = sv;

        m[1][0] = m[0][1];
        m[1][1] = sx2;
        m[1][2] = sxy;
        m[1][3] = sr2x;
        b[1] = sxv;

        m[2][0] = m[0][2];
        m[2][1] = m[1][2];
        m[2][2] = sy2;
        m[2][3] = sr2y;
        b[2] = syv;

        m[3][0] = m[0][3];
        m[3][1] = m[1][3];
        m[3][2] = m[2][3];
        m[3][3] = sr22;
        b[3] = sr2v;

        DoubleMatrix mm = new DoubleMatrix(m);
        double[] q = mm.solveGJ(b);

        // Since q1 = -2 a0 x0 and q2 = -2 a0 y0, q = {5, -4, 2, 1} gives a0=1, x0=2, y0=-1 and
        // v0=5-1*5=0. An a0 of 0, as for planar data, leaves x0 and y0 undefined.
        a0 = q[3];
        x0 = -0.5*q[1]/a0;
        y0 = -0.5*q[2]/a0;
        v0 = q[0]-a0*(x0*x0+y0*y0);
        // v0 must be computed before this shift, since it uses the centred x0 and y0.
        x0 += xm;
        y0 += ym;
   }
    /** Solution as a string.
     @return solution
     */
    public String solution(){
        JSStringBuffer sb = new JSStringBuffer();
        sb.appendln("ParaboloidFitter solution:");
        sb.appendln("x0 ="+dp6.format(x0)+", y0="+dp6.format(y0)+", v0="+dp6.format(v0)+", a0="+dp6.format(a0));
        return sb.toString();
    }
    /** Complete solution, with the data and residuals, as a string.
     @return solution
     */
    public String completeSolution(){
        JSStringBuffer sb = new JSStringBuffer();
        sb.appendln("ParaboloidFitter solution:");
        sb.appendln("x,y,v,vcalc,res");
        int n = xf.length;
        for(int i=0;i<n;++i){
           // Uses the uncentred data and the shifted x0, y0; all values are NaN before solve().
           double vc = v0 + a0*(Math.pow(xf[i]-x0,2)+Math.pow(yf[i]-y0,2));
           sb.appendln(dp1.format(xf[i])+", "+dp1.format(yf[i])+", "+dp1.format(vf[i])+", "+dp1.format(vc)+", "+dp1.format(vf[i]-vc));
        }
        sb.appendln("x0 ="+dp6.format(x0)+", y0="+dp6.format(y0)+", v0="+dp6.format(v0)+", a0="+dp6.format(a0));
        return sb.toString();
    }
    /** Returns x0 */
    public double x0(){return x0;}
    /** Returns y0 */
    public double y0(){return y0;}
    /** Returns v0 */
    public double v0(){return v0;}
    /** Returns a0 */
    public double a0(){return a0;}

    double[] xf;
    double[] yf;
    double[] vf;
    double[] wf;
    double x0=Double.NaN;
    double y0=Double.NaN;
    double a0=Double.NaN;
    double v0=Double.NaN;
    DecimalFormat dp0 = new DecimalFormat("0");
    DecimalFormat dp1 = new DecimalFormat("0.0");
    DecimalFormat dp6 = new DecimalFormat("0.000000");

    /* Simple test routine. */
    public static void main( String[] args ) throws Exception {

        double[] x = {0.0, 2.5, 2.2, 0.7, -1.3};
        double[] y = {4.0, 6.4, -1.0, 1.5, 1.0};
        double[] v = new double[x.length];
        double x0 = 3.0, y0 = -1, v0=17.0, a=-0.0001;
        // Scaling by 10000 and shifting by 100000 tests the fit with large, offset coordinates.
        double rmult = 10000.0, shift=100000.0;
        for(int i=0;i<x.length;++i){ x[i] *= rmult; y[i] *= rmult; x[i]+=shift; y[i]+=shift; }
        x0 *= rmult; x0 += shift; y0 *= rmult; y0 += shift;
        for(int i=0;i<x.length;++i){
           double  dx = x[i]-x0, dy = y[i]-y0;
           v[i] = v0+a*(dx*dx+dy*dy);
        }
        ParaboloidFitter pf = new ParaboloidFitter(x,y,v,null);
        pf.solve();
        System.out.println(pf.completeSolution());
    }
}
