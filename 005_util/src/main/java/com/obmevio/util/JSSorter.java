package com.obmevio.util;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.ExecutionException;

import javax.swing.JFrame;
import javax.swing.SwingWorker;

/**
 * Class to sort arrays of float values using Swing handling.<p>
 *
 * The sort runs in a SwingWorker's 'doInBackground' and reports its
 * progress through property change events.<p>
 *
 */
public class JSSorter {

    // 101/102: used in FloatSorterDoer to select sort type.

    /** Sort type for Java Arrays sort(). */
    static public final int SORT_MODE_JAVA_ARRAYS = 101;
    /** Sort type for heap sort. */
    static public final int SORT_MODE_HEAP = 102;

    static private final DecimalFormat DP0 = new DecimalFormat("#,##0");

    static class FloatSorterDoer extends JFrame implements PropertyChangeListener {

        String name;
        FloatSorter sorter;
        float input[];
        int indices[];
        long start, end;
        int mode;
        long nComparisons;

        static private final DecimalFormat DP0 = new DecimalFormat("#,##0.00");

        FloatSorterDoer(String name, int mode) {
            this.name = name;
            this.mode = mode;
        }

        /**
         * Create an array 'input' and sort it.
         *
         * If the size of the array, n, is negative, create a
         * "problems" sequence for checking.
         *
         * @param n Length of array to be created.
         *
         * @throws Exception All sorts of evil
         */
        void doit(int n) throws Exception {
            boolean debug = false;
            boolean executeAsSwingWorker = true;

            if (debug) {
                System.out.println(getClass().getName() + ".doit(" + n + ")");
            }

            // Create array of floats to be sorted
            if (n < 0) {
                int nx = 13;
                int ny = 17;
                n = nx * ny;
                input = new float[n];
                System.out.println("Creating 'problems' sequence, nx=" + nx
                        + ",  ny=" + ny);
                for (int ix = 0; ix < nx; ix++) {
                    for (int iy = 0; iy < ny; iy++) {
                        input[iy + ix * ny] = iy * nx + ix + 0.1f;
                    }
                }
            } else {
                input = new float[n];
                Random rng = new Random();
                for (int i = 0; i < n; i++) {
                    input[i] = rng.nextFloat();
                }
            }

            // Create our FloatSorter object to do the work
            sorter = new FloatSorter(name, input, mode);
            sorter.addPropertyChangeListener(this);
            start = new Date().getTime();
            if (debug) {
                System.out.println("   +++ doit executing sorter");
            }

            if (!executeAsSwingWorker) {
                System.out.println("Sort NOT using background thread, n="
                        + DP0.format(n));
                int indices[] = sorter.doInBackground();
                this.checkResult(indices, input);
                nComparisons = sorter.nComparisons;
            } else {
                System.out.println("Sort using SwingWorker thread, n="
                        + DP0.format(n));
                sorter.execute();
            }
            // Wait for sort to finish before leaving the
            // main method
            while (!sorter.isDone()) {
                Thread.sleep(2000);
                System.out.println("   --- Waiting for sorter to finish");
            }

        }

        @Override
        public void propertyChange(PropertyChangeEvent e) {
            boolean debug = true;
            String propertyName = e.getPropertyName();
            String sourceName = e.getSource().getClass().getName();
            if (debug) {
                System.out.println(getClass().getName() 
                        + ".propertyChange(), source=" + e.getSource() 
                        + ",  property name=" + propertyName);
            }

            switch (propertyName) {
            case "progress":
                if (debug) {
                    System.out.println("   ... progress event from "
                            + sourceName
                            + ",  newvalue=" + ((Integer) e.getNewValue()));
                }
                break;
            case "state":
                if (debug) {
                    System.out.println("   ... newvalue="
                            + e.getNewValue().toString());
                }
                SwingWorker.StateValue status = (SwingWorker.StateValue) e.getNewValue();
                switch (status) {
                case DONE:
                    end = new Date().getTime();
                    nComparisons = sorter.nComparisons;

                    // Retrieve result
                    System.out.println("Sort completed, check result");
                    try {
                        indices = (int[]) sorter.get();
                        break;
                    } catch (InterruptedException ex) {
                        System.out.println("InterruptedException: "
                                + ex.toString());
                        System.exit(1);
                    } catch (ExecutionException ex) {
                        System.out.println("ExecutionException: "
                                + ex.toString());
                        System.exit(1);
                    }
                    break;
                default:
                }
                break;

            default:
                throw new RuntimeException(
                        "propertyChangeEvent, unrecognised property name="
                        + propertyName + "'");
            }
        }

