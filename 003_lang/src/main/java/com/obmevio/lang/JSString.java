package com.obmevio.lang;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

public class JSString {

	public static boolean agreesWith(String s,String c) {
		// Test if s agrees with c, where c may be something like abcd+1234
		// i.e. consist of two possibly unequal parts separated by +
		// also test if s==c, for when + is absent
		int ind = c.indexOf('+');
		if(ind<0){
			// no plus in c; simple case
			if(s.equals(c)){
				return true;
			}else{
				return false;
			}
		}
		String c1;
		// split c with + into two parts
		c1 = c.substring(0,ind);
		if(!s.startsWith(c1)){
			return false;
		}
		// The startsWith check above ensures s is at least ind long, so substring(ind) cannot
		// throw. E.g. c "ab+cde" accepts "ab", "abc" and "abcde" but not "abcx".
		c1 = c.substring(ind+1);
		if(c1.startsWith(s.substring(ind))){
			return true;
		}
		return false;				
	}
	
	public static String trimRightOrPadLeft(String s,int w) {
		// if too long, clip on right
		// if too short, pad on left
		if(s.length()>w){
			return s.substring(0,w);
		}
		return padLeft(s,w);
	}

	/**
	 * This adds w - s.length() copies of c. If s is already w or longer it is returned unchanged.
	 */
	public static String padLeft(String s,int w,char c) {
		StringBuffer sb = new StringBuffer();
		for(int i=w;i>s.length();i--){
			sb.append(c);
		}
		sb.append(s);
		return sb.toString();
	}

	public static String padLeft(String s,int w) {
		return padLeft(s,w,' ');
	}

	public static String padRight(String s,int w,char c) {
		StringBuffer sb = new StringBuffer(s);
		for(int i=w;i>s.length();i--){
			sb.append(c);
		}
		return sb.toString();
	}
	
	public static String padRight(String s,int w) {
		return padRight(s,w,' ');
	}
	
	public static String intToString(int value,int w){
		String s=Integer.toString(value);
		// A value too wide for the field becomes w '#' characters, e.g. 12345 with w=3 gives
		// "###".
		if(s.length()>w){
			// string too wide
			s="";
			return padRight(s,w,'#');
		}
		return padLeft(s,w,' ');
	}

	/**
	 * Every line, the last included, ends with the platform line separator, whatever terminators
	 * the file used. The reader is closed even if reading fails.
	 */
	public static String fromFile(File f) throws IOException {
		// read f line by line, collect it in a JSStringBuffer
		// and return its String value
		BufferedReader pr = new BufferedReader(new FileReader(f));
		JSStringBuffer sb = new JSStringBuffer();
		try {
			String line;
			while((line = pr.readLine()) != null) {
				sb.appendln(line);
			}
		} finally {
			pr.close();
		}
		return sb.toString();
	}

	public static String purge(String objectString,String purgeCharacters){
		// return a String which contains no occurrences of any characters
		// in String 'purgeCharacters'
		// a character may occur more than once
		char[] letters = objectString.toCharArray();
		// op is the write index and never passes i, so compacting in place never overwrites a
		// character not yet read.
		int op=0;
		for(int i=0;i<letters.length;i++){
			// purgeCharacters.indexOf() will be -1 if letters[i] does
			// not occur in purgeCharacters String
			if(purgeCharacters.indexOf(letters[i])<0){
				letters[op++]=letters[i];
			}
		}
		return new String(letters,0,op);
		
	}
	
	public static String deleteRepeatedCharacters(String objectString,String purgeCharacters){
		// return a String which contains no repeated occurrences of any
		// of the characters in String 'purgeCharacters'
		
		char[] letters = objectString.toCharArray();
		// The first character is always kept, and op stays 0 for an empty string. Only runs of
		// characters in purgeCharacters collapse, e.g. "aabb" with "a" gives "abb".
		int op=Math.min(1,letters.length);
		for(int i=1;i<letters.length;i++){
			// purgeCharacters.indexOf() will be -1 if letters[i] does
			// not occur in purgeCharacter String
			if(purgeCharacters.indexOf(letters[i])<0 || letters[op-1]!=letters[i]){
				letters[op++]=letters[i];
			}
		}
		return new String(letters,0,op);
		
	}

