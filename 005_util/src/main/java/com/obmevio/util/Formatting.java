/*
 * Turns byte counts and millisecond durations into short readable strings. Each method tests
 * thresholds from the largest down and returns at the first match, so the unit is chosen by
 * magnitude and fewer decimals are shown as the value grows within that unit.
 */
package com.obmevio.util;

public class Formatting
{
   /**
    * Shared patterns with zero, one or two decimals and thousands grouping.
    */
   public final static java.text.DecimalFormat dp0 = new java.text.DecimalFormat( "###,##0" );
   public final static java.text.DecimalFormat dp1 = new java.text.DecimalFormat( "###,##0.0" );
   public final static java.text.DecimalFormat dp2 = new java.text.DecimalFormat( "###,##0.00" );
   
   public static String formatBytes( long bytes )
   {
      // Units are powers of 1000: 12,345,678 bytes fails the 1e8 test but passes 1e7, so dp1 gives
      // "12.3MB".
      if( bytes >= 100000000000l )
         return  dp0.format( bytes/1000000000.0 ) + "GB" ;
      if( bytes >= 10000000000l )
         return  dp1.format( bytes/1000000000.0 ) + "GB" ;
      if( bytes >= 1000000000l )
         return  dp2.format( bytes/1000000000.0 ) + "GB" ;
      if( bytes >= 100000000l )
         return  dp0.format( bytes/1000000.0 ) + "MB" ;
      if( bytes >= 10000000l )
         return  dp1.format( bytes/1000000.0 ) + "MB" ;
      if( bytes >= 1000000l )
         return  dp2.format( bytes/1000000.0 ) + "MB" ;
      if( bytes >= 100000l )
         return  dp0.format( bytes/1000.0 ) + "kB" ;
      if( bytes >= 10000l )
         return  dp1.format( bytes/1000.0 ) + "kB" ;
      if( bytes >= 1000l )
         return  dp2.format( bytes/1000.0 ) + "kB" ;
      // Anything under 1000, negatives included, is shown as whole bytes.
      return dp0.format( bytes ) + "B" ;
   }
   
   public static String formatTime( long ms )
   {
      if( ms >= 8640000000l )
         return  dp0.format( ms/86400000.0 ) + "Days" ;
      if( ms >= 864000000l )
         return  dp1.format( ms/86400000.0 ) + "Days" ;
      if( ms >= 86400000l )
         return  dp2.format( ms/86400000.0 ) + "Days" ;
      // From ten hours up to a day only one decimal is used: 5,400,000 ms falls to the next test
      // and shows as "1.50Hours".
      if( ms >= 36000000l )
         return  dp1.format( ms/3600000.0 ) + "Hours" ;
      if( ms >= 3600000l )
         return  dp2.format( ms/3600000.0 ) + "Hours" ;
      if( ms >= 600000l )
         return  dp1.format( ms/60000.0 ) + "Mins" ;
      if( ms >= 60000l )
         return  dp2.format( ms/60000.0 ) + "Mins" ;
      if( ms >= 10000l )
         return  dp1.format( ms/1000.0 ) + "Secs" ;
      if( ms >= 1000l )
         return  dp2.format( ms/1000.0 ) + "Secs" ;
      return dp0.format( ms ) + "ms" ;
   }
   
}
