package com.obmevio.graphing;

import com.obmevio.io.DataFormatException;
import com.obmevio.lang.JSString;
import com.obmevio.lang.JSStringBuffer;

import java.awt.geom.Point2D;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;

/**
 * Grid of double values.
 */
public class Grid_Double implements Serializable {

  /** (xOrig,yOrig) coordinates of the point (rOrig,cOrig) */
  private double xOrig, yOrig;
  /** Row and column corresponding to (xOrig,yOrig) */
  private int rOrig, cOrig;
  /** {xDr,xDc} x components of a step of one row and one column */
  private double xDr, xDc;
  /** {yDr,yDc} y components of a step of one row and one column */
  private double yDr, yDc;
  /** Number of rows in grid */
  private int nRows;
  /** Number of cols in grid */
  private int nCols;
  /** Grid values, indexed [row][col] */
  private double[][] gVals;

  // S T A N D A R D   S E T T E R
  /** Name of the grid */
  private String name = null;
  /** When outputting grid as a ZMAP file, values per line */
  private int outValsPerLine = 5;
  /** When outputting grid as a ZMAP file, columns per field */
  private int outFieldWidth = 15;
  /** When outputting grid as a ZMAP file, output format */
  private DecimalFormat outFormat = new DecimalFormat("#.00000", new DecimalFormatSymbols(Locale.ROOT));
  /** When outputting grid as a ZMAP file, null value */
  private double outNullVal = 1.0e30;
  /** When outputting grid as a ZMAP file, null value string */
  private String outNullString = "NaN";
  /** <code>static</code> zero-places <code>DecimalFormat</code>. */
  static DecimalFormat dp0 = new DecimalFormat("0");

  // N O N   S T A N D A R D   S E T T E R S
  /** Minimum grid value */
  private double vmin;
  /** Maximum grid value */
  private double vmax;
  /** Row at which minimum grid value occurs */
  private int rmin;
  /** Column at which minimum grid value occurs */
  private int cmin;
  /** Row at which maximum grid value occurs */
  private int rmax;
  /** Column at which maximum grid value occurs */
  private int cmax;
  
  // C O N S T R U C T O R

  /** Constructor for <code>Grid</code> objects; assumes grid values will be set by
      subsequent call to <code>setValues()</code> method */
  public Grid_Double(int r1, int c1, double x1, double y1, 
                int r2, int c2, double x2, double y2, 
                int r3, int c3, double x3, double y3,
                int nRows, int nCols) throws RuntimeException {
    this(r1,c1, x1,y1,  r2,c2, x2,y2,  r3,c3, x3,y3,  nRows,nCols,null);
  }

  /** Constructor for <code>Grid</code> objects - full constructor with grid values */
  public Grid_Double(int r1, int c1, double x1, double y1, 
                int r2, int c2, double x2, double y2, 
                int r3, int c3, double x3, double y3,
                int nRows, int nCols,
                double[][] gVals) throws RuntimeException {
    // Solve for xDr, xDc, yDr, yDc from the differences of the three reference points:
    //  x2 - x1 = xDr*(r2-r1) + xDc*(c2-c1)
    //  x3 - x1 = xDr*(r3-r1) + xDc*(c3-c1)
    //  y2 - y1 = yDr*(r2-r1) + yDc*(c2-c1)
    //  y3 - y1 = yDr*(r3-r1) + yDc*(c3-c1)

    int     r21 =   r2 -   r1;
    int     r31 =   r3 -   r1;
    int     c21 =   c2 -   c1;
    int     c31 =   c3 -   c1;
    double x21  =  x2 -  x1;
    double x31  =  x3 -  x1;
    double y21  =  y2 -  y1;
    double y31  =  y3 -  y1;

    // Determinant of the row/column offsets of points 2 and 3 from point 1. It is zero when the
    // three nodes lie on one line in (row,col), e.g. all on the same row. Example: (0,0), (1,0),
    // (0,1) gives r21=1, c21=0, r31=0, c31=1, so det=1.
    int det = r21*c31 - r31*c21;
    if (det == 0) throw new RuntimeException("Grid(): Rows and columns span no space");
    // Cramer's rule on the system above; the int det is promoted to double in the division. With
    // the example above, xDr=x21 and xDc=x31.
    xDr = (c31*x21 - c21*x31)/det;
    xDc = (r21*x31 - r31*x21)/det;
    yDr = (c31*y21 - c21*y31)/det;
    yDc = (r21*y31 - r31*y21)/det;

    // Rejects a grid whose x, or whose y, stays constant over every row and column.
    if ((xDr == 0 && xDc == 0) ||  (yDr == 0 && yDc == 0)) 
        throw new RuntimeException("Grid(): X and Y coordinates span no space");

    // Reference point 1 becomes the origin; points 2 and 3 only fix the step sizes.
    xOrig = x1; yOrig = y1;
    rOrig = r1; cOrig = c1;
    this.nRows = nRows; 
    this.nCols = nCols;
    // May be null when called from the constructor without values; the array is kept by reference,
    // not copied.
    this.gVals = gVals;
    // NaN marks min/max as not yet computed; the getters rescan anyway.
    vmax = Double.NaN;
    vmin = Double.NaN;
    // -1 means no node found; the indices keep this until a scan meets a non-NaN value.
    rmax = cmax = rmin = cmin = -1;
  }


