package com.obmevio.util;

import com.obmevio.lang.JSString;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StreamCorruptedException;
import java.text.DecimalFormat;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The purpose of this is to provide a two dimensional storage for text strings.
 *
 * The primary approach is that the text to be written is in a rectangle of
 * well-formed data. This can easily be written to delimited or fixed position
 * spreadsheet files. This assumes that identifier labels exist in each row or
 * column.
 *
 * An second approach is that the data is sparse. In this case, the text to be
 * written is textual and/or numerical data that  has row and column identifiers
 * that are distributed among the text. This can also be written to a file;
 * however, the results may be impractically sparse. But it is more likely that
 * this type of data would be output in CSV format and sorted.
 */
public class TextTable {

  /**
   * Row list. An entry may be null where setTextAt skipped ahead, and rows may differ in length,
   * so every reader checks for null rows and short rows.
   */
  private Vector<TableRow> tableRows;

  /**
   * A row is just its cell list. Cells padded in by setSize hold null, not text.
   */
  @SuppressWarnings("serial")
  class TableRow extends Vector<String> {

    private TableRow(int columns) {
      super(columns);
    }
  }

  //===== Table capability parameters =======================================
  private String nullOutputString = "";
  /**
   * Cells whose text starts with this flag are left out of getMaxWidths and are never truncated by
   * writeColumns. The empty default marks no cell.
   */
  private String headerFlag = "";
  private boolean mayTruncate = false;
  //===== Return status parameters ==========================================
  private boolean wasTruncated;
//==========================================================================

  public static final char csvQuote = '"';
  public static final char csvSeparator = ',';
// #########################################################################

  public TextTable() {
    tableRows = new Vector<TableRow>();
  }

  public TextTable(int rows, int columns) {
    tableRows = new Vector<TableRow>(rows);
    tableRows.setSize(rows);
    for (int i = 0; i < tableRows.size(); i++) {
      tableRows.set(i, new TableRow(columns));
    }
  }

  /**
   * Does not modify the table string storage, but simply returns the string
   * stored at row r and column c.
   *
   * @param r the row
   * @param c the column
   * @return the string at (r,c)
   */
  public String getTextAt(int r, int c) {
    // Cells outside the stored rows read as nullOutputString, but a padded cell inside a row
    // returns its stored null, so callers may still see null.
    if (r < 0 || r >= tableRows.size()) {
      return nullOutputString;
    }
    Vector colText = tableRows.get(r);
    if (colText == null) {
      return nullOutputString;
    }
    if (c < 0 || c >= colText.size()) {
      return nullOutputString;
    }
    return (String) colText.get(c);
  }

  /**
   * Does not modify the table string storage.
   *
   * @param r the row
   * @param c the column
   * @return true if the (r,c) point contains no text
   */
  public boolean isEmpty(int r, int c) {
    // Null and "" both count as empty, as does any cell outside the stored rows.
    if (r < 0 || r >= tableRows.size()) {
      return true;
    }
    Vector colText = tableRows.get(r);
    if (colText == null) {
      return true;
    }
    if (c < 0 || c >= colText.size()) {
      return true;
    }
    String s = (String) colText.get(c);
    if (s == null) {
      return true;
    }
    if (s.equals("")) {
      return true;
    }
    return false;
  }

  /**
   * Assumes the string at (r,c) is a textual representation of a double value.
   * If not, returns NaN
   *
   * Read only
   *
   * @param r row index
   * @param c column index
   * @return double contained by this grid at (r,c)
   */
  public double doubleAt(int r, int c) {
    double value;
    try {
      // A cell that does not parse gives NaN. Double.parseDouble ignores leading and trailing
      // whitespace.
      value = Double.parseDouble(getTextAt(r, c));
    } catch (NumberFormatException | NullPointerException e) {
      value = Double.NaN;
    }
    return value;
  }

  /**
   * Assumes the string at (r,c) is a textual representation of an integer
   * value. If not, returns Integer.MIN_VALUE
   *
   * Read only
   *
   * @param r row index
   * @param c column index
   * @return int contained by this grid at (r,c)
   */
  public int intAt(int r, int c) {
    int value;
    try {
      // Integer.MIN_VALUE marks a failed parse, so a cell really holding that value can't be told
      // apart from one. Unlike doubleAt, surrounding spaces make the parse fail.
      value = Integer.parseInt(getTextAt(r, c));
    } catch (NumberFormatException e) {
      value = Integer.MIN_VALUE;
    }
    return value;
  }

