package com.obmevio.graphing;

/**
 * Time axis constants  <br>
 */
public interface AxisTimeConstants {

   /** API - Julian Date */
   public static final int ANNOTATION_TYPE_JULIAN_DAY                  = 101;                    // FIXME: Incorporate values
   /**
    * DRAW_TEST and DRAW_BASIC in AxisTimeCalendar are 100 and 101, and 101 is also
    * ANNOTATION_TYPE_JULIAN_DAY. A bare int therefore cannot tell a draw mode from an annotation
    * type.
    */
   public static final int ANNOTATION_TYPE_MODIFIED_JULIAN_DAY        = 102;                    // FIXME: Incorporate values
   /** API - Long automatic formatting */
   public static final int ANNOTATION_TYPE_CALENDAR_AUTO              = 103;                    // FIXME: Incorporate values
   /** API - Calendar Millenia.  Rounded to the nearest 1000 years */
   public static final int ANNOTATION_TYPE_CALENDAR_MILLENIA          = 104;                      // FIXME: Incorporate values
   /** API - Calendar Centuries.  Rounded to the nearest 100 years */
   public static final int ANNOTATION_TYPE_CALENDAR_CENTURIES         = 105;
   /** API - Calendar Decades.  Rounded to the nearest 10 years */
   public static final int ANNOTATION_TYPE_CALENDAR_DECADES           = 106;
   /** API - Calendar Years.  Rounded to the nearest year */
   public static final int ANNOTATION_TYPE_CALENDAR_YEAR              = 107;
   /** API - Calendar Months.  Rounded to the nearest month */
   public static final int ANNOTATION_TYPE_CALENDAR_MONTHS            = 108;
   /** API - Calendar Days.  Rounded to the nearest day */
   public static final int ANNOTATION_TYPE_CALENDAR_DAYS              = 109;
   /** API - Calendar HOURS.  Rounded to the nearest hour */
   public static final int ANNOTATION_TYPE_CALENDAR_HOURS             = 110;
   /** API - Calendar Minutes.  Rounded to the nearest minute */
   public static final int ANNOTATION_TYPE_CALENDAR_MINUTES           = 111;
   /** API - Calendar Seconds.  Rounded to the nearest second */
   public static final int ANNOTATION_TYPE_CALENDAR_SECONDS           = 112;
   /** API - Java HOURS.  Rounded to the nearest hour */
   public static final int ANNOTATION_TYPE_JAVA_HOURS                 = 113;
   /** API - Java Minutes.  Rounded to the nearest minute */
   public static final int ANNOTATION_TYPE_JAVA_MINUTES               = 114;
   /** API - Java Seconds.  Rounded to the nearest second */
   public static final int ANNOTATION_TYPE_JAVA_SECONDS               = 115;
   /** API - Java Milliseconds.  Rounded to the nearest millisecond */
   public static final int ANNOTATION_TYPE_JAVA_MILLISECONDS          = 116;

   /**
    * Returns the constant's name for codes 101 to 116. Any other code gives "undefined" instead of
    * throwing, so the result is safe to put in log output.
    */
   static public String getAnnotationTypeAsString(int annotationType) {
      switch(annotationType) {
         case ANNOTATION_TYPE_JULIAN_DAY                   : return "ANNOTATION_TYPE_JULIAN_DAY";
         case ANNOTATION_TYPE_MODIFIED_JULIAN_DAY         : return "ANNOTATION_TYPE_MODIFIED_JULIAN_DAY";
         case ANNOTATION_TYPE_CALENDAR_AUTO               : return "ANNOTATION_TYPE_CALENDAR_AUTO";
         case ANNOTATION_TYPE_CALENDAR_MILLENIA           : return "ANNOTATION_TYPE_CALENDAR_MILLENIA";
         case ANNOTATION_TYPE_CALENDAR_CENTURIES          : return "ANNOTATION_TYPE_CALENDAR_CENTURIES";
         case ANNOTATION_TYPE_CALENDAR_DECADES            : return "ANNOTATION_TYPE_CALENDAR_DECADES";
         case ANNOTATION_TYPE_CALENDAR_YEAR               : return "ANNOTATION_TYPE_CALENDAR_YEAR";
         case ANNOTATION_TYPE_CALENDAR_MONTHS             : return "ANNOTATION_TYPE_CALENDAR_MONTHS";
         case ANNOTATION_TYPE_CALENDAR_DAYS               : return "ANNOTATION_TYPE_CALENDAR_DAYS";
         case ANNOTATION_TYPE_CALENDAR_HOURS              : return "ANNOTATION_TYPE_CALENDAR_HOURS";
         case ANNOTATION_TYPE_CALENDAR_MINUTES            : return "ANNOTATION_TYPE_CALENDAR_MINUTES";
         case ANNOTATION_TYPE_CALENDAR_SECONDS            : return "ANNOTATION_TYPE_CALENDAR_SECONDS";
         case ANNOTATION_TYPE_JAVA_HOURS                  : return "ANNOTATION_TYPE_JAVA_HOURS";
         case ANNOTATION_TYPE_JAVA_MINUTES                : return "ANNOTATION_TYPE_JAVA_MINUTES";
         case ANNOTATION_TYPE_JAVA_SECONDS                : return "ANNOTATION_TYPE_JAVA_SECONDS";
         case ANNOTATION_TYPE_JAVA_MILLISECONDS           : return "ANNOTATION_TYPE_JAVA_MILLISECONDS";
         default                                      : return "undefined";
      }
   }  // method getAnnotationTypeAsString(int annotationType)

}