  /** Constructor. */
  public Grid_Double(int rOrig, int cOrig, double xOrig, double yOrig,
                 int nRows, int nCols, double xDr, double xDc, double yDr, double yDc,
                 double[][] gVals)
          throws RuntimeException {
      // Steps are taken as given, without the span checks of the reference-point constructor. The
      // min/max indices keep their default 0 until a scan.
      this.xOrig = xOrig;   this.yOrig = yOrig;
      this.rOrig = rOrig;   this.cOrig = cOrig;
      this.nRows = nRows;   this.nCols = nCols;
      this.xDr = xDr;       this.xDc = xDc;
      this.yDr = yDr;       this.yDc = yDc;
      this.gVals = gVals;
      this.vmax = Double.NaN;
      this.vmin = Double.NaN;
  }

  /** Copy constructor, copies as much as possible. */
  public Grid_Double(Grid_Double g) {
      // A null source leaves numeric fields at 0, gVals and name null, and the output settings at
      // their field initializers.
      if (g == null) return;
      this.xOrig = g.xOrig;     this.yOrig = g.yOrig;
      this.rOrig = g.rOrig;     this.cOrig = g.cOrig;
      this.xDr = g.xDr;          this.xDc = g.xDc;
      this.yDr = g.yDr;          this.yDc = g.yDc;
      this.nRows = g.nRows;     this.nCols = g.nCols;
      gVals = null;
      if (g.gVals != null) {
          // Deep copy of nRows x nCols values, so later edits to either grid do not reach the
          // other. Each source row must hold at least nCols values.
          gVals = new double[nRows][nCols];
          for (int r = 0; r < nRows; r++) for (int c = 0; c < nCols; c++)
              gVals[r][c] = g.gVals[r][c];
      }
      name = null;
      if (g.name != null) name = new String(g.name);
      this.outValsPerLine = g.outValsPerLine;
      this.outFieldWidth = g.outFieldWidth;
      // DecimalFormat is mutable, so the copy gets its own instance.
      this.outFormat = (DecimalFormat) g.outFormat.clone();
      this.outNullVal = g.outNullVal;
      this.outNullString = new String(g.outNullString);
      this.vmin = g.vmin;           this.vmax = g.vmax;
      this.rmin = g.rmin;           this.cmin = g.cmin;
      this.rmax = g.rmax;           this.cmax = g.cmax;
  }




  // C O N S T R U C T O R

  /** Constructor with grid values; not yet implemented */
  public Grid_Double(double x0, double y0,
                double xd, double zd,
                int zn, int xn, double[][] vals) {
      throw new UnsupportedOperationException("Not yet implemented");
  }




  /** Set the grid values, array indexed gVals[row][column] */
  public void setValues(double[][] values) {
      // Only the first row's length is checked. An empty outer array throws
      // ArrayIndexOutOfBoundsException. The array is kept by reference.
      if (values.length == nRows && values[0].length == nCols) gVals = values;
      else throw new RuntimeException("Number of rows incomapitble: values["+values.length+"]["+values[0].length+
                                     "nRows="+nRows+", nCols="+nCols);
  }

  /** Public getter for <code>vmin</code>.  Use:
   * <ul><li>grid.<code>getMinimumValue()</code> to return the minimum value in the grid
   * <li><code>grid.getMinimumValueRow()</code> to return the row at which the minimum vale occurs
   * <li><code>grid.getMinimumValueCol()</code> to return the column at which the minimum value occurs.
   */
  public double getMinimumValue() {
      // Every getter rescans the whole grid, so reading all six values costs six full scans.
      calculateMinAndMax();   return vmin;
  }

