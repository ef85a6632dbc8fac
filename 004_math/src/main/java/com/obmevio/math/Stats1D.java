package com.obmevio.math;

/**
 * A mutable object which accumulates statistics for a list
 * of double values passed to it. The weighted sums Sw, Swx and Swx2
 * are accumulated, and the minimum and maximum are known. 
 * Thus the weighted mean and standard deviation are known.
 * NaN values are counted but otherwise ignored.
 **/
public class Stats1D {
	public Stats1D() {
		// The field declaration sets only max to NaN, so min must be set here. NaN means no value
		// yet, so the first finite value is taken.
		min = Double.NaN; //Use NaN as initialiser
		sw = 0.0;
		sxx = 0.0;
		sx = 0.0;
		nnull = 0;
		n = 0;
	}
	/**
	 * Returns statistics for a double array
	 */
	public static Stats1D makeStats1D(double[] vals) {
		Stats1D sOned = new Stats1D();
		for (int i=0;i<vals.length;i++) {
			sOned.accumulate(vals[i]);
		}
		return sOned;
	}
	/**
	 * Accumulates statistics for a list of values
	 * @param value Double value to be accumulated
	 */
	public void accumulate(double value) {
		accumulate(value,1.0);
	}
	/**
	 * Accumulates statistics for a list of values
	 * @param value Double value to be accumulated
	 * @param weight weight of the value
	 */
	public void accumulate(double value, double weight) {
		if(Double.isNaN(value)) {
			nnull++;
			return; //do nothing for Nan values.
		}
		n++;
		sw += weight;
		sx += weight*value;
		sxx += weight*value*value;
		// Min and max ignore weight, so zero-weight values still count here and in n.
		min = Double.isNaN(min) ? value : Math.min(min, value);
		max = Double.isNaN(max) ? value : Math.max(max, value);
	}
	/**
	 * Show all values accumulated
	 */
	public String toString() {
		String s = "Stats1D object, n="+n+",  min="+min+",  max="+max+"\n";
		s = s + "   sw="+sw+",  sx="+sx+",  sxx="+sxx+"\n";
		s = s + "   mean="+mean()+",  stDev="+stDev()+"\n";
		return s;
	}
	/**
	 * Returns mean of the data accumulated since the construction
	 * of this object
	 */
	public double mean() {
		// With no finite values sw is zero and 0/0 gives NaN.
		return sx/sw;
	}
	/**
	 * Returns standard deviation of the data accumulated since the 
	 * construction of this object
	 */
	public double stDev() {
		// Population form, divided by sw rather than sw-1.
		return Math.sqrt(Math.max(0.0, sxx/sw - Math.pow(sx/sw,2.0)));
	}
	/**
	 * Returns the minimum value encountered
	 */
	public double min() {
		return min;
	}
	/**
	 * Returns the maximum value encountered
	 */
	public double max() {
		return max;
	}
	/**
	 * Returns the number of values accumulated
	 */
	public int n() {
		return n;
	}
	/**
	 * Returns the number of null values encountered
	 */
	public int nnull() {
		return nnull;
	}
	public static void main(String[] args) {
		Stats1D stats;
		stats=new Stats1D();
		for(double d=4.0;d<9.5;d+=1.0) {
			stats.accumulate(d);
			System.out.println("d="+d+
			   ",  n="+stats.n()+
			   ",  Mean = "+stats.mean()+
			   ",   stdev="+stats.stDev()+
			   ",  min="+stats.min()+
			   ",  max="+stats.max());
		}	
	}
	private double min, max = Double.NaN;
	private double sx, sxx, sw; //Sx and Sx2 weighted sums
	private int n; //Number of finite elements accumulated
	private int nnull; //Number of NaN elements encountered
}