  /**
   * Assumes the string at (r,c) is a textual representation of a float value.
   * If not, returns NaN
   *
   * Read only
   *
   * @param r row index
   * @param c column index
   * @return float contained by this grid at (r,c)
   */
  public float floatAt(int r, int c) {
    float value;
    try {
      value = Float.parseFloat(getTextAt(r, c));
    } catch (NumberFormatException | NullPointerException e) {
      value = Float.NaN;
    }
    return value;
  }

  /**
   *
   * @param r the row
   * @param c the column
   * @param s the text to be placed at (r, c)
   */
  public void setTextAt(int r, int c, String s) {
    // Negative indices are ignored without notice.
    if (r < 0) {
      return;
    }
    if (c < 0) {
      return;
    }
    // Growing the row list leaves null entries for the rows skipped over. For example,
    // setTextAt(3, 2, "x") on an empty table makes rows 0..2 null and row 3 [null, null, "x"].
    if (r >= tableRows.size()) {
      tableRows.setSize(r + 1);
    }

    TableRow colText = tableRows.get(r);
    if (colText == null) {
      colText = new TableRow(c);
      tableRows.set(r, colText);
    }

    // setSize pads with null, so cells left of c that were never set stay null.
    if (c >= colText.size()) {
      colText.setSize(c + 1);
    }
    colText.set(c, s);
  }

  /**
   * Sets the textual representation of Object s into this grid at (r,c). The
   * most likely Objects are String, Double, Float, Integer. If there's another
   * type of Object "???" is assigned.
   *
   * @param r row index
   * @param c column index
   * @param s the object to be assigned to (r,c).
   */
  public void setTextAt(int r, int c, Object s) {
    // A null argument matches no instanceof test and is stored as "???".
    if (s instanceof String) {
      setTextAt(r, c, (String) s);
    } else if (s instanceof Double) {
      setTextAt(r, c, (double) (Double) s);
    } else if (s instanceof Float) {
      setTextAt(r, c, (float) (Float) s);
    } else if (s instanceof Integer) {
      setTextAt(r, c, (int) (Integer) s);
    } else {
      setTextAt(r, c, "???");
    }
  }

  public void setTextRowFrom(int r, int c, Object... stuff) {

    // Fills consecutive columns from c in row r, one per argument. For example, c=2 with three
    // values writes columns 2, 3 and 4.
    for (int i = 0; i < stuff.length; i++) {
      setTextAt(r, c, stuff[i]);
      c++;
    }
  }

  public void setHeaderFlag(String s) {
    headerFlag = s;
  }

  public String getHeaderFlag() {
    return headerFlag;
  }

  public void setTextAt(int r, int c, int i) {
    setTextAt(r, c, Integer.toString(i));
  }

  public void setTextAt(int r, int c, float f) {
    setTextAt(r, c, Float.toString(f));
  }

  public void setTextAt(int r, int c, double d) {
    setTextAt(r, c, Double.toString(d));
  }

  public void sortRowsFrom(int col, boolean reverse, int startrow) {
    // Reversal negates the comparison result. Equal keys keep their relative order either way,
    // since List.sort is stable.
    final int sgn = reverse ? -1 : 1;

    // Rows above startrow are lifted out and the rest are sorted by the text in column col. The
    // lifted rows then go back on top in their original order.
    TableRow[] savedRows = new TableRow[startrow];
    for (int i = 0; i < startrow; i++) {
      savedRows[i] = tableRows.remove(0);
    }

    tableRows.sort(new Comparator<TableRow>() { // Anonymous class

      @Override
      public int compare(TableRow o1, TableRow o2) {
        String t1 = sortKey(o1, col);
        String t2 = sortKey(o2, col);
        return sgn * t1.compareTo(t2);
      }
    });

    for (int i = 0; i < startrow; i++) {
      tableRows.add(i, savedRows[i]);
    }

  }

  private String sortKey(TableRow row, int col) {
    if (row == null || col < 0 || col >= row.size() || row.get(col) == null) {
      return nullOutputString;
    }
    return row.get(col);
  }

