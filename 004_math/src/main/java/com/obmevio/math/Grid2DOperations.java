package com.obmevio.math;

import com.obmevio.lang.JSString;

import java.text.DecimalFormat;
import java.util.Arrays;

public class Grid2DOperations {
  private static final DecimalFormat dp1 = new DecimalFormat("0.0");

  /**
   *  Apply a median filter of size nx x ny to the array grid. NB grid is altered on return
   * 
   * @param grid Array to be filtered. NB grid is altered on return
   * @param nx size of median filtet window in x axis
   * @param ny size of median filtet window in y axis
   */
  public static void medianFilter(int[][] grid, int nx, int ny) {
    // Rows are filtered top to bottom and each result row is held back in temp until no later
    // window needs the original row. Row r is read by output rows r - nyhalf to r + nyhalf, so it
    // is replaced only once output row r + nyhalf has been computed. Needs at least one row, and
    // all rows as long as row 0.
    int nyhalf = ny / 2;
    int nxhalf = nx / 2;
    int iytIn = 0;
    int iytOut = 0;
    int gy = grid.length;
    int gx = grid[0].length;
    // Ring of nyhalf + 1 pending output rows. With ny = 3 this holds 2 rows: the row just computed
    // and the one written back in the same pass.
    int[][] temp = new int[nyhalf + 1][grid[0].length];
    // The last nyhalf passes compute nothing and only flush the rows still held in temp.
    for (int iy = 0; iy < gy + nyhalf; iy++) {
      int iytop = Math.max(0, iy - nyhalf);
      // Window rows are iytop to iybot - 1, clipped at the edges. With ny = 3 an interior row iy
      // reads iy - 1 to iy + 1, and row 0 reads only rows 0 and 1. With an even ny = 4 it reads iy
      // - 2 to iy + 1.
      int iybot = Math.min(iy + ny - nyhalf, grid.length);
      if (iy < gy) {
        // w1 is a circular buffer of whole window columns, each iybot - iytop values high. With nx
        // = ny = 3 and an interior row it holds 3 columns of 3, so 9 values.
        int[] w1 = new int[(iybot - iytop) * nx];
        int k = 0, kmax = 0;
        // Preload the first nxhalf columns so the first output column already sees its right-hand
        // neighbours.
        for (int ix = -nxhalf; ix < 0; ix++) {
          for (int jy = iytop; jy < iybot; jy++)
            w1[k++] = grid[jy][ix + nxhalf];
        } // for (int ix =
        for (int ix = 0; ix < grid[0].length - nxhalf; ix++) {
          for (int jy = iytop; jy < iybot; jy++)
            w1[k++] = grid[jy][ix + nxhalf];
          // Sort and find the median:
          kmax = Math.max(kmax, k);
          // Until the buffer is full, only the first kmax entries are valid, which gives a
          // narrower window at the left edge. The copy is sorted, not w1, because w1's slot order
          // tracks which column is oldest.
          int[] w2 = Arrays.copyOf(w1, kmax);
          Arrays.sort(w2);
          // For an even count this takes the upper of the two middle values. With 6 values it
          // takes w2[3].
          temp[iytIn][ix] = w2[kmax / 2];
          if (k >= w1.length)
            k = 0;
        } // for (int ix =
        for (int ix = grid[0].length - nxhalf; ix < grid[0].length; ix++) {
          // At the right edge no new columns exist. Each step drops one column from the count and
          // moves the start past the oldest column, wrapping by the length of w1.
          int[] w2 = new int[kmax -= iybot - iytop];
          int i = 0;
          for (int j = k += iybot - iytop; i < kmax; i++, j++) {
            if (j >= w1.length)
              j -= w1.length;
            w2[i] = w1[j];
          }
          // Sort and find the median:
          Arrays.sort(w2);
          temp[iytIn][ix] = w2[kmax / 2];
        } // for (int ix =
      } // if (iy <
      // Copy and shift the buffered output rows:
      if (iy >= nyhalf)
        grid[iy - nyhalf] = (int[]) temp[iytOut++].clone();
      // Both ring indices wrap after nyhalf, keeping the output index nyhalf slots behind the
      // input index.
      iytIn++;
      if (iytIn > nyhalf)
        iytIn = 0;
      if (iytOut > nyhalf)
        iytOut = 0;
    } // for (int iy =        
  }

