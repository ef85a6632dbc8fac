package com.obmevio.math;

import com.obmevio.lang.JSStringBuffer;

import java.text.DecimalFormat;

/**
 * Implements objects that represent polynomial curves of arbitrary order
 * and provdes methods to fit curves to datasets and to evaluate these curves
 **/
public class Polynomial {
	/**
	 * Coefficients in internal X units, ascending; the value is the sum of c[i]*(xf*(x-xm))^i.
	 */
	private double[] c;
	private double xm;
	private double xf;
	
	/** In the normalised mode, the independent (X) variate is adjusted so
		that it has mean of 0 and standard deviation of 1 **/
	final public static int NORMALISED=201; 
	
	/** In the not-normalised mode, the independent (X) variate is used
		without any offset or scaling **/
	final public static int NOT_NORMALISED=202; 
	
	private final static DecimalFormat dp4 = new DecimalFormat("0.0000");
	
	/**
	 * Creates a Polynomial shell of a given order. Note: In this 
	 * constructor, the coefficients are all left at zero. 
	 *@param order The Polynomial "Order", so order=2 is a quadratic curve. 
	 * The order must be >=0 but this condition is not checked in the 
	 * constructor; no action is taken to ensure that invalid orders do not
	 * generate errors.
	 **/
	public Polynomial(int order){
		c=new double[order+1];
		xm=0.0;
		xf=1.0;
	}
	
	/**
	 * In this constructor, the Polynomial coefficients have been pre-assigned.
	 * No X offset or scaling is applied, so the coefficients are used directly,
	 * in ascending order, i.e. [0] is the zeroth order coefficient.
	 * @param coefficients the coefficients of the polynomial
	 **/
	public Polynomial(double[] coefficients){
		// The array is stored, not copied, so later changes by the caller change this polynomial.
		c=coefficients;
		xm=0.0;
		xf=1.0;
	}
	
	/**
	 * This constructor is to be used with the polynomial's internal
	 * (scaled) X coordinates.
	 * @param internalCoefficients The coefficients are given in order of
	 * increasing index, so the polynomial is  
	 * c0*(xf*(x-xm))^0 + c1*(xf*(x-xm))^1 + c2*(xf*(x-xm))^2 ... 
	 * @param xm the X offset
	 * @param xf the X scale factor
	 **/
	public Polynomial(double[] internalCoefficients, double xm, double xf){
		c=internalCoefficients;
		this.xm=xm;
		this.xf=xf;
	}
	
/**
 * Fit a polynomial curve to the given data set, using normalisation and no
 * weights. This is equivalent to calling
 * Polynomial(x, y, null, order, Polynomial.NORMALISED).
 * @param x independent variable Xi in dataset (i.e. X-axis)
 * @param y dependent variable Yi in dataset (i.e. Y-axis)
 * @param order Order of Polynomial to fit
 **/
	public Polynomial(double[] x, double[] y, int order){
		this(x,y,null,order,Polynomial.NORMALISED);
	}
/**
 * The most direct method for fitting the Polynomial curve. The method of least
 * squares is used to fit the curve to a data set, so the rms 
 * total residuals will be minimised.
 * If the mode is Polynomial.NORMALISED, the X-values are offset by their mean
 * and scaled by the reciprocal of their standard deviation, while if the mode is
 * Polynomial.NOT_NORMALISED, no scaling or offseting is undertaken.
 * 
 * @param x the independent co-ordinates of the data set
 * @param y the corresponding dependent co-ordinates
 * @param w an array of weights for the data points to be used during the fitting
 * process, or null for equal weights. A higher weight implies a higher priority
 * for that point. 
 *@param order The order of the polynomial, e.g. 2 implies an x^0, x^1, x^2 curve
 *@param mode The polynomial can be fitted in two modes: NORMALISED and NOT_NORMALISED.
 **/
	public Polynomial(double[] x, double[] y, double[] w, int order, int mode)
		throws IllegalArgumentException 
	{
		// NORMALISED centres X on its mean and divides by its population standard deviation. If
		// all X are equal the sum is zero and xf becomes infinite; an empty X gives NaN.
		switch(mode) {
			case NORMALISED: {
				xm=0.0;
				xf=0.0;
				for(int i=0;i<x.length;i++) xm+=x[i];
				xm/=x.length;
				for(int i=0;i<x.length;i++) xf+=(x[i]-xm)*(x[i]-xm);
				xf=1.0/Math.sqrt(xf/x.length);
				break;
			}
			case NOT_NORMALISED: {
				xf=1.0;
				xm=0.0;
				break;
			}
			default: throw new IllegalArgumentException("Polynomial: illegal mode");
		}
		// m[r][c] is the weighted sum of xi^(r+c), so it depends only on r+c. The first row covers
		// powers 0..order, the last column covers powers order+1..2*order, and copyDownLeft fills
		// the rest from them. For order 2, row 0 holds S0,S1,S2 and column 2 adds S3,S4.
		DoubleMatrix m=new DoubleMatrix(order+1,order+1);
		double[] rhs =new double[order+1];
		for(int j=0;j<x.length;j++){
			double xi;
			// Weights are squared, so w scales each residual: w=2 counts that point's squared
			// residual four times.
			double w2 = (w==null)?1.0:w[j]*w[j];
			double yi=w2*y[j];
			xi=xf*(x[j]-xm);
			// This loop must run first, because it leaves w2 at weight*xi^(order+1), the first
			// power the next loop needs.
			for(int rc=0;rc<=order;rc++) {
				rhs[rc]+=yi;
				yi=yi*xi;
				m.addToElement(0,rc,w2);
				w2=w2*xi;
			}
			for(int rc=1;rc<=order;rc++) {
				m.addToElement(rc,order,w2);
				w2=w2*xi;
			}
		}
		m.copyDownLeft();
		// The coefficients come out in internal (scaled) X units.
		c=m.solveGJ(rhs);
	}
	