  /** Public getter for <code>rmin</code>.  The minimum grid value occurs
   * at that row. */
  public int getMinimumValueRow() {
      calculateMinAndMax();    return rmin;
  }

  /** Public getter for <code>cmin</code>.  The minimum grid value occurs
   * at that column. */
  public int getMinimumValueCol() {
      calculateMinAndMax();   return cmin;
  }

  /** Public getter for <code>vmax</code>.  Use:
   * <ul><li>grid.<code>getMaximumValue()</code> to return the maximum value in the grid
   * <li><code>grid.getMaximumValueRow()</code> to return the row at which the maximum vale occurs
   * <li><code>grid.getMaximumValueCol()</code> to return the column at which the maximum value occurs.
   */
  public double getMaximumValue() {
      calculateMinAndMax();   return vmax;
  }

  /** Public getter for <code>rmax</code>.  The maximum grid value occurs
   * at that row. */
  public int getMaximumValueRow() {
      calculateMinAndMax();    return rmax;
  }

  /** Public getter for <code>cmax</code>.  The maximum grid value occurs
   * at that column. */
  public int getMaximumValueCol() {
      calculateMinAndMax();   return cmax;
  }

  /** Calculate minimum and maximum values for grid */
  private void calculateMinAndMax() {
      System.out.println(getClass().getName()+".calculateMinAndMax(), vmin="+vmin+", vmax="+vmax);
      // With no values, the indices keep whatever they held before.
      if (gVals == null) {   vmax = vmin = Double.NaN;   return;   }
      vmax = vmin = Double.NaN;
      System.out.println("   ... calculating vmin and vmax");
      for (int r = 0; r < nRows; r++) for (int c = 0; c < nCols; c++) {
          // NaN nodes count as missing. Strict comparisons keep the first node found in row-major
          // order when values tie.
          if (Double.isNaN(gVals[r][c])) continue;
          // The first non-NaN value seeds both min and max. If every node is NaN, vmin and vmax
          // stay NaN.
          if (Double.isNaN(vmin)) {  vmin = gVals[r][c];  rmin=r;  cmin=c;   }
          else if (vmin > gVals[r][c]) {  vmin = gVals[r][c];  rmin=r;  cmin=c;   }
          if (Double.isNaN(vmax)) {  vmax = gVals[r][c];  rmax=r;   cmax=c;  }
          else if (vmax < gVals[r][c]) { vmax = gVals[r][c];   rmax=r;   cmax=c;   }
      }
  }

  /** From grid row and column, calculate corresponding (x,y) coordinates */
  public Point2D.Double getXY(int r, int c) {
      // Takes absolute row/col, the same numbering as rOrig/cOrig. Example: rOrig=cOrig=0,
      // xOrig=100, xDc=25, xDr=0, c=4 gives x=200.
      r -= rOrig;   c -= cOrig;
      double x = xOrig + xDc*c + xDr*r;
      double y = yOrig + yDc*c + yDr*r;
      return new Point2D.Double(x,y);
  }

  /** Return dx of one column */
  public double getxDc() { 
      return xDc; 
  }

  /** return dx of one row */
  public double getxDr() { 
      return xDr; 
  }

  /** Return dy of one row */
  public double getyDr() { 
      return yDr; 
  }

  /** Return dy of one column */
  public double getyDc() { 
      return yDc; 
  }

  /** <code>toString</code> method */
  public String toString() {
      JSStringBuffer sb = new JSStringBuffer();
      if (name == null) sb.appendln("Grid: <not named>");
      else sb.appendln("Grid: "+name);
      sb.appendln("    Origin x,y : "+xOrig+",  "+yOrig);
      sb.appendln("    Origin r,c : "+rOrig+",  "+cOrig);
      sb.appendln("    Rows, cols : "+nRows+",  "+nCols);
      sb.appendln("    xDr, yDr   : "+xDr+",  "+yDr+",  dr="+Math.hypot(xDr, yDr));
      sb.appendln("    xDc, yDc   : "+xDc+",  "+yDc+",  dc="+Math.hypot(xDc, yDc));
      calculateMinAndMax();
      sb.appendln("    vmin="+vmin+",  vmax="+vmax);
      return sb.toString();
  }

