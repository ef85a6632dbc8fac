package com.obmevio.math;

/** Stacks a float grid by summing the grid values of the input images.
 * 
 */
public class FloatGridStacker {
    /**
     * Grids are indexed [iy][ix].
     */
    float[][]   sumGrid;
    float[][]   meanGrid;
    int         nGrid;

    /** Make a stacker of grids with given dimensions - construct the summing grid
     * 
     * @param nx
     * @param ny 
     */
    public FloatGridStacker(int nx, int ny){
        sumGrid = new float[ny][nx];  // allocate space for it
        nGrid   = 0;
    }
    
    /** Make a stacker using the supplied initial grid
     * 
     * @param grid 
     */
    public FloatGridStacker(float[][] grid){
        // The array is used directly as the running sum, so accumulate writes into the caller's
        // grid. Its initial values count in the sum but not in nGrid.
        sumGrid = grid;
        nGrid   = 0;
    }
    
    /** accumulate the current grid into the stack by adding each grid value to the 
     * grid sum.
     * 
     * @param g 
     */
    public void accumulate(float[][] g){
        if(g.length != sumGrid.length)              throw new RuntimeException("Grid dimensions incompatible");
        if(g[0].length != sumGrid[0].length)        throw new RuntimeException("Grid dimensions incompatible");
        meanGrid = null;    // no longer current
        for(int iy=0; iy < sumGrid.length; iy++){
            for (int ix=0; ix < sumGrid[0].length; ix++){
                sumGrid[iy][ix] += g[iy][ix];
            }
        }
        nGrid ++;
    }
    
    /** Get the grid formed by summing all the accumulated grids.  These grids were 
     * accumulated such that each grids pixel values were added to the corresponding
     * pixel in the sumGrid.
     * This is the array as it stands, not a deep copy, so should be used with care.
     * 
     * @return the sumGrid
     */    
    public float[][] getSumGrid() {
        return sumGrid;
    }
    
    /** Get the grid formed by taking the mean of all the accumulated grids.
     * The result is cached until the next grid is accumulated.
     * 
     * @return the mean grid
     */    
    public float[][] getMeanGrid() {
        // The cached array is returned as is, so changes to it persist. Writing to the sum grid
        // directly does not clear the cache.
        if(meanGrid != null) return meanGrid;
        meanGrid = new float[sumGrid.length][sumGrid[0].length];
        for(int iy=0; iy < sumGrid.length; iy++){
            for (int ix=0; ix < sumGrid[0].length; ix++){
                // Before any accumulate, nGrid is 0 and the division gives NaN or infinity.
                meanGrid[iy][ix] = sumGrid[iy][ix] / (float)nGrid;
            }
        }
        return meanGrid;
    }
    
}
