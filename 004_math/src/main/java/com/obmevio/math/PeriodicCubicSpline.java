/*
 * Builds a periodic cubic spline through points (x, y) whose pattern repeats every xp, so a value
 * at x + k*xp equals the value at x. The constructor checks the knots, stores them, and then calls
 * solve(), which fills y2 with one second derivative per knot from a cyclic linear system.
 * getSplineValue() folds any input into one period and evaluates the cubic on the interval around
 * it, including the wrap interval from the last knot to the first knot plus xp.
 * setCurvatureValues() can replace y2 after construction.
 */
package com.obmevio.math;

import java.text.DecimalFormat;

/**
 * Periodic spline to interpolate over split line where  values_out( x+n*xp ) = value_in(x).
 */
public class PeriodicCubicSpline
	{
	double[] x;   // 0<=x[ii]<xp
	double[] y;
	double xp;  // periodic boundary
	/**
	 * Indexed like x; set by solve() during construction, or replaced by setCurvatureValues().
	 */
	double[] y2;  // 2nd derivatives (curvature) determined by solving the matrix equation

	static DecimalFormat dp3 = new DecimalFormat("0.000");  // debugging


	public PeriodicCubicSpline(double[] x, double[] y, double xp)
		{
		if(x.length!=y.length)
			{ throw new RuntimeException("x[].length="+x.length+" != y[].length="+y.length); }
		if(x.length<2)
			{ throw new RuntimeException("x[].length="+x.length+" need more points"); }
		for (int i=0; i<x.length; i++)
			{
			if(x[i]<0)
			{ throw new RuntimeException("x["+i+"]="+x[i]+" is less than 0.0"); }
			if(x[i]>=xp)
				{ throw new RuntimeException("x["+i+"]="+x[i]+" is >= than xp="+xp); }
			if(i>0 && x[i]<=x[i-1])
				{ throw new RuntimeException("x["+i+"]="+x[i]+" is <= than x[i"+x[i-1]+"="+x[i-1]); }
			}
		this.x=x;
		this.y=y;
		this.xp=xp;
		solve();
		}



	/**
	 * Overwrites the solved curvatures with caller values; nothing is recomputed, and the array is
	 * stored as given, so later changes to yc change the spline.
	 */
	public void setCurvatureValues(double[] yc)
		{
		if(yc==null) { throw new RuntimeException("yc is null"); }
		if(yc.length!=x.length)
			{ throw new RuntimeException("yc.length="+yc.length+", should be "+x.length); }
		this.y2 = yc;
		}



	/**  Solves periodic cyclic Matrix for y'' (y2) values. */
	private void solve()
		{
		final boolean debug=true;
		final int n=x.length;
		double m[][]=new double[n][n];  // default 0.0
		double rhs[]=new double[n];  // initializes at 0.0
		// Row r requires the first derivative to match at x[r]: h(r-1)/6*y2[r-1] +
		// (h(r-1)+h(r))/3*y2[r] + h(r)/6*y2[r+1] equals the slope difference. The cells are
		// written down column r, which gives the same matrix because it is symmetric.
		for (int r=1; r<n-1; r++)
			{
			m[r-1][r] = (x[r]-x[r-1])/6.0;
			m[r][r] = (x[r+1]-x[r-1])/3.0;
			m[r+1][r] = (x[r+1]-x[r])/6.0;
			rhs[r] = ( y[r+1]-y[r] ) / ( x[r+1]-x[r] ) - ( y[r]-y[r-1] ) / ( x[r]-x[r-1] );
			}

		// Handling boundaries for cyclic spline: rows 0 and n-1 are interior rows whose outer
		// interval is the wrap interval, x[n-1] to x[0]+xp. With 2 points both neighbours of a
		// point are the other point, so their terms are added in one cell.
		m[n-1][0] = ( x[0]+xp-x[n-1] ) / 6.0;
		m[0][0] = (x[1]+xp-x[n-1] ) /3.0;
		m[1][0] += ( x[1]-x[0] ) / 6.0;
		rhs[0] = ( y[1]-y[0] )  /  (x[1]-x[0]) - ( y[0]-y[n-1]) / ( x[0]+xp-x[n-1]);
		m[n-2][n-1] = ( x[n-1]-x[n-2] ) / 6.0;
		m[n-1][n-1] = ( x[0]+xp-x[n-2] ) /3.0;
		m[0][n-1] += ( x[0]+xp-x[n-1] ) / 6.0;
		rhs[n-1] = ( y[0]-y[n-1] ) / ( x[0]+xp-x[n-1] ) - ( y[n-1]-y[n-2] ) / ( x[n-1]-x[n-2] );

		final DoubleMatrix mtx = new DoubleMatrix(m);

		if(debug)
			{
			System.out.println( "mtx=\n"+mtx);
			for(int i=0; i<n; i++) { System.out.println( "   ... rhs["+i+"]="+dp3.format(rhs[i])); }
			}

		// Returns n curvatures, one per knot, in knot order.
		y2 = mtx.solveGJ( rhs );

		if(debug)
			{
			for(int i=0; i<n; i++)
				{
				System.out.println( "   ... solution:  x["+i+"]="+dp3.format(x[i])
						+",  y["+i+"]="+dp3.format(y[i])
						+",  y2["+i+"]="+dp3.format(y2[i])
						);
				}
			}
		}



	public double getSplineValue(double xx)
		{
		final boolean debug=true;
		if(debug) { System.out.println( getClass().getName()+".getSplineValue("+xx+")"); }
		final int n=x.length;
		// Reduces xx into [0, xp). For example, in main xp=4π and xx=-π give np=-1 and xr=3π.
		final int np=(int) Math.floor(xx/xp);
		double xr = xx-np*xp;
		if(debug) { System.out.println("   ... xx="+xx+",  xp="+xp+",  xr="+xr); }
		// xr lies in the wrap interval between x[n-1] and x[0]+xp but before x[0]. Here dx is that
		// interval's width, and xr is measured as if shifted up by xp.
		if(xr<x[0])		// extrapolating before
			{
			final double dx = x[0]-x[n-1]+xp;
			final double a = ( x[0]-xr)/dx;
			final double b = ( xr-x[n-1]+xp)/dx;
			final double c = (Math.pow(a,3)-a)*Math.pow( dx,2) / 6.0;
			final double d = (Math.pow(b,3)-b)*Math.pow( dx,2) / 6.0;
			if(debug) { System.out.println("   ... 'Extrapolating before' dx="+dx+",  a="+a+",  b="+b+",  c="+c+",  d="+d); }
			return   a*y[n-1] + b*y[0] + c*y2[n-1] + d*y2[0];
			}
		if(xr>=x[n-1])		// extrapolating after
			{
			final double dx = x[0]-x[n-1]+xp;
			// Here xr is at or past x[n-1], so x[0] is moved up by xp. With main's knots, dx = 4π
			// - 15π/4 = π/4.
			final double a = (x[0]-xr+xp)/dx;
			final double b = 1.0-a;
			final double c = (Math.pow(a,3)-a)*( Math.pow( dx,2) )/6.0;
			final double d = (Math.pow(b,3)-b)*( Math.pow( dx,2) )/6.0;
			if(debug) { System.out.println("   ... 'Extrapolating after' dx="+dx+",  a="+a+",  b="+b+",  c="+c+",  d="+d); }
			return   a*y[n-1] + b*y[0] + c*y2[n-1] + d*y2[0];
			}
		// interior section
		for (int i=1; i<n; i++)
			{
			if (xr<x[i])
				{
				final double dx = x[i]-x[i-1];
				final double a = ( x[i]-xr)/dx;
				final double b = (xr-x[i-1])/dx;
				final double c = (Math.pow(a,3)-a)*Math.pow( dx,2) / 6.0;
				final double d = (Math.pow(b,3)-b)*Math.pow( dx,2) / 6.0;
				return   a*y[i-1] + b*y[i] + c*y2[i-1] + d*y2[i];
				}
			}
		return Double.NaN;		// should not get here
		}




	/**
	 * Fits 16 samples of sin spaced π/4 over two periods, then prints 30 spline values from -π in
	 * steps of π/8, which also exercises the folding of negative inputs.
	 */
	public static void main(String[] args)
		{
		final int n=16;
		double[] x = new double[n];
		double[] y = new double[n];
		final double xp=Math.PI*4;
		for(int i=0; i<n; i++)
			{
			x[i] = i*Math.PI/4.0;
			y[i] = Math.sin(x[i]);
			System.out.println( "x["+i+"] = "+dp3.format(x[i])+",   y["+i+"]="+dp3.format(y[i]));
			}
		PeriodicCubicSpline pcs = new PeriodicCubicSpline(x,y,xp);  // throws RuntimeException
		final int m=30;
		final double xa=-Math.PI;
		final double xd=Math.PI/8.0;
		for(int i=0; i<m; i++)
			{
			final double xx = xa+i*xd;
			final double yy = pcs.getSplineValue(xx);
			System.out.println("          xx="+dp3.format(xx)+",  yy="+dp3.format(yy));
			}
		}

	}
