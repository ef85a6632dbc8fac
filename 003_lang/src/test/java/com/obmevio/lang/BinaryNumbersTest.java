package com.obmevio.lang;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BinaryNumbersTest {

    @Test(timeout = 10000)
    public void ibmFloatsConvertBothWays() {
        assertEquals(0xC276A000, IBM.ibmFromFloat(-118.625f));
        assertEquals(0xC276A000, IBM.ibmFromDouble(-118.625));
        assertEquals(-118.625f, IBM.floatFromIbm(0xC276A000), 0);
        assertEquals(-118.625, IBM.doubleFromIbm(0xC276A000), 0);
        assertEquals(0, IBM.ibmFromFloat(0f));
        assertEquals(0, IBM.ibmFromDouble(0));
        assertEquals(0f, IBM.floatFromIbm(0), 0);
        // a mantissa that rounds up to 16^6 carries into the exponent
        assertEquals(0x42100000, IBM.ibmFromDouble(15.9999999));
        assertEquals(0x41100000, IBM.ibmFromDouble(0.99999998));
        // beyond the IBM range the largest magnitude is kept, with its sign
        assertEquals(0xFFFFFFFF, IBM.ibmFromDouble(-1e80));
        assertEquals(0x7FFFFFFF, IBM.ibmFromDouble(1e80));
        // also where scaling by 16^64 passes the double range
        assertEquals(0x7FFFFFFF, IBM.ibmFromDouble(1e300));
    }

    @Test
    public void bytesAreReadAsIntsInBothByteOrders() {
        ByteBuffer bb = new ByteBuffer(new byte[] {9, 0, 0, 1, 0, (byte) 0xFF, 2, 3});
        assertEquals(256, bb.getInt(1, true));
        assertEquals(0x0001_0000, bb.getInt(1, false));
        assertEquals(0x00FF0203, bb.getInt(4, true));
        assertEquals(0x0302FF00, bb.getInt(4, false));
        assertEquals(255, ByteBuffer.getIntFromByte((byte) -1));
        assertEquals(127, ByteBuffer.getIntFromByte((byte) 127));
    }
}
