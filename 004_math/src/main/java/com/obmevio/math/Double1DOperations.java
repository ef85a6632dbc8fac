package com.obmevio.math;

import java.util.Arrays;

/**
 * Class that performs simple operations on a double[].  At this time includes finding the percentile value.
 */
public class Double1DOperations {
  private double[] values;
  private double[] sorted;
  
  public Double1DOperations(double []values) {
    this.values = values;
  }
  
  /**
   * Returns the values sorted (ascending).
   * @return double[]
   */
  public double[] getSortedValues() {
    if(sorted != null)
      return sorted;
    // The copy is sorted once and cached, so later changes to the input array are not seen by
    // getPercentileValue.
    sorted = Arrays.copyOf(values, values.length); // sort a copy so the input is left untouched
    Arrays.sort(sorted);
    return sorted;
  }
  
  /**
   * Returns the value that corresponds to a given percentile.
   * The fraction 0 corresponds to the lowest value and 1 to the highest; between sorted values the
   * result is linearly interpolated. Fractions outside 0 and 1 give the lowest or highest value.
   * @param fraction double
   * @return double
   */
  public double getPercentileValue(double fraction) {
    boolean debug = false;
    if(debug)
      System.out.println(getClass().getName()  +  "getPercentileValue(" + fraction + ")" +
          ", values.length=" + values.length);
    getSortedValues();
    // need to get two values to do the linear interpolation
    int index1 = Math.min(sorted.length - 1, Math.max(0, (int)Math.floor(fraction * (sorted.length - 1))));
    int index2 = Math.min(sorted.length - 1, Math.max(0, (int)Math.ceil(fraction * (sorted.length - 1))));
    double ipf = (fraction*(sorted.length-1) - index1); 
    if(debug)
      System.out.println("   ... length = " + sorted.length +  ",  index1=" + index1 + ",  index2=" + index2 + ", ipf=" + ipf);
    return ipf * sorted[index2] + (1 - ipf) * sorted[index1];
  }
  
  /**
   * This accumulates the original values in their original order.
   */
  public Stats1D getStatistics() {
    Stats1D stats = new Stats1D();
    for (int i=0;i<values.length;i++) {
      stats.accumulate(values[i]);
    }
    return stats;
  }
  
  public static void main(String []args) {
    double[] v = new double[30];
    
    for(int i=0;i<v.length;i++) {
      v[i] = Math.random();
    }
    
    System.out.println("Before sorting");
    for(int i=0;i<v.length;i++) {
      System.out.println(v[i]);
    }
    
    Double1DOperations ops = new Double1DOperations(v);
    System.out.println("After sorting");
    double[] vs = ops.getSortedValues();
    for(int i=0;i<v.length;i++) {
      System.out.println("vs[" + i + "]=" + vs[i]);
    }
    
    Stats1D stats = ops.getStatistics();
    System.out.println("Statistics=" + stats);
    
    v = new double[101];
    
    for(int i=0;i<v.length;i++) {
      v[i] = i;
    }
    System.out.println("Testing getPercentileValue");
    double[] fractions = {-0.5, -0.1, 0., 0.25, 0.252, 0.257, 0.299, 0.9, 1.0, 1.2};
           
    for(int i=0;i<v.length;i++) {
      System.out.println("v[" + i + "] = " + v[i]); 
    }
    ops = new Double1DOperations(v);
    for(double f:fractions) {
      double p = ops.getPercentileValue(f);
      System.out.println("fraction = " + f + ",  percentile value = " + p);
    }
  }
}
