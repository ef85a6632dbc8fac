/*
 * Looks up a file's modification time, size and owner by running the Windows "dir" command on it
 * and parsing the listing. makeWinMetadataFile first calls makeMetadataInfoFile, which writes a
 * one-line batch file, runs it through cmd.exe with a ten-second limit, and redirects the listing
 * to metaDataInfoFile.txt beside the source file. It then picks the listing line that names the
 * file and hands it to makeWinMetaDataFileFromString, which splits it into words and builds the
 * result. Every failure along this path gives null instead of throwing. The static formatter is
 * shared by parsing and toString, so both use the same pattern and GMT.
 */
package com.obmevio.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class exists to provide some file information unavailable via JPEG
 * metadata. There is information about the file that is otherwise unavailable.
 *
 * The cmd program "dir" is accessed via a ProcessBuilder to read partial
 * metadata info that might not be accessible otherwise. It is not available via
 * metadata from the source image file.
 *
 */
public class WinMetadataFile extends File {

  /**
   * Null when the listing's date and time could not be parsed; toString then prints "unknown".
   */
  Date winDate;
  long size;
  String owner;

  /**
   * Reads the two-digit day, then month, a four-digit year, then 24-hour hours and minutes, as one
   * string joined by a space.
   */
  private static final SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm");

  static {
    df.setTimeZone(TimeZone.getTimeZone("GMT"));
  }

  private WinMetadataFile(File f, Date winDate, long size, String owner) {
    super(f.getAbsolutePath());
    this.winDate = winDate;
    this.size = size;
    this.owner = owner;
  }

  /**
   * Returns null for a directory, when the listing can't be made or read, when no line holds the
   * name, or when the chosen line doesn't end with it.
   */
  public static WinMetadataFile makeWinMetadataFile(File f) {
    WinMetadataFile wmdf;
    boolean debug = true;

    if (debug) {
      System.out.println("static.makeWinMetadataFile(" + f.getAbsolutePath());
    }

    if (f.isDirectory()) {
      return null;
    }

    File metadataInfoFile = new File(f.getParent(), "metaDataInfoFile.txt");

    try {
      makeMetadataInfoFile(f, metadataInfoFile);
    } catch (IOException ex) {
      return null;
    }

    if (debug) {
      System.out.println("... metadataInfoFile made");
    }

    try (BufferedReader br = new BufferedReader(new FileReader(metadataInfoFile))) {

      String line = null;
      // contains() accepts the first line holding the name anywhere, so the exact end-of-line
      // check happens later, in makeWinMetaDataFileFromString.
      while ((line = br.readLine()) != null) {
        if (debug) {
          System.out.println("... line='" + line + "'");
        }
        if (line.contains(f.getName())) {
          break;
        }
      }

      // A null line means the whole listing was read without a match.
      if (line == null) {
        return null;
      }

      if (debug) {
        System.out.println("... use this line");
      }
      wmdf = makeWinMetaDataFileFromString(f, line);

    } catch (FileNotFoundException ex) {
      return null;
    } catch (IOException ex) {
      return null;
    }

    return wmdf;
  }

