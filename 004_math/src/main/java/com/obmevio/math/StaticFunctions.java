package com.obmevio.math;

/**
 * Class with useful public static methods in it.
 * 
 */
public class StaticFunctions {

	/**
	 * Maximum of the passed values.
	 * @param vals list of double values
	 * @return the largest value in the list, NEGATIVE_INFINITY if list empty
	 */
	public static double maxDouble(double...vals){
		double max=Double.NEGATIVE_INFINITY;
		// Math.max returns NaN if either argument is NaN, so one NaN makes the result NaN; it also
		// ranks -0.0 below 0.0.
		for(double val:vals) max=Math.max(max,val);
		return max;
	}
	
	/**
	 * Minimum of the passed values.
	 * @param vals list of double values
	 * @return the smallest value in the list, POSITIVE_INFINITY if list empty
	 */
	public static double minDouble(double...vals){
		double min=Double.POSITIVE_INFINITY;
		// As in maxDouble, one NaN makes the result NaN.
		for(double val:vals) min=Math.min(min,val);
		return min;
	}
	
	public static void main(String...args){
		double[] vals={-1.0,0.0,1.0,2.0,3.0};
		System.out.println("Min of array = "+minDouble(vals));
		System.out.println("Max of array = "+maxDouble(vals));
		System.out.println("Min of 2.0, -45.0, 67.0, 34.0, 0.0 = "+minDouble(2.0, -45.0, 67.0, 34.0, 0.0));
		System.out.println("Max of 2.0, -45.0, 67.0, 34.0, 0.0 = "+maxDouble(2.0, -45.0, 67.0, 34.0, 0.0));
	}
}