  /**
   *  Apply a median filter of size nx x ny to the array grid. NB grid is altered on return
   * 
   * @param grid Array to be filtered. NB grid is altered on return
   * @param nx size of median filtet window in x axis
   * @param ny size of median filtet window in y axis
   */
  public static void medianFilter(short[][] grid, int nx, int ny) {
    // Same rolling scheme as the int overload, on short values.
    int nyhalf = ny / 2;
    int nxhalf = nx / 2;
    int iytIn = 0;
    int iytOut = 0;
    int gy = grid.length;
    int gx = grid[0].length;
    short[][] temp = new short[nyhalf + 1][gx];
    for (int iy = 0; iy < gy + nyhalf; iy++) {
      int iytop = Math.max(0, iy - nyhalf);
      int iybot = Math.min(iy + ny - nyhalf, grid.length);
      if (iy < gy) {
        short[] w1 = new short[(iybot - iytop) * nx];
        int k = 0, kmax = 0;
        for (int ix = -nxhalf; ix < 0; ix++) {
          for (int jy = iytop; jy < iybot; jy++)
            w1[k++] = grid[jy][ix + nxhalf];
        } // for (int ix =
        for (int ix = 0; ix < grid[0].length - nxhalf; ix++) {
          for (int jy = iytop; jy < iybot; jy++)
            w1[k++] = grid[jy][ix + nxhalf];
          // Sort and find the median:
          kmax = Math.max(kmax, k);
          short[] w2 = Arrays.copyOf(w1, kmax);
          Arrays.sort(w2);
          temp[iytIn][ix] = w2[kmax / 2];
          if (k >= w1.length)
            k = 0;
        } // for (int ix =
        for (int ix = grid[0].length - nxhalf; ix < gx; ix++) {
          short[] w2 = new short[kmax -= iybot - iytop];
          int i = 0;
          for (int j = k += iybot - iytop; i < kmax; i++, j++) {
            if (j >= w1.length)
              j -= w1.length;
            w2[i] = w1[j];
          }
          // Sort and find the median:
          Arrays.sort(w2);
          temp[iytIn][ix] = w2[kmax / 2];
        } // for (int ix =
      } // if (iy <
      // Copy and shift the buffered output rows:
      if (iy >= nyhalf)
        grid[iy - nyhalf] = (short[]) temp[iytOut++].clone();
      iytIn++;
      if (iytIn > nyhalf)
        iytIn = 0;
      if (iytOut > nyhalf)
        iytOut = 0;
    } // for (int iy =        
  }

  /**
   *  Apply a median filter of size nx x ny to the array grid. NB grid is altered on return
   * 
   * @param grid Array to be filtered. NB grid is altered on return
   * @param nx size of median filtet window in x axis
   * @param ny size of median filtet window in y axis
   */
  public static void medianFilter(float[][] grid, int nx, int ny) {
    // Same rolling scheme as the int overload, on float values. NaN sorts above every number in
    // Arrays.sort.
    int nyhalf = ny / 2;
    int nxhalf = nx / 2;
    int iytIn = 0;
    int iytOut = 0;
    int gy = grid.length;
    int gx = grid[0].length;
    float[][] temp = new float[nyhalf + 1][gx];
    for (int iy = 0; iy < gy + nyhalf; iy++) {
      int iytop = Math.max(0, iy - nyhalf);
      int iybot = Math.min(iy + ny - nyhalf, grid.length);
      if (iy < gy) {
        float[] w1 = new float[(iybot - iytop) * nx];
        int k = 0;
        int kmax = 0;
        for (int ix = -nxhalf; ix < 0; ix++) {
          for (int jy = iytop; jy < iybot; jy++)
            w1[k++] = grid[jy][ix + nxhalf];
        } // for (int ix =
        for (int ix = 0; ix < grid[0].length - nxhalf; ix++) {
          for (int jy = iytop; jy < iybot; jy++)
            w1[k++] = grid[jy][ix + nxhalf];
          // Sort and find the median:
          kmax = Math.max(kmax, k);
          float[] w2 = Arrays.copyOf(w1, kmax);
          Arrays.sort(w2);
          temp[iytIn][ix] = w2[kmax / 2];
          if (k >= w1.length)
            k = 0;
        } // for (int ix =
        for (int ix = grid[0].length - nxhalf; ix < gx; ix++) {
          float[] w2 = new float[kmax -= iybot - iytop];
          int i = 0;
          for (int j = k += iybot - iytop; i < kmax; i++, j++) {
            if (j >= w1.length)
              j -= w1.length;
            w2[i] = w1[j];
          }
          // Sort and find the median:
          Arrays.sort(w2);
          temp[iytIn][ix] = w2[kmax / 2];
        } // for (int ix =
      } // if (iy <
      // Copy and shift the buffered output rows:
      if (iy >= nyhalf)
        grid[iy - nyhalf] = (float[]) temp[iytOut++].clone();
      iytIn++;
      if (iytIn > nyhalf)
        iytIn = 0;
      if (iytOut > nyhalf)
        iytOut = 0;
    } // for (int iy =        
  }