        /**
         * Check sorted 'input' indices
         *
         * @param indices Indices from the sort.
         * @param input The array to be (coarsely) tested for consistency
         */
        void checkResult(int indices[], float input[]) {
            int sorted = 0;

            for (int i = 1; i < indices.length; i++) {
                System.out.print("indices[" + i + "], f["
                        + indices[i] + "]= " + input[indices[i]]);
                if (input[indices[i]] < input[indices[i - 1]]) {
                    sorted++;
                    System.out.println(" *** Values not sorted at i="
                            + i);
                } else {
                    System.out.println();
                }
            }

            if (sorted == 0) {
                System.out.println("Array sorted correctly");
            } else {
                System.out.println("Array NOT SORTED, " + sorted
                        + " error(s)");
            }
        }
    }

    /**
     * Worker class extending SwingWorker<br>
     * This keeps Swing handling simple
     */
    static public class FloatSorter extends SwingWorker<int[], String> {

        String name;
        float input[];
        int n, mode, reportInc;
        long nComparisons, reportPcInc, expectedComparisons;
        boolean debugGlobal = false;

        /**
         * Initialise array and set progress reporting determined by mode.
         *
         * @param name Name of the sort object.
         * @param input Input float array to be sorted, from FloatSorterDoer.
         * @param mode Sort type, SORT_MODE_JAVA_ARRAYS or SORT_MODE_HEAP.
         */
        public FloatSorter(String name, float input[], int mode) {
            this.name = name;
            this.input = input;
            n = input.length;
            this.mode = mode;
            reportInc = 5;
            switch (mode) {
            case JSSorter.SORT_MODE_JAVA_ARRAYS:
                // No comparison count estimate for Arrays.sort()
                expectedComparisons = -1;
                break;
            case JSSorter.SORT_MODE_HEAP:
                // Estimate as twice n*log2(n) comparisons
                expectedComparisons
                        = 2 * (long) ((n * Math.log10(n) / Math.log10(2)));
                break;
            default:
                throw new RuntimeException(
                        "Unrecognised value of mode=" + mode);
            }
        }

        /**
         * Does nothing but set the local debug printout switch.
         *
         * Sets the 'global' debugGlobal switch to the value of debug.
         *
         * @param debug Local debug printouts if debug == true.
         */
        public void setDebug(boolean debug) {
            debugGlobal = debug;
        }

        /**
         * SwingWorker handling method.<p>
         *
         * ''input floats'' are propagated into an array of inner
         * FloatPair class elements, containing both the index and the value.<p>
         *
         * That is sorted using the inner class compareTo method.<p>
         *
         * The indices in sorted order are returned, and are available
         * through the SwingWorker's get() method.
         *
         * @return Array of indices only.
         *
         * @throws Exception A way of life.
         */
        @Override
        public int[] doInBackground() throws Exception {
            if (debugGlobal) {
                System.out.println(getClass().getName() + ".doInBackground()");
            }
            FloatPair pairs[] = new FloatPair[n];

            // Populate it with input pairs
            for (int i = 0; i < n; i++) {
                pairs[i] = new FloatPair(i, input[i]);
            }

            if (debugGlobal) {
                System.out.println("   ... Before sorting ");
                for (int i = 0; i < n; i++) {
                    System.out.println("   ... pairs[" + i + "] = index="
                            + pairs[i].index + ",  fVal=" + pairs[i].fVal);
                }
            }
            if (debugGlobal) {
                System.out.println("   ... pairs generated");
            }
            nComparisons = 0;

            // SORT IT
            switch (mode) {
            case SORT_MODE_JAVA_ARRAYS:
                if (debugGlobal) {
                    System.out.println("   ... Sort using Arrays.sort()");
                }
                setProgress(0);
                Arrays.sort(pairs);
                setProgress(100);
                break;

            case SORT_MODE_HEAP:
                if (debugGlobal) {
                    System.out.println("   ... Sort using heapSort()");
                }
                heapSort(pairs);
                break;
            }

            if (debugGlobal) {
                System.out.println("   ... After sorting ");
                for (int i = 0; i < n; i++) {
                    System.out.println("   ... pairs[" + i + "] = index="
                            + pairs[i].index + ",  fVal=" + pairs[i].fVal);
                }
            }

            // Extract indices
            int indices[] = new int[n];
            for (int i = 0; i < n; i++) {
                indices[i] = pairs[i].index;
            }
            if (debugGlobal) {
                System.out.println("   ... indices extracted");
            }

            return indices;
        }

        /**
         * Getter for name.
         *
         * @return The name object field.
         */
        public String getname() {
            return name;
        }

