package com.obmevio.util;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Various time and date helper code.
 *<p>
 */
public class JSTime {

        static long milliSecondsPerDay = 1000L * 3600L * 24;
        // Days from the Excel day count origin to 01 Jan 1970
        static int excelDaysOffset = 25569;
        private static final DecimalFormat df1 = new DecimalFormat("#,##0.0");
        private static final DecimalFormat df2 = new DecimalFormat("#,##0.00");
        // For printing full dates in Universal Time only
        static SimpleDateFormat utDateFormat;

        static {
                utDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS ZZ");
                utDateFormat.setTimeZone(TimeZone.getTimeZone("UT"));
        }

        /**
         * Convert excel date time field to Java format date-time. <p>
         * @param excelTime the POI-read excel-format file date to be
         * converted
         * @return A Java Date equivalent of the excel-format date, or null if excelTime is 0
         */
        static public Date getDateFromExcelDate(int excelTime) {
                if (excelTime == 0) {
                        return null;
                }
                return new Date(milliSecondsPerDay * (excelTime - excelDaysOffset));
        }

        /**
         * Make String with most appropriate time units, given time in ms.<p>
         *
         * @param t time in milliseconds.
         * @return String with most appropriate time units
         */
        static public String simpleTimeString(long t) {

                if (Math.abs(t) < 1000) {

                        return Long.toString(t) + "ms";

                } else if (Math.abs(t) < 10000) {
                        // 2 decimal places

                        return df2.format(t / 1000d) + "s";

                } else if (Math.abs(t) < 60000) {
                        // 1 decimal place

                        return df1.format(t / 1000d) + "s";

                } else if (Math.abs(t) < 3600000) {
                        // 1 decimal place

                        return df1.format(t / 60000d) + "m";

                } else if (Math.abs(t) < 86400000) {
                        // 1 decimal place

                        return df1.format(t / (3600d * 1000)) + "h";

                } else {
                        // 2 decimal place, days

                        return df2.format(t / (24*3600d * 1000)) + "d";
                }
        }

        /**
         * Make GregorianCalendar object in UT., for the given date, with precision to millisecond.<p>
         *
         * GregorianCalendar.getTimeInMillis()) returns the time in ms since 1 jan 1970
         * so that we can create a Date object if needed.<p>
         *
         * Other fields available with GregorianCalendar.get(int calendarField)
         *
         * @param d the Date to be represented as a GregorianCalendar.
         * @return GregorianCalendar object representinf the date UT time.
         */
        static public GregorianCalendar makeUTGregorianCalendar(Date d) {
                boolean debug = false;

                if (debug) System.out.println("JSTime.makeUTGregorianCalendar(Date d): date");

                // Create calendar & attach time zone for UT
                GregorianCalendar gc = new GregorianCalendar();
                gc.setTimeZone(TimeZone.getTimeZone("UT"));
                
                // Retrieve UT data string, substring to parse fields and set up GregorianCalendar
                String time = utDateFormat.format(d);
                if (debug) System.out.println("   ... time (String) = " + time);
                int year = Integer.parseInt(time.substring(0, 4));
                if (debug) System.out.println("   ... year = " + year);
                int month = Integer.parseInt(time.substring(5, 7)) - 1;
                if (debug) System.out.println("   ... month = " + month);
                int day = Integer.parseInt(time.substring(8, 10));
                if (debug) System.out.println("   ... day = " + day);
                int hour = Integer.parseInt(time.substring(11, 13));
                if (debug) System.out.println("   ... hour = " + hour);
                int minute = Integer.parseInt(time.substring(14, 16));
                if (debug) System.out.println("   ... minute = " + minute);
                int second = Integer.parseInt(time.substring(17, 19));
                if (debug) System.out.println("   ... second = " + second);
                int ms = Integer.parseInt(time.substring(20, 23));
                if (debug) System.out.println("   ... ms = " + ms);

                gc.set(year, month, day, hour, minute, second);
                gc.set(Calendar.MILLISECOND, ms);

                if (debug) {
                        Date dd = new Date(gc.getTimeInMillis());
                        System.out.println("   ... gc = " + utDateFormat.format(dd) + ":  ms difference = " + (dd.getTime() - d.getTime()));
                }
                return gc;

        }

      /**
     * Testing, testing...
     *
     * @param args Not used.
     */
    public static void main(String args[]) { 
        
        for(long day=15255;day<15257;day++) {
            Date d=new Date(day*24*3600*1000L+37435679);
            makeUTGregorianCalendar(d);
            System.out.println(d+", "+utDateFormat.format(d));
        }
    }
          

}