  /**
   *  Apply a mean filter of size lx x ly to the array grid, ignoring NaN values. NB grid is altered on return
   * 
   * @param grid Array to be filtered. NB grid is altered on return
   * @param lx size of mean filtet window in x axis
   * @param ly size of mean filtet window in y axis
   */
  public static void rectangleMeanFilter(float[][] grid, int lx, int ly) {
    // Windows read a copy of the input, so values already averaged are not averaged again. With lx
    // = 3 the window covers ox - 1 to ox + 1. With lx = 4 it covers ox - 2 to ox + 1.
    int lyhalf = ly / 2;
    int lxhalf = lx / 2;
    int ny = grid.length;
    int nx = grid[0].length;
    float[][] input = new float[ny][];
    for (int oy = 0; oy < ny; oy++)
      input[oy] = grid[oy].clone();
    for (int oy = 0; oy < ny; oy++) {
      int iy1 = Math.max(0, oy - lyhalf);
      int iy2 = Math.min(ny, oy - lyhalf + ly);
      for (int ox = 0; ox < nx; ox++) {
        int ix1 = Math.max(0, ox - lxhalf);
        int ix2 = Math.min(nx, ox - lxhalf + lx);
        float s = 0, n = 0;
        for (int iy = iy1; iy < iy2; iy++)
          for (int ix = ix1; ix < ix2; ix++) {
            float v = input[iy][ix];
            if (!Float.isNaN(v)) {
              s += v;
              n++;
            }
          } // for (int iy =...
        // If every value in the window is NaN, n is 0 and the result is 0/0, which is NaN.
        grid[oy][ox] = s / n;
      } // for (int ox =
    } // for (int oy = 
  }

  /**
   * Subtract subtractand from main and return altered main. main is altered.
   * @param main array of values
   * @param subtractand array of values to be subtracted from main
   * @return array of differences, or null if the dimensions differ.
   */

  public static float[][] subtract(float[][] main, float[][] subtractand) {
    if (main.length != subtractand.length) return null;
    // Only row 0 lengths are compared. On a mismatch main is returned untouched as null.
    if (main[0].length != subtractand[0].length) return null;
    for (int iy = 0; iy < main.length; iy++)
      for (int ix = 0; ix < main[0].length; ix++)
        main[iy][ix] -= subtractand[iy][ix];
    return main;
  }

  /**
   * Bin grid being an int array on a grid incx x incy in x and y with maximum and minimum values
   * @param grid the array with values
   * @param incx number of pixels too combine in the x direction
   * @param incy number of pixels too combine in the y direction
   * @param truncMin the minimal value of the output array
   * @param truncMax the maximal value of the output array
   * @return binned array as int[][]
   */
  public static int[][] sumBin(int[][] grid, int incx, int incy, int truncMin, int truncMax) {
    // Trailing rows and columns that do not fill a whole bin are dropped. With 10 rows and incy =
    // 3 there are 3 output rows, and row 9 is ignored.
    int ny = grid.length / incy;
    int nx = grid[0].length / incx;
    int gy = grid.length;
    int gx = grid[0].length;
    int[][] temp = new int[ny][nx];
    for (int iy = 0; iy < ny; iy++) {
      for (int ix = 0; ix < nx; ix++) {
        // Summed in a long so large int totals are clamped rather than wrapped.
        long sum = 0;
        for (int jy = iy * incy; jy < (iy + 1) * incy; jy++)
          for (int jx = ix * incx; jx < (ix + 1) * incx; jx++) {
            sum += grid[jy][jx];
          }
        if (sum > truncMax)
          temp[iy][ix] = truncMax;
        else if (sum < truncMin)
          temp[iy][ix] = truncMin;
        else
          temp[iy][ix] = (int)sum;
      }
    }
    return (temp);
  }

  /**
   * Bin grid being an short array on a grid incx x incy in x and y with maximum and minimum values
   * @param grid the array with values
   * @param incx number of pixels too combine in the x direction
   * @param incy number of pixels too combine in the y direction
   * @param truncMin the minimal value of the output array
   * @param truncMax the maximal value of the output array
   * @return binned array as short[][]
   */
  public static short[][] sumBin(short[][] grid, int incx, int incy, short truncMin, short truncMax) {
    int ny = grid.length / incy;
    int nx = grid[0].length / incx;
    int gy = grid.length;
    int gx = grid[0].length;
    short[][] temp = new short[ny][nx];
    for (int iy = 0; iy < ny; iy++) {
      for (int ix = 0; ix < nx; ix++) {
        int sum = 0;
        for (int jy = iy * incy; jy < (iy + 1) * incy; jy++)
          for (int jx = ix * incx; jx < (ix + 1) * incx; jx++) {
            sum += grid[jy][jx];
          }
        // Clamping happens before the cast, so a short result is never wrapped as long as the
        // limits are shorts.
        if (sum > truncMax)
          temp[iy][ix] = truncMax;
        else if (sum < truncMin)
          temp[iy][ix] = truncMin;
        else
          temp[iy][ix] = (short)sum;
      }
    }
    return (temp);
  }

