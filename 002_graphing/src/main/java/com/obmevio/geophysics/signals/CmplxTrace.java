package com.obmevio.geophysics.signals;

/**
 * A trace of complex samples, held as real and imaginary parts of the same length.
 */
public class CmplxTrace extends Trace {

    private final double[] real;
    private final double[] imag;

    public CmplxTrace(double start, double samplePeriod, double[] real, double[] imag) {
        super(start, samplePeriod);
        this.real = real;
        this.imag = imag;
    }

    public double[] getReal() {
        return real;
    }

    public double[] getImag() {
        return imag;
    }

    @Override
    public int getLength() {
        return real.length;
    }
}