  /** Determine value of grid at a given (x,y) position */
  public double getValueFromXY(double x, double y) {
      // Yields NaN for positions outside the interpolable part of the grid.
      Point2D.Double p = getRowCol(x,y);
      return getValueFromRowCol(p.getX(), p.getY());
  }

  /** Add a value to all grid nodes */
  public void add(double v) {
      System.out.println(getClass().getName()+".add("+v+"); vmin="+getMinimumValue()+", vmax="+getMaximumValue());
      // A zero shift skips the pass over the grid.
      if (v != 0.0) {
          for (int r = 0; r < nRows; r++) for (int c = 0; c < nCols; c++)  gVals[r][c] += v;
      }
      vmax = vmin = Double.NaN;
      System.out.println("      ... reset vmin, vmax: vmin="+vmin);
      System.out.println("      ... after shift of "+v+", vmin="+getMinimumValue()+", vmax="+getMaximumValue());
  }

  /** Public getter for <code>name</code>. */
  public String getName() { 
      return name; 
  }

  /** Return grid value at a coordinate position using bilinear interpolation. Position given
   * as floating point row,column */
  public double getValueFromRowCol(double row, double col) {
      // Get integer values; shift to grid origin; get integral and decimal part of row, col
      row -= rOrig;     col -= cOrig;
      // floor, not a cast, so -0.5 maps to -1 and is rejected instead of truncating to 0.
      int irow1 = (int) Math.floor(row);  int irow2 = irow1 + 1;
      int icol1 = (int) Math.floor(col);  int icol2 = icol1 + 1;
      // Both bracketing rows and columns must exist, so a position exactly on the last row or
      // column (irow1 = nRows-1) returns NaN. A NaN neighbour also makes the result NaN.
      if (irow1 < 0 || irow2 >= nRows || icol1 < 0 || icol2 >= nCols) return Double.NaN;
      // Get four nearest grid values
      double g11 = gVals[irow1][icol1];
      double g12 = gVals[irow1][icol2];
      double g21 = gVals[irow2][icol1];
      double g22 = gVals[irow2][icol2];
      // Interpolate
      row -= irow1;
      col -= icol1;
      double g1 = g11*(1-row) + g21*row;
      double g2 = g12*(1-row) + g22*row;
      return g1*(1-col) + g2*col;
  }

  /** Return the floating-point (row,column) at a given (x,y) position */
  public Point2D.Double getRowCol(double x, double y) {
      x -= xOrig;
      y -= yOrig;
      // Inverse of the 2x2 step matrix. Example: xDr=0, xDc=25, yDr=25, yDc=0 gives det=625; x=50,
      // y=100 gives row 4, col 2. A zero det gives infinite or NaN results.
      double det = xDc*yDr - xDr*yDc;
      // The point carries row in x and column in y.
      return new Point2D.Double(rOrig + (y*xDc - x*yDc)/det, cOrig + (x*yDr - y*xDr)/det);
  }

  /** Return a pair of coordinates (x,y) at a given floating-point row and column, obtained
   * by interpolation. */
  public Point2D.Double getCoords(double row, double col) {
      row -= rOrig;    col -= cOrig;
      return new Point2D.Double(xOrig+row*xDr+col*xDc, yOrig+row*yDr+col*yDc);
  }


  /** Public setter for <code>name</code>. */
  public void setName(String name) { 
      this.name = name; 
  }

  /** Return an <code>Enumeration</code> of rows, columns, (x,y) and values */
  public Enumeration<RCXYVset> points() {
      return points(1,1,0,0);
  }

  /** Return an <code>Enumeration</code> of rows, columns, (x,y) and values, stepping
   * by rInc rows and cInc columns starting at (rOffset, cOffset). */
  public Enumeration<RCXYVset> points(int rInc, int cInc, int rOffset, int cOffset) {
      // Offsets must lie inside the grid. Increments must be at least 1 and below the dimension,
      // so a grid with a single row or column cannot be enumerated.
      if (rOffset < 0 || rOffset >= nRows) throw new RuntimeException("Error, rOffset="+rOffset+
                                " (nRows="+nRows+")");
      if (cOffset < 0 || cOffset >= nCols) throw new RuntimeException("Error, cOffset="+cOffset+
                                " (cRows="+nCols+")");
      if (rInc <= 0 || rInc >= nRows) throw new RuntimeException("Error, rInc="+rInc+
                                " (nRows="+nRows+")");
      if (cInc <= 0 || cInc >= nCols) throw new RuntimeException("Error, cInc="+cInc+
                                " (cRows="+nCols+")");
      // The enumerator reads gVals live, so value changes during iteration show up.
      return new ICXVsetEnumerator(rInc, cInc, rOffset, cOffset);
  }