  /**
   * Bin grid being a short array on a grid incx x incy in x and y into an int grid
   * @param grid the array with values
   * @param incx number of pixels too combine in the x direction
   * @param incy number of pixels too combine in the y direction
   * @param truncMin the minimal value of the output array
   * @param truncMax the maximal value of the output array
   * @return binned array as int[][]
   */
  public static int[][] sumIntBin(short[][] grid, int incx, int incy, int truncMin, int truncMax) {
    int ny = grid.length / incy;
    int nx = grid[0].length / incx;
    int gy = grid.length;
    int gx = grid[0].length;
    int[][] temp = new int[ny][nx];
    for (int iy = 0; iy < ny; iy++) {
      for (int ix = 0; ix < nx; ix++) {
        int sum = 0;
        for (int jy = iy * incy; jy < (iy + 1) * incy; jy++)
          for (int jx = ix * incx; jx < (ix + 1) * incx; jx++) {
            sum += grid[jy][jx];
          }
        if (sum > truncMax)
          temp[iy][ix] = truncMax;
        else if (sum < truncMin)
          temp[iy][ix] = truncMin;
        else
          temp[iy][ix] = sum;
      }
    }
    return (temp);
  }


  /**
   * Bin sum a float array grid on a grid incx x incy in x and y
   * @param grid the array with values
   * @param incx number of pixels too combine in the x direction
   * @param incy number of pixels too combine in the y direction
   * @return binned array
   */
  public static float[][] sumFloatBin(float[][] grid, int incx, int incy) {
    int ny = grid.length / incy;
    int nx = grid[0].length / incx;
    int gy = grid.length;
    int gx = grid[0].length;
    float[][] temp = new float[ny][nx];
    for (int iy = 0; iy < ny; iy++) {
      for (int ix = 0; ix < nx; ix++) {
        float sum = 0;
        for (int jy = iy * incy; jy < (iy + 1) * incy; jy++)
          for (int jx = ix * incx; jx < (ix + 1) * incx; jx++) {
            sum += grid[jy][jx];
          }
        temp[iy][ix] = sum;
      }
    }
    return (temp);
  }


  /**
   * Bin mean a float array grid on a grid incx x incy in x and y
   * @param grid the array with values
   * @param incx number of pixels too combine in the x direction
   * @param incy number of pixels too combine in the y direction
   * @return binned array
   */
  public static float[][] meanFloatBin(float[][] grid, int incx, int incy) {
    int ny = grid.length / incy;
    int nx = grid[0].length / incx;
    int gy = grid.length;
    int gx = grid[0].length;
    float[][] temp = new float[ny][nx];
    for (int iy = 0; iy < ny; iy++) {
      for (int ix = 0; ix < nx; ix++) {
        float sum = 0, n = 0;
        for (int jy = iy * incy; jy < (iy + 1) * incy; jy++)
          for (int jx = ix * incx; jx < (ix + 1) * incx; jx++) {
            sum += grid[jy][jx];
            n++;
          }
        // n always equals incx * incy here. Unlike rectangleMeanFilter, NaN values are not
        // skipped.
        temp[iy][ix] = sum / n;
      }
    }
    return (temp);
  }

  /**
   * Flip an array around the X axis (top-bottom)
   * @param values array to flip
   */
  public static void flipY(double[][] values) {
    // Swaps row references rather than copying values. For an odd length the middle row stays put.
    for (int i = 0, j = values.length - 1; i < values.length / 2; i++, j--) {
      double[] temp = values[j];
      values[j] = values[i];
      values[i] = temp;
    }
  }
  
  /**
   * Flip an array around the X axis (top-bottom)
   * @param values array to flip
   */
  
  public static void flipY(float[][] values) {
    for (int i = 0, j = values.length - 1; i < values.length / 2; i++, j--) {
      float[] temp = values[j];
      values[j] = values[i];
      values[i] = temp;
    }
  }  

  /**
   * Flip an array around the X axis (top-bottom)
   * @param values 2D array to flip
   */
  public static void flipY(long[][] values) {
    for (int i = 0, j = values.length - 1; i < values.length / 2; i++, j--) {
      long[] temp = values[j];
      values[j] = values[i];
      values[i] = temp;
    }
  }

  /**
   * Flip an array around the X axis (top-bottom)
   * @param values 2D array to flip
   */
  public static void flipY(int[][] values) {
    for (int i = 0, j = values.length - 1; i < values.length / 2; i++, j--) {
      int[] temp = values[j];
      values[j] = values[i];
      values[i] = temp;
    }
  }

