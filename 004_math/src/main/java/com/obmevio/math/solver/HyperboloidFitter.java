package com.obmevio.math.solver;

import com.obmevio.lang.JSStringBuffer;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 Performs a 2d fit of data to a Hyperboloid function given by<br>
 v = sqrt[v0^2 + a0((x-x0)^2+(y-y0)^2)].<br>
 with weights given by w[].<br>
  */

public class HyperboloidFitter {
   /**
   HyperboloidFitter constructor.

   @param x values
   @param y values
   @param v values
   @param w weight array may be null
    */
    public HyperboloidFitter( double[] x, double[] y, double[] v, double[] w )
    throws IllegalArgumentException
    {
        // Arrays are kept by reference, not copied, so later changes by the caller alter the fit.
        // At least four points are needed, one per fitted parameter.
        this.x = x;
        this.y = y;
        this.v = v;
        this.w = w;
        int n = x.length;
        if(n!=y.length||n!=v.length||(w!=null&& n!=w.length) )
           throw new IllegalArgumentException("Arrays unequal length");
        if(n<4) throw new IllegalArgumentException("Insufficeint data.");
    }
   /**
   Constructor with unit weights.

   @param x values
   @param y values
   @param v values
    */
    public HyperboloidFitter( double[] x, double[] y, double[] v )
    throws IllegalArgumentException
    {
        this(x,y,v,null);
    }
   /**
   Constructor using ArrayLists.

   @param xa x values
   @param ya y values
   @param va v values
   @param wa weight list may be null
    */
    public HyperboloidFitter( ArrayList<Double> xa, ArrayList<Double> ya, ArrayList<Double> va, ArrayList<Double> wa )
    throws IllegalArgumentException
    {
        // Elements are unboxed, so a null entry throws NullPointerException; a null wa leaves unit
        // weights.
        x = new double[xa.size()];
        for(int i=0;i<x.length;++i){ x[i] = xa.get(i).doubleValue(); }
        y = new double[ya.size()];
        for(int i=0;i<y.length;++i){ y[i] = ya.get(i).doubleValue(); }
        v = new double[va.size()];
        for(int i=0;i<v.length;++i){ v[i] = va.get(i).doubleValue(); }
        w = null;
        if(wa!=null){
           w = new double[wa.size()];
           for(int i=0;i<w.length;++i){ w[i] = wa.get(i).doubleValue(); }
        }
        int n = x.length;
        if(n!=y.length||n!=v.length||(w!=null&& n!=w.length) )
           throw new IllegalArgumentException("Arrays unequal length");
        if(n<4) throw new IllegalArgumentException("Insufficeint data.");
    }
    /** Solve using specified starting estimates.
     */
    public void solve(double xs, double ys, double vs, double as, double xd, double yd, double vd, double ad){
        // Parameter order is x0, y0, v0, a0 in both the start point and the initial steps. The
        // loop feeds back the objective value at each point improve() returns, for up to 1000
        // calls.
        SimplexOptimiser splx = new SimplexOptimiser(4);
        double ip[] = new double[4], id[] = new double[4];
        ip[0] = xs; ip[1] = ys; ip[2] = vs; ip[3] = as;
        id[0] = xd; id[1] = yd; id[2] = vd; id[3] = ad;
        splx.initialise(ip,id);
        splx.setMaxCalls(1000);
        double ofv = objectiveFunctionValue(xs,ys,vs,as);
        while(splx.notConverged()){
           double np[] = splx.improve(ofv);
           ofv = objectiveFunctionValue(np[0],np[1],np[2],np[3]);
        }
        double np[] = splx.getBestSolution();
        x0=np[0]; y0=np[1]; v0=np[2]; a0=np[3];
        rms=splx.getBestValue();
    }
    /** Solution using starting estimates from a paraboloid solution.
     */
   public void solve(){
       // create a paraboloid solution to start with
       ParaboloidFitter pf = new ParaboloidFitter(x,y,v,w);
       pf.solve();
       System.out.println("Paraboloid solution: x="+dp0.format(pf.x0())+", y="+dp0.format(pf.y0())+", t="+pf.v0());
       double v0 = pf.v0();
       // For small r, sqrt(v0^2 + a r^2) is about v0 + a r^2/(2 v0), so a paraboloid coefficient
       // ap maps to a = 2 v0 ap: v0=17, ap=0.1 gives a0=3.4.
       double a0 = 2.0*v0*pf.a0();
       // Initial steps are a tenth of scale estimates: for v0=17, a0=3.4, xs = sqrt(2.5)/10, about
       // 0.158. An a0 of 0 makes xs infinite.
       double xs = Math.sqrt(Math.abs(v0/(2.0*a0)))/10.0;
       double as = Math.abs(a0/10.0);
       double vs = Math.abs(v0/10.0);
       solve(pf.x0(),pf.y0(),v0,a0,xs,xs,vs,as);
   }
    /** Solution as a string.
     @return solution
     */
    public String solution(){
        JSStringBuffer sb = new JSStringBuffer();
        sb.appendln("HyperboloidFitter solution:");
        sb.appendln("x0 ="+dp6.format(x0)+", y0="+dp6.format(y0)+", v0="+dp6.format(v0)+", a0="+dp6.format(a0));
        return sb.toString();
    }
    /** x position of fitter function. */
    public double x0(){ return x0; }
    /** y position of fitter function. */
    public double y0(){ return y0; }
    /** v0 parameter of Hyperboloid. */
    public double v0(){ return v0; }
    /** a parameter of Hyperboloid. */
    public double a0(){ return a0; }
    /** Root mean square of differences between the fit and the data. */
    public double rms(){ return rms; }