  /** <code>Enumerator</code> class for row-column-(x,y)-value points on Grid. */
  public class ICXVsetEnumerator implements Enumeration<Grid_Double.RCXYVset> {
      int r, c, rInc, cInc, rOffset;

      /** Constructor. This private class may only be instantiated by a (public)
       * parent class method. */
      private ICXVsetEnumerator(int rInc, int cInc, int rOffset, int cOffset) {
          this.r = rOffset;   this.c = cOffset;          
          this.rInc = rInc;   this.cInc = cInc;   this.rOffset = rOffset;
      }

      /** Return <code>true</code> if there are more elements */
      public boolean hasMoreElements() {
          // Iteration is column by column, so it ends once the column passes the last one.
          if (c >= nCols) return false;
          return true;
      }

      /** Return next element */
      public Grid_Double.RCXYVset nextElement() {
          // Returns null rather than throwing when exhausted.
          if (c >= nCols) return null;
          // Internal r,c count from zero; adding rOrig/cOrig gives the absolute indices that getXY
          // and the returned set use.
          Point2D.Double xy = getXY(r+rOrig,c+cOrig);
          Grid_Double.RCXYVset isxyvset = new Grid_Double.RCXYVset(r+rOrig,c+cOrig,xy.x,xy.y,gVals[r][c]);
          r += rInc;  
          // The row restarts at rOffset, so every column yields the same rows.
          if (r >= nRows) {  r = rOffset; c += cInc;  }
          return isxyvset;
      }

  }

    /** Holder for row, column, (x,y) and value */
    public static class RCXYVset {
        int r, c;
        double x, y, v;

        /** Constructor. This <b>private</b> inner-class may be instantiated
         * only from a parent class method. */
        private RCXYVset(int r, int c, double x, double y, double v) {
            this.r = r;   this.c = c;  this.x = x;  this.y = y;
            this.v = v;
        }

        /** Return row */
        public int getRow() {  
            return r; 
        }

        /** Return column */
        public int getCol() { 
            return c; 
        }

        /** Return x coordinate */
        public double getX() { 
            return x; 
        }

        /** Return y coordinate */
        public double getY() {  
            return y; 
        }

        /** Return value */
        public double getValue() { 
            return v; 
        }

    } // public static class RCXYVset

  /** <code>grid</code> an irregular set of values (x, y, value) where value can be a property of a dataset (X, Y value). */
  public void grid(double[] x, double[] y, double[] v, GriddingMethod m) {
    // Uses the shortest of the three arrays; extra entries are ignored.
    int nVals = x.length;
    if (y.length < nVals) nVals = y.length;
    if (v.length < nVals) nVals = v.length;
    valueToGrid[] q = new valueToGrid[nVals];
    for (int i = 0; i < nVals; i++)
      q[i] = new valueToGrid(x[i], y[i], v[i]);
    RowComparator rComp = new RowComparator();
    ColComparator cComp = new ColComparator();
    // Sorts by fractional row only.
    if (m.requiresSorting())
      Arrays.sort(q, rComp);
    // DEBUG
    for (int i = 0; i < q.length; i++) {
      System.out.println(q[i].r + ", " + " " + q[i].c + ", " + " " + q[i].v);
    }
  }

  /**
   * Raw Comparator: any element that is not a valueToGrid throws ClassCastException. A NaN row
   * compares equal to everything.
   */
  private class RowComparator implements Comparator {

    public int compare(Object a, Object b) {
      if (((valueToGrid) a).r > ((valueToGrid) b).r) {
        return 1;
      }
      if (((valueToGrid) a).r < ((valueToGrid) b).r) {
        return -1;
      }
      return 0;
    }
  }

  private class ColComparator implements Comparator {

    public int compare(Object a, Object b) {
      if (((valueToGrid) a).c > ((valueToGrid) b).c) {
        return 1;
      }
      if (((valueToGrid) a).c < ((valueToGrid) b).c) {
        return -1;
      }
      return 0;
    }
  }

