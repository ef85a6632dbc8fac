package com.obmevio.lang;

public class ByteBuffer {

	private byte[] bytes;
	
	public ByteBuffer(byte[] bytes){
		this.bytes = bytes;
	}
	
	/**
	 * After this the array is null, so any later getInt call throws NullPointerException.
	 */
	public void empty() {
		bytes = null;
	}

	public int getInt(int offset,boolean bigEndian) {
		int iReturn=0;
		if (bigEndian) {
			for (int i=0;i<4;i++) {
				int b = bytes[offset+i] << i;
				iReturn |= b;
			}
		} else {
			for (int i=0;i<4;i++) {
				int b = bytes[offset+i] << (4-i);
				iReturn |= b;
			}
		}
		return iReturn;
	}
	
	public static int getIntFromByte(byte b) {
		int i = b;
		if (i < 0) {
			i = i + Integer.MAX_VALUE;
		}
		return i;
	}

	public static void main(String[] args) {
		byte b=0;
		for (b=Byte.MAX_VALUE;b>Byte.MIN_VALUE;b--) {
			int i = b;
			System.out.println(b);
		}
	}

}
