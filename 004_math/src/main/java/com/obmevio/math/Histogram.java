package com.obmevio.math;

import com.obmevio.lang.JSStringBuffer;

/** Display a histogram. */
public class Histogram {

  /**
   * Holds the first ten values before any buckets exist. Later it holds out-of-range values until
   * ten of them force a regrow.
   */
  private double[] vBuffer = new double[10];

  private int bCount;
  private int[] counts;
  /**
   * vmin and vmax start at opposite extremes, so the first value sets both.
   */
  private double vmin=Double.MAX_VALUE, vmax=-Double.MAX_VALUE,v1,v2,valueIncrement,valueMidPoint;
  private int count;

  /** Make histogram.
    * @param valueIncrement the width of each bucket
    * @param valueMidPoint a value lying at the centre of a bucket
    */
  public Histogram(double valueIncrement, double valueMidPoint){

    this.valueIncrement = valueIncrement;
    this.valueMidPoint  = valueMidPoint;

    count          = 0;
    bCount         = 0;

  }

  /** Accumulate a double value in the data.
    * @param v the value to accumulate.
    */
  public void accumulate(double v){

    if(v < vmin) vmin = v;
    if(v > vmax) vmax = v;

    // count runs to ten while bCount fills the buffer. The next branch is reached only when both
    // equal ten.
    if(count < vBuffer.length){
      // first ten are set into a buffer to ...
      // ...get an initial distribution in minimum time
      vBuffer[bCount++] = v;
    }
    else if(bCount == vBuffer.length){
      // now have ten so determine initial histogram settings...
      // ...and put in the ten buffered values
      makeInitialHistogram();
      // This value is buffered, not counted directly. It is added at the next updateHistogram.
      vBuffer[bCount++] = v;
    }
    else if(v >= v2 || v < v1){
      // processing values after initialisation; buckets include their lower edge only
      vBuffer[bCount++] = v;
      if(bCount >= vBuffer.length )
         updateHistogram(); // buffer overflow force update to get it all done with
    }
    else
      counts[(int)((v-v1)/valueIncrement)]++;

    // count includes buffered values. It is only used to detect the first ten.
    ++count;

  }

  private void makeInitialHistogram() {
    // Both edges sit at valueMidPoint plus an odd multiple of half the increment, so valueMidPoint
    // stays at a bucket centre. The upper edge rounds half up, so a vmax on a bucket edge still
    // lies below it.
    v1 = valueMidPoint-(Math.rint((valueMidPoint-vmin)/valueIncrement)+0.5)*valueIncrement;
    v2 = valueMidPoint+(Math.floor((vmax-valueMidPoint)/valueIncrement+0.5)+0.5)*valueIncrement;
    // rint absorbs rounding error, since the edge difference is a whole number of increments.
    counts = new int[(int)Math.rint((v2-v1)/valueIncrement)];
    for(int i=0; i<bCount; i++) counts[(int)((vBuffer[i]-v1)/valueIncrement)]++;
    bCount = 0;
  }

  /**
   * Rebuilds the edges from the current vmin and vmax on the same bucket grid, then moves the old
   * counts across. At least one value must have been accumulated before this runs.
   */
  private void updateHistogram(){

    // force the histogram to be made: this could happen, if the first buffer is full
    // and then the next item is the count is also out of the v1, v2 range
    if(counts==null) makeInitialHistogram();

    double v1n = valueMidPoint-(Math.rint((valueMidPoint-vmin)/valueIncrement)+0.5)*valueIncrement;
    double v2n = valueMidPoint+(Math.floor((vmax-valueMidPoint)/valueIncrement+0.5)+0.5)*valueIncrement;
    int[] countsn = new int[(int)Math.rint((v2n-v1n)/valueIncrement)];
    // Both grids share bucket centres, so this offset is a whole number of buckets.
    int shift = (int)Math.rint((v1-v1n)/valueIncrement);
    for(int i=0; i<counts.length; i++) countsn[i+shift]=counts[i];
    v1     = v1n;
    v2     = v2n;
    counts = countsn;
    // Buffered values are counted only after the grid has grown to cover them.
    for(int i=0; i<bCount; i++) counts[(int)((vBuffer[i]-v1)/valueIncrement)]++;
    bCount = 0;
  }



  /**
  * Produce an array list of counts and vmin vmax values
  * @return Bucket[] array of Buckets containing vmin vmax value ranges and count of entries in the ranges
  */
  public Bucket[] getHistogram(){
    // Flushes the buffer first so every accumulated value is counted. Calling it again adds
    // nothing twice, because bCount is reset.
    updateHistogram();
    Bucket[] buckets = new Bucket[counts.length];
    for (int i=0; i<counts.length; i++ )
      buckets[i]=new Bucket(v1+i*valueIncrement, v1+(i+1)*valueIncrement, counts[i]);
    return buckets;
  }


  //
  // == section for toString()
  //
  public String toString(){
    // Printing also flushes the buffer and may reallocate counts.
    updateHistogram();
    JSStringBuffer sb = new JSStringBuffer();
    sb.appendln("Histogram data...");
    sb.appendln("vmin : vmax : count");
    for(int i=0; i<counts.length; i++){
      sb.append(v1+i*valueIncrement);
      sb.append(" : ");
      sb.append(v1+(i+1)*valueIncrement);
      sb.append(" : ");
      sb.appendln(counts[i]);
    }

    sb.appendln("");
    return sb.toString();

  }


  /**
  * Utility inner class to hold histogram data
  */
  public class Bucket{

    public double vmin, vmax;
    public int count;

    /**
     * Private, so only Histogram creates buckets. Each Bucket is an inner instance bound to its
     * Histogram.
     */
    private Bucket(double vmin, double vmax, int count){
      this.vmin  = vmin;
      this.vmax  = vmax;
      this.count = count;
    }
  }

  /**
  * Example util entry point
  * @param args String[] command line args not in use
  */
  public static void main(String[] args){
    // Increment 1 with midpoint 0.5 puts the bucket edges on whole numbers. For example, 19.01
    // falls in the 19 to 20 bucket.
    Histogram hg = new Histogram(1, .5);
    double[] vals = {10.01, 10.4, 10.99, 12.01, 12.4, 12.99,
                     17.01, 17.99,
                     19.01, 19.02, 19.03, 19.04, 19.05, 19.06, 19.07, 19.08, 19.09,
                     19.01, 19.02, 19.03, 19.04, 19.05, 19.06, 19.07, 19.08, 19.09,
                     19.01, 19.02, 19.03, 19.04, 19.05, 19.06, 19.07, 19.08, 19.09,
                     19.01, 19.02, 19.03, 19.04, 19.05, 19.06, 19.07, 19.08, 19.09,
                     19.01, 19.02, 19.03, 19.04, 19.05, 19.06, 19.07, 19.08, 20.0
                      };
    for(int i=0; i<vals.length; i++)
      hg.accumulate(vals[i]);

    System.out.println(hg);
  }

}