  /**
   * Inner (non-static) so each point can use its enclosing grid's geometry.
   */
  private class valueToGrid {

    public double x, y;
    protected double r;
    public double c, v;

    valueToGrid(double x, double y, double v) {
      this.x = x;
      this.y = y;
      // Row/col are fixed at construction from the grid's geometry at that moment.
      Point2D.Double p = Grid_Double.this.getRowCol(x, y);
      r = p.x;
      c = p.y;
      this.v = v;
    }
  }
  
  // S T A N D A R D   I / O   A N D   S H O W I N G

    /** Write grid in ZMap format. Only for non-rotated grids. */
  public void writeGridAsZMapAsciiFile(PrintStream p) throws IOException {
      // The ZMap header holds only an x range and a y range, so x must depend on column alone and
      // y on row alone.
      if (xDr != 0 || yDc != 0) throw new RuntimeException("Rotated or skewed grid");
      // Header
      p.println("! File written by obmevio.Grid on "+new Date().toString());
      p.print("@obmevio.Grid                             ,      GRID,");
      p.println(JSString.padLeft(Integer.toString(outValsPerLine),10));
      p.print(outFieldWidth+", ");
      p.print(JSString.padLeft(Double.toString(outNullVal),outFieldWidth)+",");
      p.print(JSString.padLeft(outNullString,outFieldWidth));
      p.println(",      7,      1");
      
      // This local format shadows the static dp0 and keeps every decimal place the extents need.
      DecimalFormat dp0 = new DecimalFormat("0.0################", new DecimalFormatSymbols(Locale.ROOT));
      
      // Fields are rows, columns, x min, x max, y min, y max, with the extents taken from the last
      // column and last row.
      p.println(nRows+", "+nCols+", "+dp0.format(xOrig)+", "+dp0.format(xOrig+xDc*(nCols-1))+", "+
                                       dp0.format(yOrig)+", "+dp0.format(yOrig+yDr*(nRows-1)));
      p.println(" 0.0, 0.0, 0.0");
      p.println("@");
      
      int fn = 0;
      double val = 0;
      String nullString = JSString.padLeft(Double.toString(outNullVal), outFieldWidth);
      // Each column is written from the highest row index down to row 0.
      for (int c = 0; c < nCols; c++) {
          fn = 0;
          for (int r = nRows-1; r >= 0; r--)  {
              // Missing values are written as outNullVal, padded to the field width.
              if (Double.isNaN(val=gVals[r][c])) p.print(nullString); 
              else p.print(JSString.padLeft(outFormat.format(val),outFieldWidth));
              fn++;
              // Wraps after outValsPerLine values. Example: 12 rows at 5 per line give lines of 5,
              // 5 and 2.
              if (fn >= outValsPerLine) {  p.println(""); fn = 0;  }
          }
          // Ends a partial line so every column starts on a fresh line.
          if (fn > 0) p.println("");
      }
  }

  /** Return a <code>String</code> representing a crude text dump of the grid */
  public String textDump() {
      calculateMinAndMax();
      StringBuffer sb = new StringBuffer();
      String vchars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
      int nchars = vchars.length();
      String eol = System.getProperty("line.separator");
      // Highest row index first, matching the ZMap writer's order.
      for (int r = nRows-1; r >= 0; r--) {
          for (int c = 0; c < nCols; c++) {
              // Maps vmin to 'A' and vmax to 'Z'. Example: vmin=0, vmax=100, v=50 gives
              // (int)12.5=12, 'M'. A flat grid gives 0/0=NaN, which casts to 0, 'A'.
              if (Double.isNaN(gVals[r][c])) sb.append('*');
              else sb.append(vchars.charAt((int)((nchars-1)*(gVals[r][c]-vmin)/(vmax-vmin))));
          }
          sb.append(eol);
      }
      return sb.toString();
  }


  // M A I N
  
  /** Main method for testing. */
  public static void main(String[] args) throws IOException, DataFormatException {
      main1(args);
  }
  
  /** Test of grids. */
  private static void main1(String[] args) throws IOException, DataFormatException {
      String[] fNames = {
       "V:\\SampleCompany\\Clients\\ClientOne\\SampleProject\\InversionStudy\\Vendor\\JS\\AmplitudeCorrectionStudy\\MapDataFilesFromVendor\\RMS_BaseSalt_to_MS.txt"
      };
      System.out.println("Couldn't find test file.");
  }

}