  private static WinMetadataFile makeWinMetaDataFileFromString(File f, String line) {
    boolean debug = true;

    if (debug) {
      System.out.println("static.makeWinMetaDataFileFromString(" + f.getName() + ", " + line + ")");
    }

    // Words are read in listing column order: date, time, size, owner, then name.
    StringParser sp = new StringParser(line);
    sp.setWordSeparator(' ');
    sp.setEscapeChar('^');
    sp.setIgnoreNullWords(true);

    // Handle the date and time together separated by a space
    String dates = sp.getWord();
    String time = sp.getWord();
    Date date = null;
    try {
      // On a parse failure the date stays null and the object is still built.
      date = df.parse(dates + " " + time);
    } catch (ParseException ex) {
      Logger.getLogger(WinMetadataFile.class.getName()).log(Level.SEVERE, null, ex);
    }

    String sizes = sp.getWord();
    String owner = sp.getWord();
    String fName = sp.getWord();

    if (debug) {
      System.out.println("... dates='" + dates + "',  time='" + time + "',  sizes='" + sizes + ",  owner='" + owner + ",  fName='" + fName + "'");
    }

    // The line must end with a space and the exact file name. /-C in the command drops digit
    // grouping, so the size word is plain digits for Long.parseLong.
    if (line.endsWith(" " + f.getName())) {
      return new WinMetadataFile(f, date, Long.parseLong(sizes), owner);
    } else {
      return null;
    }

  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("File: " + getAbsolutePath());
    sb.append("\n   Date: " + (winDate == null ? "unknown" : df.format(winDate)));
    sb.append("\n   Size: " + Long.toString(size));
    sb.append("\n   Owner: " + owner);
    return sb.toString();
  }

  private static void makeMetadataInfoFile(File sourceFile, File metadataFile) throws IOException {
    boolean debug = true;

    if (debug) {
      System.out.println("makeMetadataInfoFile(" + sourceFile.getAbsolutePath() + ", " + metadataFile.getAbsolutePath());
    }

    // The parent is created so that the batch file and log file can be written there.
    File parent = metadataFile.getAbsoluteFile().getParentFile();
    parent.mkdirs();
    File batchFile = new File(parent, "makeMetadataFile.bat");

    PrintStream ps = new PrintStream(new FileOutputStream(batchFile));
    // Paths are quoted so that spaces or shell characters in names stay part of the path
    ps.println("dir /-C /Q /4 \"" + sourceFile.getAbsolutePath()
            + "\" > \"" + metadataFile.getAbsolutePath() + "\"");
    ps.close();

    // The output from the command line process should be suppressed or
    // redirected
    File logFile = new File(metadataFile.getParentFile(), "makeMetadataInfoFile_log.txt");

    Runtime.getRuntime();

    // stderr is merged into stdout and both go to the log file, so the child's output never blocks
    // on an unread pipe.
    ProcessBuilder pb = new ProcessBuilder("cmd.exe", "/c", batchFile.getAbsolutePath());
    pb.redirectErrorStream(true);
    pb.redirectOutput(logFile);

    if (debug) {
      System.out.println("... Process built, cmd=" + pb.command());
    }

    Date startTime = new Date();
    Process proc = pb.start();

    if (debug) {
      System.out.println("... Process started");
    }

    try {
      // On timeout the process is killed and the IOException makes makeWinMetadataFile return
      // null. An interrupt is only logged, and the caller still goes on to read the listing file.
      if (!proc.waitFor(10000, TimeUnit.MILLISECONDS)) {
        proc.destroyForcibly();
        throw new IOException("Listing command did not finish within 10 seconds");
      }
    } catch (InterruptedException ex) {
      Logger.getLogger(WinMetadataFile.class.getName()).log(Level.SEVERE, null, ex);
      return;
    }

    Date endTime = new Date();
    long elapsedTime = endTime.getTime() - startTime.getTime();

    if (debug) {
      System.out.println("makeMetadataInfoFile took " + elapsedTime + "ms to make file.");
    }

    // The batch and log files are removed only after the command has finished in time; the listing
    // file is left in place.
    batchFile.delete();
    logFile.delete();

  }

  /**
   * Manual check; it prints "null" when the lookup fails.
   */
  public static void main(String[] args) {
    File sourceFile = new File("D:\\2025-01-31_Twyfelfontein_NightSky\\Lupus\\IMG_2935.JPG");
    WinMetadataFile wmdf;

    if (!sourceFile.exists()) {
      System.out.println(sourceFile.getAbsoluteFile() + " doesn't exist!");
      System.exit(0);
    }
    wmdf = WinMetadataFile.makeWinMetadataFile(sourceFile);
    System.out.println(wmdf);

  }
}
