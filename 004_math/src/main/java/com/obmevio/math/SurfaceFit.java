package com.obmevio.math;

import java.awt.geom.Point2D;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;

/**
 * The SurfaceFit class fits a polynomial surface to 2D data by weighted
 * least squares. It can be used to fit a constant, a plane, a quadratic or a cubic.
 * Each data vertex is modelled as
 * <blockquote>
 *   v = c(0) + c(1)*x + c(2)*y  + c(3)*x*x + c(4)*x*y + c(5)*y*y + c(6)x*x*x
 *     + c(7)*x*x*y + c(8)*x*y*y + c(9)*y*y*y
 * </blockquote>
 * where x and y are measured from their weighted means.
 * The order is determined by an initialisation parameter.
 * 
 **/

public class SurfaceFit {
	/** A horizontal fit is obtained with the model:
	 * <blockquote>
	 *   v = c(0)  
	 * </blockquote> 
	 **/	
	public static final int HORIZONTAL=1;
	
	/** A plane fit is obtained with the model:
	 * <blockquote>
	 *   v = c(0) + c(1)*x + c(2)*y  
	 * </blockquote> 
	 **/
	public static final int PLANE=3;

	/** A quadratic fit is obtained with the model:
	 * <blockquote>
	 *   v = c(0) + c(1)*x + c(2)*y  + c(3)*x*x + c(4)*x*y + c(5)*y*y
	 * </blockquote> 
	 **/
	public static final int QUADRATIC=6;
	
	/** A cubic fit is obtained with the model:
	 * <blockquote>
	 *   v = c(0) + c(1)*x + c(2)*y  + c(3)*x*x + c(4)*x*y + c(5)*y*y + c(6)x*x*x
	 *     + c(7)*x*x*y + c(8)*x*y*y + c(9)*y*y*y
	 * </blockquote> 
	 **/
	public static final int CUBIC=10;
	
	private int form;
	private double[] c;
	private double[][] q;
	private double[] u;
	
	private int qmax=3; 
	private double xm; //X-offset
	private double ym; //Y-offset
	
	/**
	 * 
	 * @param x an array of x-coordinates for the input data vertices
	 * @param y a corresponding array of y-coordinates for the input data vertices
	 * @param v an array of data values for the input data vertices
	 * @param w an optional array of data weights
	 * @param form the order of the model: it can be SurfaceFit.HORIZONTAL,
	 * SurfaceFit.PLANE, SurfaceFit.QUADRATIC or SurfaceFit.CUBIC. 
	 */

	public SurfaceFit(double[] x, double[] y, double[] v, double[] w, int form) {
		this.form=form;
		// Only the local reference is replaced; missing weights become 1.
		if(w==null) {
			w=new double[x.length];
			for(int i=0;i<w.length;i++) w[i]=1.0;
		}
		// q[yi][xi] holds the weighted sum of dx^xi*dy^yi for xi+yi up to 2*qmax=6, the highest
		// power in a cubic's normal equations.
		q = new double[2*qmax+1][2*qmax+1];
		// u holds the weighted sums of v times each monomial up to degree qmax: 10 entries for
		// qmax=3.
		int umax = (qmax+2)*(qmax+1)/2;
		u = new double[umax];
		ym=0.0;
		xm=0.0;
		double ww=0.0;
		for(int i=0;i<x.length;i++) {
			// Points with any NaN are skipped in both passes, so the means and sums use the same
			// points. If all are skipped, ww is zero and the offsets become NaN.
			if(Double.isNaN(x[i]) || Double.isNaN(y[i]) || Double.isNaN(v[i]) || Double.isNaN(w[i])) continue;
			xm+=w[i]*x[i];
			ym+=w[i]*y[i];
			ww+=w[i];
		}
		xm/=ww; //Weighted mean of X values
		ym/=ww; //Weighted mean of Y values
		for(int i=0;i<x.length;i++) {
			if(Double.isNaN(x[i]) || Double.isNaN(y[i]) || Double.isNaN(v[i]) || Double.isNaN(w[i])) continue;
			double xp,yp,vyp,dx,dy;
			xp=w[i];
			dx=x[i]-xm;
			dy=y[i]-ym;
			for(int xi=0;xi<=2*qmax;xi++) {
				yp=xp;
				// A monomial's index is d*(d+1)/2+yi with d=xi+yi, matching the px/py order; each
				// step in yi adds xi+yi+2. For xi=1, yi=1 this gives 1+3=4, the xy term.
				int ui=xi*(xi+1)/2;
				vyp=v[i]*xp;
				for(int yi=0;yi<=2*qmax-xi;yi++){
					q[yi][xi]+=yp;
					yp*=dy;
					if(ui<umax) u[ui]+=vyp;
					vyp*=dy;
					ui+=yi+2+xi;
				}
				xp*=dx;
			}
		}
new DoubleMatrix(q);
		// form is the number of terms (1, 3, 6 or 10) and sets the size of c.
		c = new double[form];
		if(form==HORIZONTAL) {
			// For a horizontal fit, c0 is the weighted mean of v.
			c[0]=u[0]/q[0][0];
			return;
		}
		DoubleMatrix a = new DoubleMatrix(form,form);
		double[] uu=new double[form];
		//               c0, x, y, x2, xy,  y2, x3, x2y, xy2, y3
		int[] px=new int[]{0, 1, 0, 2,  1,  0,  3,  2,   1,  0};
		int[] py=new int[]{0, 0, 1, 0,  1,  2,  0,  1,   2,  3};
		for(int ir=0; ir<form; ir++){
			uu[ir]=u[ir];
			for(int ic=0;ic<form;ic++) {
				// Each element is the weighted sum of the row monomial times the column monomial,
				// so their exponents add.
				a.setElement(ir,ic,q[py[ic]+py[ir]][px[ir]+px[ic]]);
			}
		}
		c=a.solveGJ(uu);
	}
	
