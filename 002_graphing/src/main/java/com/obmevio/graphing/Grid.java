package com.obmevio.graphing;

import com.obmevio.io.DataFormatException;
import com.obmevio.io.FilenameFilterBySuffix;
import com.obmevio.lang.JSString;
import com.obmevio.util.StringParser;

import java.awt.geom.Point2D;
import java.io.BufferedReader;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 Utility grid class.
 */

public class Grid
{
  /**
   The x,y coordinates of the reference point at row rOrig, column cOrig.
   */

  private double xOrig, yOrig;

  /**
   The row and column index of the reference point. Other row and column
   indexes are converted to x,y coordinates relative to this point using xDr,
   xDc, yDr and yDc.
   */

  private int rOrig, cOrig;

  /**
   The x and y increments per row and per column. These define the rotation
   of the row/column system with respect to the x/y coordinate system.
   */

  private double xDr, xDc, yDr, yDc;

  /**
   Number of rows and columns, respectively.
   */

  private int nRows, nCols;

  /**
   Grid values.
   */

  private float gVals[][];

  /**
   A name that can be given to a grid.
   */

  private String name = null;

  /**
   Number of values written per line when saving a Grid to disk. By default
   this is 5.
   */

  private int outValsPerLine = 5;

  /**
   Number of spaces as a field width when written out to disk. By default
   this is 15.
   */

  private int outFieldWidth = 15;

  /**
   Specifies how grid values are formatted when lines are written out to disk.
   By default this is "#.00000".
   */

  private DecimalFormat outFormat = new DecimalFormat( "#.00000", new DecimalFormatSymbols( Locale.ROOT ) );

  /**
   Specifies the null value for when lines are written out to disk.
   By default this is 1.0e30.
   */

  private float outNullVal = 1.0e30f;

  /**
   Specifies the string to be written as a null value when written to disk. By
   default this is "NaN".
   */

  private String outNullString = "NaN";

  /**
   Constructs a Grid, specifying the geometrical requirements of the form. The
   y-axis, using the Surfer convention would usually be increasing and
   south-to-north.
   @param refRow1 Reference row-1.
   @param refCol1 Reference column-1.
   @param refX1  x coordinate at refRow1,refCol1. At the origin then
   <code>xOrig == refX1</code> and <code>yOrig == refY1</code>.
   @param refY1  y coordinate at refRow1,refCol1.
   @param refRow2 Reference row-2.
   @param refCol2 Reference column-2.
   @param refX2  x coordinate at refRow2,refCol2.
   @param refY2  y coordinate at refRow2,refCol2.
   @param refRow3 Reference row-3.
   @param refCol3 Reference column-3.
   @param refX3  x coordinate at refRow3,refCol3.
   @param refY3  y coordinate at refRow3,refCol3.
   @param nr number of rows.
   @param nc number of columns.
   @throws RuntimeException if the rows and columns span no space, or
   the coordinates span no space; or if there is a singular condition.
   */

  public Grid( int refRow1, int refCol1, double refX1, double refY1,
               int refRow2, int refCol2, double refX2, double refY2,
               int refRow3, int refCol3, double refX3, double refY3,
               int nr, int nc )
    throws RuntimeException
  {
    this( refRow1, refCol1, refX1, refY1,
          refRow2, refCol2, refX2, refY2,
          refRow3, refCol3, refX3, refY3,
          nr, nc, null );
  }

  /**
   Constructs a Grid, specifying the geometrical requirements of the form,
   together with a grid of values. The y-axis, using the Surfer convention
   would usually be increasing and south-to-north.
   @param refRow1 Reference row-1.
   @param refCol1 Reference column-1.
   @param refX1  x coordinate at refRow1,refCol1. At the origin then
   <code>xOrig == refX1</code> and <code>yOrig == refY1</code>.
   @param refY1  y coordinate at refRow1,refCol1.
   @param refRow2 Reference row-2.
   @param refCol2 Reference column-2.
   @param refX2  x coordinate at refRow2,refCol2.
   @param refY2  y coordinate at refRow2,refCol2.
   @param refRow3 Reference row-3.
   @param refCol3 Reference column-3.
   @param refX3  x coordinate at refRow3,refCol3.
   @param refY3  y coordinate at refRow3,refCol3.
   @param nr number of rows.
   @param nc number of columns.
   @param gVals gridded values.
   @throws RuntimeException if the rows and columns span no space, or
   the coordinates span no space; or if there is a singular condition.
   */

  public Grid( int refRow1, int refCol1, double refX1, double refY1,
               int refRow2, int refCol2, double refX2, double refY2,
               int refRow3, int refCol3, double refX3, double refY3,
               int nr, int nc, float[][] gVals )
    throws RuntimeException
  {
    // Differences in rows and columns between reference points

    int rDiff1 = refRow2 - refRow1;
    int rDiff2 = refRow3 - refRow1;
    int cDiff1 = refCol2 - refCol1;
    int cDiff2 = refCol3 - refCol1;

    // Differences in xs in columns, and r2,r3 respectively
    // Differences in ys in columns, and r2,r3 respectively

    double xDiff1 = refX2 - refX1;
    double xDiff2 = refX3 - refX1;
    double yDiff1 = refY2 - refY1;
    double yDiff2 = refY3 - refY1;

    // Singularity test

    int det = rDiff1 * cDiff2 - rDiff2 * cDiff1;
    // The steps satisfy xDiff = xDr * rDiff + xDc * cDiff for both pairs of reference points, and
    // likewise for y. det is the determinant of that 2x2 system, which is solved below by Cramer's
    // rule. It is zero when the three reference points lie on one line in row/column space. The
    // file readers pass corners on row 1, column 1, row nRows and column nCols, so grids with a
    // single row or column are rejected here.
    if ( det == 0 )
      throw new RuntimeException( "Grid(): Rows and columns span no space" );

    // Grid rotation.

    xDr = ( xDiff1 * cDiff2 - xDiff2 * cDiff1 ) / det;
    // Example, as the readers call it: points (1,1), (1,nCols) and (nRows,1) with nRows 11, nCols
    // 21, x from 0 to 100 and y from 0 to 50. These give det -200, xDr 0, xDc 5, yDr 5 and yDc 0.
    xDc = ( xDiff2 * rDiff1 - xDiff1 * rDiff2 ) / det;
    yDr = ( yDiff1 * cDiff2 - yDiff2 * cDiff1 ) / det;
    yDc = ( yDiff2 * rDiff1 - yDiff1 * rDiff2 ) / det;

    // Singularity test

    if ( ( xDr == 0 && xDc == 0 ) ||
         ( yDr == 0 && yDc == 0 ) )
      throw new RuntimeException( "Grid(): X and Y coordinates span no space" );

    // Reference points.

    xOrig = refX1;
    // Only the first reference point is kept. The other two serve only to derive the steps.
    yOrig = refY1;
    rOrig = refRow1;
    cOrig = refCol1;

    // Copy in the grid values

    nRows = nr;
    nCols = nc;
    // The array is shared with the caller, not copied, and may be null. Its size is not checked
    // against nr and nc.
    this.gVals = gVals;
  }

