/*
 * Turns a start and end Date into a category axis with one category per calendar day, each
 * labelled by its day of the month, and groups those days into month spans for drawing month
 * labels and dividers. makeDaysAndMonths derives the day count, the category labels and the month
 * list from startDate and endDate. The constructor and all three date setters call it, so the
 * drawing methods always see spans for the current dates. draw lets the superclass draw ticks
 * first, then picks a month-drawing routine by position code. getPlotX and
 * getDateFromPositionFraction map linearly between pixels or fractions and milliseconds using the
 * raw dates, and a right-click inside the axis opens an editor dialog created on first use.
 */
package com.obmevio.graphing;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.geom.Line2D;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import javax.swing.JOptionPane;

public class AxisCategoryDays extends AxisCategory {
    private Date startDate;
    private Date endDate;
    private AxisCategoryDaysEditor editor;
    private static String classname = "AxisCategoryDays";
    /**
     * Formats timestamps down to seconds; only the debug printouts use it.
     */
    private static SimpleDateFormat df = new SimpleDateFormat("yyyy-MMM-dd'T'kk:mm:ss");
    private static SimpleDateFormat dm = new SimpleDateFormat("yyyy-MMM");
    private static DecimalFormat yf = new DecimalFormat("0000");
    private static DecimalFormat mf = new DecimalFormat("00");
    DayDate start;  // from makeDaysAndMonths()
    DayDate end;   // from makeDaysAndMonths()
    GregorianCalendar gcStart;
    GregorianCalendar gcEnd;
    long duration; // in ms
    int nDays;  // same as length of categories
    ArrayList<MonthStuff> months;
    /**
     * Indexed by the 0-based Calendar.MONTH value stored in MonthStuff to build month labels.
     */
    static String[] mLabels = new String[] {"Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec"};
    private Font monthFont;
    private Color monthColour;
    boolean drawMonthDividers;
    float monthDividerLengthFactor;
    float monthDividerWidth;
    Color monthDividerColour;
    private static final String CLASS_NAME = "AxisCategoryDays";
    /*
     *  =====================================================   CONSTRUCTORS
     */
    public AxisCategoryDays(Container container, Date startDate, Date endDate, int width) {
        // Delegates with zero rotation and the alignment codes 101 and 105.
        this(container, startDate, endDate, width, 0., 101, 105);
    }
    public AxisCategoryDays(Container container, Date startDate, Date endDate, int width, 
                double rotation, int hAlign, int vAlign) {

        boolean debug = false;
        if (debug) {
            System.out.println(classname + "Constructor(): startDate=" + startDate
                + ",  endDate=" + endDate);
        }

        // Equal or reversed dates are rejected before any field is set; the date setters below do
        // not repeat this check.
        if (endDate.getTime() <= startDate.getTime()) {
            if (debug) {System.out.println(classname + "Constructor");}
            throw new RuntimeException("Star date ("+startDate+") not earlier than "
                + " end date(" + endDate + ")");
        }
        this.container = container;
        super.setWidth(width);
        super.setTitle("Days");

        this.startDate = startDate;
        this.endDate = endDate;
        // Must follow the two date assignments because it reads both fields.
        makeDaysAndMonths();

        this.rotation = rotation;
        this.hAlign = hAlign;
        this.vAlign = vAlign;
        this.annotationFont = new Font("Arial", Font.PLAIN, 10);
        this.titleFont = new Font("Arial", Font.BOLD, 14);
        this.margin = 1.f;

        // Month labels get their own font and colour, separate from the day annotation font set
        // above.
        monthFont = new Font("Times New Roman", Font.BOLD | Font.ITALIC, 18);
        monthColour = Color.BLUE;
        drawMonthDividers = true;
        monthDividerLengthFactor = 1.f;
        monthDividerWidth = 1.f;
        monthDividerColour = Color.BLACK;

    }
    /**
     * Handle possible change to startDate/endDate and recompute data
     *
     * @param start The new start date
     * @param end The new end date
     */
    public void setStartAndEnd(Date start, Date end) {
        // With end before start the computed day count is clamped to zero, leaving no categories
        // and no months.
        startDate = start;
        endDate = end;
        makeDaysAndMonths();
    }
    /**
     * Get date corresponding to fractional position (from 0 to 1) along axus
     *
     * @param positionFraction The fractional position (from 0 to 1) along axis
     * @return Date interpolated linearly between start date and end date
     */
    public Date getDateFromPositionFraction(double positionFraction) {

        boolean debug = true;
        
        if (debug) {System.out.println("AxisCategoryDays.getDateFromPositionFraction("+positionFraction+")");}
        // Linear interpolation in milliseconds: over a four-day span a fraction of 0.25 gives
        // start plus one day; fractions outside 0 to 1 extrapolate past the dates, and the cast
        // truncates toward zero.
        Date returnDate = new Date(
            startDate.getTime() + (long) (positionFraction * (endDate.getTime() - startDate.getTime())));
        if (debug) {
                System.out.println("   +++ start="+df.format(startDate)+",  end="+df.format(endDate)
                    +
                    ",  returnDate="+df.format(returnDate));
        }
        return returnDate;

    }
    /**
     * Get pixel x coordinate corresponding to time
     *
     * @param t Time in milliseconds
     * @return  xPixel corresponding to time t
     */
    public float getPlotX(long t) {
        boolean debug = false;
        if (debug) 
            System.out.println("AxisCategoryDays.getPlotX("+t+"), xo=" + xo + ", " +
                " length=" + length + ",  startDate=" + startDate + ",  endDate=" + endDate);
        // Position codes 1 and 4 are vertical axes and get NaN, as does any unknown code; only 2
        // and 5 map a time to x.
        switch(position) {
        case 1:
        case 4:
            return Float.NaN;   // actually a vertical axis
        case 2:
        case 5:
            // Scales elapsed time by axis length: with xo=50, length=400 and t halfway between the
            // dates, x is 50+200=250; times outside the range land outside the axis.
            float xPos = xo + length 
                * (t - startDate.getTime()) 
                / (endDate.getTime() - startDate.getTime());
             if (debug) {
                 System.out.println("   ... return getPlotX(" + t + ")=" + xPos);
             }
            return xPos;
        default:
            return Float.NaN;
        }
    }
    /**
     * Like setEndDate and setStartAndEnd, rebuilds categories and months at once without checking
     * date order.
     */
    public void setStartDate(Date start) {
        startDate = start;
        makeDaysAndMonths();
    }
    public void setEndDate(Date end) {
        endDate = end;
        makeDaysAndMonths();
    }
    //**********************************************************************************
    //**********************************************************************************
    //
    private class MonthStuff {
        /**
         * One run of consecutive categories within a single calendar month; startIndex and
         * endIndex are inclusive category indices, and makeDaysAndMonths fills in endIndex when
         * the month ends or the days run out.
         */
        int year;
        int month;
        int startIndex;
        int endIndex;
        MonthStuff(GregorianCalendar gc, int startIndex) {
            // Year and 0-based month are read from the calendar while it sits on the first day of
            // the run.
            year = gc.get(Calendar.YEAR);
            month = gc.get(Calendar.MONTH);
            this.startIndex = startIndex;
        }
        /**
         * Year, a hyphen, then the three-letter month taken from mLabels.
         */
        String getLabel() {return Integer.toString(year) + "-" + mLabels[month];}
        public String toString() {
            return "MonthStuff: " + getLabel() + ", startIndex=" + startIndex +
                ",  endIndex=" + endIndex;
        }
        int getStartIndex() {return startIndex;}
        void setEndIndex(int i) {endIndex = i;}
    }
    //
    //**********************************************************************************
    //**********************************************************************************
    private class DayDate {
        int year;
        int month;
        int day;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'kk:mm:ss");
        /**
         * Takes the calendar day of d as sdf formats it in its default time zone, slicing fixed
         * positions of the pattern: characters 0-3 are the year, 5-6 the month counting from 1,
         * and 8-9 the day.
         */
        DayDate(Date d) {
            String ds = sdf.format(d);
            year = Integer.parseInt(ds.substring(0,4));
            month = Integer.parseInt(ds.substring(5,7));
            day = Integer.parseInt(ds.substring(8,10));
        }
        GregorianCalendar getGregorianCalendar() {
            // The no-argument constructor starts at the current instant, and set(year, month, day)
            // keeps that hour, minute and second, so calendars built this way share nearly the
            // same time of day.
            GregorianCalendar  gc = new GregorianCalendar();
            gc.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Calendar months count from 0 while DayDate.month counts from 1.
            gc.set(year, month-1, day);  // NOTE MUST USE "month-1" HERE!
            return gc;
        }
        @Override
        public String toString() {
            return "DayDate = " + yf.format(year) + "-" + mf.format(month) + "-" + mf.format(day);
        }
    }