  /**
   * Places a text representation of d in the grid at (r, c). Permits specifying
   * the format for the text, e.g., "0.00" or "#.#e0"
   *
   * See java.text.DecimalFormat for details
   *
   * @param r row index
   * @param c column index
   * @param d value to be converted to string
   * @param dp reference to a DecimalFormat object
   */
  public void setTextAt(int r, int c, double d, DecimalFormat dp) {
    setTextAt(r, c, dp.format(d));
  }

  /**
   *
   * May contain blank entries in some rows; i.e., some rows may be shorter than
   * others
   *
   * @return the number of columns (max) mobilized in the table
   */
  public int getColumns() {
    // The widest row sets the count. Null rows count as zero columns.
    int cols = 0;
    int thisCols = 0;
    Vector colText;

    for (int r = 0; r < tableRows.size(); r++) {
      colText = (Vector) tableRows.get(r);
      if (colText != null) {
        thisCols = colText.size();
        if (cols < thisCols) {
          cols = thisCols;
        }
      }
    }
    return cols;
  }

  /**
   * Removes vacant rows; i.e., TableRow objects containing no data.
   */
  public void deleteBlankRows() {
    // Walks backwards so that removing a row doesn't shift rows not yet visited.
    for (int r = tableRows.size() - 1; r >= 0; r--) {
      if (tableRows.get(r) == null || tableRows.get(r).size() == 0) {
        tableRows.remove(r);
      }
    }
  }

  /**
   * Replaces text strings within a certain range of row and column values
   * @param target text to be replaced
   * @param replacement text to replace the target text
   * @param rFirst first row index
   * @param rLast row index after the last row
   * @param cFirst first column index
   * @param cLast column index after the last column
   */
  public void findAndReplace(String target, String replacement, int rFirst,
          int rLast, int cFirst, int cLast) {

    // rLast and cLast are exclusive. Cells past a row's end read as nullOutputString, which is not
    // null, so they are written back and the row grows to cLast.
    if (rFirst > rLast) {
      return;
    }
    if (rFirst >= getRows()) {
      return;
    }
    if (cFirst > cLast) {
      return;
    }
    if (cFirst >= getColumns()) {
      return;
    }

    for (int r = rFirst; r < rLast; r++) {
      for (int c = cFirst; c < cLast; c++) {
        String text = getTextAt(r, c);
        if (text != null) {
          setTextAt(r, c, text.replace(target, replacement));
        }
      }
    }
  }

  public void findAndReplace(String target, String replacement) {
    // getColumns() is re-evaluated on each pass, and cells past a shorter row's end are written
    // back. Afterwards every row holds getColumns() cells.
    for (int r = 0; r < getRows(); r++) {
      for (int c = 0; c < getColumns(); c++) {
        String text = getTextAt(r, c);
        if (text != null) {
          setTextAt(r, c, text.replace(target, replacement));
        }
      }
    }
  }

  /**
   * Deletes all text in column c. The remaining columns to the right are pulled
   * left by 1 col's width.
   *
   * @param c column index
   */
  public void deleteColumn(int c) {
    if (c < 0 || c >= getColumns()) {
      return;
    }

    // Only rows long enough to have column c lose a cell. Cells to its right shift left by one.
    for (Vector row : tableRows) {
      if (row != null && c < row.size()) {
        row.remove(c);
      }
    }
  }

  /**
   * Supplies the contents of row r in a String[] array.
   *
   * @param r row to insert into an array
   * @return contents of r like an array of Strings
   */
  public String[] getRow(int r) {
    // Throws for an index outside the table. Padded cells come back as null elements.
    TableRow rowV = tableRows.elementAt(r);
    String[] row = new String[rowV.size()];
    rowV.toArray(row);
    return row;
  }

  /**
   * Number of rows in table. Each row may contain a different number of columns
   *
   * @return number of rows
   */
  public int getRows() {
    return tableRows.size();
  }

  public int findFirstTextInColumn(int col, String s, int startRow) {

    // startRow is inclusive, and -1 means no match.
    for (int r = startRow; r < getRows(); r++) {
      if (s.equals(getTextAt(r, col))) {
        return r;
      }
    }
    return -1;
  }

  public int findFirstTextInColumn(int col, String s) {

    for (int r = 0; r < getRows(); r++) {
      if (s.equals(getTextAt(r, col))) {
        return r;
      }
    }
    return -1;
  }