  /**
   Constructor to copy a grid.

   @param g Grid to copy.
   */

  public Grid( Grid g )
  {
    xOrig = g.xOrig;
    yOrig = g.yOrig;
    rOrig = g.rOrig;
    cOrig = g.cOrig;
    xDr = g.xDr;
    xDc = g.xDc;
    yDr = g.yDr;
    yDc = g.yDc;
    nRows = g.nRows;
    nCols = g.nCols;

    // Values

    gVals = null;
    // Deep copy of the first nRows by nCols values; a null array stays null.
    if ( g.gVals != null )
    {
      gVals = new float[nRows][nCols];
      for ( int r = 0; r < nRows; r ++ )
      {
        for ( int c = 0; c < nCols; c ++ )
        {
          gVals[r][c] = g.gVals[r][c];
        }
      }
    }

    // Output format etc

    name = null;
    if ( g.name != null )
      name = new String( g.name );

    outValsPerLine = g.outValsPerLine;
    outFieldWidth = g.outFieldWidth;
    // Cloned so that format changes on the copy do not alter the source grid.
    outFormat = (DecimalFormat) g.outFormat.clone();
    outNullVal = g.outNullVal;
    outNullString = new String( g.outNullString );
  }

  /**
   Constructs an unrotated grid from an origin, increments and values. Not yet
   implemented.
   @param x0 x origin.
   @param y0 y origin.
   @param xd x increment.
   @param zd y increment.
   @param nx number of x values.
   @param ny number of y values.
   @param vals the values array.
   @throws UnsupportedOperationException always.
   */

  public Grid( double x0, double y0, double xd, double zd,
               int nx, int ny,
               float[][] vals )
  {
    throw new UnsupportedOperationException( "Not yet implemented" );
  }

  /**
   Translate row and column number to coordinates.

   @param r Row number.
   @param c Column number.
   @return Coordinates.
   */

  public Point2D.Double getXY( int r, int c )
  {
    // Integer form of getCoords: the same linear mapping from the reference point.
    r -= rOrig;
    c -= cOrig;
    double x = xOrig + xDc * c + xDr * r;
    double y = yOrig + yDc * c + yDr * r;
    return new Point2D.Double( x, y );
  }

  /**
   Converts grid to string.

   @return String form.
   */

