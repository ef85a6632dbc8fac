package com.obmevio.util;

import java.io.File;
import java.util.Comparator;
import java.util.Date;

/**
 *
 * FileDataComparator compares two FileDatas.
 * <br>
 * Up to 3 fields have to be specified in the constructor:
 * the first field defines the major ordering, the second field(if any)
 * the second level of ordering, and the third field(if any), 
 * which is optional, defines the third level of ordering.<br>
 * Choose from the following fields:<br>
 * FileDataComparator. KEY_TYPE, -- 101, directories first, then files  <br>
 * FileDataComparator. KEY_NAME, -- 102, simple alphabetic order  <br>
 * FileDataComparator. KEY_SIZE, -- 103, smaller first  <br>
 * FileDataComparator. KEY_MODIFIED, -- 104, older modifications first  <br>
 * FileDataComparator. KEY_CHECKSUM, -- 105, currently compares the names  <br>
 * FileDataComparator. KEY_BRANCH_STRING, -- 106, compares the branch strings  <br>
 * FileDataComparator. KEY_BRANCH -- 107, compares the branches
 * <br>
 * Up to 3 separate levels define the overall comparison.
 * <br>
 * <br>For instance
 * <br>FileDataComparator fc = new FileDataComparator(FileDataComparator. KEY_TYPE);
 * <br>... compares only the type eg directory or file
 * <br>
 * <br>FileDataComparator fc = new FileDataComparator(FileDataComparator. KEY_TYPE, FileDataComparator. KEY_NAME);
 * <br>... compares the type followed by the name
 * <br>
 * <br>FileDataComparator fc = new FileDataComparator(FileDataComparator. KEY_TYPE, FileDataComparator. KEY_NAME, FileDataComparator. KEY_BRANCH);
 * <br>... compares the type, then the name, then whole branch
 */
public class FileDataComparator implements Comparator<FileData>
{
   /**
    * KEY_NONE marks an unused slot. compare stops at the first one and reports equality for any
    * tie not yet broken.
    */
   private static final int KEY_NONE = -1;
   /**
    * There are four slots but the constructors fill at most three, so keys[3] always stays
    * KEY_NONE and the compare loop always ends on it.
    */
   private int keys[] = new int[4];
   private boolean compareBranchesUsingFileComparison = false;
   /**
    * Branch strings are split on this character alone, so a branch written with a different
    * separator gets no separator ranking.
    */
   private char sep = File.separatorChar ;
   
   /**
    * With no arguments the order is directories before files, then by name.
    */
   public FileDataComparator()
   {
      setKeysNone();
      keys[0] = KEY_TYPE ;
      keys[1] = KEY_NAME ;
   }

   public FileDataComparator( int key0 )
   {
      setKeysNone();
      keys[0] = key0 ;
   }

   public FileDataComparator( int key0 , int key1 )
   {
      setKeysNone();
      keys[0] = key0 ;
      keys[1] = key1 ;
   }

   public FileDataComparator( int key0 , int key1 , int key2 )
   {
      setKeysNone();
      keys[0] = key0 ;
      keys[1] = key1 ;
      keys[2] = key2 ;
   }
   
   private void setKeysNone()
   {
      for( int i=0 ; i < keys.length ; i++ )
         keys[i] = KEY_NONE ;
   }
   
   public char getFileSeparatorChar()
   {
      return sep ;
   }
   
   public String getFileSeparatorCharAsString()
   {
      return new StringBuffer().append( sep ).toString();
   }
   
   public void setFileSeparatorChar( char sep )
   {
      this.sep = sep ;
   }
   
   public boolean getCompareBranchesUsingFileCompareTo()
   {
      return compareBranchesUsingFileComparison ;
   }

