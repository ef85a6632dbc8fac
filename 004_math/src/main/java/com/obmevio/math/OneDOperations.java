package com.obmevio.math;

import java.util.Arrays;

/**
 * Methods for performing some simple statistical operations on 1-D list objects.
 */
public class OneDOperations 

	{
	
	/**
	 * Computes simple statistical mean for a float array.
	 *
	 * @param v - float[] of values.
	 * @return - mean of values, or Float.NaN if no good values (i.e. all NaN).
	 */
	public static float getFloatMean(float v[])
		{
		float s=0.0F;
		int n=0;
		for (int i=0; i<v.length; i++)
			{
			if (!Float.isNaN(v[i])) {s+=v[i]; n++;}
			}
		if (n>0) { return s/n; }
		else { return Float.NaN; }
		}
	
	/**
	 * Median of a sorted copy, so the caller's array keeps its order. Requires at least one value.
	 * Even length averages the two middle values: {3,1,2,4} sorts to {1,2,3,4}, giving (2+3)/2 =
	 * 2.5.
	 */
	public static float getFloatMedian(float v[])
		{
		float[] tmp = Arrays.copyOf( v, v.length);
		// Arrays.sort places NaN after every number, so NaN values shift the middle toward the
		// top.
		Arrays.sort(tmp);
		float result = 0f;
		if( tmp.length % 2 == 0 )
			{
			result = (tmp[tmp.length/2-1] + tmp[tmp.length/2]) / 2;
			}
		else { result = tmp[tmp.length/2]; }
		return result;
		}
	
	/**
	 * Requires at least one value. Math.min returns NaN as soon as any element is NaN.
	 */
	public static float getFloatMin(float... v)
		{
		float minVal = v[0];
		for(int ii=1; ii<v.length; ii++) { minVal = Math.min (minVal, v[ii]); }
		return minVal;
		}
	
	public static double getDoubleMin(double... v)
		{
		// Null or empty gives +infinity, which any real value would replace as the minimum.
		if(v==null || v.length==0) { return Double.POSITIVE_INFINITY; }
		double minVal = v[0];
		for(int ii=1; ii<v.length; ii++) { minVal = Math.min (minVal, v[ii]); }
		return minVal;
		}

	public static double getDoubleMinIgnoringNaNs(double... v)
		{
		if(v==null || v.length==0) { return Double.POSITIVE_INFINITY; }
		// Starting at +infinity means an all-NaN array also returns +infinity.
		double minval = Double.POSITIVE_INFINITY;
		for(int ii=0; ii<v.length; ii++)
			{ if(!Double.isNaN(v[ii])) { minval = Math.min (minval, v[ii]); } }
		return minval;
		}

	public static float getFloatMax(float... v)
		{
		float maxVal = v[0];
		for(int ii=1; ii<v.length; ii++) { maxVal = Math.max (maxVal, v[ii]); }
		return maxVal;
		}

	public static double getDoubleMax(double... v)
		{
		// Null or empty gives -infinity, which any real value would replace as the maximum.
		if(v==null || v.length==0) { return Double.NEGATIVE_INFINITY; }
		double maxVal = v[0];
			for(int ii=1; ii<v.length; ii++) { maxVal = Math.max (maxVal, v[ii]); }
			return maxVal;
			}	
		
	public static double getDoubleMaxIgnoringNaNs(double... v)
			{
			if(v==null || v.length==0) { return Double.NEGATIVE_INFINITY; }
			double maxval = Double.NEGATIVE_INFINITY;
			for(int ii=0; ii<v.length; ii++)
				{ if(!Double.isNaN(v[ii])) { maxval = Math.max (maxval, v[ii]); } }				
			return maxval;
			}	
		

	
	
	/**
	 * Computes simple statistical standard deviation for a float array.
	 *
	 * @param v - float[] of values.
	 * @return - standard deviation of values.
	 */
	public static float getFloatStDev(float v[])
		{
		// Population deviation, dividing by n rather than n-1: {1,3} has mean 2, accum 2,
		// sqrt(2/2) = 1.
		float mean = getFloatMean(v);
		float accum=0.0F;
		for (int i=0; i<v.length; i++) { accum += Math.pow(v[i]-mean, 2D); }
		return (float)Math.sqrt(accum/v.length);
		}
	
	/**
	* Computes simple statistics mean and standard deviation for a float array.
	*
	* @param v - float[] of values.
	* @return - float[] containing { mean, standard deviation, min, max }
	*/
	public static float[] getFloatBasicStats(float v[])
		{
		// Single pass with population variance E[x^2] - mean^2: {1,3} gives 10/2 - 16/4 = 1, stdev
		// 1. An empty array gives NaN mean and stdev, and the untouched +/-MAX_VALUE as min and
		// max.
		float[] r = new float[4];
		float vmin=Float.MAX_VALUE, vmax=-Float.MAX_VALUE;
		float s1=0.0F, s2=0.0F, s=0.0F;
		int n = v.length;
		for (int i=0; i<n; i++)
			{
			s=v[i];
			vmin = Math.min( vmin, s);
			vmax = Math.max( vmax, s);
			s1 += s;
			s2 += (s*s);
			}
		r[0] = s1/n;
		r[1] = (float)Math.sqrt( s2/n - (s1*s1)/(n*n) );
		r[2] = vmin;
		r[3] = vmax;
		return r;
		}
	
	/**
	* Computes mean value for a float array, ignoring &quot;spikes&quot; (values
	*  above a cut-off level).  This method sorts the contents, and then
	*  removes values in descending order so long as they are at least c
	*  times the mean of the remaining lower values.
	*
	* @param v - float[] of values.
	* <BR>
	* @param c - cut-off multiplier value relative to mean.
	* A value at or above the mean of the lower values times c
	* is treated as a spike and ignored; the first value below
	* that level ends the search.
	* <BR>
	* @param maxSpikes - maximum number of spikes to remove.
	* <BR>
	* @return - float[] of this form: { meanValue , spikeCount }.
	*/
	public static float[] getFloatMeanWithTruncation(float v[], float c, int maxSpikes)
		{
		float[] r=new float[2];
		// Sorting a copy moves every NaN to the end. The scan below therefore stops at the first
		// NaN with all real values summed, and NaNs are counted in spikeCount.
		float[] vv = Arrays.copyOf( v, v.length);
		if (v==null || v.length==0) {r[0]=Float.NaN; r[1]=0.0F; return r;}
		Arrays.sort(vv);
		float s1=0.0F;
		int maxNotNaN=-1;
		float s;
		for(int i=0; i<vv.length; i++)
			{
			s=vv[i];
			if (Float.isNaN(s)) break;
			maxNotNaN=i;
			s1 += s;
			}
		// All NaN: no mean, and every entry counts toward spikeCount.
		if (maxNotNaN<0) { r[0]=Float.NaN; r[1]=vv.length; return r; }
		if (maxNotNaN==0) {r[0]=vv[0]; r[1]=(vv.length-maxNotNaN-1); return r; }
		float mean = s1/(maxNotNaN+1);
		if (maxSpikes==0) {r[0]=mean; r[1]=(vv.length-maxNotNaN-1) ; return r; }  // don't truncate
		// Drops the largest remaining value while it is at least c times the mean of the values
		// below it. Stops after maxSpikes drops. Example {1,2,3,100}, c=3: 100 >= 3*2 is dropped,
		// then 3 < 3*1.5 stops, giving mean 2 and spikeCount 1.
		for (int i=maxNotNaN; i>0; i--)
			{
			s = vv[i];
			s1 -= s;
			float newmean = s1/i;
			if (s<newmean*c || i==maxNotNaN-maxSpikes)  // end of good data
				{	r[0] = mean;
				r[1] = (float)( vv.length-i-1 );
				return r;
			}
			else
				{
				mean = newmean;
				}
			}
		// Reached only when every value above vv[0] was dropped.
		r[0] = vv[0];
		r[1] = (float)(vv.length-1);
		return r;
		}
	
	
	
	
	
	/**
	 * Compute basic statistics for a list of doubles.
	 *
	 * @param values - Double [] <b>values</b> to compute basic statistics for
	 * @return Statistics of the values, or null if values is null
	 *
	 */
	public static Grid2DOperations.Statistics getStatistics(double values[])
		{
		if(values==null) { return null; }
		// One value has no spread, so stdev is NaN and mean, min, max and median all equal it.
		if(values.length==1)
			{ return new Grid2DOperations.Statistics(1, 0, values[0], Double.NaN, values[0], values[0], values[0]); }
		double vmin=Double.MAX_VALUE, vmax=-Double.MAX_VALUE;
		double s=0, s1=0, s2=0;
		double median = Double.NaN;
		// Sorting a copy keeps values in the caller's order. An empty array has no middle element
		// to read.
		double[] svals = Arrays.copyOf(values, values.length);
		Arrays.sort(svals);
		if(values.length%2==0)
			{ median = (svals[svals.length/2-1] + svals[svals.length/2]) / 2.0; }
		else
			{ median = svals[svals.length/2]; }
		for(int i=0; i<values.length; i++)
			{ s=values[i]; s1+=s; s2+=(s*s);
			vmin=Math.min(vmin, s); vmax=Math.max(vmax, s); }
		final int n = values.length;
		final double mean = s1/n;
		// Population stdev. For the 1..6 test: 91/6 - 3.5^2 = 2.9167, stdev about 1.708, median
		// (3+4)/2 = 3.5.
		final double stdev = Math.sqrt((s2 / n) - (mean * mean));
		return new Grid2DOperations.Statistics(1, 0, mean, stdev, vmin, vmax, median);
		}
	
	

	public static void main1(String args[])
		{
		// Quick and Dirty Test, without fancy test frameworks...
		int nsamp=10, nrand=5;
		float[] values=new float[nsamp];
		for (int i=0; i<nsamp; i++)
			for (int j=0; j<nrand; j++) { values[i] += (float)Math.random(); }
		System.out.print( "Values = ");
		for (int i=0; i<values.length; i++) { System.out.print( "  "+values[i]); }
		System.out.println();
		float[] stats = getFloatBasicStats( values );
		System.out.println( "getFloatBasicStats values mean[0]="+stats[0]+",  stdev[1]="+stats[1]+",  min[2]="+stats[2]+",  max[3]="+stats[3]);
		System.out.println( "getMean()="+getFloatMean(values)
				+",  getFloatStdev()="+getFloatStDev(values)
				+",  getFloatMin()="+getFloatMin(values)
				+",  getFloatMax()="+getFloatMax(values)
				);
		}
	public static void main(String args[])
		{
		// Quick and Dirty Test, without fancy test frameworks...
		double[] values = {1, 2, 3, 4, 5, 6};
		for(int i=0; i<values.length; i++) { System.out.println("values["+i+"]="+values[i]); }
		System.out.println();
		Grid2DOperations.Statistics stats = getStatistics(values);
		System.out.println("  Mean   = "+stats.mean);
		System.out.println("  StDev  = "+stats.stdev);
		System.out.println("  Min    = "+stats.min);
		System.out.println("  Max    = "+stats.max);
		System.out.println("  Median = "+stats.median);
		}
	}
