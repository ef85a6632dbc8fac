/*
 * Holds the three counts, temperature and pressure gathered for one minute. The start time is
 * truncated to the whole minute so later times can be tested with belongsToThisMinute. toString
 * prints that start in the "UT" zone, followed by all five values.
 */
package miteto;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class MinuteRecord
{
   Date minute; 
   int topCount, cncCount, botCount;
   double temp, press; 
   
   private static SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
   static {df.setTimeZone(TimeZone.getTimeZone("UT"));}
   private static long msPerMinute = 60*1000; 
   
   public MinuteRecord (Date time)
   {
      // Integer division drops the seconds: 90,500 ms gives minute index 1, which is stored as
      // 60,000 ms.
      long mTime = time.getTime() / msPerMinute;
      minute = new Date(mTime*msPerMinute); 
      topCount = 0; 
      cncCount = 0; 
      botCount = 0; 
   }
   
   public boolean belongsToThisMinute (Date time)
   {
      return (minute.getTime() / msPerMinute) == (time.getTime() / msPerMinute); 
   }
   
   @Override
   public String toString ()
   {
      return "  " + df.format(minute) +
             ", Tcount=" + topCount + ", Ccount=" + cncCount + ", Bcount=" + botCount + 
             ",  temp=" + temp+ ", press=" + press;   
   }
   
}
