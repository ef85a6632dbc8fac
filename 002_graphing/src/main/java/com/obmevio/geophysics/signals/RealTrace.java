/*
 * Holds real samples in one array, whose length gives the trace length and, with Trace's start and
 * period, its end time.
 */
package com.obmevio.geophysics.signals;

/**
 * A trace of real samples.
 */
public class RealTrace extends Trace {

    private final double[] real;

    public RealTrace(double start, double samplePeriod, double[] real) {
        super(start, samplePeriod);
        this.real = real;
    }

    public double[] getReal() {
        return real;
    }

    @Override
    public int getLength() {
        return real.length;
    }
}