  /**
   * Flip an array around the X axis (top-bottom)
   * @param values 2D array to flip
   */
  public static void flipY(short[][] values) {
    for (int i = 0, j = values.length - 1; i < values.length / 2; i++, j--) {
      short[] temp = values[j];
      values[j] = values[i];
      values[i] = temp;
    }
  }

  /**
   * Flip an array around the Y axis (left-right)
   * @param values 2D array to flip
   */
  public static void flipX(double[][] values) {
    // Each row uses its own length, so rows of different lengths are flipped independently.
    for (int k = 0; k < values.length; k++)
      for (int i = 0, j = values[k].length - 1; i < values[k].length / 2; i++, j--) {
        double temp = values[k][j];
        values[k][j] = values[k][i];
        values[k][i] = temp;
      }
  }
  
  /**
   * Flip an array around the Y axis (left-right)
   * @param values 2D array to flip
   */
  public static void flipX(float[][] values) {
    for (int k = 0; k < values.length; k++)
      for (int i = 0, j = values[k].length - 1; i < values[k].length / 2; i++, j--) {
        float temp = values[k][j];
        values[k][j] = values[k][i];
        values[k][i] = temp;
      }
  }

  /**
   * Flip an array around the Y axis (left-right)
   * @param values 2D array to flip
   */
  public static void flipX(long[][] values) {
    for (int k = 0; k < values.length; k++)
      for (int i = 0, j = values[k].length - 1; i < values[k].length / 2; i++, j--) {
        long temp = values[k][j];
        values[k][j] = values[k][i];
        values[k][i] = temp;
      }
  }

  /**
   * Flip an array around the Y axis (left-right)
   * @param values 2D array to flip
   */
  public static void flipX(int[][] values) {
    for (int k = 0; k < values.length; k++)
      for (int i = 0, j = values[k].length - 1; i < values[k].length / 2; i++, j--) {
        int temp = values[k][j];
        values[k][j] = values[k][i];
        values[k][i] = temp;
      }
  }
  
  /**
   * Flip an array around the Y axis (left-right)
   * @param values 2D array to flip
   */
  public static void flipX(short[][] values) {
    for (int k = 0; k < values.length; k++)
      for (int i = 0, j = values[k].length - 1; i < values[k].length / 2; i++, j--) {
        short temp = values[k][j];
        values[k][j] = values[k][i];
        values[k][i] = temp;
      }
  }
  
  public static double getMedianValue(float[][] values) {
    float[] tmp = new float[values.length * values[0].length]; 
    int count = 0;
    for (float[] element : values)
      for (float v : element)
        tmp[count++] = v;
    Arrays.sort(tmp);
    return (tmp.length % 2 == 0.0 ? (tmp[tmp.length / 2 - 1] + tmp[tmp.length / 2]) / 2.0F : tmp[tmp.length / 2]); 
  }

  
  public static double getMedianValue(double[][] values) {
    double[] tmp = new double[values.length * values[0].length]; 
    int count = 0;
    for (double[] element : values)
      for (double v : element)
        tmp[count++] = v;
    Arrays.sort(tmp);
    return (tmp.length % 2 == 0 ? (tmp[tmp.length / 2 - 1] + tmp[tmp.length / 2]) / 2.0 : tmp[tmp.length / 2]); 
  }
  
  public static double getMedianValue(int[][] values) {
    int[] tmp = new int[values.length * values[0].length]; 
    int count = 0;
    for (int[] element : values)
      for (int v : element)
        tmp[count++] = v;
    Arrays.sort(tmp);
    return (tmp.length % 2 == 0 ? ((long) tmp[tmp.length / 2 - 1] + tmp[tmp.length / 2]) / 2.0 : tmp[tmp.length / 2]); 
  }

  
  public static double getMedianValue(short[][] values) {
    short[] tmp = new short[values.length * values[0].length]; 
    int count = 0;
    for (short[] element : values)
      for (short v : element)
        tmp[count++] = v;
    Arrays.sort(tmp);
    return (tmp.length % 2 == 0 ? (tmp[tmp.length / 2 - 1] + tmp[tmp.length / 2]) / 2.0 : tmp[tmp.length / 2]); 
  }
  

  public static double getMedianValue(long[][] values) {
    long[] tmp = new long[values.length * values[0].length]; 
    int count = 0;
    for (long[] element : values)
      for (long v : element)
        tmp[count++] = v;
    Arrays.sort(tmp);
    return (tmp.length % 2 == 0 ? (tmp[tmp.length / 2 - 1] + tmp[tmp.length / 2]) / 2.0 : tmp[tmp.length / 2]); 
  }
  
