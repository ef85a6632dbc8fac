package com.obmevio.math.solver;

/**
 An objective function, with optional gradient and curvature, for an optimiser.
 */

public interface Optimisable {
    public double[] getInitialParameterValues();
    public double[] getInitialParameterDeviations();
    public boolean gradientIsAvailable();
    public boolean curvatureIsAvailable();

    /**
     * Objective function value for one parameter set; the gradient and curvature methods take the
     * same array.
     */
    public double getObjectiveFunctionValue(double[] parameters);
    public double[] getOfvGradient(double[] parameters);
    public double[][] getOfvCurvature(double[] parameters);
}
