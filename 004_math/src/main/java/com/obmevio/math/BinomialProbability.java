package com.obmevio.math;

public class BinomialProbability {

  /**
   * Binomial coefficients.
   * The array is indexed starting at 0 and has 'order' entries.
   * This array is symmetric about the middle.
   */
  long[] coefficients;
  /**
   * probabilities[i] = coefficients[i] * (1-p)^i * p^(order-1-i), so index 0 carries p^(order-1).
   */
  double[] probabilities;
  int order;
  double p;
  double scalingMean, scalingStDev;

  /**
   * Creates a new instance.
   * The binomial coeffients are calculated for an input order and for equal probabilities of either 
   * 'heads or tails'.
   *
   * @param order int The number of coefficients (and probabilities) calculated.
   *             Coefficient 0 is 1 and corresponds to the extreme end of the distribution; the coefficients
   *             are symmetric so that coefficient order-1 is also 1.
   */
  public BinomialProbability(int order) {
    this(order,0.5);
  }


  public BinomialProbability(int order, double p) {
    this.order = order;
    this.p = p;
    calculateCoefficients();
    calculateProbabilities();
  }

  private void calculateCoefficients() {
    coefficients = new long[order];
    long j = 1; // current coefficient, filled in from both ends towards the middle
    // Each step turns C(order-1, i) into C(order-1, i+1). Multiplying before dividing keeps the
    // division exact, but the product must still fit in a long. For order 5 the entries are 1, 4,
    // 6, 4, 1.
    for(int i=0;i<(order+1)/2;i++) {
      coefficients[order - i - 1] = j;
      coefficients[i] = j;
      j = j * (order - i - 1) / (i + 1);
    }
  }
  
  private void calculateProbabilities() {
    probabilities = new double[order];
    // There are two passes. The first multiplies entry i by (1-p)^i, and the second multiplies
    // entry order-1-i by p^i. For order 3 and p 0.5 this gives 0.25, 0.5, 0.25.
    double pc = 1.0;
    for(int i=0;i<order;i++) {
      probabilities[i] = pc * coefficients[i];
      pc *= (1.0 - p);
    }
    pc = 1.0;
    for(int i=0;i<order;i++) {
      probabilities[order - i - 1] *= pc;
      pc *= (p);
    }
  }
  
  
  /**
   * calculates the probabilities so that the x values (normalized so that as order goes to very large we get
   * integers), are scaled so as to correspond to the input mean and standard deviation.
   * @param mean double - mean used for the scaling.
   * @param stDev double - standard deviation used for the scaling.
   * @return double[]
   */
  public double[] getScaledProbabilities(double mean, double stDev) {
    double scaledProbabilities[] = new double[order];
    // This is the reciprocal of the x spacing in getScaledXValues, so each scaled probability
    // times that spacing gives back the plain probability.
    double scaleFactor = Math.sqrt(12 * order) / stDev;
    for(int i=0;i<order;i++) {
      scaledProbabilities[i] = scaleFactor * probabilities[i];
    }
    return scaledProbabilities;
  }

  /**
   * Calculates the X values, centred on the mean, such that the lowest x corresponds to coefficient 0 
   * and the highest x to coefficient order-1, spaced by stDev / sqrt(12 * order).
   * @param mean double - mean used for the scaling.
   * @param stDev double - standard deviation used for the scaling.
   * @return double[]
   */
  public double[] getScaledXValues(double mean, double stDev) {
    double scaledXValues[] = new double[order];
    double scaleFactor = stDev / Math.sqrt(12 * order);
    for(int i=0;i<order;i++) {
      // order/2 is integer division: order 5 gives offsets -2..2, and order 4 gives -2..1.
      scaledXValues[i] = mean + scaleFactor * (i - order/2);
    }
    return scaledXValues;
  }

  /**
   * getCoefficients
   *
   * @return long[]
   */
  public long[] getCoefficients() {
    return coefficients;
  }
  
  public double[] getProbabilities() {
    return probabilities;
  }
  
  public static void main(String args[]) {
    double pp = 0.99;
    // sumc should equal 2^(order-1), and sump should be close to 1.
    for(int order=1;order<63;order++) {
      BinomialProbability bp = new BinomialProbability(order, pp);
      long[] c = bp.getCoefficients();
      double[] p = bp.getProbabilities();
      long sumc = 0;
      double sump = 0;
      for(int i=0;i<order;i++) {
        sumc += c[i];
        sump += p[i];
      }
      System.out.println("   order = " + order + ",  sumc=" + sumc + ",  sump=" + sump);
    }
  }
    
}