  /**
   * Every row is sized from row 0 and must be at least that long.
   */
  public static float[][] getFloatGrid(double[][] dGrid) {
    float[][] nImage = new float[dGrid.length][dGrid[0].length];
    for (int iy = 0; iy < nImage.length; iy++)
      for (int ix = 0; ix < nImage[0].length; ix++)
        nImage[iy][ix] = (float)dGrid[iy][ix];
    return (nImage);
  }
  
  /**
   * int values larger than 2^24 in magnitude may round when stored as float.
   */
  public static float[][] getFloatGrid(int[][] iGrid) {
    float[][] nImage = new float[iGrid.length][iGrid[0].length];
    for (int iy = 0; iy < nImage.length; iy++)
      for (int ix = 0; ix < nImage[0].length; ix++)
        nImage[iy][ix] = iGrid[iy][ix];
    return (nImage);
  }

  public static float[][] getFloatGrid(short[][] sGrid) {
    float[][] nImage = new float[sGrid.length][sGrid[0].length];
    for (int iy = 0; iy < nImage.length; iy++)
      for (int ix = 0; ix < nImage[0].length; ix++)
        nImage[iy][ix] = sGrid[iy][ix];
    return (nImage);
  }

  /**
   * long values larger than 2^24 in magnitude may round when stored as float.
   */
  public static float[][] getFloatGrid(long[][] lGrig) {
    float[][] nImage = new float[lGrig.length][lGrig[0].length];
    for (int iy = 0; iy < nImage.length; iy++)
      for (int ix = 0; ix < nImage[0].length; ix++)
        nImage[iy][ix] = lGrig[iy][ix];
    return (nImage);
  }
  
  public static void addConstant(float[][] grid, double value) {
    // The added value is rounded to float precision first.
    float fval = (float)value;
    for (float[] grid1 : grid)
      for (int ix = 0; ix < grid[0].length; ix++)
        grid1[ix] += fval;
  }
  
  public static void addConstant(int[][] grid, double value) {
    // The cast truncates toward zero: 2.7 adds 2 and -2.7 adds -2.
    int ival = (int)value;
    for (int[] grid1 : grid)
      for (int ix = 0; ix < grid[0].length; ix++)
        grid1[ix] += ival;
  }

  
  public static void addConstant(double[][] grid, double value) {
    for (double[] grid1 : grid)
      for (int ix = 0; ix < grid[0].length; ix++)
        grid1[ix] += value;
  }
  
  public static void addConstant(long[][] grid, double value) {
    long lval = (long)value;
    for (long[] grid1 : grid)
      for (int ix = 0; ix < grid[0].length; ix++)
        grid1[ix] += lval;
  }

  public static void addConstant(short[][] grid, double value) {
    // The cast truncates toward zero. The compound assignment narrows back to short, so sums past
    // 32767 wrap.
    short sval = (short) value;
    for (short[] grid1 : grid)
      for (int ix = 0; ix < grid[0].length; ix++)
        grid1[ix] += sval;
  }
  
  /**
   * Bounds are inclusive and must lie inside the grid, with at least two columns and two rows.
   * Otherwise null is returned. xinc and yinc must be at least 1. With xmin = 0, xmax = 4 and xinc
   * = 2, columns 0, 2 and 4 are sampled.
   */
  public static Statistics getStatistics(float[][] grid, int xmin, int xmax, int ymin, int ymax, int xinc, int yinc) {
    if (xmax - xmin < 1 || ymax - ymin < 1 || xmin < 0 || ymin < 0 || xmax > (grid[0].length - 1) || ymax > (grid.length - 1))
      return (null);
    double vmin = Double.POSITIVE_INFINITY, vmax = Double.NEGATIVE_INFINITY;
    double sv = 0, sv2 = 0;
    int n = 0, nNaN = 0;
    for (int iy = ymin; iy <= ymax; iy += yinc) 
      for (int ix = xmin; ix <= xmax; ix += xinc) {
        double val = grid[iy][ix];
        if (Double.isNaN(val)) {
          nNaN++; continue;
        }
        n++;
        sv += val;
        sv2 += val * val;
        vmin = Math.min(vmin, val);
        vmax = Math.max(vmax, val);
      }
    if (n < 1)
      return new Statistics(n, nNaN, Double.NaN, Double.NaN, Double.NaN, Double.NaN, Double.NaN);
    if (n < 2)
      return new Statistics(n, nNaN, sv, Double.NaN, vmin, vmax, Double.NaN);
    // Population standard deviation, dividing by n. The median is not computed.
    return (new Statistics(n, nNaN, sv / n, Math.sqrt((sv2 - sv * sv / n) / n), vmin, vmax, Double.NaN));
  }
  