  public int findFirstTextInRow(int row, String s, int startCol) {

    // Columns run up to the widest row. In a shorter row the cells past its end read as
    // nullOutputString, so searching for that string can match there.
    for (int c = startCol; c < getColumns(); c++) {
      if (s.equals(getTextAt(row, c))) {
        return c;
      }
    }
    return -1;
  }

  public int findFirstTextInRow(int row, String s) {

    for (int c = 0; c < getColumns(); c++) {
      if (s.equals(getTextAt(row, c))) {
        return c;
      }
    }
    return -1;
  }

  /**
   *
   * @param r starting row index
   * @param c column index
   * @param heading column header
   * @param s array of column data
   */
  public void setColumn(int r, int c, String heading, String[] s) {
    // The heading goes at row r and the values start one row below it. For example, r=2 with three
    // values fills rows 3, 4 and 5.
    if (heading != null) {
      setTextAt(r, c, heading);
    }
    if (s == null) {
      return;
    }
    for (int i = 0; i < s.length; i++) {
      r++;
      setTextAt(r, c, s[i]);
    }
  }

  public void setColumn(int r, int c, String heading, double[] vals, DecimalFormat df) {
    setColumn(r, c, heading, vals, 0, vals.length, df);
  }

  /**
   *
   * @param r row index
   * @param c column index
   * @param heading column header
   * @param vals column data to write
   * @param startIndex start index into vals
   * @param endIndex end index into vals
   * @param df formatter
   */
  public void setColumn(int r, int c, String heading, double[] vals,
          int startIndex, int endIndex, DecimalFormat df) {

    if (heading != null) {
      setTextAt(r, c, heading);
    }
    if (vals == null) {
      return;
    }
    // endIndex is exclusive and is clipped to vals.length. A startIndex at or past the end writes
    // only the heading.
    if (startIndex >= vals.length) {
      return;
    }
    if (endIndex > vals.length) {
      endIndex = vals.length;
    }
    if (df != null) {
      for (int i = startIndex; i < endIndex; i++) {
        r++;
        setTextAt(r, c, df.format(vals[i]));
      }
    } else {
      // Without a formatter each value is written with Double.toString.
      for (int i = startIndex; i < endIndex; i++) {
        r++;
        setTextAt(r, c, vals[i]);
      }
    }
  }

  public void setColumn(int r, int c, String heading, float[] vals, DecimalFormat df) {
    if (heading != null) {
      setTextAt(r, c, heading);
    }
    if (vals == null) {
      return;
    }
    if (df != null) {
      for (int i = 0; i < vals.length; i++) {
        r++;
        setTextAt(r, c, df.format(vals[i]));
      }
    } else {
      // Without a formatter each value is written with Float.toString.
      for (int i = 0; i < vals.length; i++) {
        r++;
        setTextAt(r, c, vals[i]);
      }
    }
  }

  /**
   * Sets whether columns can be truncated if data entries exceed the column
   * length.
   *
   * @param tf true, data columns can be truncated.
   */
  public void setMayTruncate(boolean tf) {
    mayTruncate = tf;
  }

  /**
   *
   * @return the state of mayTruncate
   */
  public boolean mayTruncate() {
    return mayTruncate;
  }

  public boolean wasTruncated() {
    return wasTruncated;
  }

  public void writeCsvFile(File f)
          throws RuntimeException, StreamCorruptedException, IOException {
    PrintWriter os;
    FileOutputStream fw;
    StringBuffer sb;
    String s;
    int c, columns;
    int r, rows;

    // Every row is written with getColumns() fields, so short rows get empty trailing fields. Each
    // line ends in CRLF.
    fw = new FileOutputStream(f);
    os = new PrintWriter(fw);
    sb = new StringBuffer();

    rows = getRows();
    columns = getColumns();
    for (r = 0; r < rows; r++) {
      sb.setLength(0);
      for (c = 0; c < columns; c++) {
        if (c > 0) {
          sb.append(",");
        }
        s = getTextAt(r, c);
        if (s == null) {
          s = "";
        }
        boolean quoted = s.indexOf(',') >= 0 || s.indexOf(csvQuote) >= 0
                || s.indexOf('\n') >= 0 || s.indexOf('\r') >= 0;
        if (quoted) {
          sb.append(csvQuote);
          s = s.replace("\"", "\"\"");
        }
        sb.append(s);
        if (quoted) {
          sb.append(csvQuote);
        }
      }
      sb.append("\r\n");
      os.write(sb.toString());
    }
    os.close();
  }