	/**
	 * Compares only the first min(x.length, y.length) pairs; with none, 0/0 gives NaN.
	 */
	public double getRMSResiduals(double[] x, double[] y) {
		double rms=0.0;
		int n=Math.min(x.length,y.length);
		for(int i=0;i<n;i++) {
			rms+=Math.pow(getValue(x[i])-y[i],2.0);
		}
		return Math.sqrt(rms/n);
	}
/**
 * Returns the polynonial's coefficient array in internal scaled units,
 * in ascending order, i.e. [0] is the zeroth order coefficient
 **/
	public double[] internalCoefficients(){
		// Returns a copy, so callers cannot alter c.
		double[] coeffs=new double[c.length];
		for (int i=0;i<c.length;i++) coeffs[i]=c[i];
		return coeffs;
	}
	
/**
 * Returns the polynomial's coefficient array in external
 * units. 
 **/
	public double[] getCoefficients(){
		// Expands the sum of c[i]*(kn*x+ka)^i by nested multiplication. For order 1 the result is
		// {c0-c1*xf*xm, c1*xf}.
		double[] coeffs=new double[c.length];
		double ka=-xf*xm;
		double kn=xf;
		// binom starts as Pascal row c.length-1, and each outer pass steps it down one row. Held
		// as int, it fits rows up to order 33.
		int[] binom = new int[c.length];
		binom[0]=1;
		int i,j;
		for(i=0;i<binom.length;i++) 
			for(j=i;j>0;j--) {
				binom[j]=binom[j]+binom[j-1];
			}
		for(i=c.length-1;i>=0;i--){
			for(j=0;j<=i;j++) {
				coeffs[j]=coeffs[j]*ka+binom[j]*c[i];
			}
			for(j=i+1;j<c.length;j++) coeffs[j]=coeffs[j]*kn;
			for(j=1;j<c.length;j++) binom[j]=binom[j]-binom[j-1];
		}
		return coeffs;
	}
	
	/**
	 * Reverses getCoefficients: turns external coefficients c (this parameter hides the field)
	 * into internal units for this xm and xf.
	 */
	public double[] getScaledCoefficients(double[] c){
		double[] coefs = new double[c.length];
		for(int i=0;i<c.length;i++) coefs[i]=c[i];
		double ka=-xf*xm;
		double kn=xf;
		
		//Fill binomial coefficients array
		int[][] bin = new int[c.length][];
		bin[0]=new int[0];
		int[] bin1=new int[] {1,1};
		if(bin.length>1) bin[1]=bin1;
		for(int i=2;i<bin.length;i++) {
			bin[i]=new int[i+1];
			bin[i][i]=1;
			bin[i][0]=1;
			for(int j=1;j<i;j++) bin[i][j]=bin[i-1][j]+bin[i-1][j-1]; 
		}
		for (int i=0;i<bin.length;i++) {
		}
		//Do the scaling calculations
		double xp;
		// Descending order is required because coefs[j] for j>i is already shifted, and
		// g[i]=e[i]-sum C(j,i)*(-xm)^(j-i)*g[j] inverts the expansion of (t+xm)^j.
		for(int i=c.length-2;i>=0;i--) {
			xp=(-xm);
			for(int j=i+1;j<c.length;j++) {
				coefs[i]-=bin[j][i]*xp*coefs[j];
				xp*=(-xm);
			}
		}
		// Dividing by xf^i turns each shifted coefficient into a scaled one.
		double d=1.0;
		for(int i=0;i<c.length;i++) {
			coefs[i]=coefs[i]/d;
			d*=xf;
		}
		return coefs;
	}
/**
 * Returns the X-scaling, i.e. the factor by which the offset X value is
 * multiplied to give the internal X value.
 * @return xScaleFactor
 **/
	public double getXScaleFactor(){
		return xf;
	}
	
/**Returns the offset of the Polynomial's linear X coordinates from the
  coordinates of the external dataset. In calculating y values, this value is
  subtracted from the x value before it is scaled
 *@return xOffset
 **/
	public double getXOffset(){
		return xm;
	}
	
	public double getInternalX(double x){
		return xf*(x-xm);
	}
	