  public static PlaneFitStatistics getPlaneStatistics(float[][] array) {
    DecimalFormat dp3 = new DecimalFormat("0.000");
    int ny = array.length;
    int nx = array[0].length;
    double[][] dcopy = new double[ny][nx];
    // A constant and two regressors, row and column index, so solve returns an intercept followed
    // by one coefficient for each.
    DoubleMatrix.LinearRegressionAccumulatorAndSolver solver = new DoubleMatrix.LinearRegressionAccumulatorAndSolver(3);
    double[] xvals = {1, 0, 0};
    for (int iy = 0; iy < ny; iy++) {
      xvals[1] = iy;
      for (int ix = 0; ix < nx; ix++) {
        double v = array[iy][ix];
        dcopy[iy][ix] = v;
        xvals[2] = ix;
        solver.accumulate(xvals, v);
      }
    }
    double[] plane = solver.solve();
    for (int iy = 0; iy < ny; iy++)
      for (int ix = 0; ix < nx; ix++)
        dcopy[iy][ix] -= plane[0] + plane[1] * iy + plane[2] * ix;
    // Prints the detrended matrix to standard output on every call.
    printArray(dcopy, dp3,8);
    double[] xnoise = new double[ny];
    // xnoise holds the mean residual of each row, indexed by iy.
    for (int iy = 0; iy < ny; iy++) {
      for (int ix = 0; ix < nx; ix++) 
        xnoise[iy] += dcopy[iy][ix];
      xnoise[iy] /= nx;
    }
    double[] ynoise = new double[nx];
    // ynoise holds the mean residual of each column, indexed by ix.
    for (int ix = 0; ix < nx; ix++) {
      for (int iy = 0; iy < ny; iy++) 
        ynoise[ix] += dcopy[iy][ix];
      ynoise[ix] /= ny;
    }
    double sx = 0, sxx = 0;
    for (int iy = 0; iy < ny; iy++) {
      sx += xnoise[iy];
      sxx += xnoise[iy] * xnoise[iy];
    }
    // Order matters here. The spread uses sx while it is still the sum, and only then is sx turned
    // into the mean.
    sxx = Math.sqrt((sxx - sx * sx / ny) / ny);
    sx /= ny;
    double sy = 0, syy = 0;
    for (int ix = 0; ix < nx; ix++) {
      sy += ynoise[ix];
      syy += ynoise[ix] * ynoise[ix];
    }
    syy = Math.sqrt((syy - sy * sy / nx) / nx);
    sy /= nx;
    double sv = 0, svv = 0;
    for (int iy = 0; iy < ny; iy++)
      for (int ix = 0; ix < nx; ix++) {
        // Residual left after removing both the row mean and the column mean.
        double r = dcopy[iy][ix] - xnoise[iy] - ynoise[ix];
        sv += r;
        svv += r * r;
      }
    svv = Math.sqrt((svv - sv * sv / (nx * ny)) / (nx * ny));
    sv /= (nx * ny); 
    System.out.println("c=" + dp3.format(plane[0]) + ", gx=" + dp3.format(plane[2]) + ", gy=" + dp3.format(plane[1]) + "; xnoise mean=" + dp3.format(sx) + ", stdev" + dp3.format(sxx) + "; ynoise mean=" + dp3.format(sy) + ", stdev" + dp3.format(syy) + "; other mean=" + dp3.format(sv) + ", stdev" + dp3.format(svv));
    // rx receives the per-row means and ry the per-column means.
    return (new PlaneFitStatistics(plane, sxx, syy, svv, xnoise, ynoise));
  }
  
  
  /**
   * Created only by getPlaneStatistics. The fields are visible within the package only.
   */
  public static class PlaneFitStatistics {
    double c, gx, gy, sx, sy, ss;
    double[] rx, ry;
    
    private PlaneFitStatistics(double[] plane, double sx, double sy, double ss, double[] rx, double[] ry) {
      this.c = plane[0];
      // plane[1] multiplies the row index (y), plane[2] the column index (x).
      this.gx = plane[2];
      this.gy = plane[1];
      this.sx = sx;
      this.sy = sy;
      this.ss = ss;
      // The arrays are stored as given, not copied.
      this.rx = rx;
      this.ry = ry;
    }
    
  }

  /**
   * n counts non-NaN samples and nNaN counts skipped NaN samples. median is always NaN as built in
   * getStatistics.
   */
  public static class Statistics {
    int n, nNaN;
    public double mean, stdev, max, min, median;
    public Statistics(int n, int nNaN, double mean, double stdev, double min, double max, double median) {
      this.n = n;
      this.nNaN = nNaN;
      this.mean = mean;
      this.stdev = stdev;
      this.min = min;
      this.max = max;
      this.median = median;
    }
  }

