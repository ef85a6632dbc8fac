package com.obmevio.util;

import java.io.BufferedReader;
import java.io.Reader;

/**
 * This class will read a user word from the input stream and return the word.
 * A word is a sequence of ASCII non-white space characters that are not in the
 * list of "word delimiting characters".
 *
 * Word delimiting characters are any special characters (e.g., ',') that
 * delimit (separate) words.
 *
 */
class WordReader extends BufferedReader {

  /**
   * Null until set by setDelimChars or by one of the constructors that take delimiters.
   */
  private String delimChars;
// =========================================================================

  /**
   * Constructs a WordReader object. Use setDelimChars() to define the
   * delimiting characters.
   */
  WordReader(Reader in) {
    // Leaves delimChars null and uses BufferedReader's default buffer size.
    super(in);
  }

  /**
   * Constructs a WordReader object. Use setDelimChars() to define the
   * delimiting characters.
   */
  WordReader(Reader in, int sz) {
    // sz is the BufferedReader buffer size. delimChars stays null.
    super(in, sz);
  }

  /**
   * Constructs a WordReader object. Same as constructor WordReader(Reader in) above,
   * except that delimiting characters are specified with this constructor.
   */
  WordReader(Reader in, String delimChars) {
    super(in);
    this.delimChars = delimChars;
  }

  /**
   * Constructs a WordReader object. Same as constructor WordReader(Reader in, int sz)
   * above, except that delimiting characters are specified with this constructor.
   */
  WordReader(Reader in, int sz, String delimChars) {
    super(in, sz);
    this.delimChars = delimChars;
  }

  /**
   * Sets the delimiting characters for this object.
   */
  public void setDelimChars(String s) {
    delimChars = s;
  }

  /**
   * Returns the delimiting characters of the object.
   */
  public String getDelimChars() {
    return delimChars;
  }

  /**
   * Not implemented; always returns null.
   */
  public String readWord(String s) {
    return null;
  }

// =========================================================================
}
