package com.obmevio.math;

import com.obmevio.lang.JSString;
import com.obmevio.lang.JSStringBuffer;

import java.text.DecimalFormat;
import java.util.Random;

/**
 * A matrix of doubles, stored internally in column major order.
 */
public class DoubleMatrix {

    /**
     * Indexed [column][row]. Every method assumes at least one column and all columns of equal
     * length, since getRows reads the length of column 0.
     */
    private double[][] mtrx;

    /** Construct an empty Matrix of the given dimensions
     * 
     * @param rows dimension (the second index) 
     * @param columns dimension (the first index)
     */
    public DoubleMatrix(int rows, int columns) {
        // Columns are the first index, so this holds a rows x columns matrix of zeros.
        mtrx = new double[columns][rows];
    }

    public DoubleMatrix(double[][] m) {
        // The array is kept, not copied, so writes through m show up here and the reverse. m[c] is
        // taken as column c.
        mtrx = m;
    }

    /**  Constructs a new array which is a deep copy of the current Matrix
     *
     * @param m a Matrix which is to be copied.
     */
    DoubleMatrix(DoubleMatrix m) {
        int rows = m.getRows();
        int cols = m.getColumns();
        mtrx = new double[cols][rows];
        double[][] mold = m.mtrx;
        // Copied element by element, so this matrix and m share no arrays afterwards.
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                mtrx[c][r] = mold[c][r];
            }
        }
    }

    public int getRows() {
        return mtrx[0].length;
    }

    public int getColumns() {
        return mtrx.length;
    }

    public double getElement(int row, int column) {
        return mtrx[column][row];
    }

    public void setElement(int row, int column, double value) {
        mtrx[column][row] = value;
    }

    /** Fills the rows below the first so that each anti-diagonal takes the value
     * found in the first row or the last column.
     * 
     * @throws MatrixNotSquareException if the matrix is not square
     */
    public void copyDownLeft() throws MatrixNotSquareException {
        // Only the length of column 0 is compared with the column count.
        if (mtrx.length != mtrx[0].length) {
            throw new MatrixNotSquareException();
        }
        int n = mtrx.length;
        int n1 = n - 1;
        // Element (r, c) takes element (0, r+c) while r+c < n, and otherwise element (r+c-(n-1),
        // n-1), so each anti-diagonal r+c holds one value. Row 0 and the last column are only
        // read, never written, so the loop order does not matter. For n=3, (1,1) and (2,0) take
        // (0,2), and (2,1) takes (1,2).
        for (int r = 1; r < n; r++) {
            int c;
            for (c = 0; c < n - r; c++) {
                mtrx[c][r] = mtrx[r + c][0];
            }
            for (; c < n1; c++) {
                mtrx[c][r] = mtrx[n1][c + r - n1];
            }
        }
    }

    /** Copies the top-right triangle to the bottom left triangle.
     * 
     * @throws MatrixNotSquareException
     */
    public void copyTRTriangleToBL() throws MatrixNotSquareException {
        if (mtrx.length != mtrx[0].length) {
            throw new MatrixNotSquareException();
        }
        // Element (r, c) below the diagonal takes element (c, r), making the matrix symmetric. The
        // diagonal is untouched.
        for (int r = 1; r < mtrx.length; r++) {
            for (int c = 0; c < r; c++) {
                mtrx[c][r] = mtrx[r][c];
            }
        }
    }

    /** Increment the Matrix element by the argument
     * 
     * @param row
     * @param column
     * @param delta
     */
    public void addToElement(int row, int column, double delta) {
        mtrx[column][row] += delta;
    }

    /** Multiplies the Matrix by the column vector b, returns a 
     * column vector result.  The array b must have length equal to 
     * the number of columns.
     * 
     * @param b a column matrix with number of elements equal to columns in the Matrix.
     * @return the product column vector, with number of elements equal to the rows in the Matrix.
     * @throws MatricesNotConformableException 
     */
    public double[] multiplyBy(double[] b)
            throws MatricesNotConformableException {
        if (getColumns() != b.length) {
            throw new MatricesNotConformableException();
        }
        double[] result = new double[getRows()];
        for (int r = 0; r < result.length; r++) {
            for (int k = 0; k < getColumns(); k++) {
                // mtrx[k][r] is element (r, k), so this is the usual row-by-column sum.
                result[r] += mtrx[k][r] * b[k];
            }
        }
        return result;
    }

    /** Multiplies the (transpose of) the matrix by the column vector b, 
     * returns the product column vector.  The array b must have length equal to 
     * the number of rows, and the result array b has length equal to the 
     * number of columns.
     * 
     * @param b a column matrix with number of elements equal to rows in the Matrix.
     * @return the product column vector, with number of elements equal to the columns in the Matrix.
     * @throws MatricesNotConformableException 
     */
    public double[] transposeAndMultiplyBy(double[] b)
            throws MatricesNotConformableException {
        if (getRows() != b.length) {
            throw new MatricesNotConformableException();
        }
        double[] result = new double[getColumns()];
        for (int r = 0; r < result.length; r++) {
            for (int k = 0; k < getRows(); k++) {
                // mtrx[r][k] is element (k, r), so column r of the matrix serves as row r of the
                // transpose.
                result[r] += mtrx[r][k] * b[k];
            }
        }
        return result;
    }

    /** multiply a Matrix on the right, returning a new Matrix
     * 
     * @param m2 is a Matrix to multiply on the right.
     * @return the product matrix
     * @throws MatricesNotConformableException
     */
    public DoubleMatrix multiplyBy(DoubleMatrix m2)
            throws MatricesNotConformableException {
        if (getColumns() != m2.getRows()) {
            throw new MatricesNotConformableException();
        }
        DoubleMatrix result = new DoubleMatrix(getRows(), m2.getColumns());
        for (int r = 0; r < result.getRows(); r++) {
            for (int c = 0; c < result.getColumns(); c++) {
                double value = 0.;
                for (int k = 0; k < getColumns(); k++) {
                    // m2.mtrx[c][k] is element (k, c) of m2. The result is getRows() x
                    // m2.getColumns().
                    value += mtrx[k][r] * m2.mtrx[c][k];
                }
                result.setElement(r, c, value);
            }
        }
        return result;
    }

    /** class LinearRegressionAccumulatorAndSolver<br>
     * <br>
     * Accumulates the normal equations of a linear regression and solves them.
     * Before solving, the top-right triangle of the LHS matrix is copied to the
     * bottom-left triangle.
     */
    public static class LinearRegressionAccumulatorAndSolver {

        /**
         * m[i][j] sums x_i*x_j and rhs[i] sums y*x_i over all samples, giving the normal equations
         * (X^T X) c = X^T y. The sums are never reset, so more samples may be added after solve.
         */
        int nd;
        double[] rhs;
        double[][] m;

        public LinearRegressionAccumulatorAndSolver(int dimensions) {
            nd = dimensions;
            rhs = new double[dimensions];
            m = new double[dimensions][dimensions];
        }

        /** Add the data to the matrices.
         * 
         * @param xvals is an array of the inputs, of size dimensions.
         * @param yval is the output value.
         */
        public void accumulate(double[] xvals, double yval) {
            // Only the length is checked. yval and the entries are used as given.
            if (xvals.length != nd) {
                throw new RuntimeException("xvals vector wrong length " + xvals.length + ", expecting " + nd);
            }
            for (int i = 0; i < nd; i++) {
                // Both triangles are filled, since x_i*x_j and x_j*x_i are the same product.
                rhs[i] += (yval * xvals[i]);
                for (int j = 0; j < nd; j++) {
                    m[i][j] += xvals[i] * xvals[j];
                }
            }
        }

        @Override
        public String toString() {
            DecimalFormat dp2 = new DecimalFormat("0.0000");
            JSStringBuffer sb = new JSStringBuffer();
            for (int i = 0; i < nd; i++) {
                for (int j = 0; j < nd; j++) {
                    sb.append(JSString.padLeft(dp2.format(m[i][j]), 8));
                }
                sb.appendln(" RHS=  " + JSString.padLeft(dp2.format(rhs[i]), 8));
            }
            return sb.toString();
        }

        /** Copies the top right triangle to the bottom left, then solves for the coefficients.
         * 
         * @return the coefficient array
         */
        public double[] solve() {
            boolean debug = false;
            if (debug) {
                System.out.println(getClass().getName() + ".solve()");
            }
            for (int i = 0; i < nd; i++) {
                for (int j = 0; j < i; j++) {
                    // This makes m exactly symmetric. DoubleMatrix takes m[i] as column i, the
                    // transpose of how m was filled, and for a symmetric m the two readings agree.
                    m[i][j] = m[j][i];
                }
            }
            // m is shared, not copied. solveGJ works on copies, so m and rhs keep their sums.
            DoubleMatrix mm = new DoubleMatrix(m);
            if (debug) {
                System.out.println("   ... mm=\n" + mm);
            }

            // With fewer distinct samples than dimensions the matrix is singular. Only an exactly
            // zero pivot raises MatrixSingularException, and a pivot that is merely tiny is not
            // detected.
            double[] result = mm.solveGJ(rhs);
            return result;
        }
    }

    /** multiply the transpose of matrix on the right, returning a new Matrix
     * 
     * @param m2 is a Matrix to multiply on the right.
     * @return the product matrix
     * @throws MatricesNotConformableException
     */
    public DoubleMatrix transposeAndMultiplyBy(DoubleMatrix m2)
            throws MatricesNotConformableException {
        if (getRows() != m2.getRows()) {
            throw new MatricesNotConformableException();
        }
        DoubleMatrix result = new DoubleMatrix(getColumns(), m2.getColumns());
        for (int r = 0; r < result.getRows(); r++) {
            for (int c = 0; c < result.getColumns(); c++) {
                double value = 0.;
                for (int k = 0; k < getRows(); k++) {
                    value += mtrx[r][k] * m2.mtrx[c][k];
                }
                result.setElement(r, c, value);
            }
        }
        return result;
    }

    /** solveGS - a linear algebra method to solve the Matrix equation A.x=b
     * using Gauss-Seidel.  This Matrix is A as described in the method, and
     * the other arrays and int are as described below.
     * 
     * @param b is the right-hand-side
     * @param x is an initial guess, used on input and on return the solution
     * @param niter is the number of iterations to perform
     * @return the guess array
     */
    public double[] solveGS(double[] b, double[] x, int niter)
            throws MatrixNotSquareException {
        if (getRows() != getColumns()) {
            throw new MatrixNotSquareException();
        }
        // x is updated in place, so for row r, x[c] with c < r already holds this sweep's value
        // and x[c] with c > r the previous one. niter = 0 returns x unchanged.
        for (int iter = 0; iter < niter; iter++) {
            for (int r = 0; r < mtrx.length; r++) {

                //compute L.x(n)
                double nguess = 0.0;
                for (int c = 0; c < r; c++) {
                    nguess += mtrx[c][r] * x[c];
                }

                //compute U.x(n-1) and fill the output array ...
                for (int c = r + 1; c < mtrx.length; c++) {
                    nguess += mtrx[c][r] * x[c];
                }

                // A zero diagonal gives infinite or NaN entries. Convergence holds, for example,
                // for strictly diagonally dominant matrices. The lengths of b and x are not
                // checked.
                x[r] = (b[r] - nguess) / mtrx[r][r];
            }
        }
        // The returned array is x itself.
        return x;
    }

    /** Method solveGJ - a linear algebra method to solve the Matrix equation M.x=b<br>
     * using Gauss-Jordan.  Note, if the Matrix is singular an exception is thrown, and<br>
     * the calling method must handle it.<br>
     * <br>
     * This Matrix is M.<br>
     *
     * @param rightHandSide the RHS vector, of length equal to the dimension of M
     * @return the solution vector x.
     *
     * @throws MatrixSingularException
     */
    public double[] solveGJ(double[] rightHandSide) {
        double[][] rhsa = new double[1][];
        // The vector becomes the only column of a one-column matrix. solveGJ copies it, so
        // rightHandSide is left unchanged.
        rhsa[0] = rightHandSide;
        DoubleMatrix rhs = new DoubleMatrix(rhsa);
        DoubleMatrix solution = solveGJ(rhs);
        // Column 0 of the solution is the answer vector.
        return solution.mtrx[0];
    }

    /** Method solveGJ - a linear algebra method to solve the Matrix equation M.x=b<br>
     * using Gauss-Jordan.  Note, if the Matrix is singular an exception is thrown, and<br>
     * the calling method must handle it.<br>
     * <br>
     * This Matrix is M.<br>
     *
     * @param rightHandSides a Matrix whose columns are the RHS vectors, of length = dimension, or null
     * @return the solutions as columns of a Matrix, or M-inverse if rightHandSides is null.
     *
     * @throws MatrixSingularException
     */
    public DoubleMatrix solveGJ(DoubleMatrix rightHandSides) {

        //define a number of useful variables ...
        int n = mtrx[0].length;
        // This is the number of right-hand-side columns. It stays 0 when rightHandSides is null,
        // so every loop over b is skipped.
        int m = 0;
        if (n != mtrx.length) {
            // These exceptions are thrown without being declared, so they are unchecked and
            // callers are not forced to catch them.
            throw new MatrixNotSquareException("inverseGJ#003");
        }
        double[][] b = null;
        double[][] bin = null;
        if (rightHandSides != null) {
            if (rightHandSides.getRows() != n) {
                throw new MatricesNotConformableException("solveGJ:##005");
            }
            bin = rightHandSides.mtrx;
            // b is indexed [column][row] like mtrx, with one column per right-hand side.
            b = new double[m = bin.length][n];
        }

        double[][] a = new double[n][n];
        int[] indxc = new int[n];
        int[] indxr = new int[n];
        int[] ipiv = new int[n];

        //Use some temporary variables ...
        double big, pivinv, temp;
        int icol = 0;
        int irow = 0;

        // Initialisation stage ...
        for (int j = 0; j < n; j++) {
            ipiv[j] = 0;
            for (int i = 0; i < n; i++) {
                // a[i][j] is element (j, i). Working on copies leaves this matrix and the
                // right-hand sides unchanged.
                a[i][j] = mtrx[i][j];
            }
            if (b != null) {
                for (int i = 0; i < m; i++) {
                    b[i][j] = bin[i][j];
                }
            }
        }

        // Search stage
        for (int i = 0; i < n; i++) {
            // Full pivoting takes the largest |element| among rows and columns not yet used as
            // pivots. Because the test is ">=", an all-zero remainder still selects an element,
            // which the zero check below then rejects.
            big = 0.0;
            for (int j = 0; j < n; j++) {
                if (ipiv[j] != 1) {
                    for (int k = 0; k < n; k++) {
                        if (ipiv[k] == 0) {
                            if (Math.abs(a[k][j]) >= big) {
                                big = Math.abs(a[k][j]);
                                irow = j;
                                icol = k;
                            }
                        } else if (ipiv[k] > 1) {
                            // ipiv counts how often each column served as pivot. A count above one
                            // is treated as a singular matrix.
                            throw new MatrixSingularException("solveGJ#001");
                        }
                    }
                }
            }
            ipiv[icol] += 1;

            // We now have the pivot element, so we interchange rows, if needed,
            // to put the pivot element on the diagonal. The columns are not physically
            // interchanged, only relabelled.
            if (irow != icol) {
                // Whole rows irow and icol are swapped, in a and in every right-hand side, so the
                // pivot lands on the diagonal at (icol, icol).
                for (int l = 0; l < n; l++) {
                    temp = a[l][irow];
                    a[l][irow] = a[l][icol];
                    a[l][icol] = temp;
                }
                if (b != null) {
                    for (int l = 0; l < m; l++) {
                        temp = b[l][irow];
                        b[l][irow] = b[l][icol];
                        b[l][icol] = temp;
                    }
                }
            }

            //  Divide the pivot row by the pivot element a[icol,icol]
            //  This is the element on the diagonal of the pivot row.
            indxr[i] = irow;
            indxc[i] = icol;
            if (a[icol][icol] == 0.0) {
                throw new MatrixSingularException("solveGJ#002");
            }
            pivinv = 1.0 / a[icol][icol];
            // Setting the pivot to 1 before scaling leaves 1/pivot in its place. Together with the
            // zeroing in the reduction, a turns into the inverse in place, with no separate
            // identity matrix.
            a[icol][icol] = 1.0;

            for (int l = 0; l < n; l++) {
                a[l][icol] *= pivinv;
            }
            if (b != null) {
                for (int l = 0; l < m; l++) {
                    b[l][icol] *= pivinv;
                }
            }

            //  Reduce rows, except for the pivot one, which stays unchanged
            double dum;
            for (int ll = 0; ll < n; ll++) {
                if (ll != icol) {
                    // dum is element (ll, icol). Zeroing it first leaves -dum/pivot there after
                    // the subtraction, which is the matching inverse entry.
                    dum = a[icol][ll];
                    a[icol][ll] = 0.0;
                    for (int l = 0; l < n; l++) {
                        a[l][ll] -= a[l][icol] * dum;
                    }
                    if (b != null) {
                        for (int l = 0; l < m; l++) {
                            b[l][ll] -= b[l][icol] * dum;
                        }
                    }
                }
            }
        }

        //  This is the end of the main loop. All of the columns have been reduced.
        //  Interchange the columns back to undo the relabelling

        for (int l = n - 1; l >= 0; l--) {
            // Each row swap of the matrix is a column swap of its inverse, and undoing them in
            // reverse order restores the column order. The solutions in b need no reordering,
            // since their rows were swapped together with the equations.
            if (indxr[l] != indxc[l]) {
                for (int k = 0; k < n; k++) {
                    temp = a[indxr[l]][k];
                    a[indxr[l]][k] = a[indxc[l]][k];
                    a[indxc[l]][k] = temp;
                }
            }
        }
        if (b == null) {
            // With no right-hand sides, a now holds the inverse.
            return new DoubleMatrix(a);
        } else {
            return new DoubleMatrix(b);
        }
    }

    /** Method inverseGJ - a linear algebra method to find the inverse of a <br>
     * Matrix using Gauss-Jordan.  Note, if the Matrix is singular an exception is thrown, and<br>
     * the calling method must handle it.<br>
     * <br>
     * This Matrix is M.<br>
     *
     * @return - M-inverse contained in a Matrix.
     *
     * @throws MatrixSingularException
     */
    public DoubleMatrix inverseGJ() {
        DoubleMatrix noMatrix = null;
        // The typed null selects the DoubleMatrix overload. A bare null would match both solveGJ
        // overloads and not compile.
        return solveGJ(noMatrix);
    }

    /** makes a Matrix of fixed dimensions filled with random numbers
     * selected between -1. and 1.
     * 
     * @param rows
     * @param columns
     * @param seed
     * @return the random Matrix
     */
    public static DoubleMatrix makeRandomMatrix(int rows, int columns, long seed) {
        DoubleMatrix m = new DoubleMatrix(rows, columns);
        Random rng = new Random(seed);
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < columns; c++) {
                // nextDouble lies in [0, 1), so entries lie in [-1, 1). The same seed always gives
                // the same matrix.
                m.setElement(r, c, 2. * rng.nextDouble() - 1.);
            }
        }
        return m;
    }

    /** makes a Matrix of fixed dimensions filled with random non-zero integers
     * selected between -max and max (zero is replaced by 1).
     * 
     * @param rows
     * @param columns
     * @param seed
     * @param max is the maximum nominal integer value of the matrix
     * @return the random Matrix
     */
    public static DoubleMatrix makeIntegerRandomMatrix(int rows, int columns, int max, long seed) {
        Random rng = new Random(seed);
        DoubleMatrix m = new DoubleMatrix(rows, columns);
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < columns; c++) {
                // This rounds to an integer in [-max, max]. With max 7, a draw of 0.52 gives 0.28,
                // which rounds to 0 and then becomes 1, so 1 comes up more often than other
                // values.
                long v = Math.round(max * (2. * rng.nextDouble() - 1.));
                if (v == 0) {
                    v = 1;
                }
                m.setElement(r, c, v);
            }
        }
        return m;
    }

    /** General Matrix printing, one row per line.
     * 
     * @return a String representing the complete Matrix
     */
    @Override
    public String toString() {
        JSStringBuffer sb = new JSStringBuffer();
        for (int r = 0; r < getRows(); r++) {
            for (int c = 0; c < getColumns(); c++) {
                sb.append(mtrx[c][r]);
                if (c < getColumns() - 1) {
                    sb.append(", ");
                }
            }
            sb.appendln();
        }
        return sb.toString();
    }

    /** General Matrix printing, one row per line, with formatted and padded elements.
     * 
     * @param w is the width each element is padded to
     * @param f is the DecimalFormat
     * @return a String representing the complete Matrix
     */
    public String toString(int w, DecimalFormat f) {
        StringBuffer sb = new StringBuffer();
        for (int r = 0; r < getRows(); r++) {
            for (int c = 0; c < getColumns(); c++) {
                sb.append(JSString.padLeft(f.format(mtrx[c][r]), w));
                if (c < getColumns() - 1) {
                    sb.append(", ");
                }
            }
            sb.append(System.getProperty("line.separator"));
        }
        return sb.toString();
    }

    /** get the raw Matrix array
     * 
     * @return the raw array
     */
    public double[][] getMatrix() {
        // This is the internal array itself, indexed [column][row], so writes to it change this
        // matrix.
        return mtrx;
    }

    /** test the Gauss-Jordan solution method
     * @param args
     */
    public static void main3(String[] args) {
        System.out.println("Test Gauss-Jordan solution");
        int nm = 3;
        int nrhs = 5;
        int max = 7;
        DoubleMatrix m = makeIntegerRandomMatrix(nm, nm, max, 2L);
        DoubleMatrix r = makeIntegerRandomMatrix(nm, nrhs, max, 6L);
        System.out.println(" m =\n" + m);
        System.out.println(" r =\n" + r);
        // r has 5 columns, so five systems are solved at once. rc should equal r up to rounding.
        DoubleMatrix s = m.solveGJ(r);
        System.out.println("Solution obtained, s=\n" + s);
        DoubleMatrix rc = m.multiplyBy(s);
        System.out.println("Reconstituted RHS =, rc=\n" + rc);
    }

    /** Test Linear Regression solution using a polynomial fit, of order 
     * given by the size of the provided array of coefficients.
     * 
     * @param args
     */
    public static void main(String[] args) {
        double[] coeffs = {1.1, 1.2, -.7, -.2};
        System.out.println("" + "Testing linear regression with polynomial of order " + (coeffs.length - 1));
        System.out.println("      .... Number of coefficients is " + coeffs.length);
        int n = coeffs.length;
        //**generate some data - polynomial of order given by number of coefficients
        double[] xvals = {-1.5, 1.5, 1.8, 0.7, 0.5};
        double[] yvals = new double[xvals.length];
        for (int i = 0; i < xvals.length; i++) {
            yvals[i] = 0.;
            for (int j = 0; j < coeffs.length; j++) {
                // For x = -1.5 this gives 1.1 - 1.8 - 1.575 + 0.675 = -1.6.
                yvals[i] += coeffs[j] * Math.pow(xvals[i], j);
            }
        }

        System.out.printf("   i  coeff x^i%n");
        for (int i = 0; i < coeffs.length; i++) {
            System.out.printf("%4d  %9.2f%n", i, coeffs[i]);
        }

        System.out.printf("%n       x         y%n");
        for (int i = 0; i < xvals.length; i++) {
            System.out.printf("%8.4f  %8.4f%n", xvals[i], yvals[i]);
        }

        //*Formulate and prepare Matrix with the LRAA
        LinearRegressionAccumulatorAndSolver lraa = new LinearRegressionAccumulatorAndSolver(coeffs.length);
        // Five samples fit four coefficients. With fewer than four distinct x values the normal
        // matrix would be singular. The data are exact, so ncoeffs should match coeffs up to
        // rounding.
        for (int i = 0; i < xvals.length; i++) {
            double[] xv = new double[coeffs.length];
            for (int j = 0; j < coeffs.length; j++) {
                // Each sample row is [1, x, x^2, x^3]. Math.pow(x, 0) is 1 even for x = 0, giving
                // the constant term.
                xv[j] = Math.pow(xvals[i], j);
            }
            lraa.accumulate(xv, yvals[i]);
        }
        System.out.println("   ... lraa (Accumulated matrix =\n" + lraa);

        //*solve & output the coefficients*
        double[] ncoeffs = lraa.solve();
        System.out.printf("   i  coeff x^i  ncoeff x^i%n");
        for (int i = 0; i < coeffs.length; i++) {
            System.out.printf("%4d  %9.2f   %9.2f%n", i, coeffs[i], ncoeffs[i]);
        }
    }

    /** test the Gauss-Seidel solution method
     * 
     * @param args
     */
    public static void main1(String[] args) {
        int order = 4;
        int iters = 30;
        DoubleMatrix m = makeIntegerRandomMatrix(order, order, 10, 50L);
        // Increase the strength of the diagonal, for easier convergence
        for (int i = 0; i < order; i++) {
            m.setElement(i, i, 2. * m.getElement(i, i));
        }
        System.out.println(m);
        Random rng = new Random(100L);
        double[] s = new double[order];

        //solution vector, to be found
        for (int i = 0; i < order; i++) {
            s[i] = Math.round(10. * (2. * rng.nextDouble() - 1.));
        }
        //initial guess
        double[] x = new double[order];
        // b is built from a known s, so each sweep's error x - s can be printed. x starts at zero.
        double[] b = m.multiplyBy(s);
        for (int i = 0; i < iters; i++) {
            System.out.println();
            for (int r = 0; r < order; r++) {
                System.out.println(b[r] + ":   " + s[r] + ", " + x[r] + ", " + (x[r] - s[r]));
            }
            m.solveGS(b, x, 1);
        }
    }
}