	public static String deleteRepeatedCharacters(String objectString){
		// return a String which contains no repeated occurrences of any
		// characters
		// e.g. "aabcdccccde" -> "abcdcde"
		
		char[] letters = objectString.toCharArray();
		int op=Math.min(1,letters.length);
		for(int i=1;i<letters.length;i++){
			if(letters[op-1]!=letters[i]){
				letters[op++]=letters[i];
			}
		}
		return new String(letters,0,op);
		
	}

	public static String sortContents(String objectString){
		// return a String which has the same set of characters as in 'objectString',
		// but sorted in ascending order
		
		char[] letters = objectString.toCharArray();
		char temp;
		
		boolean finished=true;
		
		// Bubble sort
		do{
			for(int j=0;j<letters.length;j++){
				finished=true;
				for(int i=letters.length-2;i>=j;i--){
					if(letters[i]>letters[i+1]){
						finished=false;
						temp=letters[i];
						letters[i]=letters[i+1];
						letters[i+1]=temp;
					}
				}
			}
		}while(!finished);
		
		return new String(letters);
		
	}

	/**
	 * ff must be non-empty, since charAt(0) is read before any length check. A format with no
	 * leading digits gives 0.
	 */
	public static int getFortranRepeat(String ff) {
		// Get repeat value from Fortran format
		// e.g. 3I8 returns 3, I returns 0, 4I8.2 returns 4
		
		int n=0;
		int s=0;
		char c;
		while(Character.isDigit(c=ff.charAt(s))){
			n=n*10+Character.digit(c,10);
			s++;
			if(s>ff.length()-1){
				break;
			}
		}
		return n;
	}

	/**
	 * This returns '\0' if ff has no letter. An empty ff throws StringIndexOutOfBoundsException.
	 */
	public static char getFortranType(String ff) {
		// Get type from Fortran format, skipping any leading numerics
		// e.g. 3I8 -> I, 4F8.2 -> F 

		int s=0;
		char c;
		while(!Character.isLetter(c=ff.charAt(s))){
			s++;
			if(s>ff.length()-1){
				return '\0';
			}
		}
		return c;
	}

	/**
	 * Only digits before the first '.' count. For F8.2 the limit is 2, the letter is at 0, and the
	 * single digit 8 is read.
	 */
	public static int getFortranWidth(String ff) {
		// Find the integer value between the first letter and
		// the first decimal or end of string, whichever is first;
		// e.g. 3I8 returns 8, F8.2 returns 8, I returns 0
		
		int s=0;
		char c;
		int l=ff.indexOf('.');
		if(l==-1){
			l=ff.length();
		}
		
		int n=0;
		while(!Character.isLetter(c=ff.charAt(s))){
			s++;
			if(s>=l){
				return 0;
			}
		}
		s++;
		if(s>=l){
			return 0;
		}
		while(Character.isDigit(c=ff.charAt(s))){
			n=n*10+Character.digit(c,10);
			s++;
			if(s>=l){
				break;
			}
		}
		return n;
	}

	public static boolean isBlank(String s){
		// return true if 's' consists entirely of blanks
		for(int i=0;i<s.length();i++){
			if(s.charAt(i)!=' '){
				return false;
			}
		}
		return true;
	}

	public static int getIntValue(String s,int i1,int i2){
		// get integer from between columns i1 and i2
		// default values are Integer.MIN_VALUE for blank strings, Integer.MAX_VALUE
		// for non-numeric
		String sv = s.substring(i1,i2).trim();
		if(JSString.isBlank(sv)){
			return Integer.MIN_VALUE;
		}
		int ir=Integer.MAX_VALUE;
		try{
			ir = Integer.parseInt(sv);
		}catch(NumberFormatException e){
			// value not modified
		}
		return ir;
	}