	public double getValue(double x){
		double xi,yi;
		xi=xf*(x-xm);
		yi=0.0;
		for(int i=c.length-1;i>=0;i--) yi=xi*yi+c[i];
		return yi;
	}
	
/**
 * Returns the coordinates of a zero value of the polynomial by interval 
 * halving between known points x1 and x2. As the Polynomial is not necessarily
 * monotonic over the interval, the returned point may not necessarily be the 
 * closest to the nearer of the two.
 * @param x1 a known abscissal coordinate of the polynomial
 * @param x2 a second known abscissal coordinate of the polynomial
 * @return the abscissal coordinate of the zero, or NaN if the values at the
 * given limits have the same sign.
 **/
	public double getZeroBetweenBracketsByIntervalHalving(double x1, double x2){
		// Swapping keeps x1<x2 from here on.
		if(x1>x2) {
			double xt=x1;
			x1=x2;
			x2=xt;
		}
		double y1=getValue(x1);
		double y2=getValue(x2);
		// A zero exactly at an end makes the product 0, so the search still proceeds.
		if(y1*y2>0.0) return Double.NaN;
		boolean climbing=false;
		if(y1<y2) climbing=true;
		int count=0;
		// This local xm hides the field offset; getValue still uses the field.
		double xm=(x1+x2)/2.0;
		double ym=getValue(xm);
		// This is a relative width test. For a root at or near zero the ratio does not shrink, so
		// the 600-iteration cap ends the loop.
		while(Math.abs((x2-x1)/(x1+x2))>1.0e-16){
			if(ym==0.0) break;
			// climbing decides which end the midpoint replaces, so the sign change stays
			// bracketed.
			if(climbing) {
				if(ym<0.0) { 
					x1=xm;
					y1=ym;
				} else {
					x2=xm;
					y2=ym;
				}
			} else {
				if(ym<0.0) {
					x2=xm;
					y2=ym;
				} else {
					x1=xm;
					y1=ym;
				}
			}
			xm=(x1+x2)/2.0;
			ym=getValue(xm);
			count++;
			if(count>=600) break; //iteration limit
		}
		return xm; 
	}
	
	/**
	 * Each term gains xf^n and a falling factorial; n=2, i=1 gives 6*xf^2*c[3]. An n above the
	 * order gives a negative array size.
	 */
	public Polynomial derivative(int n){
		double[] cd=new double[c.length-n];
		double f=Math.pow(xf,n);
		for(int i=0;i<cd.length;i++){
			cd[i]=f*c[i+n];
			for(int j=i+1;j<=i+n;j++) cd[i]=cd[i]*j;
		}
		return new Polynomial(cd,xm,xf);
	 }
	 
	 public Polynomial plus(Polynomial p){
		// p is re-expressed in this polynomial's xm and xf so terms add index by index; the result
		// keeps this offset and scale.
		double[] pc=getScaledCoefficients(p.getCoefficients());
		if(pc.length>=c.length){
			for(int i=0;i<c.length;i++) pc[i]+=c[i];
			return new Polynomial(pc,xm,xf);
		}
		else {
			double[] cd=new double[c.length];
			for(int i=0;i<pc.length;i++) cd[i]=c[i]+pc[i];
			for(int i=pc.length;i<c.length;i++) cd[i]=c[i];
			return new Polynomial(cd,xm,xf);
		}
	 }
	
	public int getOrder() {
		return c.length-1;
	}
	
	public String toString() {
		JSStringBuffer sb = new JSStringBuffer();
		sb.append("Polynomial, order "+getOrder()+", coefficients :\n   ");
		double[] c=getCoefficients();
		for(int i=0,j=0;i<=getOrder();i++,j++) {
			sb.appendln("coef["+i+"]="+c[i]+"   ");
			if(j==4) {
				j=0;
				sb.append("\n   ");
			}
		}
		return sb.toString();
	}
	
	public static void main(String[] args) throws Exception {
		main1(args);
	}

	private static void main1(String[] args) throws Exception {
		double[] x = {0.0,2.7,3.6,5.9,6.7};
		double[] y = {1.0,0.0,-2.0,0.0,1.0};
		Polynomial poly = new Polynomial(x,y,0);
		for(int i=0;i<x.length;i++)
			System.out.printf("x[i]=%6.3f, y[i]=%6.3f, yc=%6.3f%n",
			x[i],y[i],poly.getValue(x[i]));
		double x1,x2;
		x1=x[2];x2=x[4];
		Polynomial.printZero(poly,x[2],x[4]);
		Polynomial.printZero(poly,x[4],x[2]);
		Polynomial.printZero(poly,x[2],x[0]);
		Polynomial.printZero(poly,x[0],x[2]);
	}

	private static void printZero(Polynomial p, double x1, double x2){
		double x0 = p.getZeroBetweenBracketsByIntervalHalving(x1,x2);
		System.out.printf("getZeroBetweenBracketsByIntervalHalving(%6.3f,%6.3f)=%8.5f%n",x1,x2,x0);
	}
	
}