   public void setCompareBranchesUsingFileCompareTo( boolean c )
   {
      this.compareBranchesUsingFileComparison = c ;
   }

 
   /**
    * compare returns the file comparison. This is  a negative, zero or 
    * positive integer as fd1 is less than, equal to, or greater than fd2.
    * 
    * The ordering of the individual keys is determined by the order of
    * the keys specified by the constructor, and is in order of precedence
    * eg if only two keys are specified, the first key determines the major
    * ordering, and the second key will only have a role if the first key
    * produces equality between the two files.
    * 
    * @param fd1 first FileData
    * @param fd2 second FileData
    * @return comparison indicator
    */
   @Override
   public int compare(FileData fd1, FileData fd2)
   {
      int comparison =0;
      if( debug > 0 )System.out.println("\n\n\nFiledataComparator.compare():");
      if( debug > 0 )System.out.println("    fd1=" + fd1.toString() );
      if( debug > 0 )System.out.println("    fd2=" + fd2.toString() );
      if( debug > 0 )System.out.println("    keys.length=" + keys.length );
      // Keys are tried in precedence order, and a later key decides only when every earlier one
      // gave 0. A value that is not one of the KEY_ constants leaves comparison at 0, so the tie
      // passes on.
      for( int i=0 ; i < keys.length ; i++ )
      {
         if( debug > 0 )System.out.println("    comparing " + getKeyAsString(keys[i]) );
         if( keys[i] == KEY_NONE )
            return 0 ;
         if ( keys[i] == KEY_TYPE )
         {
            // Directories sort before files: directory against file gives -1 and file against
            // directory gives 1. Entries that are not directories rank together with files.
            if ( (fd1.isDirectory()) && (fd2.isDirectory()) )
               comparison = 0 ; // ie they're the same
            else if ( (!fd1.isDirectory()) && (!fd2.isDirectory()) )
               comparison = 0 ; // ie they're the same
            else if ( fd2.isDirectory() )
               comparison = 1 ; // ie 1st is file, sorts after 2nd directory
            else
               comparison = -1 ;
         }
         else if ( keys[i] == KEY_NAME )
            comparison = fd1.getName().compareTo(fd2.getName());
         else if ( keys[i] == KEY_BRANCH_STRING )
            comparison = compareBranches(fd1.getBranch(), fd2.getBranch());
         else if ( keys[i] == KEY_BRANCH )
            comparison = compareBranches( fd1 , fd2 );
         else if ( keys[i] == KEY_SIZE )
         {
            // Long.compareTo avoids casting a long difference to int, which could flip the sign
            // for sizes more than about 2GB apart.
            comparison = Long.valueOf(fd1.getSize()).compareTo(fd2.getSize());
         }
         else if ( keys[i] == KEY_MODIFIED )
            comparison = Long.valueOf(fd1.getModified()).compareTo(fd2.getModified());
         else if ( keys[i] == KEY_CHECKSUM )
            comparison = fd1.getName().compareTo(fd2.getName()) ;
         if( comparison != 0 )
            return comparison;
      }
      return 0;
   }

   public String getKeyAsString( int k )
   {
      switch( k )
      {
         
         case KEY_NONE       : return "KEY_NONE";
         case KEY_TYPE       : return "KEY_TYPE";
         case KEY_NAME       : return "KEY_NAME";
         case KEY_SIZE       : return "KEY_SIZE";
         case KEY_MODIFIED   : return "KEY_MODIFIED";
         case KEY_CHECKSUM   : return "KEY_CHECKSUM";
         case KEY_BRANCH_STRING   : return "KEY_BRANCH_STRING";
         case KEY_BRANCH     : return "KEY_BRANCH";
      }
      
      return "Unrecognised key value = " + Integer.toString( k ) ;
   }
   
   public static final int KEY_TYPE     = 101 ;
   public static final int KEY_NAME     = 102 ;
   public static final int KEY_SIZE     = 103  ;
   public static final int KEY_MODIFIED = 104 ;
   public static final int KEY_CHECKSUM = 105 ;
   public static final int KEY_BRANCH_STRING   = 106 ;
   public static final int KEY_BRANCH   = 107 ;

   private int debug = 0 ;
   