    double[] x;
    double[] y;
    double[] v;
    double[] w;
    /**
     * NaN until solve() has run.
     */
    double x0=Double.NaN;
    double y0=Double.NaN;
    double a0=Double.NaN;
    double v0=Double.NaN;
    double rms=Double.NaN;
    DecimalFormat dp0 = new DecimalFormat("0");
    DecimalFormat dp1 = new DecimalFormat("0.0");
    DecimalFormat dp6 = new DecimalFormat("0.000000");
    DecimalFormat dp9 = new DecimalFormat("0.000000000");

    private double objectiveFunctionValue(double x0, double y0, double v0, double a0){
       double f = 0.0, sw = 0.0;
       double v2 = v0*v0;
       int n = x.length;
       for(int i=0;i<n;++i){
           double xx = x[i] - x0;
           double yy = y[i] - y0;
           // A negative v2 + a0*r2 makes this NaN, and so makes the returned value NaN.
           double vv = Math.sqrt(v2+a0*(xx*xx+yy*yy))-v[i];
           double ww = 1.0;
           // Weights are squared, as in ParaboloidFitter. The result is the weighted root mean
           // square residual, and NaN if all weights are zero.
           if(w!=null){ ww=w[i]; ww*=ww; }
           f += vv*vv*ww;
           sw += ww;
       }
       return Math.sqrt(f/sw);
    }
    /* Simple test routine. */
    public static void main( String[] args ) throws Exception {

        double[] x = {1.0, 3.0, 5.0, 2.0, 7.0};
        double[] y = {1.0, 6.0, 2.0, 4.0, 3.0};
        double[] v = new double[x.length];
        // The data lie exactly on a hyperboloid, so the fit should recover x0=-7, y0=10, v0=17,
        // a0=6.
        double x0 = -7.0, y0 = 10.0, v0=17.0, a=6.0;
        for(int i=0;i<x.length;++i)
            v[i] = Math.sqrt(v0*v0+a*((x[i]-x0)*(x[i]-x0)+(y[i]-y0)*(y[i]-y0)));
        HyperboloidFitter hf = new HyperboloidFitter(x,y,v,null);
        hf.solve();
        System.out.println(hf.solution());
    }
}