	public static double getDoubleValue(String s,int i1,int i2){
		// get double value from columns between i1 and i2
	   // Double.NaN for blank or non-numeric string 
		String sv = s.substring(i1,i2).trim();
		if(JSString.isBlank(sv)){
			return Double.NaN;
		}
		double ir=Double.NaN;
		try{
			ir = Double.parseDouble(sv);
		}catch(NumberFormatException e){
			// value not modified
		}
		return ir;
	}
	
	public static float getFloatValue(String s,int i1,int i2){
		// get float value from columns between i1 and i2
	   // Float.NaN for blank or non-numeric string 
		String sv = s.substring(i1,i2).trim();
		if(JSString.isBlank(sv)){
			return Float.NaN;
		}
		float ir=Float.NaN;
		try{
			ir = Float.parseFloat(sv);
		}catch(NumberFormatException e){
			// value not modified
		}
		return ir;
	}

	public static String[] split(String s,int maxLen,char...splitchars ){
	// split  's' into an array of String where each 
	// substring has a maximum length of maxLen
	// split on one of splitchars if possible

		boolean debug=false;
		if(debug){
			System.out.println("JSString.split(), s=->"+s+"<-,  maxLen="+maxLen);
		}
		ArrayList<String> substrings = new ArrayList<String>();
		int ind;
		String prefix;
		int index;
		// The search window is the first maxLen-1 characters, and the split character stays at the
		// end of its piece. E.g. "ab cdef" with maxLen 4 splits at the blank into "ab " and
		// "cdef".
		while(s.length()>0){
			if(s.length()>maxLen){
				// length of remaining string exceeds maxLen
				// use substr
				index=-1;
				for (char c : splitchars) {
					// look for 'c' characters in substring s[..maxLen-1]
					// starting from end
					ind=s.substring(0,Math.min(s.length(),maxLen-1)).lastIndexOf(c);
					// preserve last occurrence of any 'c' characters
					index = Math.max(index, ind);		
					if(debug){
						System.out.println("   ... Testing '"+c+"', ind="+ind+", index="+index+",   trimmed s =->"+s.substring(0,Math.min(s.length(),maxLen-1))+"<-");
					}
					if(debug){
						System.out.println("   ... s.substring()=->"+s.substring(0,Math.min(s.length(),maxLen-1))+"<-,  ind="+ind+", index="+index);
					}
				}
				if(debug){
					System.out.println("   ... s.substring()=->"+s.substring(0,Math.min(s.length(),maxLen-1))+"<-, index="+index);
				}
				if(index<0){
					// couldn't find any split characters to break the remaining string
					index=Math.min(maxLen,s.length())-1;
				}
				// extract the part up to and including the split character
				prefix = s.substring(0,index+1);
				substrings.add(prefix);
				// use remainder of string which follows the split character
				s = s.substring(index+1);
				if(debug){
					System.out.println("   *** dividied at index="+index+",  ->"+prefix+"&&&"+s+"<-");
				}
			}else{
				if(debug){
					System.out.println("   *** Remaining string fits, length ="+ s.length() + ",  maxLen="+maxLen);
				}
				substrings.add(s);
				s = "";
			}
		}
		
		return substrings.toArray(new String[substrings.size()]);
	}

	public static void main(String[] args){
		String s=" HP fraction: 0.01% TooooooooooooooooooooooooooooooooooooooooooooooooooooooLong_and_now_even_Longeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeer";
		int maxlen=67;
		char[] splitchars={'/',' '};
		String[] substrings = split(s, maxlen,splitchars);
		System.out.println("s==>"+s+"<==");
		System.out.print("Using maxlen = "+maxlen+" and characters ");
		for (char c : splitchars) {
			System.out.print(" '"+c+"' ");
		}
		System.out.println();
		for(String ss : substrings){
			System.out.println("   -->"+ss+"<--");
		}
	}
	
}