   public void setDebug( int debug )
   {
      this.debug = debug ;
   }
   /**
    * compareBranches compares the branches of two FileDatas, either with
    * File.compareTo or char by char as strings.
    * @param fd1 FileData 1
    * @param fd2 FileData 2
    * @return compare comparison indicator
    */
   public int compareBranches( FileData fd1 , FileData fd2 )
   {
      if( debug > 0 )System.out.println( "FileDataComparator.compareBranches: fd1=" + fd1.getBranch());
      if( debug > 0 )System.out.println( "                                  : fd2=" + fd2.getBranch());
      // This flag is set by setCompareBranchesUsingFileCompareTo. When it is false, the string
      // rules of the other overload apply.
      if( compareBranchesUsingFileComparison )
      {
         if( debug > 0 )System.out.println("      === .compareBranches<using File.compare>(' " + 
                 fd1.getAbsolutePath() +  "' , '" + 
                 fd2.getAbsolutePath() +   "' )");
         // A null FileData sorts first, with the same 4000 codes as a null branch string.
         if( fd1 == null )
         { if( fd2 == null ) return 0 ; else return -4000 ;  }
         if( fd2 == null )
         { return 4000 ; }
         // File.compareTo compares whole pathnames as strings, so separators get no special rank,
         // and on Windows letter case is ignored.
         return fd1.getFile().compareTo( fd2.getFile() );
      }
      if( debug > 0 )System.out.println("      === .compareBranches<using strings>(' " + fd1.getAbsolutePath() +  "' , '" + fd2.getAbsolutePath() +   "' )");
      return compareBranches( fd1.getBranch(), fd2.getBranch() );
   }

   /**
    * compareBranches compares two FileData branches, char by char.
    * Separators compare lower than other chars, so that 'dir\\sub\\air.txt'
    * compares less than 'dir1', despite the first being greater than the latter
    * for a string comparison
    * @param br1 FileData branch 1
    * @param br2 FileData branch 2
    * @return compare comparison indicator
    */
   public int compareBranches( String br1 , String br2 )
   {
      if( debug > 0 )System.out.println("   +++ compareBranches<String>( '" + br1 + "' , '" + br2 + "' )");
      // The magnitude records which rule decided: 4000 for null, 3000 for empty, 2000 for a
      // separator against a non-separator, 1000 for a prefix, otherwise the raw char difference.
      // Callers should rely on the sign only.
      if( br1 == null )
      { if( br2 == null ) return 0 ; else return -4000 ; }
      if( br2 == null )
      { return 4000 ; }
      // An empty branch sorts after null but before any non-empty branch.
      if( br1.length() == 0 )
      { if( br2.length() == 0 ) return 0 ; else return -3000 ; }
      if( br2.length() == 0 )
      { return 3000 ; } 
      for( int i=0 ; i<br1.length() && i<br2.length() ; i++ )
      { 
         char c1 = br1.charAt(i);
         char c2 = br2.charAt(i);
        // A separator ranks below every other char. With '\\', "User\\x" against "UserTemp\\x"
        // differs at index 4 and gives -2000, whereas String.compareTo would put it after, since
        // '\\' is 92 and 'T' is 84.
        if( c1 == sep )
        { if( c2 != sep ) return -2000 ; }
        else
        { if( c2 == sep ) return 2000 ; }           
         if( c1 != c2 )
            return(c1-c2);      
      }
      // The branches are equal up to the shorter length, so the shorter one sorts first: "User"
      // against "User\\Temp" gives -1000.
      if( br1.length() < br2.length() )
         return -1000 ;
      else if( br1.length() > br2.length() )
         return 1000 ;
      return 0 ;
   }

   /**
    * Prints compareBranches for every ordered pair of the sample branches, including each branch
    * with itself.
    */
   public static void main2( String args[] )
   {
      FileDataComparator fdc  = new FileDataComparator();
      String br[] = {
      "UserTemp\\MyNegatives1\\1987_02(SS)1\\00-04.jpg",
      "User\\MyNegatives1\\1987_02(SS)1\\1987_02(SS)1\\01_02-04.jpg",
      "User\\MyNegatives"
      };
      for( int i=0 ; i < br.length ; i++ )
      for( int j=0 ; j < br.length ; j++ )
      {
         System.out.println( "compareBranches " + br[i] );
         System.out.println( "             to " + br[j] );
         int compare = fdc.compareBranches(br[i], br[j]);
         System.out.println( "       result = " + compare );
         System.out.println(  );
      }
   }  
   