  @Override
  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    String nl = System.getProperty( "line.separator" );
    if ( name == null )
      sb.append( "Grid: <not named>" );
    else
    {
      sb.append( "Grid: " );
      sb.append( name );
    }
    sb.append( nl );
    sb.append( "    Origin x,y : " );
    sb.append( xOrig );
    sb.append( ",  " );
    sb.append( yOrig );
    sb.append( nl );
    sb.append( "    Origin r,c: " );
    sb.append( rOrig );
    sb.append( ",  " );
    sb.append( cOrig );
    sb.append( nl );
    sb.append( "    Rows, cols: " );
    sb.append( nRows );
    sb.append( ",  " );
    sb.append( nCols );
    sb.append( nl );
    sb.append( "    xDr, xDc  : " );
    sb.append( xDr );
    sb.append( ",  " );
    sb.append( xDc );
     sb.append( nl );
    sb.append( "    yDr, yDc  : " );
    sb.append( yDr );
    sb.append( ",  " );
    sb.append( yDc );
    // No line separator follows the last line.
    return sb.toString();
  }

  /**
   Translate coordinates to grid row and column values, then dereference the
   nearest 4 row/col space values and interpolate these linearly to the correct
   coordinate.

   @param x Point x coordinate.
   @param y Point y coordinate.
   @return Interpolated grid value at the given point, or Float.NaN if the
   point is outside the extent of the grid.
   */

  public float getValueFromXY( double x, double y )
  {
    Point2D.Double p = getRowCol( x, y );
    return getValueFromRowCol( p.getX(), p.getY() );
  }

  /**
   Add value to grid.

   @param v double to add.
   */

  public void add( double v )
  {
    for ( int r = 0; r < nRows; r ++ )
    {
      for ( int c = 0; c < nCols; c ++ )
      {
        // NaN cells stay NaN.
        gVals[r][c] += v;
      }
    }
  }

  /**
   Get minimum value in grid. This is a Java double.

   @return Minimum value. Returns Double.NaN if there are no valid grid values.
   */

  public double getMinimumValue()
  {
    double minVal = Double.NaN;
    for ( int r = 0; r < nRows; r ++ )
    {
      for ( int c = 0; c < nCols; c ++ )
      {
        double gV = gVals[r][c];

        // NaN cells are skipped and the first non-NaN value seeds the minimum. The result is NaN
        // only if every cell is NaN or the grid has no cells.
        if ( Double.isNaN( minVal ) )
        {
          if ( !Double.isNaN( gV ) )
            minVal = gV;
        }
        else
        {
          if ( !Double.isNaN( gV ) )
            minVal = Math.min( minVal, gV );
        }
      }
    }

    return minVal;
  }

  /**
   Get maximum value in grid. This is a Java double.

   @return Maximum value. Returns Double.NaN if there are no valid grid values.
   */

  public double getMaximumValue()
  {
    double maxVal = Double.NaN;
    for ( int r = 0; r < nRows; r ++ )
    {
      for ( int c = 0; c < nCols; c ++ )
      {
        double gV = gVals[r][c];

        // Same NaN handling as getMinimumValue.
        if ( Double.isNaN( maxVal ) )
        {
          if ( !Double.isNaN( gV ) )
            maxVal = gV;
        }
        else
        {
          if ( !Double.isNaN( gV ) )
            maxVal = Math.max( maxVal, gV );
        }
      }
    }

    return maxVal;
  }

  /**
   Returns the user attached name for the grid.

   @return Grid name, or null.
   */

  public String getName()
  {
    return name;
  }

  /**
   Get a grid value, given the row and column number, interpolating.

   @param row Row number, floating point value.
   @param col Column number, floating point value.
   @return Interpolated value, or Float.NaN if the row and column are outside
   the boundary of the grid.
   */

  public float getValueFromRowCol( double row, double col )
  {
    // Reduces to 0-based and dereferenced

    row -= rOrig;
    // Row and column numbers count from rOrig and cOrig, which are 1 in the file readers, so
    // subtracting gives 0-based array indexes.
    col -= cOrig;

    // Get the closest integer row and columns

    int irow1 = (int) Math.floor( row );
    if ( irow1 == nRows - 1 && row == irow1 )
      irow1 --;
    // Both neighbours must lie inside the grid. A point exactly on the last row or column uses the
    // cell before it, and any point before the first gives NaN.
    int irow2 = irow1 + 1;
    int icol1 = (int) Math.floor( col );
    if ( icol1 == nCols - 1 && col == icol1 )
      icol1 --;
    int icol2 = icol1 + 1;

    // Check ranges.

    if ( irow1 < 0 || irow2 >= nRows ||
         icol1 < 0 || icol2 >= nCols )
      return Float.NaN;

    // Actual grid values. Grid index is row,col. This is a standard
    // bilinear interpolation.

    float g11 = gVals[irow1][icol1];
    float g12 = gVals[irow1][icol2];
    float g21 = gVals[irow2][icol1];
    float g22 = gVals[irow2][icol2];

    // row and col become fractions in [0,1]. A NaN in any of the four nodes makes the result NaN.
    // Example: fractions 0.25 and 0.5 weigh g11 by 0.75 * 0.5 = 0.375.
    row -= irow1;
    col -= icol1;

    double g1 = g11 * ( 1 - row ) + g21 * row;
    double g2 = g12 * ( 1 - row ) + g22 * row;
    return (float) ( g1 * ( 1 - col ) + g2 * col );
  }

  /**
   Get row and column from coordinates. This gives the true row/column numbers
   inclusive of any non-zero origin.

   @param x x coordinate.
   @param y y coordinate.
   @return grid coordinates in rows/columns.
   */

  public Point2D.Double getRowCol( double x, double y )
  {
    x -= xOrig;
    y -= yOrig;
    // Inverts getCoords. det is the step-matrix determinant with its sign reversed, and the
    // numerators absorb that sign. Example: xDc 5, yDr 5, zero cross terms and origin (0,0) at
    // row/column 1,1 give det 25, so x 100, y 50 map to row 11, column 21. The result's x member
    // holds the row and its y member the column.
    double det = xDc * yDr - xDr * yDc;
    return new Point2D.Double(
      rOrig + ( y * xDc - x * yDc ) / det, cOrig + ( x * yDr - y * xDr ) / det );
  }

  /**
   Translate row/column to coordinates, relative to the row/column origin of
   this grid.

   @param row row
   @param col column.
   @return coordinates.
   */

  public Point2D.Double getCoords( double row, double col )
  {
    row -= rOrig;
    col -= cOrig;
    return new Point2D.Double( xOrig + row * xDr + col * xDc, yOrig + row * yDr + col * yDc );
  }

  /**
   Set the grid name.

   @param name name to give this grid.
   */

  public void setName( String name )
  {
    this.name = name;
  }

  /**
   Generates a grid from a ZMap format ASCII file.

   @param f file to input from.
   @return Grid read from the file.
   */

  public static Grid getGridFromZMapAsciiFile( File f )
    throws IOException
  {

    // Initialise grid values

    float gVals[][] = null;

    // Open and initialise ASCII input

    BufferedReader bf = new BufferedReader( new FileReader( f ) );
    try
    {
    String line = null;
    String q = null;
    boolean finished = false;
    int mode = 0;

    // Grid values to read

    int nRows = 0;
    int nCols = 0;
    double x1 = 0;
    double x2 = 0;
    double y1 = 0;
    double y2 = 0;
    int valsPerLine = 0;
    int fieldWidth = 0;
    StringParser p = new StringParser();
    String nullValue = null;

    // Set comma-separators

    p.setWordSeparator( ',' );
    int r = 0;
    int c = 0;

    // Read header.

    do
    {
      try
      {

        // Read line

        line = bf.readLine();
      }

      catch ( EOFException e )
      {
        finished = true;
      }

      if ( line == null )
        throw new RuntimeException( "Invalid file format (end of file)" );

      // Skip lines with '!' in column 0.

      if ( !line.startsWith( "!" ) )
      {

        // Do action for mode.

        switch ( mode )
        {

          // Read line 1

          case 0:

            // Passed quote, grid keyword, values per line

            p.setString( line );
            p.getWord();
            // The first comma-separated word is skipped. The second must end in GRID, and the
            // third gives the values per line.
            if ( !( p.getWord() ).endsWith( "GRID" ) )
              throw new RuntimeException( "Invalid file format (0)" );
            valsPerLine = Integer.valueOf( p.getWord().trim() );
            mode = 1;
            break;

          // Read line 2

          case 1:

            // Field width and null value

            p.setString( line );
            fieldWidth = Integer.valueOf( p.getWord().trim() );
            // Kept as trimmed text. Data fields are matched against it as strings, so the marker
            // must appear in the data exactly as it does here.
            nullValue = p.getWord().trim();
            mode = 2;
            break;

          // Read line 3

          case 2:

            // Row size and column size, minimum x, maximum x, minimum y and
            // maximum y.

            p.setString( line );
            nRows = Integer.valueOf( p.getWord().trim() );
            nCols = Integer.valueOf( p.getWord().trim() );
            x1 = Double.valueOf( p.getWord().trim() );
            x2 = Double.valueOf( p.getWord().trim() );
            y1 = Double.valueOf( p.getWord().trim() );
            y2 = Double.valueOf( p.getWord().trim() );
            mode = 3;
            break;

          // Read until "@" in column 0.

          case 3:
            // Header lines between the extents line and the "@" line are ignored.
            if ( line.startsWith( "@" ) )
              mode = 4;
            break;

          // Initialise data arrays.

          case 4:
            // No break, because the line after "@" is the first data line and must also be read in
            // case 5.
            gVals = new float[nRows][nCols];
            c = 0;
            r = 0;
            mode = 5;

          // Read data.

          case 5:

            // Distribute values across the data arrays. Data arrays are
            // in a vertical layout, but with original file rows across the
            // data[] array, and file columns along the 2nd array index.

            int c1 = 0;
            int c2 = fieldWidth;

            // Values run down each column starting from the top, maximum-y row. So file position r
            // is stored at array row nRows - r - 1, which keeps array row 0 at y1 as the
            // constructor call below assumes.
            for ( int i = 0; i < valsPerLine; i ++ )
            {
              if ( r >= nRows )
              {
                r = 0;
                c ++;
                if ( c >= nCols )
                  finished = true;
                break;
              }

              // Fields are fixed width and need no separator. A line must hold full-width fields
              // up to the point where the current column ends.
              q = line.substring( c1, c2 ).trim();

              // Null or valid value

              if ( q.equals( nullValue ) )
                gVals[nRows - r - 1][c] = Float.NaN;
              else
                gVals[nRows - r - 1][c] = Float.valueOf( q );

              // Advance field

              c1 += fieldWidth;
              c2 += fieldWidth;
              r ++;

              // Column complete; the next column starts on a new line.

              if ( r >= nRows )
              {
                r = 0;
                c ++;
                if ( c >= nCols )
                  finished = true;
                break;
              }
            }
            break;
        }
      }

    }

    while ( !finished );

    // Make up grid in region where x1<x2 and y1<y2

    return new Grid( 1, 1, x1, y1, 1, nCols, x2, y1, nRows, 1, x1, y2,
                     nRows, nCols, gVals );
    }
    finally
    {
      bf.close();
    }
  }

  /**
   Generates a grid from a GLI3D model file. This only grids the horizontal
   patches of the specified layer.<P>
   This method returns a grid that has not been named, so the name method
   should be called on the grid after this call.
   @param f file from which to generate a grid.
   @param gridNumber depth patch to grid.
   @return grid in GLI3D object, or null if gridding is not possible.
   @throws DataFormatException if there is a format error in the input.
   */

  public static Grid getFineGridFromGLI3DModelFile( File f, int gridNumber )
    throws IOException,
           DataFormatException
  {
    // We don't accept negative numbers.

    if ( gridNumber < 0 )
      return null;

    // Grid values

    float[][] gVals = null;

    // Open and initialise ASCII input

    BufferedReader bf = new BufferedReader( new FileReader( f ) );
    try
    {
    String line = null;
    String name = null;
    String q = null;
    boolean finished = false;

    // Start off in mode 0 looking for model.

    int mode = 0;

    // Model parameters

    int nlayer = -1;
    int ndxmax = -1;
    int ndymax = -1;
    int nvxmax = -1;
    int nvymax = -1;

    // Depth and velocity patch nodes are stored on disk in strips of 3, so we
    // need this counter to unpack

    int count = 0;

    // Variables to define offset and position of grid to produce.

    double dxmin = Double.NaN;
    double dxmax = Double.NaN;
    double dymin = Double.NaN;
    double dymax = Double.NaN;
    double vxmin = Double.NaN;
    double vxmax = Double.NaN;
    double vymin = Double.NaN;
    double vymax = Double.NaN;
    float pang = Float.NaN;
    int ngespt = Integer.MIN_VALUE;
    int igrdop = Integer.MIN_VALUE;

    // Grid size, and patch and sub-patch position of the next value.

    int nRows = -1;
    int nCols = -1;
    int pcol = -1;
    int scol = -1;
    int prow = -1;
    int srow = -1;

    // Fine grained patch size for interpolator, and location in
    // vertical patch array.

    int div = 8;
    // Intervals per patch in each direction. It is set to the same value again before the grid is
    // sized.
    int vNext = -1;

    // Process data file.

    do
    {
      try
      {
        // Get data line

        line = bf.readLine();
      }
      catch ( EOFException e )
      {
        // Finished.

        finished = true;
      }

      if ( line == null )
        throw new DataFormatException(
          "Grid.getFineGridFromGLI3DModelFile(): File incomplete" );

      // Do stuff.

      switch ( mode )
      {

        // Find model "MODEL SECTION  1:" in file.

        case 0:

          // The marker must start the line; every line before it is skipped.
          if ( line.indexOf( "MODEL SECTION  1:" ) == 0 )
            mode = 1;
          break;

        // Get model parameters.

        case 1:

          // Get 3-D processing option

          if ( line.indexOf( "-D PROCESSING OPTION" ) == 1 )
          {
            // We only support 3-D files.

            if ( line.charAt( 0 ) != '3' )
              throw new DataFormatException(
                "Grid.getFineGridFromGLI3DModelFile(): " +
                "\"3-D PROCESSING OPTION\" not found." );
            // Case 2 checks the very next line, so the NLAYER, NDXMAX, NDYMAX, NVXMAX, NVYMAX and
            // PANG lines must come before the processing option line. Any that come after it are
            // not read.
            mode = 2;
          }

          // Get layer count.

          else if ( line.indexOf( "NLAYER" ) == 0 )
          {
            // Each parameter value is the text after the last space on its line.
            nlayer = Integer.parseInt(
              line.substring( 1 + line.lastIndexOf( ' ' ) ) );
          }

          // Get maximum horizontal depth patch node count.

          else if ( line.indexOf( "NDXMAX" ) == 0 )
          {
            ndxmax = Integer.parseInt(
              line.substring( 1 + line.lastIndexOf( ' ' ) ) );
          }

          // Get maximum vertical depth patch node count.

          else if ( line.indexOf( "NDYMAX" ) == 0 )
          {
            ndymax = Integer.parseInt(
              line.substring( 1 + line.lastIndexOf( ' ' ) ) );
          }

          // Get maximum horizontal velocity patch node count.

          else if ( line.indexOf( "NVXMAX" ) == 0 )
          {
            nvxmax = Integer.parseInt(
              line.substring( 1 + line.lastIndexOf( ' ' ) ) );
          }

          // Get maximum vertical velocity patch node count.

          else if ( line.indexOf( "NVYMAX" ) == 0 )
          {
            nvymax = Integer.parseInt(
              line.substring( 1 + line.lastIndexOf( ' ' ) ) );
          }

          // Get rotation

          else if ( line.indexOf( "PANG" ) == 0 )
          {
            pang = Float.parseFloat(
              line.substring( 1 + line.lastIndexOf( ' ' ) ) );
          }
          break;

        // Break out 3-D processing option provided we have a valid model.

        case 2:

          // This must be the line straight after the processing option line. A file without a PANG
          // line leaves pang NaN, which also fails the rotation test below.
          if ( line.indexOf( "DEPTH CONTROL POINTS:" ) != 0 )
            throw new DataFormatException(
              "Grid.getFineGridFromGLI3DModelFile(): " +
              "\"DEPTH CONTROL POINTS:\" not found." );

          // We don't support a rotated grid.

          if ( pang != 0.0f )
            throw new DataFormatException(
              "Grid.getFineGridFromGLI3DModelFile(): Grid rotated." );

          // No such grid.

          if ( gridNumber > 2 * nlayer )
            return null;
          // Surfaces 0 to 2 * nlayer are accepted. A higher gridNumber returns null above, and
          // main2 relies on that to stop.
          mode = 3;
          break;

        // dxmin.

        case 3:
          dxmin = Double.parseDouble( line.substring( 4, 20 ) );
          // count is the 0-based index of the last x node over all layers. Nodes are stored three
          // per line in 24-character fields whose first 4 characters are skipped. Each line lowers
          // count by 3 until it falls within the current line, and that field is read as the
          // maximum. Example: ndxmax 5 and nlayer 2 give count 9, which is field 0 of the fourth
          // line.
          count = ndxmax * nlayer - 1;
          // No break, so the line holding the minimum is also the first line counted toward the
          // maximum.
          mode = 4;

        // dxmax

        case 4:
          if ( count < 3 )
          {
            dxmax = Double.parseDouble( line.substring( 24 * count + 4, 24 * ( count + 1 ) ) );
            mode = 5;
          }
          count -= 3;
          break;

        // dymin

        case 5:
          dymin = Double.parseDouble( line.substring( 4, 20 ) );
          // Same scheme for y nodes, falling through to case 6 in the same way.
          count = ndymax * nlayer - 1;
          mode = 6;

        // dymax

        case 6:
          if ( count < 3 )
          {
            dymax = Double.parseDouble( line.substring( 24 * count + 4, 24 * ( count + 1 ) ) );
            mode = 9;
          }
          count -= 3;
          break;

        // Find velocity model lines

        case 9:

          if ( line.indexOf( "VELOCITY CONTROL POINTS:" ) == 0 )
            mode = 10;
          break;

        // vxmin.

        case 10:
          vxmin = Double.parseDouble( line.substring( 4, 20 ) );
          // Velocity nodes carry one more surface than depth nodes, hence nlayer + 1.
          count = nvxmax * ( nlayer + 1 ) - 1;
          mode = 11;

        // vxmax

        case 11:
          if ( count < 3 )
          {
            vxmax = Double.parseDouble( line.substring( 24 * count + 4, 24 * ( count + 1 ) ) );
            mode = 12;
          }
          count -= 3;
          break;

        // vymin

        case 12:
          vymin = Double.parseDouble( line.substring( 4, 20 ) );
          count = nvymax * ( nlayer + 1 ) - 1;
          mode = 13;

        // vymax

        case 13:
          if ( count < 3 )
          {
            vymax = Double.parseDouble( line.substring( 24 * count + 4, 24 * ( count + 1 ) ) );
            mode = 16;
          }
          count -= 3;
          break;

        // Find "GRIDDED MODEL:"

        case 16:
          if ( line.indexOf( "GRIDDED MODEL:" ) == 0 )
            mode = 17;
          break;

        // NGESPT

        case 17:
          // NGESPT must be on the line straight after GRIDDED MODEL, and IGRDOP on the one after
          // that.
          if ( line.indexOf( "NGESPT=" ) != 0 )
            throw new DataFormatException(
              "Grid.getFineGridFromGLI3DModelFile(): " +
              "\"NGESPT=\" not found." );
          ngespt = Integer.parseInt(
            line.substring( 1 + line.lastIndexOf( ' ' ) ) );
          mode = 18;
          break;

        // IGRDOP

        case 18:
          if ( line.indexOf( "IGRDOP=" ) != 0 )
            throw new DataFormatException(
              "Grid.getFineGridFromGLI3DModelFile(): " +
              "\"IGRDOP=\" not found." );
          igrdop = Integer.parseInt(
            line.substring( 1 + line.lastIndexOf( ' ' ) ) );

          // All offsets must be the same.

          if ( !( dxmin == vxmin && dxmax == vxmax &&
                  dymin == vymin && dymax == vymax ) )
            throw new DataFormatException(
              "Depth and velocity patches differ." );

          // Get # rows and columns

          div = 8;
          // Neighbouring patches share edge nodes, so ndxmax 5 with div 8 gives 4 * 8 + 1 = 33
          // columns.
          nCols = ndxmax * div - div + 1;
          nRows = ndymax * div - div + 1;

          // Start positions

          scol = srow = prow = pcol = 0;

          // This is the first velocity value we get.

          vNext = gridNumber;

          // Initialised grid

          gVals = new float[nRows][nCols];

          // Move to next mode.

          mode = 19;
          break;

        // Read interpolated values, which are flushed out 5 per line.

        case 19:
          // Values for all surfaces are interleaved in one stream of 15-character fields, five per
          // line, and each field skips its first 4 characters. vNext is the field index in the
          // current line of the next value for the requested surface. It steps by 2 * nlayer + 1,
          // and the 5 taken off after the loop carries the remainder into the next line. Example:
          // nlayer 3 gives a stride of 7, so gridNumber 1 reads field 1 and then field 3 of the
          // next line.
          while ( vNext < 5 )
          {
            float val = Float.parseFloat(
              line.substring( 15 * vNext + 4, 15 * ( vNext + 1 ) ) );

            // Each patch spans div intervals, so a node index is div * patch + sub-position.
            // Sub-positions run from 0 to div inclusive, so a patch's last column or row is also
            // the next patch's first, and it is written twice.
            int row = div * prow + srow;
            int col = div * pcol + scol;
            gVals[row][col] = val;
            scol++;

            // Get next vertical velocity value. Needs to match up front
            // velocity in vertical code.

            vNext += ( 2 * nlayer + 1 );

            // We've done the current zone.

            if ( scol > div )
            {
              srow ++;
              scol = 0;

              // Next patch in row direction

              if ( srow > div )
              {
                pcol ++;
                srow = 0;

                // Next row

                if ( pcol >= ndxmax - 1 )
                {
                  pcol = 0;
                  prow ++;

                  // Finished ?

                  if ( prow >= ndymax - 1 )
                  {
                    finished = true;
                    // MAX_VALUE ends the while loop at once, and taking 5 off it afterwards cannot
                    // overflow.
                    vNext = Integer.MAX_VALUE;
                  }
                }
              }
            }
          }

          // Next position

          vNext -= 5;
          break;

        // Do nothing.

        default:
      }
    }
    while ( !finished );

    // Ensure we have something worth constructing.

    if ( mode < 19 )
      throw new DataFormatException(
        "Grid.getFineGridFromGLI3DModelFile(): File incomplete" );

    // Construct grid.

    return new Grid( 1, 1, dxmin, dymin, 1, nCols, dxmax, dymin,
                     nRows, 1, dxmin, dymax, nRows, nCols, gVals );
    }
    finally
    {
      bf.close();
    }
  }

  /**
   Generates a grid from a Western Geophysical ASCII file.

   @param f file to input from.
   @return Grid read from the file.
   */

  public static Grid getGridFromWesternAsciiFile( File f )
    throws IOException
  {

    // Initialise grid values

    float gVals[][] = null;

    // Open and initialise ASCII input

    BufferedReader bf = new BufferedReader( new FileReader( f ) );
    try
    {
    String line = null;
    String name = null;
    String q = null;
    boolean finished = false;

    // Start off in mode 1 (looking for header)

    int mode = 1;

    // Grid values to read

    int nRows = 0;
    int nCols = 0;
    double x1 = 0;
    double x2 = 0;
    double y1 = 0;
    double y2 = 0;
    int valsPerLine = 0;
    int fieldWidth = 0;
    StringParser p = new StringParser();
    String nullValue = null;

    // Used to load grid data into 2-D array.

    int r = 0;
    int c = 0;

    // Name of format that is in the first line.

    String form1 = null;

    // Name of format that is in the second line.

    String form2 = null;
    String form3 = null;

    // Name of data format

    String form4 = null;

    // Read header.

    do
    {
      try
      {

        // Read line

        line = bf.readLine();
      }

      catch ( EOFException e )
      {
        finished = true;
      }

      // Guarantee a minimum of 80 characters

      line = JSString.padRight( line, 80 );

      // Skip lines with '!' in column 0.

      if ( !line.startsWith( "!" ) )
      {

        // Do action for mode.

        switch ( mode )
        {

          // Read line 1 to get the file descriptor

          case 1:

            // Header format line

            p.setString( line );

            int s1 = line.indexOf( "(" );
            int s2 = line.indexOf( ")" );

            if ( p.getWord().indexOf( "HEADER" ) != 0 ||
                 s1 == -1 || s2 == -1 )
              throw new RuntimeException( "Invalid file format (1)" );

            // Reset for the format we have

            p.setWordSeparator( '/' );
            // Groups inside the parentheses are separated by '/'. The first two must be 20A4, and
            // the next three become the formats for lines 4, 5 and 6.
            form1 = line.substring( s1 + 1, s2 );

            // Formats for line 2

            p.setString( form1 );
            form2 = p.getWord();
            form3 = p.getWord();
            if ( !( form2.equals( "20A4" ) && form3.equals( "20A4" ) ) )
              throw new RuntimeException( "Invalid file format (2)" );

            // Reset for next time

            form1 = p.getWord();
            form2 = p.getWord();
            form3 = p.getWord();
            mode = 2;
            break;

          // Read line 2 to to get the name

          case 2:

            name = line.trim();
            mode = 3;
            break;

          // Read line 3 to get the incomming data format

          case 3:

            s1 = line.indexOf( "(" );
            s2 = line.indexOf( ")" );
            form4 = line.substring( s1 + 1, s2 );
            mode = 4;
            break;

          // Read line 4 and check the group for rows, columns, total data points.

          case 4:

            // Resynch and get data format.

            p.setString( form1 );
            // Within a group, fields are comma-separated. The first three are integers giving
            // columns, rows and total points, and the next three are G fields.
            p.setWordSeparator( ',' );
            form1 = p.getWord();

            if ( JSString.getFortranRepeat( form1 ) != 3 ||
                 JSString.getFortranType( form1 ) != 'I' )
              throw new RuntimeException( "Invalid file format (3)" );

            s1 = 0;
            s2 = s1 + JSString.getFortranWidth( form1 );
            nCols = Integer.parseInt( line.substring( s1, s2 ).trim() );

            s1 = s2;
            s2 = s1 + JSString.getFortranWidth( form1 );
            nRows = Integer.parseInt( line.substring( s1, s2 ).trim() );

            s1 = s2;
            s2 = s1 + JSString.getFortranWidth( form1 );
            int tPt = Integer.parseInt( line.substring( s1, s2 ).trim() );
            // The total point count must equal rows times columns.
            if ( nRows * nCols != tPt )
              throw new RuntimeException( "Invalid file format (4)" );

            // Get next format

            form1 = p.getWord();
            if ( JSString.getFortranRepeat( form1 ) != 3 ||
                 JSString.getFortranType( form1 ) != 'G' )
              throw new RuntimeException( "Invalid file format (5)" );

            // Two values that are only checked for their number format

            s1 = s2;
            s2 = s1 + JSString.getFortranWidth( form1 );
            Double.parseDouble( line.substring( s1, s2 ).trim() );

            s1 = s2;
            s2 = s1 + JSString.getFortranWidth( form1 );
            Double.parseDouble( line.substring( s1, s2 ).trim() );

            s1 = s2;
            s2 = s1 + JSString.getFortranWidth( form1 );
            // Kept as text, and data fields are matched against it as strings.
            nullValue = line.substring( s1, s2 ).trim();

            mode = 5;
            break;

          // Read line 5 to get grid origin and dimensions

          case 5:

            // Resynch and get group format

            p.setString( form2 );
            form1 = p.getWord();

            // Get grid variables, and ignore minimum and maximum values

            s1 = 0;
            s2 = s1 + JSString.getFortranWidth( form1 );
            // All four values use the width of the first field in the line-5 group.
            // Double.parseDouble ignores the surrounding blanks.
            x1 = Double.parseDouble( line.substring( s1, s2 ) );

            s1 = s2;
            s2 = s1 + JSString.getFortranWidth( form1 );
            y1 = Double.parseDouble( line.substring( s1, s2 ) );

            s1 = s2;
            s2 = s1 + JSString.getFortranWidth( form1 );
            x2 = Double.parseDouble( line.substring( s1, s2 ) );

            s1 = s2;
            s2 = s1 + JSString.getFortranWidth( form1 );
            y2 = Double.parseDouble( line.substring( s1, s2 ) );

            mode = 6;
            break;

          // Read line 6 - up to the start of data, to get the data format
          // - ignored.

          case 6:

            mode = 7;
            break;

          // Initialise data arrays.

          case 7:

            // No break, so the current line is also read as data in case 8.
            valsPerLine = JSString.getFortranRepeat( form4 );
            fieldWidth = JSString.getFortranWidth( form4 );
            gVals = new float[nRows][nCols];
            r = 0;
            c = 0;
            mode = 8;

          // Read each line containing values, using the format indicated.

          case 8:

            // Can't assume whitespace because values may be as large as
            // possible, or not fill the field.

            s1 = 0;
            s2 = fieldWidth;
            // Values are row-major starting at array row 0, which is y1. A row may end partway
            // through a line, and the next row continues in the following field. Reading stops
            // after the last value even if fields remain.
            for ( int i = 0; i < valsPerLine; i ++ )
            {
              q = line.substring( s1, s2 ).trim();

              if ( q.equals( nullValue ) )
                gVals[r][c] = Float.NaN;
              else
                gVals[r][c] = Float.parseFloat( q );

              // Advance field

              s1 += fieldWidth;
              s2 += fieldWidth;

              // Get out of loop on last field, otherwise load up

              if ( ++ c >= nCols )
              {
                c = 0;
                if ( ++ r >= nRows )
                {
                  finished = true;
                  break;
                }
              }
            }
            break;
        }
      }
    }

    while ( !finished );

    // Make up grid in region where x1<x2 and y1<y2.

    Grid g = new Grid( 1, 1, x1, y1, 1, nCols, x2, y1, nRows, 1, x1, y2,
                       nRows, nCols, gVals );
    // The name is the trimmed second header line.
    g.setName( name );
    return g;
    }
    finally
    {
      bf.close();
    }
  }

  /**
   Maps non-gridded points to row/column space, sorts them by row if the
   gridding method requires it, and prints them.

   @param x x values.
   @param y y values.
   @param v z values, at x,y values.
   @param m Gridding method.
   */

  public void grid( double[] x, double[] y, float[] v, GriddingMethod m )
  {
    // Only as many points as the shortest of the three arrays are used.
    int nVals = x.length;
    if ( y.length < nVals )
      nVals = y.length;
    if ( v.length < nVals )
      nVals = v.length;

    // Assemble into an array of [r,c,v].

    valueToGrid[] q= new valueToGrid[nVals];
    for ( int i = 0; i < nVals; i ++ )
      q[i] = new valueToGrid( x[i], y[i], v[i] );

    // Sort

    RowComparator rComp = new RowComparator();
    ColComparator cComp = new ColComparator();
    // Sorted by fractional row only. Arrays.sort on objects is stable, so points with equal rows
    // keep their input order.
    if ( m.requiresSorting() )
      java.util.Arrays.sort( q, rComp );

    for ( int i =0; i < q.length; i ++ )
      System.out.println( q[i].r + ",  " + q[i].c + ",  " + q[i].v );
  }

  // Internal class for sorting arrays.

  private class RowComparator implements Comparator
  {
    public int compare( Object a, Object b )
    {
      if ( ( (valueToGrid) a ).r > ( (valueToGrid) b ).r )
        return 1;
      else if ( ( (valueToGrid) a ).r < ( (valueToGrid) b ).r )
        return -1;
      return 0;
    }
  }

  private class ColComparator implements Comparator
  {
    public int compare( Object a, Object b )
    {
      if ( ( (valueToGrid) a ).c > ( (valueToGrid) b ).c )
        return 1;
      else if ( ( (valueToGrid) a ).c < ( (valueToGrid) b ).c )
        return -1;
      return 0;
    }
  }

  private class valueToGrid
  {
    public double x, y;
    protected double r;
    public double c;
    public float v;

    /**
     Constructs a value to grid record.

     @param x x coordinate.
     @param y y coordinate.
     @param v z value.
     */

    valueToGrid( double x, double y, float v )
    {
      this.x = x;
      this.y = y;
      // getRowCol returns the row in x and the column in y. It uses the enclosing grid's mapping,
      // so each record belongs to that grid instance.
      Point2D.Double p = getRowCol( x, y );
      r = p.x;
      c = p.y;
      this.v = v;
    }
  }

  /**
   Writes out a grid in ZMap grid format.

   @param p stream to write to. It is expected that the caller wraps this in
   the appropriate file writing stream.
   @throws IOException if there is an output problem.
   */

  public void writeGridAsZMapAsciiFile( PrintStream p )
    throws IOException
  {
    // Check we can do this.

    if ( xDr != 0 || yDc != 0 )
      throw new RuntimeException( "Rotated or skewed grid" );

    // The bounding box is written as (x1,y1)=(xOrig,yOrig) and
    // (x2,y2)=(xOrig + xDc * ( nCols - 1 ), yOrig + yDr * ( nRows - 1 ) ). xDc
    // and yDr are, respectively, the x and y increments for each column and
    // row.

    p.println( "! File written by obmevio.Grid on " + new Date().toString() );

    p.print( "@obmevio.Grid                             ,      GRID," );
    p.println( JSString.padLeft( Integer.toString( outValsPerLine ), 10 ) );
    p.print( outFieldWidth + ", " );
    // The ZMap reader takes this second field as the null marker. Data cells print the same text,
    // so NaN cells read back as NaN.
    p.print( JSString.padLeft( Float.toString( outNullVal ), outFieldWidth ) + "," );
    p.print( JSString.padLeft( outNullString, outFieldWidth ) );
    p.println( ",      7,      1" );

    // Write grid info

    DecimalFormat dp0 = new DecimalFormat( "0.0################", new DecimalFormatSymbols( Locale.ROOT ) );
    // Extents keep every decimal they need, with at least one. Example: xOrig 0, xDc 5 and nCols 21
    // give a maximum x of 100.0.
    p.println( nRows + ", " + nCols + ", " +
               dp0.format( xOrig ) + ", " + dp0.format( xOrig + xDc * ( nCols - 1 ) ) + ", " +
               dp0.format( yOrig ) + ", " + dp0.format( yOrig + yDr * ( nRows - 1 ) ) );

    // Rotation and scaling - null here

    p.println( " 0.0, 0.0, 0.0" );

    // Close off with "@"

    p.println( "@" );

    // Data. The lower-left corner is taken as 1,1 for the storage arrangement.

    int fn = 0;
    float val = 0;

    // Null value as written out in the data fields.

    String nullString = JSString.padLeft( Float.toString( outNullVal ), outFieldWidth );
    // Output goes column by column from the top row down, the order the ZMap reader expects. Each
    // column starts on a new line. Example: 12 rows at 5 values per line give lines of 5, 5 and 2
    // per column.
    for ( int c = 0; c < nCols; c ++ )
    {
      fn = 0;
      for ( int r = nRows - 1; r >= 0; r -- )
      {
        // outFormat writes 0.5 as .50000 with no leading zero, which Float.valueOf still parses.
        if ( Float.isNaN( val = gVals[r][c] ) )
          p.print( nullString );
        else
          p.print( JSString.padLeft( outFormat.format( val ), outFieldWidth ) );
        fn ++;
        if ( fn >= outValsPerLine )
        {
          p.println( "" );
          fn = 0;
        }
      }
      if ( fn > 0 )
        p.println( "" );
    }
  }

  /**
   Builds a text-based dump of the grid.

   @return Plain text grid.
   */

  public String textDump()
  {
    // Get grid extremes.

    float vmax = Float.NEGATIVE_INFINITY;
    float vmin = Float.POSITIVE_INFINITY;
    for ( int r = nRows - 1; r >= 0; r -- )
    {
      for ( int c = 0; c < nCols; c ++ )
      {
        // NaN compares false both ways, so NaN cells do not affect the range.
        if ( gVals[r][c] < vmin )
          vmin = gVals[r][c];
        if ( gVals[r][c] > vmax )
          vmax = gVals[r][c];
      }
    }

    StringBuffer sb = new StringBuffer();

    // Character set for output, one letter per value band; NaN is '*'.

    String vchars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    int nchars = vchars.length();

    // Print out

    String eol = System.getProperty( "line.separator" );

    // We print from top left corner. The grid's numbering is 1,1 in the bottom
    // left corner, so we start at the top.

    for ( int r = nRows - 1; r >= 0; r -- )
    {
      for ( int c = 0; c < nCols; c ++ )
      {
        // Letters split the range into 25 bands, with only vmax reaching Z. Example: a value
        // halfway gives index 12, 'M'. If all values are equal the division is 0/0, and casting
        // that NaN to int gives 0, 'A'.
        if ( Float.isNaN( gVals[r][c] ) )
          sb.append( '*' );
        else
          sb.append( vchars.charAt( (int) ( ( nchars - 1 ) * ( gVals[r][c] - vmin ) / ( vmax - vmin ) ) ) );
      }
      sb.append( eol );
    }
    return sb.toString();
  }

  /**
   Test harness.

   @param args arguments.
   */

  public static void main( String[] args )
  {
    main2( args );
  }

  private static void main2( String[] args )
  {
    try
    {

      // Get files

      File inDir = new File( "D:\\JSData\\2DRedatuming\\2DGrids3DSolution" );
      File outDir = new File( inDir, "GLI3DGridsAsZMap" );
      outDir.mkdirs();
      File inFile =  new File( inDir, "finalremove.mdl" );

      // Initialisation

      Grid gr = null;
      PrintStream so = new PrintStream( new FileOutputStream( new File ( "D:\\JSTemp\\GridLog.txt" ) ) );
      // From here on, all output, including the loop's progress lines, goes to the log file.
      System.setOut( so );
      int gridNumber = 0;

      // Loop until no further grid is found

      do
      {

        System.out.println( "Try '" + inFile.getName() + "', grid No. " + gridNumber );

        try
        {
          // Try to get grid, and dump out if we can.

          gr = getFineGridFromGLI3DModelFile( inFile, gridNumber );
          if ( gr != null )
          {
            System.out.println( gr.toString() );
            String leaf = "TGrid" + Integer.toString( gridNumber ) + ".grd";
            PrintStream ps = new PrintStream( new FileOutputStream(
              new File( outDir, leaf ) ) );

            // Conversion to ZMap format

            try
            {
              gr.writeGridAsZMapAsciiFile( ps );
            }
            finally
            {
              ps.close();
            }
          }
          else
            System.out.println( " .... gives null grid" );
        }

        catch ( Exception e )
        {
          // After an exception, gr keeps its value from the previous pass (null on the first
          // pass). So the loop goes on to the next number and stops only on a null grid.
          e.printStackTrace();
        }

        System.out.println( "******************************************" );

        // Next Grid

        gridNumber ++;
      }

      while ( gr != null );
    }
    catch( Exception e )
    {
      e.printStackTrace();
    }
  }

  private static void main1( String[] args )
  {
    try
    {
      File inDir = new File( "D:\\JSData\\2DRedatuming\\2DGrids3DSolution" );
      File outDir = new File( inDir, "ZMapGrids" );
      outDir.mkdirs();

      // Get file names

      File[] inFiles = inDir.listFiles( new FilenameFilterBySuffix( ".grd" ) );

      // Translate each file.

      for ( int i = 0; i < inFiles.length; i ++ )
      {
        System.out.println( "Attempting to translate '" + inFiles[i].getName() + "'." );
        try
        {
          Grid gr = getGridFromWesternAsciiFile( inFiles[i] );
          System.out.println( gr.toString() );
          String leaf = new String( inFiles[i].getName() );
          // Strips the trailing grd so the output keeps the base name with DAT added: a.grd
          // becomes a.DAT.
          leaf = leaf.substring( 0, leaf.lastIndexOf( "grd" ) );
          leaf = new String( leaf + "DAT" );
          PrintStream ps = new PrintStream( new FileOutputStream(
            new File( outDir, leaf ) ) );

          // Conversion to ZMap format

          gr.writeGridAsZMapAsciiFile( ps );
        }
        catch ( Exception e )
        {
          e.printStackTrace();
        }

        System.out.println( "******************************************" );
      }
    }
    catch( Exception e )
    {
      e.printStackTrace();
    }
  }
}