  public void writeCsvFile(String f)
          throws RuntimeException, StreamCorruptedException, IOException {
    writeCsvFile(new File(f));
  }

  public void readCsvFile(File f)
          throws RuntimeException, StreamCorruptedException, IOException {
    readCsvFile(f, false);
  }

  public void readCsvFile(File f, boolean trim)
          throws RuntimeException, StreamCorruptedException, IOException {
    if (!f.canRead()) {
      throw new RuntimeException("TextTable: Can't read '" + f.getPath() + "'.");
    }
    FileReader fr = new FileReader(f);
    BufferedReader br = new BufferedReader(fr);
    String s;
    String w;
    StringParser p = new StringParser();
    Vector words;
    Enumeration wordElements;
    int c, r;

    r = 0;
    // Each line becomes one row, with its words placed in columns from 0. trim strips each word
    // when requested.
    try {
      while ((s = br.readLine()) != null) {
        p.setString(s);
        words = p.getCsvWords();
        c = 0;
        wordElements = words.elements();
        while (wordElements.hasMoreElements()) {
          w = (String) wordElements.nextElement();
          if (trim) {
            w = w.trim();
          }
          setTextAt(r, c, w);
          c++;
        }
        r++;
      }
    } finally {
      fr.close();
    }
  }

  /**
   * Same as readCsvFile() except that the comma separated input is provided by
   * an InputStream such as System.in
   *
   * @param stream the comma-separated text
   * @throws IOException
   */
  public void readCsvInputStream(InputStream stream) throws IOException {
    String s;
    String w;
    StringParser p = new StringParser();
    Vector words;
    Enumeration wordElements;
    int c, r;

    r = 0;
    // Same layout as readCsvFile, without the trim option.
    while ((s = readLineFromInputStream(stream)) != null) {
      p.setString(s);
      words = p.getCsvWords();
      c = 0;
      wordElements = words.elements();
      while (wordElements.hasMoreElements()) {
        w = (String) wordElements.nextElement();
        setTextAt(r, c, w);
        c++;
      }
      r++;
    }
  }

  /**
   * Scans the rows of the table looking for strings longer than the current
   * maximum width in each column
   */
  public int[] getMaxWidths() {
    // One slot per column of the widest row. A null cell leaves its column's width unchanged.
    int[] widths = new int[getColumns()];
    String s;
    int c, l;
    Vector row = null;

    for (int r = 0; r < getRows(); r++) {
      row = tableRows.get(r);
      if (row != null) {
        for (c = 0; c < row.size(); c++) {
          s = (String) row.get(c);
          if (s != null) {
            if ((l = s.length()) > widths[c]) {
              if (headerFlag.isEmpty() || !s.startsWith(headerFlag)) {
                widths[c] = l;
              }
            }
          }
        }
      }
    }
    return widths;
  }

  /**
   * Writes the table as fixed-width, left-padded columns.
   *
   * @param cWidths column widths; missing widths are taken from the widest entry
   * @param prefixes text placed before each column
   * @return the table text, one line per row
   */
  public String writeColumns(int[] cWidths, String[] prefixes) {
    int[] widths;
    String[] myPrefixes;
    int c, cols, rows;
    int r;
    String text;
    StringBuffer sb = new StringBuffer();

    cols = getColumns();
    rows = getRows();

    // Lines end with the platform separator, unlike writeCsvFile, which always uses CRLF.
    String newLine = System.getProperty("line.separator");

    // Use the provided widths if they cover every column, otherwise the
    // maximum widths plus one, overridden by any provided widths.
    if (cWidths != null && cWidths.length >= cols) {
      widths = cWidths;
    } else {
      // Each computed width gets one extra character. For example, a widest entry of 7 characters
      // gives a width of 8. Any supplied widths then replace the first columns.
      widths = getMaxWidths();
      for (c = 0; c < widths.length; c++) {
        widths[c] += 1;
      }
      if (cWidths != null) {
        for (c = 0; c < cWidths.length; c++) {
          widths[c] = cWidths[c];
        }
      }
    }

    // Use the supplied prefixes, but if they aren't rational, make 'em up...
    if (prefixes != null && prefixes.length >= cols) {
      myPrefixes = prefixes;
    } else {
      // Missing prefixes default to "". One slot more than the column count is allocated.
      myPrefixes = new String[cols + 1];
      String zls = "";
      for (c = 0; c < cols + 1; c++) {
        myPrefixes[c] = zls;
      }
      if (prefixes != null) {
        for (c = 0; c < prefixes.length; c++) {
          myPrefixes[c] = prefixes[c];
        }
      }
    }

    for (r = 0; r < rows; r++) {
      for (c = 0; c < cols; c++) {
        sb.append(myPrefixes[c]);
        text = getTextAt(r, c);
        if (text == null) {
          text = "";
        }
        // Text longer than its width is cut to the width only when mayTruncate is set and the text
        // doesn't start with a set headerFlag. Otherwise it is written whole and pushes later columns
        // right.
        if (text.length() > widths[c]) {
          if (mayTruncate && (headerFlag.isEmpty() || !text.startsWith(headerFlag))) {
            sb.append(text.substring(0, widths[c]));
          } else {
            sb.append(text);
          }
        } else {
          sb.append(JSString.padLeft(text, widths[c]));
        }
      }
      sb.append(newLine);
    }
    return sb.toString();
  }

