package com.obmevio.geophysics.signals;

/**
 * A series of samples in time. Sample i sits at getStart() + i * getSamplePeriod().
 */
public abstract class Trace {

    protected double start;
    protected double samplePeriod;

    protected Trace(double start, double samplePeriod) {
        this.start = start;
        this.samplePeriod = samplePeriod;
    }

    /** Time of sample 0. */
    public double getStart() {
        return start;
    }

    public double getSamplePeriod() {
        return samplePeriod;
    }

    /** Number of samples. */
    public abstract int getLength();

    /** Time of the last sample. */
    public double getEnd() {
        return start + (getLength() - 1) * samplePeriod;
    }
}
