/*
 * Wraps a StringBuffer so text can be built up and fixed column ranges c1..c2 (inclusive)
 * overwritten with right- or left-aligned values. replace(double...) formats numbers through the
 * instance's DecimalFormat, maps NaN and the infinities to fixed strings, and fills the field with
 * '#' when the text will not fit; appendln adds the system line separator.
 */
package com.obmevio.lang;

import java.text.DecimalFormat;

public class JSStringBuffer {
	/*	Wrapper around StringBuffer, with extra methods
	 */
		
	private StringBuffer thisSB;
	private String nanString = "NaN";
	private String posInfinity= "+Inf";
	private String negInfinity = "-Inf";
	private DecimalFormat df;
		
	public JSStringBuffer(){
		thisSB=new StringBuffer();
		df = new DecimalFormat();
		// A grouping size of 0 stops DecimalFormat inserting thousands separators, so the
		// formatted width counts only digits, sign and point.
		df.setGroupingSize(0);
	}
	
	public JSStringBuffer(StringBuffer sb){
		// The caller's buffer is kept, not copied, so every write here also changes it.
		thisSB=sb;
		df = new DecimalFormat();
		df.setGroupingSize(0);
	}
	
	public JSStringBuffer(String s){
		thisSB=new StringBuffer(s);
		df = new DecimalFormat();
		df.setGroupingSize(0);
	}

	public JSStringBuffer(int length){
		thisSB=new StringBuffer(length);
		// pad with blanks out to length 
		for(int i=0;i<length;i++){
			// Blanks give later column writes characters to overwrite; setCharAt fails at or past
			// the buffer length.
			thisSB.append(' ');
		}
		df = new DecimalFormat();
		df.setGroupingSize(0);
	}

	public StringBuffer sb(){
		return thisSB;
	}
	
	public String toString(){
		return thisSB.toString();
	}

	public void replace(double value,int c1,int c2,int dp){
		// in StringBuffer, replace c1..c2 with 'value' rounded to
		// 'dp' decimal places
		
		df.setMinimumFractionDigits(dp);
		df.setMaximumFractionDigits(dp);
		
		// For c1=3, c2=12 and dp=3 this allows 8 integer digits; the width test below still
		// decides whether the text fits.
		df.setMaximumIntegerDigits(c2-c1+2-dp);
		
		String s=null;
		if(Double.isNaN(value)){
			s = nanString;
		}else if(value==Double.POSITIVE_INFINITY){
			s = posInfinity;
		}else if(value==Double.NEGATIVE_INFINITY){
			s = negInfinity;
		}else{
			s=df.format(value);
		}
	
		int slen=s.length();

		// The field holds c2-c1+1 characters: for c1=3, c2=12 that is 10, so "12345.679" (9) ends
		// at column 12 and column 3 is blanked.
		if(slen>c2-c1+1){
			// not enough space
			for(int i=c1;i<=c2;i++){
				thisSB.setCharAt(i,'#');
			}
		}else{
			thisSB.replace(c2-s.length()+1,c2+1,s);
			// blank out any remaining characters
			for(int i=c1;i<=c2-s.length();i++){
				thisSB.setCharAt(i,' ');
			}
		}
			
	}
	
	public void replace(String s,int c1,int c2){
		// in StringBuffer, replace c1..c2 with 's' right-aligned
		thisSB.replace(c2-s.length()+1,c2+1,s);
		// blank out any remaining characters
		for(int i=c1;i<=c2-s.length();i++){
			thisSB.setCharAt(i,' ');
		}		
	}
	
	public void replaceLeftJustified(String s,int c1,int c2){
		// in StringBuffer, replace c1..c2 with left-justified String
		int cm=c1+s.length();
		// Only s.length() characters from c1 are replaced, so s is not clipped at c2.
		thisSB.replace(c1,cm,s);
		// blank out any remaining characters
		for(int i=cm;i<=c2;i++){
			thisSB.setCharAt(i,' ');
		}
		
	}
	
	public static void main(String[] args) {
		float[] f = {1.2345679e7f,1.2345679e6f, +1.23e2f, +1.234e03f, +1.2345e04f, +1.23456e05f, +1.2345679e03f, +1.2345679e02f, +1.2345679e00f,  0.0012345678f,
				1.2345679e-6f, 1.234567e6f, 1.23e2f, 0.12f, 0.0012f, 0.0001f, 1e-9f,
				9, 98, 987, 9876, 98765, 987654, 9.876543e6f, 9.876543e7f, 
				Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NaN};

		String original = "--+----------+---";
		System.out.println(original+"=original");
		
		for(int i=0;i<f.length;i++){
			JSStringBuffer sb=new JSStringBuffer(original);
			String s = sb.toString();
			// The field lies strictly between the two '+' marks: in the sample c1=3 and c2=12.
			// Exceptions are ignored so every value is printed.
			int c1=s.indexOf('+')+1;
			int c2=s.lastIndexOf('+')-1;
			try{
				sb.replace(f[i],c1,c2,3);
			}catch(Exception e){}
			System.out.println(sb.toString()+f[i]+"  "+c1+"  "+c2);
		}
		System.out.println(original+"=original");
	}
	
	public void appendln(String s){
		thisSB.append(s);
		thisSB.append(System.getProperty("line.separator"));
	}

	public void appendln(){
		thisSB.append(System.getProperty("line.separator"));
	}

	public void appendln(float f){
		thisSB.append(f);
		thisSB.append(System.getProperty("line.separator"));
	}
	
	public void appendln(int f){
		thisSB.append(f);
		thisSB.append(System.getProperty("line.separator"));
	}	
	
	public void appendln(double d){
		thisSB.append(d);
		thisSB.append(System.getProperty("line.separator"));
	}	

	public void append(String s){
		thisSB.append(s);
	}	
	
	public void append(char c){
		thisSB.append(c);
	}

	public void append(float f){
		thisSB.append(f);
	}	
	
	public void append(double f){
		thisSB.append(f);
	}	
	
	public void append(int i){
		thisSB.append(i);
	}	

}
