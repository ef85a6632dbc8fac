/*
 * Computes Poisson probabilities P(n) = lambda^n * e^-lambda / n! for a fixed lambda. The
 * constructor caches e^-lambda, which both probability() and probabilities() reuse. One returns a
 * single term and the other returns the run of terms from n=0 upward.
 */
package com.obmevio.math;

import java.util.ArrayList;

/**
* Tool for calculating Poisson statistics, given lambda and n.
*/
@Deprecated
public class Poisson
	{

	private double lambda, expf;

	@Deprecated
	public Poisson(double lambda)
		{
		this.lambda=lambda;
		this.expf = Math.exp(-lambda);
		}

	/** Calculates probability for lambda, n. */
	@Deprecated
	public double probability(int n)
		{
		final boolean debug=false;
		if(debug) { System.out.println( this.getClass().getName()+", lambda="+lambda+", expf="+expf+",  .probability("+n+");"); }
		double fact=1.0;
		// The factorial is built as a double, so it becomes infinite past 170!.
		for (int i=2; i<=n; i++) { fact*=i; }
		if(debug) { System.out.println( "   ... fact="+fact); }
		return Math.pow( lambda, n ) * expf / fact;
		}

	/** Calculates probabilities for lambda, up to  max. */
	@Deprecated
	public double[] probabilities(int max)
		{
		final boolean debug=false;
		if(debug) { System.out.println( this.getClass().getName()+", lambda="+lambda+", expf="+expf+",  .probabilities(max="+max+");"); }
		ArrayList<Double> doubles = new ArrayList<>();
		double fact=1.0;
		double lastProb=1.0;
		int i=1;
		doubles.add( expf);
		// Continues while i is below lambda or at most max. For lambda=2.5 and max=1, the result
		// is P(0), P(1) and P(2), so the array length is 3.
		while( i<lambda || i<=max )
			{
			fact*=i++;
			if(debug) { System.out.println( "   ... fact="+fact); }
			// i has already been incremented, so i-1 is the n whose term is being added.
			lastProb = Math.pow( lambda, i-1 ) * expf / fact;
			if(debug) { System.out.println("   ... n="+doubles.size()+",  i="+i+",  fact="+fact+",  lastProb="+lastProb); }
			doubles.add( lastProb);
			}
		final double[] probs = new double[doubles.size()];
		for (int j=0; j<probs.length; j++) { probs[j] = doubles.get(j).doubleValue(); }
		return probs;
		}


	@Deprecated
	public static void main(String[] args)
		{
		double sumIndividual=0.0;
		double summultiple=0.0;
		final double lambda=40.0;
		final Poisson p = new Poisson(lambda);
		// max = (int)(40 + 3*sqrt(40)) = 58, which gives 59 terms. Each term is compared with
		// probability(n), and both sums are printed.
		final double[] probs = p.probabilities( (int)( lambda + (3.0*Math.sqrt(lambda)) ) );
		for(int n=0; n<probs.length; n++)
			{
			final double prob = p.probability(n);
			sumIndividual += prob;
			summultiple += probs[n];
			System.out.println( "Poisson("+lambda+", "+n+") = "+prob+",  probs["+n+"]="+probs[n]);
			}
		System.out.println( "sumIndividual="+sumIndividual+",   sumMultiple="+summultiple);
		}
	}
