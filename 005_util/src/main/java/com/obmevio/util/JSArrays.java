package com.obmevio.util;

/**
 * These helpers return new arrays rather than resizing, so callers must keep the returned
 * reference.
 */
public class JSArrays
{

   /**
    * truncate truncates the given array to the first n elements.
    * If n is not less than the size of the array, or negative, the
    * array is returned unaltered.<br>
    * If the given array is null, null is returned.
    * @param a array to truncate
    * @param n number of elements to keep
    * @return the truncated array
    */
   public static double[] truncateDouble( double[] a, int n)
   {
      if( a==null )
         return null ;
      // Only when 0 <= n < a.length is a copy made. Otherwise the very same array comes back, so
      // later writes to the result also change the input. An n of 0 gives an empty array.
      if( n >=0 && n < a.length )
      {
         double an[] = new double[n];
         for( int i=0 ; i < n ; i++ )
            an[i] = a[i];
         return an;
      }
      return a;
   }

   /**
    * truncate truncates the given array to the first n elements.
    * If n is not less than the size of the array, or negative, the
    * array is returned unaltered.<br>
    * If the given array is null, null is returned.
    * @param a array to truncate
    * @param n number of elements to keep
    * @return the truncated array
    */
   public static float[] truncateFloat( float []a, int n)
   {
      if( a==null )
         return null ;
      // Same rule for float arrays: a copy is made only when 0 <= n < a.length.
      if( n >=0 && n < a.length )
      {
         float an[] = new float[n];
         for( int i=0 ; i < n ; i++ )
            an[i] = a[i];
         return an;
      }
      return a;
   }

   public static double[] extendDouble( double a1[] , double a2[] )
   {
      // A null or empty a2 returns a1 itself, which may be null. This form never turns a null a1
      // into an empty array.
      if( a2 == null || a2.length == 0 )
         return a1 ;     // there is nothing to add, so return.
      // a2 is real
      if( a1 ==  null )
      {
         // A new array is created, and returned
         a1 = new double[ a2.length ];
         for( int i=0 ; i < a2.length ; i++ )
            a1[i]  = a2[i] ;
      }
      else
      {
         // a1 is also real, so this has been a genuine extension
         double[] a = new double[ a1.length + a2.length ];
         for( int i=0,j=0 ; i < a1.length ; i++,j++ )
            a[j]  = a1[i] ;
         for( int i=0,j=a1.length ; i < a2.length ; i++,j++ )
            a[j]  = a2[i] ;
         a1 = a ;
      }
      return a1 ;
   }

   /**
    * extend appends the first size elements of a2 to a1
    * @param  a1 array to extend
    * @param  a2 array of elements to add
    * @param  size the number of elements of a2 to add
    * @return the extended array
    */
   public static double[] extendDouble( double a1[] , double a2[] , int size )
   {
      // Unlike the two-argument form, an empty a2 turns a null a1 into an empty array, while a
      // null a2 leaves a1 as it is.
      if( a2 == null )
         return a1;     // there is nothing to add, so return.
      if(a2.length == 0)
      {
         if(a1 == null)
            a1 = new double[0];
      }
      else
      {
         // size is clamped to a2's length. A size of 0 or below leaves a1 unchanged, possibly
         // null. With a1 of length 2, a2 of length 3 and size 5, the result has length 5.
         if( size > a2.length )
            size = a2.length ;
         if( size > 0 )
         {
            if(a1 ==  null)
            {
               // A new array is created, and returned
               a1 = new double[ size ];
               for( int i=0 ; i < size ; i++ )
                  a1[i]  = a2[i] ;
            }
            else
            {
               // a1 is also real, so this has been a genuine extension
               double[] a = new double[ a1.length + size ];
               for( int i=0,j=0 ; i < a1.length ; i++,j++ )
               {
                  a[j]  = a1[i] ;
               }
               for( int i=0,j=a1.length ; i < size ; i++,j++ )
               {
                  a[j]  = a2[i] ;
               }
               a1 = a ;
            }
         }
      }
      return a1 ;
   }
      