        /**
         * Getter for expectedComparisons.
         *
         * @return The expectedComparisons object field.
         */
        public long getExpectedComparisons() {
            return expectedComparisons;
        }

        /**
         * Override done() to report about the completion of the sort after
         * 'doInBackground' ceases all activity...
         */
        @Override
        protected void done() {
            try {
                get();
            } catch (InterruptedException ex) {
                System.out.println(getClass().getName()
                        + " InterruptedException ex=" + ex.toString());
            } catch (ExecutionException ex) {
                Throwable cause = ex.getCause();
                System.out.println(getClass().getName()
                        + " ExecutionException ex=" + cause.toString());
                System.out.println("Stack Trace follows:");
                cause.printStackTrace(System.out);
            }
        }

        /**
         * Inner class that counts its comparisons in the enclosing sorter.
         *
         * Allows us to create an array with float values and their associated
         * array indices, so that that the sorted order of the indices of the
         * input array can be determined, without damaging the original.<p>
         *
         * The array indices are a major output of this code.<p>
         *
         */
        private class FloatPair implements Comparable<FloatPair> {

            int index;
            float fVal;

            FloatPair(int index, float fVal) {
                this.index = index;
                this.fVal = fVal;
            }

            /**
             * Override the compareTo method for sorting.
             *
             * @param o FloatPair to which 'this' should be compared for
             * ability to place into sequence.
             *
             * @return 0 if entries equal, negative if 'this < o`, positive if 'this > o'
             */
            @Override
            public int compareTo(FloatPair o) {
                nComparisons++;
                return Float.compare(fVal, o.fVal);
            }
        }

        /**
         * Sorts an array of objects into ascending order using the
         * Heapsort algorithm, reporting progress as it goes.<p>
         *
         * Be careful if extending this method to float or double values. Use
         * {@code Float.compare()} and {@code Double.compare()} methods in{@code
         * compareTo()} to properly handle cases when the values are ~infinity or
         * Nan.<p>
         *
         * @param ra Array to be sorted. (n.b. can throw
         * ArrayIndexOutOfBoundsException)
         */
        void heapSort(Comparable ra[]) {
            boolean debug = true;

            // Done each time heapSort used ...
            reportPcInc = reportInc * expectedComparisons / 100;
            if (debug) {
                System.out.println(getClass().getName() + ".heapSort()"
                        + ", expectedComparisons=" + DP0.format(expectedComparisons)
                        + ", reportInc=" + DP0.format(reportInc)
                        + ",  reportPcInc=" + DP0.format(reportPcInc));
            }

            int l, j, ir, i, nn;
            long iRepCount = 0;

            if ((nn = ra.length) < 2) {
                return;
            }
            l = (nn >> 1) + 1;
            ir = nn;

            Comparable rra;
            for (;;) {

                if (nComparisons > iRepCount) {
                    int progress = (int) (100 * nComparisons / expectedComparisons);
                    if (debug) {
                        System.out.println("  ... " + name
                                + " progress=" + progress
                                + ", nComparisons=" + nComparisons + " ("
                                + progress + "%)"
                                + " of " + expectedComparisons + ",  ");
                    }
                    setProgress(progress);
                    // Do report every 5%
                    iRepCount += reportPcInc;
                }

                if (l > 1) {
                    rra = ra[--l - 1];
                } else {
                    rra = ra[ir - 1];
                    ra[ir - 1] = ra[0];
                    if (--ir == 0) {
                        ra[0] = rra;
                        break;
                    }
                }
                i = l;
                j = l + l;
                while (j <= ir) {
                    try {
                        if (j < ir
                                && ra[j - 1].compareTo(ra[j]) < 0) {
                            j++;
                        }
                        if (rra.compareTo(ra[j - 1]) < 0) {
                            ra[i - 1] = ra[j - 1];
                            i = j;
                            j <<= 1; // Will F-up if array size > 2^30
                        } else {
                            j = ir + 1;
                        }
                    } catch (ClassCastException e) {
                        throw new RuntimeException("Incompatible types");
                    }
                }
                ra[i - 1] = rra;
            }
        }

        /**
         * Testing, testing ...
         *
         * @param args Not used.
         *
         * @throws Exception Ditto.
         */
        static public void main(String args[]) throws Exception {

            int n = 800000;

            FloatSorterDoer doer = new FloatSorterDoer("Test", JSSorter.SORT_MODE_HEAP);
            doer.doit(n);
            long nComp = doer.nComparisons;
            System.out.println("nComparisons = " + nComp
                    + ", nLog(n)=" + n * Math.log(n)
                    + ",  factor=" + nComp / (n * Math.log10(n) / Math.log10(2)));
        }
    }
}
