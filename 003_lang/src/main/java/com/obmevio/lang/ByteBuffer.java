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
		// Each byte is taken unsigned and shifted by 8 bits a place: the first byte is the most
		// significant when big-endian, the least when little-endian.
		if (bigEndian) {
			for (int i=0;i<4;i++) {
				int b = (bytes[offset+i] & 0xFF) << (8*(3-i));
				iReturn |= b;
			}
		} else {
			for (int i=0;i<4;i++) {
				int b = (bytes[offset+i] & 0xFF) << (8*i);
				iReturn |= b;
			}
		}
		return iReturn;
	}
	
	public static int getIntFromByte(byte b) {
		int i = b;
		if (i < 0) {
			i = i + 256;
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