   /**
    * extend appends the elements of a2 to a1
    * @param  a1 array to extend
    * @param  a2 array of elements to add
    * @return the extended array
    */
   public static float[] extendFloat( float a1[] , float a2[] )
   {
      // A null a2 returns a1 as given, and an empty a2 turns a null a1 into an empty array.
      if( a2 == null )
         ;     // there is nothing to add
      else if(a2.length == 0)
      {
         if( a1 == null )
            a1 = new float[0];
      }
      else
      {
         if(a1 ==  null)
         {
            // A new array is created, and returned
            a1 = new float[ a2.length ];
            for( int i=0 ; i < a2.length ; i++ )
               a1[i]  = a2[i] ;
         }
         else
         {
            // a1 is also real, so this has been a genuine extension
            float[] a = new float[ a1.length + a2.length ];
            for( int i=0,j=0 ; i < a1.length ; i++,j++ )
               a[j]  = a1[i] ;
            for( int i=0,j=a1.length ; i < a2.length ; i++,j++ )
               a[j]  = a2[i] ;
            a1 = a ;
         }
      }
      return a1 ;
   }
      

   /**
    * extend appends the first size elements of a2 to a1
    * @param  a1 array to extend
    * @param  a2 array of elements to add
    * @param  size the number of elements of a2 to add
    * @return the extended array
    */
   public static float[] extendFloat( float a1[] , float a2[] , int size )
   {
      // Clamping happens before the size check, so an empty a2 with a null a1 returns null here,
      // unlike the double version.
      if( a2 != null && size > a2.length )
         size = a2.length ;
      if( (a2 != null) && (size > 0) )
      {
         if(a1 ==  null)
         {
            // A new array is created, and returned
            a1 = new float[ size ];
            for( int i=0 ; i < size ; i++ )
               a1[i]  = a2[i] ;
         }
         else
         {
            // a1 is also real, so this has been a genuine extension
            float[] a = new float[ a1.length + size ];
            for( int i=0,j=0 ; i < a1.length ; i++,j++ )
               a[j]  = a1[i] ;
            for( int i=0,j=a1.length ; i < size ; i++,j++ )
               a[j]  = a2[i] ;
            a1 = a ;
         }
      }
      return a1 ;
   }
      
   /**
    * extend extends an array
    * @param   a array of elements
    * @param  n the number of elements to add
    * @param  value to set new elements to. If new element count 
    *                 equals old element count, nothing is done
    * @return a new array
    */
   public static float[] extendFloat( float []a , int n , float value )
   {
      // An n of 0 or less returns the same reference. Otherwise the result is always a new array
      // of a.length + n: length 3 with n of 2 gives 5, with the last two set to value.
      if( n <= 0 )
         return a ;
      if( a == null )
      {
         a = new float[ n ];
         for(int i=0 ; i<n ; i++ )
            a[i] = value;
      }
      else
      {
         float a1[] = new float[ a.length + n ] ;
         int i ;
         for( i=0 ; i< a.length ; i++ )
            a1[i] = a[i];
         for( ; i < a.length + n ; i++ )
         {
            a1[i] = value;
         }
         a = a1 ;
      }
      return a ;
   }

   /**
    * extend extends an array
    * @param   a array of elements
    * @param  n the number of elements to add
    * @param  value to set new elements to. If new element count 
    *                 equals old element count, nothing is done
    * @return a new array
    */
   public static String[] extendString( String []a , int n , String value )
   {
      if( n <= 0 )
         return a ;
      if( a == null )
      {
         a = new String[ n ];
         for(int i=0 ; i<n ; i++ )
            a[i] = value;
      }
      else
      {
         // Every new slot holds the same value reference, which may be null.
         String a1[] = new String[ a.length + n ] ;
         int i ;
         for( i=0 ; i< a.length ; i++ )
            a1[i] = a[i];
         for( ; i < a.length + n ; i++ )
            a1[i] = value;
         a = a1 ;
      }
      return a ;
   }
   
}
