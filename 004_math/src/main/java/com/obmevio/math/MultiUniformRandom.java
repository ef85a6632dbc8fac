/*
 * Draws roughly normal samples by summing order uniform values from Math.random and rescaling the
 * sum to the requested mean and standard deviation. The constructor fixes the scale factor that
 * getRandom and both bound methods share.
 */
package com.obmevio.math;

public class MultiUniformRandom {

  int    order;
  double mean, stdev, stDevFactor;

  public MultiUniformRandom(int order, double mean, double stdev){
    this.order = order;
    this.mean = mean;
    this.stdev = stdev;
    // Each uniform value has variance 1/12, so the sum has variance order/12; multiplying by
    // stdev*sqrt(12/order) restores stdev, e.g. order 12 gives a factor of exactly stdev.
    stDevFactor = stdev*Math.sqrt(12.0/order);
  }


  public double getRandom(){

    double sum = 0;
    for (int i = 0 ; i < order ;  i++)
      sum += Math.random();

    // Subtracting order/2, the sum's expected value, centres the result on mean.
    return mean+(sum-order/2.0)*stDevFactor;
  }

  /**
   * The sum lies in [0, order), so shifted and scaled it spans mean plus or minus
   * stDevFactor*order/2.
   */
  public double getMaximumPossibleValue(){
    return mean+stDevFactor*order/2;
  }

  public double getMinimumPossibleValue(){
    return mean-stDevFactor*order/2;
  }


  public String toString(){
    return "MultiUniformRandom instnce: order="+order+",  mean="+mean+",  stDev="+stdev;
  }

  public int getOrder(){
    return order;
  }

  public double getMean(){
    return  mean;
  }

  public double getStDev(){
    return  stdev;
  }

  public static void main( String[] args) {

    int order = 10;
    double mean = 10.0;
    double stDev = 1.0;
    int samples = 1000000;

    MultiUniformRandom bnr = new MultiUniformRandom(order, mean, stDev);


    double sum =0, sum2 = 0;

    for (int i = 0 ; i < samples ;  i++) {
      double sample = bnr.getRandom();
      sum  += sample;
      sum2 += sample*sample;
    }

    sum /= samples;
    sum2 = Math.sqrt(sum2/samples - sum*sum);

    System.out.println( "Mean = " + sum + " (should be " + mean
      + "),  stDev = " + sum2 + " (should be " + stDev
      + "), samples = " + samples );

  }



}
