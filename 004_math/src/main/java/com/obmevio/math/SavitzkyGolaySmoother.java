package com.obmevio.math;

import com.obmevio.util.TextTable;

import java.io.File;

/** SavitzkyGolaySmoother implements two classes of object: Regular and Irregular.
<ul>
	<li>The Regular class holds a polynomial order and the numbers of points to the left
		and right of each point.
	<li>In the Irregular class, at each data point a polynomial is fitted to the whole dataset,
		weighted by a taper centred on that point, and the smoothed value is the value of
		that polynomial at the point.
</ul>
**/

public class SavitzkyGolaySmoother {
	/**
	 * Regular only stores its settings here.
	 */
	public static class Regular extends SavitzkyGolaySmoother {
		private int ord;
		private int nl;
		private int nr;
		public Regular(int order, int numberLeft, int numberRight) {
			ord=order;
			nl=numberLeft;
			nr=numberRight;
		}
	}
	
	public static class Irregular extends SavitzkyGolaySmoother implements IrregularDataSmoother {
		int ord;
		Taper tap;
		
		/**
		 * Constructs object for use in interpolative smoothing
		 * @param order Order of the polynomial fitted at each point to smooth the data
		 * @param taper The nature of the taper implemented in the fitting process
		 **/
		public Irregular(int order, Taper taper) {
			ord=order;
			tap=taper;
		}
		
		/**
		 * Returns array of smoothed Y values
		 * @param x the X-values of the data, should be increasing
		 * @param y the Y-values of the data
		 * @return The array of Y values after local polynomial smoothing
		 **/
		public double[] smooth(double[]x, double[]y) {
			// Each point refits the whole dataset, so cost grows with the square of the number of
			// points.
			double[]yn = new double[x.length];
			// w is reused for every point; Polynomial reads it only while fitting and keeps no
			// reference.
			double[] w = new double[x.length];
			for(int i=0;i<x.length;i++) {
				double xc=x[i];
				//Calculate the weighting array
				for(int j=0;j<x.length;j++) {
					// Polynomial squares these weights, so a taper value t weighs that residual by
					// t^2.
					w[j]=tap.weight(x[j]-xc);
				}
				try {
					// NORMALISED scales by the unweighted mean and spread of all x, the same for
					// every point.
					Polynomial poly=new Polynomial(x,y,w,ord,Polynomial.NORMALISED);
					yn[i]=poly.getValue(xc);
				}
				catch(MatrixSingularException mse) {
					//Fall back to the unsmoothed value
					yn[i]=y[i];
				}
			}
			return yn;
		}
	}
	
	public static void main(String[] args) throws Exception {
		TextTable tt = new TextTable();
		tt.readCsvFile(new File("C:\\UserData\\JSTemp\\SGSmoothIP.csv"));
		// Input starts at table row 4, with x in column 0 and y in column 4; results go to columns
		// 5 and 6.
		int np = 30; //Number of data points in input dataset
		
		double[] x = new double[np], y = new double[np];
		for(int i=0;i<np;i++) {
			x[i]=tt.doubleAt(i+4,0);
			y[i]=tt.doubleAt(i+4,4);
		}
		
		Taper tap = new Taper.Cosine(-4.0,4.0,0.0);
		SavitzkyGolaySmoother.Irregular sm = new SavitzkyGolaySmoother.Irregular(3, tap);
		double[] ys=sm.smooth(x,y);
		tt.setTextAt(3,5,"Ys");
		tt.setTextAt(3,6,"Dif*10");
		for(int i=0;i<np;i++) {
			tt.setTextAt(i+4,5,ys[i]);
			tt.setTextAt(i+4,6,(ys[i]-y[i])*10.0);
		}
		tt.writeCsvFile(new File("C:\\UserData\\JSTemp\\SGSmoothOP.csv"));
	}
}
