package com.obmevio.math.random;

/**
 A class to generate samples from a Multi Segment uniform distribution,
 the sum of nSeg uniform random numbers scaled to the required mean and stDev.
 */
public class MultiSegmentRNG extends RNG
{
    /**
    Constructor - a model for noise.

    @param mean of noise
    @param stDev of noise
    @param nSeg of noise
    */
    public MultiSegmentRNG( double mean, double stDev, int nSeg ) {
        // Skewness is 0 since a sum of symmetric uniforms is symmetric; kurtosis is passed as NaN,
        // not supplied.
        super(mean,stDev,0.0,Double.NaN);
        this.nSeg = nSeg;
        // Each Math.random()-0.5 has variance 1/12, so nSeg of them sum to variance nSeg/12;
        // scaling by stDev*sqrt(12/nSeg) restores stDev. nSeg=5, stDev=3 gives a factor of about
        // 4.648. nSeg must be positive: 0 makes random() return NaN.
        stDevFactor = stDev * Math.sqrt(12.0/(double)nSeg);
    }
    /**
    Generate a random number.

    @return Value picked from the noise model.
    */
    public double random() {
        double r = 0;
        for ( int i = 0;i < nSeg;++i ) {
            r += (Math.random()-0.5);
        }
        return mean + stDevFactor * r;
    }
    /** Number of segments in the model. */
    private int nSeg;
    /** Factor used in converting a uniform random number to required noise distribution. */
    private double stDevFactor;
    /** Test method. */
    public static void main( String args[] ) {
        MultiSegmentRNG ms = new MultiSegmentRNG( 2.0, 3.0, 5 );
        // With 1e8 samples the printed mean and stDev should come close to 2.0 and 3.0.
        int nTrial = 100000000;
        double s = 0.0;
        double s2 = 0.0;
        for ( int i = 0;i < nTrial;++i ) {
            double r = ms.random();
            s += r;
            s2 += r * r;
        }
        double mean = (double)s / nTrial;
        double stDev = Math.sqrt( s2 / nTrial - mean * mean );
        System.out.println( "Trial of MultiSegment, nTrial = " + nTrial );
        System.out.println( "Means: model = " + ms.getModelMean() + ",   determined=" + mean );
        System.out.println( "StDev: model = " + ms.getModelStDev() + ",   determined=" + stDev );
    }

}