   /**
    * Prints String.compareTo results and then compareBranches results for every ordered pair, so
    * the two orderings can be set side by side.
    */
   public static void main( String args[] )
   {
      FileDataComparator fdc = new FileDataComparator( KEY_BRANCH_STRING );
      System.out.println("File separator = '" + fdc.getFileSeparatorCharAsString() + "'");
      System.out.println("\n===== String comparisons =============");
      final String ar[] = {"a","b","A","aa","ab"} ;
      for( int i=0 ; i < ar.length ; i++ )
      for( int j=0 ; j < ar.length ; j++ )
      {
         if( ar[i] == null )
            System.out.println("null.compareTo(" + ar[j] + ") would throw exception" );
         else if( ar[j] == null )
            System.out.println(ar[i] + ".compareTo(" + ar[j] + ") would throw exception" );
         else
            System.out.println(ar[i] + ".compareTo(" + ar[j] + ") = " + ar[i].compareTo(ar[j]) );
      }
      System.out.println("\n===== FileData comparisons =============");
      String br[] = {
      "User\\MyMusic\\MediaMonkeyCDs\\Mozart arr. Tribensee\\Eccentric\\Don Giovanni (exerpts).mp3",
      "User\\MyMusic\\MediaMonkeyCDs\\Mozart\\Serenade for Wind Instruments\\Serenade No.11 in E Flat Major Adagio.mp3",
      "User\\CenDis.lnk",
      "User\\MyDownloads\\3DPrinter\\My_Thingies\\AstronomyBookCover.skp",
      "UserTemp\\MyDownloads\\3DPrinter\\My_Thingies\\AstronomyBookCover.skp",
      "User\\MyDownloads\\3DPrinter\\My_Thingies\\astronomyBookCover.skp",
      "User\\MyDownloads\\3DPrinter\\My_thingies\\AstronomyBookCover.skp"
      };
      for( int i=0 ; i < br.length ; i++ )
      for( int j=0 ; j < br.length ; j++ )
      {
         int compare = fdc.compareBranches(br[i], br[j]);
         System.out.println( "fdc.compareBranches( '" + br[i] + "' , '" + br[j] + "' ) = " + compare );
      }
   }

   

   /**
    * Walks the fetched FileDatas in order and stops the JVM at the first one whose branch sorts
    * before its predecessor. The constructor keys play no part, because compareBranches ignores
    * them.
    */
   public static void main1( String args[] ) throws Exception
   {
      String master = "V:\\User";
      
      new File(master);
      Date start = new Date();
      System.out.println( "Reading data from '" + master + "'" );
      final FileData masterD = new FileData(master);
      Date now = new Date();
      System.out.println( "Data read. Elapsed time = " + Formatting.formatTime( now.getTime()-start.getTime() ));
      final FileData.Fetcher fdMasterFetcher = masterD.getFetcher();
      FileData fdMasterThis = fdMasterFetcher.fetch();
      FileData fdLast = fdMasterThis ;
      FileDataComparator fdc = new FileDataComparator(KEY_TYPE, KEY_NAME, KEY_SIZE) ;
      fdMasterThis = fdMasterFetcher.fetch();
      while( fdMasterThis != null )
      {
         int compare = fdc.compareBranches( fdLast , fdMasterThis );
         // A positive result means the fetcher returned this pair out of branch order.
         if( compare > 0 )
         {
            {
               System.out.println( "compare = " + compare );
               System.out.println( "  fdLast    = " + fdLast.getBranch() );
               System.out.println( "  fdFetched = " + fdMasterThis.getBranch() );
               System.exit(0) ;
            }
         }
         fdLast = fdMasterThis ;
         fdMasterThis = fdMasterFetcher.fetch();
      }
      System.out.println( "Completed without conflict" );
   }
      
   
}