  /**
   * Prints values in hex and inserts a marker after the n-th element.
   */
  private static void print1DArray(int[] array, int n) {
    for (int i = 0; i < array.length; i++) {
      System.out.print(" " + JSString.padLeft(Integer.toHexString(array[i]), 3));
      if (i == n - 1)
        System.out.print("   +");
    } // for (int ix = 0...
    System.out.println();
  }

  private static void print2DArray(int[][] array) {
    for (int iy = 0; iy < array.length; iy++) {
      System.out.print(JSString.padLeft(Integer.toString(iy), 3));
      for (int ix = 0; ix < array[0].length; ix++)
        System.out.print(" " + JSString.padLeft(Integer.toHexString(array[iy][ix]), 15));
      System.out.println();
    }
  }
  
  private static void printArray(double[][] array, DecimalFormat dp, int width) {
    for (int iy = 0; iy < array.length; iy++) {
      for (int ix = 0; ix < array[0].length; ix++)
        System.out.print(JSString.padLeft(dp.format(array[iy][ix]), width));
      System.out.println();
    }
  }
  
  private static void print2DArray(float[][] array) {
    for (int iy = 0; iy < array.length; iy++) {
      System.out.print(JSString.padLeft(Integer.toString(iy), 3));
      for (int ix = 0; ix < array[0].length; ix++)
        System.out.print(" " + JSString.padLeft(dp1.format(array[iy][ix]), 6));
      System.out.println();
    }
  }

  /**
   * Runs only the flip test.
   */
  public static void main(String[] args) {
    main1(args);
  }
  
  /**
   * The data is random, so each run prints different fitted values.
   */
  public static void main2(String[] args) {
    // Make a test array with a first-order plane, row and column offsets and noise:
    int ny = 40;
    int nx = 15;
    float[][] array = new float[ny][nx];
    float c = 1.2F, gx = 0.3F, gy = -0.4F, rmx = 0.2F, rmy = 3.0F, rmr = 8;
    float[] rrx = new float[nx];
    float[] rry = new float[ny];
    for (int ix = 0; ix < nx; ix++) 
      rrx[ix] = rmx * (float)(Math.random() - 0.5);
    for (int iy = 0; iy < ny; iy++) 
      rry[iy] = rmy * (float)(Math.random() - 0.5);
    for (int iy = 0; iy < ny; iy++) 
      for (int ix = 0; ix < nx; ix++) 
      array[iy][ix] = c + iy * gy + ix * gx + rrx[ix] + rry[iy] + rmr * (float)(Math.random() - 0.5);
    PlaneFitStatistics plane = getPlaneStatistics(array);
    System.out.println("Correct values: c=" + c + ", gx=" + gx + ", gy=" + gy + ", rmx=" + rmx + ", rmy=" + rmy + ", rmr=" + rmr);
    System.out.println("         plane: c=" + plane.c + ", gx=" + plane.gx + ", gy=" + plane.gy);
  }

  
  /**
   * Trailing rows and columns that do not fill a whole bin are dropped. temp is overwritten
   * completely for each bin because it holds exactly nx * ny values.
   */
  public static float[][] medianFloatBin(float[][] grid, int nx, int ny) {
    int nxout = grid[0].length / nx;
    int nyout = grid.length / ny;
    float[][] gout = new float[nyout][nxout];
    float[] temp = new float[nx * ny];
    int mid1 = (nx * ny - 1) / 2;
    // For an even count the two middle values are averaged. With a 2 x 2 bin, mid1 = 1 and mid2 =
    // 2. With a 3 x 3 bin both are 4.
    int mid2 = (nx * ny) % 2 == 0 ? mid1 + 1 : mid1;
    for (int iy = 0; iy < nyout; iy++) 
      for (int ix = 0; ix < nxout; ix++) {
        int it = 0;
        for (int jy = iy * ny; jy < (iy + 1) * ny; jy++) 
          for (int jx = ix * nx; jx < (ix + 1) * nx; jx++)
            temp[it++] = grid[jy][jx];
        Arrays.sort(temp);
        gout[iy][ix] = (temp[mid1] + temp[mid2]) / 2;
      }
    return (gout);
  }
  
  public static void main1(String[] args) {
    int sx = 6, sy = 14;
    float[][] g1 = new float[sy][sx];
    for (int iy = 0; iy < sy; iy++)
      for (int ix = 0; ix < sx; ix++) 
        g1[iy][ix] = 100 * ix + iy;
    System.out.println("Test array BEFORE flipX, flipY:");
    print2DArray(g1);
    flipY(g1);
    flipX(g1);
    System.out.println("\nTest array AFTER flipX, flipY:");
    print2DArray(g1);
  }
}
