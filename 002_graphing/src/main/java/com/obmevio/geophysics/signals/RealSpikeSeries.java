package com.obmevio.geophysics.signals;

/**
 * A reflectivity series: spikes at irregular times, each value a reflection coefficient (between
 * -1 and 1). There is no sample period; the series starts at its first spike and ends at its last.
 * <p>
 * The plottable arrays hold times in row 0 and values in row 1, ready to be joined by lines.
 */
public class RealSpikeSeries extends Trace {

    private final double[] times;
    private final double[] values;

    /**
     * @param times spike times, increasing
     * @param values the reflection coefficient of each spike
     */
    public RealSpikeSeries(double[] times, double[] values) {
        super(times[0], Double.NaN);
        this.times = times;
        this.values = values;
    }

    @Override
    public int getLength() {
        return times.length;
    }

    @Override
    public double getEnd() {
        return times[times.length - 1];
    }

    /**
     * Each spike drawn from the zero line out to its value and back: three points a spike.
     */
    public float[][] getPlottableSpikes() {
        float[][] p = new float[2][3 * times.length];
        for (int i = 0; i < times.length; i++) {
            p[0][3 * i] = p[0][3 * i + 1] = p[0][3 * i + 2] = (float) times[i];
            p[1][3 * i + 1] = (float) values[i];
        }
        return p;
    }

    /**
     * The impedance as steps: relative impedance 1 before the first spike, and at each spike with
     * reflection coefficient r the impedance is multiplied by (1 + r) / (1 - r). Each spike gives
     * two points at its time, the impedance before and after it, so that a line through the points
     * draws the steps. The bias is subtracted from every value.
     */
    public float[][] getPlottableImpedance(double bias) {
        float[][] p = new float[2][2 * times.length];
        double z = 1;
        for (int i = 0; i < times.length; i++) {
            p[0][2 * i] = p[0][2 * i + 1] = (float) times[i];
            p[1][2 * i] = (float) (z - bias);
            z *= (1 + values[i]) / (1 - values[i]);
            p[1][2 * i + 1] = (float) (z - bias);
        }
        return p;
    }
}