   /**
    * Codes 1, 2, 4 and 5 select the right, top, left and bottom month routines; any other code
    * gets only the superclass drawing.
    */
   @Override
    public void draw(int xo, int yo, int length, int position, Graphics2D g) {
        boolean debug = false;
        if (debug) {System.out.println(this.getClass().getName() + ".draw()");}
        super.draw(xo, yo, length, position, g);  // draws ticks, etc. & sets length (pixels), etc.
        switch(position) {
        case 1:
            drawMonthsRight(xo, yo, length, g, debug);
            break;
        case 2:
            drawMonthsTop(xo, yo, length, g, debug);
            break;
        case 4:
            drawMonthsLeft(xo, yo, length, g, debug);
            break;
        case 5:
            drawMonthsBottom(xo,yo, length, g, debug);
            break;
        }
    }
    /*
     * Methods for drawing months
     */
    public void drawMonthsLeft(int xo, int yo, int length, Graphics2D g, boolean debug) {
        if (debug) {System.out.println(this.getClass().getName() + ".drawMonthsLeft");}
        // Labels sit at half the axis width and are rotated -90 degrees.
        float xf = xo + width/2;
        g.setFont(monthFont);
        g.setColor(monthColour);
        float yf;
        for (MonthStuff m : months) {
            // Centres each label on its month span at length*(start+end+1)/(2*nDays): with
            // nDays=60, length=600 and a month at indices 0..30, the label lands 155 pixels below
            // yo.
            yf = yo + 0.5f*length*(m.startIndex+m.endIndex+1)/nDays;
            if (debug) {System.out.println("   >>> drawLeft month " + m.getLabel() + " " +
                "x0=" + xo + ", width=" + width + ", xf=" + xf + ", " +
                "  m.start=" + m.startIndex + ", m.end=" + m.endIndex +
                ", yo=" + yo + ", length=" + length + ", yf=" + yf);
            }
            GraphicsUtilities.drawJustifiedAndRotatedString(m.getLabel(), xf, yf, -90., 102, 
                106, g);

        }
        if (drawMonthDividers) {
            if (debug) {System.out.println("   >>> drawLeft Month Dividers ");}
            // Dividers run from half width to full width, one at yo and then one just past each
            // month's last day, at length*(endIndex+1)/nDays.
            xf = xo + width/2;
            float xe = xo + width;
            g.draw(new Line2D.Float(xf,yo,xe,yo));
            float yf1;
            for (int i = 0; i < months.size(); ++i) {
               yf1 = yo + (float) length*(months.get(i).endIndex+1)/nDays;
                if (debug) {System.out.println("      > yo=" + yo + ", endIndex=" + months.get(i).endIndex + ", yf=" + yf1);}
                g.draw(new Line2D.Float(xf,yf1,xe,yf1));
            }
        }
    }    public void drawMonthsRight(int xo, int yo, int length, Graphics2D g, boolean debug) {
        if (debug) {System.out.println(this.getClass().getName() + ".drawMonthsRight()");}
        // Same centring as drawMonthsLeft but rotated +90 degrees and with no dividers; font and
        // colour are not set here, so labels use whatever the Graphics2D currently holds.
        float xf = xo + width/2;
        float yf;
        for (MonthStuff m : months) {
            yf = yo + 0.5f * length*(m.startIndex+m.endIndex+1)/nDays;
            if (debug) {System.out.println("   >>> drawRight month " + m.getLabel() + " " +
                "x0=" + xo + ", width=" + width + ", xf=" + xf + ", " +
                "  m.start=" + m.startIndex + ", m.end=" + m.endIndex +
                ", yo=" + yo + ", length=" + length + ", yf=" + yf);
            }
            GraphicsUtilities.drawJustifiedAndRotatedString
                (m.getLabel(), xf, yf, 90., 102, 106, g);
        }

    }
   /**
    * Draws nothing, so a top-positioned axis shows only the superclass drawing.
    */
   public void drawMonthsTop(int xo, int yo, int length, Graphics2D g, boolean debug) {
        if (debug) {System.out.println(this.getClass().getName() + ".drawMonthsTop not implemented yet");}
    }
   public void drawMonthsBottom(int xo, int yo, int length, Graphics2D g, boolean debug) {
        if (debug) {System.out.println(this.getClass().getName() + ".drawMonthsBottom not implemented yet");}
        // Labels are unrotated and placed half the axis width from yo, with x computed the way
        // drawMonthsLeft computes y; font and colour come from the Graphics2D as it stands.
        float yf = yo + width/2;
        float xf;
        for (MonthStuff m : months) {
             xf = xo + 0.5f * length*(m.startIndex+m.endIndex+1)/nDays;
            if (debug) {System.out.println("   >>> drawBottom month " + m.getLabel() + " " +
                "x0=" + xo + ", width=" + width + ", xf=" + xf + ", " +
                "  m.start=" + m.startIndex + ", m.end=" + m.endIndex +
                ", yo=" + yo + ", length=" + length + ", yf=" + yf);
            }
            // xf here is centred on month
            GraphicsUtilities.drawJustifiedAndRotatedString(m.getLabel(), xf, yf, 0., 102, 
                106, g);

        }
    }

