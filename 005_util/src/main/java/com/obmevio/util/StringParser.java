package com.obmevio.util;

import java.util.Vector;

public class StringParser {
	private char wordSeparator;
	private char wordQuote;
	private char escapeChar;
	public static final char csvQuote = '\"';
	public static final char csvSeparator = ',';
	private String s;
	private int lastPosition;
	private int markedPosition;
	private int currentPosition;
	private boolean ignoreNullWords = false;
	
	public StringParser(String s, char wordSeparator, char wordQuote, char escapeChar) {
		this.s = s;
		this.wordSeparator = wordSeparator;
		this.wordQuote = wordQuote;
		this.escapeChar = escapeChar;
	}
	public StringParser(String s) {
		this(s, csvSeparator, csvQuote, '\\');
	}
	public StringParser(String s, char wordSeparator) {
		this(s, wordSeparator, csvQuote, '\\');
	}
	public StringParser() {
		this(null);
	}
	public void setWordSeparator(char c) {
		wordSeparator = c;
	}
	public void setWordQuote(char c) {
		wordQuote = c;
	}
	public void setEscapeChar(char c) {
		escapeChar = c;
	}
	public void setIgnoreNullWords(boolean b) {
		ignoreNullWords = b;
	}
	public void setString(String s) {
		this.s = s;
		reset();
	}
	public void reset() {
		currentPosition = 0;
		markedPosition = 0;
		lastPosition = 0;
	}
	public int find(String w) {
		int i = s.indexOf(w, currentPosition);
		if (i < 0) return -1;
		lastPosition = currentPosition;
		// Returns the position just after the match and moves there; with no match the positions
		// stay unchanged.
		currentPosition = i + w.length();
		return currentPosition;
	}
	public String getWord() {
		return getWord(wordSeparator, wordQuote, escapeChar);
	}
	public String getWord(int wordSeparator, int wordQuote, int escapeChar) {
		String word = null;
		do {
			word = get1Word(wordSeparator, wordQuote, escapeChar);
		} while (ignoreNullWords && word.length() == 0 && hasMoreText());
		return word;
	}
	private String get1Word(int wordSeparator, int wordQuote, int escapeChar) {

		StringBuffer w = new StringBuffer("");
		boolean quotedWord = false;
		boolean finished = false;
		int c = currentPosition;
		char nextChar = '\0';

		if (null == s) return null;
		// At the end of the string an empty word is returned and currentPosition moves one past
		// the length, so hasMoreText turns false.
		if (c >= s.length()) {
			++c;
			finished = true;
		} else {
			nextChar = s.charAt(c);
			if (nextChar == wordQuote) {
				quotedWord = true;
				++c;
				if (c >= s.length()) {
					finished = true;
				}
			} else if (nextChar == wordSeparator) {
				// A separator right at the start yields an empty word and is consumed.
				++c;
				finished = true;
			}
		}
		// grab the word
		while ((quotedWord || (nextChar != wordSeparator)) 
				&& !finished) {
			nextChar = s.charAt(c);
			// The escape test comes before the quote test, so if both are the same character the
			// escape meaning wins. An escape at the very end adds nothing. The escaped character
			// is taken into the word and never ends it.
			if (nextChar == escapeChar) {
				++c;
				if (c < s.length()) {
					w.append(s.charAt(c));
				}
			} else  if (quotedWord) {
				if (nextChar == wordQuote) {
					quotedWord = false;
				} else {
					w.append(nextChar);
				}
			} else if (nextChar != wordSeparator) {
				w.append(nextChar);
			}
			
			++c;
			if (c >= s.length()) {
				finished = true;
			}
		}
		lastPosition = currentPosition;
		currentPosition = c;
		return w.toString();
	}
	public boolean hasMoreText() {
		if (currentPosition >= s.length()) return false;
		return true;
	}
	
	/* This method will get the next string between two strings as separators.
	 * Start tag must precede the end tag.
	 */
	public String findNextStringBetweenTags(String startTag, String endTag) {
		int i;
		int j;
		j = find(startTag);
		if (j < 0) return null;
		lastPosition = currentPosition;
		i = find(endTag);
		// Without an end tag the rest of the string is returned and the position moves to its end;
		// otherwise it moves past the end tag.
		if (i < 0) {
			currentPosition = i = s.length();
		} else {
			currentPosition = i;
			i -= endTag.length();
		}
		return s.substring(j, i);
	}
	
