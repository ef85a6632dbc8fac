/*
 * Word-wraps text into lines no wider than lineLength. format reads the text character by
 * character, gathering words, and ends a word at each space, tab or newline; doWord then places it
 * at column iout. The first line starts after margin spaces, and later lines start after indent
 * spaces. iout and firstWord are shared state that each line start resets.
 */
package com.obmevio.util;

import com.obmevio.lang.JSStringBuffer;

public class StringFormatter {
	int lineLength = 80;
	int margin = 0;
	int indent = 0;
	/**
	 * Tab stops in array order; doTab uses the first stop at or beyond the current column.
	 */
	int[] tabs = new int[0];
	JSStringBuffer sb;
	StringBuffer word;
	int iout;
	boolean firstWord;
	
	public StringFormatter() { }
	public StringFormatter(int lineLength, int margin, int indent) {
		this.lineLength = lineLength;
		this.margin = margin;
		this.indent = indent;
	}
	public String format(String text) {
		sb = new JSStringBuffer();
		word = new StringBuffer();
		doMargin();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '\t') {
				doWord();
				doTab();
			} else if (c == ' ') {
				doWord();
			} else if (c == '\n') {
				doWord();
				doNewLine();
			} else {
				word.append(c);
			}
		}
		doWord();
		return sb.toString();
	}
	private void doMargin() {
		firstWord = true;
		iout = margin;
		for (int i = 0; i < margin; i++) sb.append(' ');
	}
	private void doIndent() {
		firstWord = true;
		iout = indent;
		for (int i = 0; i < indent; i++) sb.append(' ');
	}
	private void doWord() {
		// The extra 1 allows for the separating space. With lineLength 40, iout 35 and a
		// 5-character word, 41 > 40, so the line breaks first. A word longer than the line is
		// still written whole on the new line.
		if ((word.length() + iout + 1) > lineLength) {
			doNewLine();
		}
		if (!firstWord) {
			sb.append(' ');
			++iout;
		}
		firstWord = false;
		sb.append(word.toString());
		iout += word.length();
		word.setLength(0);
	}
	private void doNewLine() {
		sb.appendln();
		doIndent();
	}
	private void doTab() {
		// If no stop is at or past iout, t stays 0 and no padding is added.
		int t = 0;
		for (int j = 0; j < tabs.length; j++) {
			if (iout <= tabs[j]) {
				t = tabs[j];
				break;
			}
		}
		while (iout < t) {
			sb.append(' ');
			++iout;
		}
		// The word after a tab follows the padding with no leading space.
		firstWord = true;
	}
	public void setTabs(int[] tabs) {
		this.tabs = tabs;
	}
	public void setMarginIndent(int margin, int indent) {
		this.margin = margin;
		this.indent = indent;
	}
	public static void main(String[] args) {
		StringFormatter sf = new StringFormatter(40, 3, 9);
		sf.setTabs(new int[] { 6, 12, 18 });
		System.out.println("123456789.123456789.123456789.123456789.123456789.");
		String text = "Q1\tA Third-Class Medical Certificate is issued to a 36-year-old pilot on August 10, this year. To exercise the privileges of a Private Pilot Certificate, the medical certificate will be valid until midnight on";
		text = "aaaa12345\t6\t3\t4\t5\t6\t7\t8\t9\t";
		System.out.println(sf.format(text));
		
		sf.setMarginIndent(9, 14);
		sf.setTabs(new int[] { 14, 18 });
		System.out.println(sf.format("A.\tAugust 10, 3 years later. More and more and more and more and more text.\nLess and less and less and less and less and less meaning!"));
		System.out.println(sf.format("B.\tAugust 31, 5 years later."));
		System.out.println(sf.format("C.\tAugust 31, 3 years later."));
	}
}