    /**
     * Only calendar days count: both dates are reduced to year-month-day and rebuilt as UTC
     * calendars, and nDays is the number of whole days between them, so the end day itself gets no
     * category; starting on the 5th and ending on the 8th gives categories 5, 6 and 7.
     */
    private void makeDaysAndMonths() {
        boolean debug = false;
        if (debug) {System.out.println(this.getClass().getName() + ".makeDaysAndMonths(), " + 
            "start=" + df.format(startDate) + ",  end=" + df.format(endDate));
        }
        start = new DayDate(startDate);
        end = new DayDate(endDate);
        gcStart = start.getGregorianCalendar();
        gcEnd = end.getGregorianCalendar();
        duration = gcEnd.getTimeInMillis()
            - gcStart.getTimeInMillis()
            + 0L;
        // Divides by milliseconds per day and truncates; a negative duration from reversed dates
        // is clamped to 0, which leaves categories empty.
        nDays = Math.max(0, (int) (duration/(24*60*60*1000L)));
        if (debug) {System.out.println("   ... duration calculated in ms=" + duration + ",  in days=" + nDays);}
        categories = new String[nDays];

        /*
         * GregorianCalendar makes sense of months and year rollover
         */
        months = new ArrayList<MonthStuff>();
        // A fresh calendar on the start day is walked forward one day per category.
        GregorianCalendar gc = start.getGregorianCalendar();
        MonthStuff month = new MonthStuff(gc,0);
        int currentDay = gc.get(Calendar.DAY_OF_MONTH);
        for(int i = 0; i < nDays; ++i) {
            categories[i] = Integer.toString(currentDay);
            gc.add(Calendar.DAY_OF_MONTH,1);
            int nextDay = gc.get(Calendar.DAY_OF_MONTH);
            // A drop in the day of month marks a rollover: starting on the 30th of a 31-day month,
            // i=1 sees 31 followed by 1, so the first month closes at index 1 and the next starts
            // at index 2, with gc already on that month's first day.
            if (nextDay < currentDay) {
                if (debug) System.out.println("   ... End of month at i="+i+", gc="+gc);
                month.setEndIndex(i);
                months.add(month);
                // the new month begins with the next day
                month = new MonthStuff(gc,i+1);
            }
            currentDay = nextDay;
        }
        // The still-open month runs to the last category.
        month.setEndIndex(nDays-1);
        // Its start equals nDays when the last rollover fell on the final day, or when nDays is 0;
        // such an empty month is dropped, so with nDays 0 the list is empty and the month-drawing
        // loops have nothing to divide.
        if (month.getStartIndex() < nDays) {
            months.add(month);
        }
        if (debug) {
            System.out.println("   ... MonthStuff items:");
            for (MonthStuff m : months) {
                System.out.println(m);
            }
        }
    }
    /**
     * Acts only while drawing is enabled and only for a right-button (BUTTON3) click inside the
     * axis; other clicks are left unconsumed.
     */
    void mouseClicked(MouseEvent e) {
        boolean debug = false;
        if (debug) {System.out.println(this.getClass().getName() + ".mouseClicked(), position=" + getPositionAsString());}
        if (debug) {System.out.println("   ... mouseClickedInside(e)=" + mouseClickedInside(e));}
        if (!drawingEnabled) return;
        if (mouseClickedInside(e) 
                && e.getButton() == MouseEvent.BUTTON3) {
            if (debug) {System.out.println("   ... button 3 used");}
            // A null container is only reported; the editor then skips positioning itself relative
            // to it.
            if (container==null) {
                System.out.println("frame=null");
            }
            // The editor is built once and reused; because it is modal, setVisible(true) blocks
            // here until it is closed.
            if (editor == null) {
                editor = new AxisCategoryDaysEditor(container, this);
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
    @Override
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
    @Override
    public void handleGraphMessage(GraphMessage gm) {
        JOptionPane.showMessageDialog(container,
            "handleGrapgMessage() not implemented on AxisCategory",
            "Warning",
            JOptionPane.WARNING_MESSAGE);
    }
}