  private String readLineFromInputStream(InputStream stream) throws IOException {
    String s = "";
    char c;
    int b;

    // Each byte is taken as one char, so no charset decoding happens. A '\r' before the '\n' is
    // dropped, and only the end of the stream ends the read, so a blank line gives an empty row.
    while ((b = stream.read()) != -1) {
      c = (char) b;
      if (c == '\n') {
        break;
      }
      s = s + c;
    }
    if (s.endsWith("\r")) {
      s = s.substring(0, s.length() - 1);
    }

    if (s.length() == 0 && b == -1) {
      return null;
    } else {
      return s;
    }
  }

  /**
   * Assumes the string at (r,c) is a textual representation of a percent
   * value. If not, returns NaN Expressing a percentage as a double means
   * 50%=0.5
   *
   * @param r row
   * @param c column
   * @return value contained by this grid at (r,c) expressed as a percent
   *
   */
  public double percentAt(int r, int c) {
    double result;
    String s = getTextAt(r, c);
    s = (s == null) ? "" : s.trim();
    // "50%" gives 0.5 and " 12.5 % " gives 0.125. Text without a trailing % gives NaN.
    if (s.endsWith("%")) {
      s = s.substring(0, s.length() - 1).trim();
      try {
        result = Double.parseDouble(s) / 100;
      } catch (NumberFormatException e) {
        result = Double.NaN;
      }
    } else {
      result = Double.NaN;
    }
    return result;
  }

  // ========================================================================
  public Object textAt(int r, int i) {
    // Always throws.
    throw new UnsupportedOperationException("Not supported yet.");
  }

  // ========================================================================
  public static void main(String[] args) throws Exception {
    String[] words1 = {"zReturns", "the", "index", "of", "the", "first", "occurrence",
      "specified", "element", "in", "this", "vector", "searching", "forwards"};

    String[] words2 = {"One", "Two", "Three", "Four", "Five", "Six", "Seven",
      "Eight", "Nine", "Ten", "Eleven", "Twelve", "Thirteen", "Fourteen"};

    TextTable tt = new TextTable();
    int r;
    int n = 13;

    for (r = 0; r < n; r++) {
      tt.setTextAt(r, 0, words1[r]);
      tt.setTextAt(r, 1, words2[r]);
    }

    System.out.println("Before sort");
    for (r = 0; r < n; r++) {
      System.out.println("r=" + r + ",  '" + tt.getTextAt(r, 0) + "'    '" + tt.getTextAt(r, 1) + "'");
    }

    int startrow = 0;
    int sortcol = 0;
    System.out.println("\nAfter sort on col " + sortcol + ", from row " + startrow);
    // Sorts all 13 rows on column 0 starting from row 0, so "zReturns" moves to the bottom.
    tt.sortRowsFrom(sortcol, false, startrow);
    for (r = 0; r < n; r++) {
      System.out.println("r=" + r + ",  '" + tt.getTextAt(r, 0) + "'    '" + tt.getTextAt(r, 1) + "'");
    }

  }

  // ========================================================================
}
