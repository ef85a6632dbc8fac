/*
 * Builds a category axis with one category per hour from startHour to endHour inclusive.
 * makeHourStrings labels hours before 0 with a minus sign followed by the hour plus 24, and hours
 * past 23 with a plus sign followed by the hour minus 24, so a span crossing midnight shows clock
 * hours. The constructor checks the range and builds the labels; setStartAndEnd rebuilds them,
 * while the single-value setters only store the new hour. A right-click inside the axis opens an
 * editor dialog created on first use, and getScaling and handleGraphMessage only show warnings.
 */
package com.obmevio.graphing;

import java.awt.Container;
import java.awt.Font;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

public class AxisCategoryHourOfDay extends AxisCategory {

    private int startHour;
    private int endHour;
    private AxisCategoryHourOfDayEditor editor;

    private static String classname = "AxisCategoryHoursOfDay";
    /*
     *  =====================================================   CONSTRUCTORS
     */
    public AxisCategoryHourOfDay(Container container,
            int startHour, int endHour, int width, String titleString) {
        // Delegates with zero rotation and the alignment codes 101 and 105.
        this(container,
            startHour, endHour, width, titleString, 0., 101, 105);
    }
    public AxisCategoryHourOfDay(Container container,
            int startHour, int endHour, int width, String titleString,
            double rotation, int hAlign, int vAlign) {

        boolean debug = false;
        if (debug) {
            System.out.println(classname + "Constructor(): startHour=" + startHour
                + ",  endHour=" + endHour);
        }

        // Requires endHour above startHour and startHour within -12..12; endHour has no upper
        // bound.
        if (endHour <= startHour || startHour < -12 || startHour > 12) {
            if (debug) {System.out.println(classname + "Constructor");}
            throw new RuntimeException("Star hour ("+startHour+") and/or endHour"
                + " (" + endHour + ") out of range");
        }

        this.container = container;
        super.setWidth(width);
        super.setTitle(titleString);

        this.startHour = startHour;
        this.endHour = endHour;
        makeHourStrings();

        this.rotation = rotation;
        this.hAlign = hAlign;
        this.vAlign = vAlign;
        this.annotationFont = new Font("Arial", Font.PLAIN, 10);
        this.titleFont = new Font("Arial", Font.BOLD, 14);
        this.margin = 1.f;

    }
    /**
     * Set start hour (category strings are not rebuilt)
     *
     * @param start Hour that will start axis
     */
    public void setStartHour(int start) {
        // No range check here, so getStartHour can disagree with the category labels until
        // setStartAndEnd runs.
        startHour = start;
    }
    /**
     * Set end hour (category strings are not rebuilt)
     *
     * @param end Hour that will end axis
     */
    public void setEndHour(int end) {
        endHour = end;
    }

    public int getStartHour() {
        return startHour;
    }

    public int getEndHour() {
        return endHour;
    }


    /**
     * Unlike the constructor, no range check: an end equal to start-1 gives no categories, and a
     * smaller end makes new String[n] throw NegativeArraySizeException.
     */
    public void setStartAndEnd(int start, int end) {
        startHour = start;
        endHour = end;
        makeHourStrings();
    }

    private void makeHourStrings() {
        boolean debug = false;
        if (debug) {System.out.println(this.getClass().getName() + ".makeHourStrings(), " + 
            "startHour=" + startHour + ",  endHour=" + endHour);
        }
        // Inclusive count: start -2 and end 3 give 6 categories.
        int n = endHour-startHour+1;
        categories = new String[n];
        if (debug) System.out.println(
                "   ... categories created, categories.length="+categories.length);
        for(int i = 0; i < n; ++i) {
            // From start -2, h=-2 becomes "-22" and h=0 becomes "0"; an h of 25 becomes "+1".
            int h = startHour+i;
            if (h < 0) {
                categories[i] = "-" + Integer.toString(h +24);
            } else if (h > 23) {
                categories[i] = "+" + Integer.toString(h -24);
            } else {
                categories[i] = Integer.toString(h );
            }
        }
        if (debug) {System.out.println("   ... makeHourStrings() completed");}
    }
    void mouseClicked(MouseEvent e) {
        boolean debug = false;
        if (debug) {System.out.println(this.getClass().getName() + ".mouseClicked(), position=" + getPositionAsString());}
        if (debug) {System.out.println("   ... mouseClickedInside(e)=" + mouseClickedInside(e));}
        // Acts only while drawing is enabled and for a right-button click inside the axis; the
        // editor is created once and, being modal, blocks until closed.
        if (!drawingEnabled) return;
        if (mouseClickedInside(e) 
                && e.getButton() == MouseEvent.BUTTON3) {
            if (debug) {System.out.println("   ... button 3 used");}
            if (container==null) {
                System.out.println("frame=null");
            }
            if (editor == null) {
                editor = new AxisCategoryHourOfDayEditor(container, this);
            }
            editor.setVisible(true);
            e.consume();  // prevents forwarding to underlying baseContainer
        }
    }
    /* -------------------------------------------------------
     * For compatibility with PlottableAxisX, PlottableAxisY
     ------------------------------------------------------- */
    /**
     * For implementation of GraphMessageHandler
     *
     * @return Double.NaN because this method not used in this class
     */
    public double getScaling() {
        // Shows a modal warning and returns NaN, so callers must tolerate a NaN scaling.
        JOptionPane.showMessageDialog(container,
            "getScaling() not implemented on AxisCategory",
            "Warning",
            JOptionPane.WARNING_MESSAGE);
        return Double.NaN;
    }
    /**
     * For implementation of GraphMessageHandler;
     * only shows a warning because this method not used in this class
     *
     * @param gm a GraphMessage for handling (ignored)
     */
    public void handleGraphMessage(GraphMessage gm) {
        JOptionPane.showMessageDialog(container,
            "handleGrapgMessage() not implemented on AxisCategory",
            "Warning",
            JOptionPane.WARNING_MESSAGE);
    }
}