	private void printPositions(String message) {
		if (null != message) {
			System.out.println(message);
		}
		printPositions();
	}
	private void printPositions() {
		System.out.println(" marked: "+markedPosition + " '"+(markedPosition < s.length() ? s.substring(markedPosition, markedPosition+1) : "'") );
		System.out.println("   last: "+lastPosition + " '"+(lastPosition < s.length() ? s.substring(lastPosition, lastPosition+1) : "'") );
		System.out.println("current: "+currentPosition + " '"+(currentPosition < s.length() ? s.substring(currentPosition, currentPosition+1) : "'") );
	}
	public String getString() {
		return s;
	}
	public int getWordSeparator() {
		return wordSeparator;
	}
	public int getWordQuote() {
		return wordQuote;
	}	
	public String[] getWords() {
		throw new UnsupportedOperationException("Not yet implemented");
	}
	/**
	 * This function parses comma separated value strings.  It uses the double quote character
	 * as a quoting character and allows double quote characters within a string to be
	 * escaped by having two consecutive quote characters. Strings can also be unquoted.
	 * If s =
	 * 
	 *  one,two,three,4,5,six,"seven",,"nine","""ten""",eleven,"",,"
	 * 
	 * The returned string vector will contain:
	 * 
	 *  one
	 *  two
	 *  three
	 *  4
	 *  5
	 *  six
	 *  seven
	 *  (empty string)
	 *  nine
	 *  "ten"
	 *  eleven
	 *  (empty string)
	 *  (empty string)
	 *  (empty string)
	 *  
	 * @return Vector of Strings
	 */
	public Vector getCsvWords() {
		Vector<String> words = new Vector<String>();
		int fc = 0;
		int lc = 0;
		boolean quotedString = false;
		boolean escaped = false;
		boolean newword = true;
		StringBuffer os = new StringBuffer();
		// Always parses the whole string from index 0, ignoring and not moving currentPosition.
		for (int j = 0; j < s.length(); j++) {
			char c = s.charAt(j);
			if (newword) {
				if (c == '"') {
					quotedString = true;
					newword = false;
				} else {
					if (c == wordSeparator) {
						words.addElement(new String(""));
						newword = true;
					} else {
						os.append(c);
						newword = false;
					}
					quotedString = false;
				}
			} else if (quotedString){
				// Inside quotes a quote sets escaped, and a second quote adds one literal quote,
				// so """ten""" gives "ten".
				if (c == '"') {
					if (escaped) {
						os.append('"');
						escaped = false;
					} else {
						escaped = true;
					}
				} else if (escaped) { // not the other quote after first quote
					// After a lone closing quote only the separator may follow; anything else
					// prints the string and throws an IllegalArgumentException.
					if (c == wordSeparator) {
						words.addElement(os.toString());
						os.setLength(0);
						escaped = false;
						newword = true;
					} else {
						System.out.println("StringParser.getCsvWords: Syntax error 2");
						System.out.println("'"+s+"'");
						throw new IllegalArgumentException("StringParser.getCsvWords: Syntax error 2");
					}
				} else {
					os.append(c);
				}
			} else { // unquoted
				if (c == wordSeparator) {
					words.addElement(os.toString());
					os.setLength(0);
					newword = true;
				} else {
					os.append(c);
				}
			}
		}
		// The last word is always added, so an empty string gives one empty word and a trailing
		// separator gives a trailing empty one.
		words.addElement(os.toString()); // pick up the last word
		return words;
	}
	public static void main(String[] Args) {
		String s = "one,'two','three,3','4,''5'',6,seven',,'eight','',nine";
		String w = "";
		StringParser p = new StringParser(s, ',', '\'', '\'');
		p.setWordQuote('\'');
		int i = 1;
		System.out.println(i + ": '" + s + "'");
		while(p.hasMoreText()) {
			w = p.getWord();
			System.out.println("-->" + w + "<--");
			System.out.println();
			++i;
		}
	}
}