	public double getValue(double x, double y) {
		// The coefficients refer to coordinates centred on the weighted means.
		x-=xm;
		y-=ym;
		double vv = c[0];
		// Cases fall through on purpose: a cubic adds its terms, then the quadratic and plane
		// ones.
		switch(form) {
			case CUBIC: {
				vv+=c[9]*y*y*y + c[8]*x*y*y + c[7]*x*x*y + c[6]*x*x*x;
			}
			case QUADRATIC: {
				vv+=c[5]*y*y + c[4]*x*y + c[3]*x*x;
			}
			case PLANE: {
				vv+=c[2]*y + c[1]*x;
				break;
			}
			case HORIZONTAL: {
				break;
			}
		}
		return vv;
	}
	
	public Point2D.Double getXYofMinimum() {
		if(form!=QUADRATIC) return null;
		// The quadratic part must be positive definite; then det>0 and the stationary point is the
		// minimum.
		if(c[3]<0 || c[5]<0) return null;
		if(Math.abs(c[4])>=2*Math.sqrt(c[3]*c[5])) return null; //Not positive definite
		double det = 4*c[3]*c[5]-c[4]*c[4];
		if(det==0) return null;
		// Solves c1+2c3x+c4y=0 and c2+c4x+2c5y=0, then adds the offsets back.
		return new Point2D.Double(
		   xm + (c[4]*c[2]-2*c[1]*c[5])/det, 
		   ym + (c[4]*c[1]-2*c[2]*c[3])/det 
		);
	}
	
	public double getMinimumValue() {
		Point2D.Double p = getXYofMinimum();
		if(p==null) return Double.NaN;
		return getValue(p.x,p.y);
	}
	
	public static void main(String[] args) throws FileNotFoundException {
		main1();
	}
	
	private static void main1() throws FileNotFoundException {
		double[] x={-4.0, -2.0, 0.0, 3.0, 1.0, 4.0, 7.0, 9.0, -5.0, 2.0, 8.0};
		double[] y={ 1.0, 3.0, 5.0, -2.0, 4.0, 5.0,-8.0, 0.0, -1.0, -3.0, 3.0};
		double[] w={3.0, 1.0, 2.0, 4.0, 1.0, 3.0, 2.0, 1.0, 2.0, 3.0,  1.0};
		double[] c={1.0, -2.0, 3.0, -4.0, 5.0, -6.0, 7.0, -8.0, 9.0, -10.0};
				//   1, x,y, x2,xy,y2, x3,x2y,xy2,y3
		int[] type={SurfaceFit.HORIZONTAL, SurfaceFit.PLANE, SurfaceFit.QUADRATIC, SurfaceFit.CUBIC};
		PrintStream out = new PrintStream(new FileOutputStream("D:\\JSTemp\\SurfaceFit.txt"));
		// Sends standard output to the file.
		System.setOut(out);
		double dx,dy;
		for(int order=0;order<=3;order++) {
			// v is an exact polynomial of the fitted order, so centring changes the coefficients
			// but not the fitted values; v0 and vw should match v.
			double[] v = new double[x.length];
			for(int i=0;i<x.length;i++){
				v[i]=c[0];
				dx=x[i];
				dy=y[i];
				if(order>0) v[i]+=c[1]*dx + c[2]*dy ;
				if(order>1) v[i]+=c[3]*dx*dx + c[4]*dx*dy + c[5]*dy*dy;
				if(order>2) v[i]+=c[6]*dx*dx*dx + c[7]*dx*dx*dy + c[8]*dx*dy*dy + c[9]*dy*dy*dy;
			}
			SurfaceFit sfw = new SurfaceFit(x,y,v,w,type[order]);
			SurfaceFit sf0 = new SurfaceFit(x,y,v,null,type[order]);
			System.out.println("Order="+order);
			for(int i=0;i<x.length;i++){
				System.out.println("v="+v[i]+", v0="+sf0.getValue(x[i], y[i])+", vw="+sfw.getValue(x[i], y[i]));
			}
		}
	}
}
