package com.obmevio.math.random;

/**
 A RandomNumberGenerator based on a noise model given as an argument.
 Abstract providing support for Statistical properties of the model.
 */

public abstract class RNG {
    /**
     * Subclasses pass NaN for a moment they do not supply, as MultiSegmentRNG does for kurtosis.
     * Fields are protected so a subclass's random() can read mean directly.
     */
    protected RNG( double mean, double stDev, double skewness, double kurtosis ) {
        this.stDev = stDev;
        this.mean = mean;
        this.skewness = skewness;
        this.kurtosis = kurtosis;
    }
    /** Generate a random number.
     @return Value picked from the noise model.
     */
    abstract public double random();
    /** Access */
    public double getModelMean() {
        return mean;
    }
    /** Access */
    public double getModelStDev() {
        return stDev;
    }
    /** Access */
    public double getModelSkewness() {
        return skewness;
    }
    /** Access */
    public double getModelKurtosis() {
        return kurtosis;
    }
    /** Mean of noise model */
    protected double mean;
    /** StDev of noise model */
    protected double stDev;
    /** Skewness of noise model */
    protected double skewness;
    /** Kurtosis of noise model */
    protected double kurtosis;
}
