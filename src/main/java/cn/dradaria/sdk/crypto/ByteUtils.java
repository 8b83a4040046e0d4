/*
 * Converts between ints or shorts and little-endian byte arrays. The writers put the low byte
 * first, and the readers rebuild the value from the highest index down, treating each byte as
 * unsigned.
 */
package cn.dradaria.sdk.crypto;

public class ByteUtils {

	public static byte[] intToBytes(int intValue) {
		byte[] b = new byte[4];
		// For example 0x01020304 becomes {0x04, 0x03, 0x02, 0x01}.
		b[0] = (byte) (intValue & 0xFF);
		b[1] = (byte) (intValue >> 8 & 0xFF);
		b[2] = (byte) (intValue >> 16 & 0xFF);
		b[3] = (byte) (intValue >> 24 & 0xFF);
		return b;
	}

	public static byte[] shortToBytes(short intValue) {
		byte[] b = new byte[2];
		b[0] = (byte) (intValue & 0xFF);
		b[1] = (byte) (intValue >> 8 & 0xFF);
		return b;
	}

	public static int bytesToInt(byte[] bytes) {
		int addr = 0;
		for (int i = 0; i < 3; i++) {
			// A negative byte gets 256 added so it contributes 0 to 255; int overflow wraps, so
			// {0xFF, 0xFF, 0xFF, 0xFF} returns -1.
			if (bytes[3 - i] >= 0) {
				addr = addr + bytes[3 - i];
			} else {
				addr = addr + 256 + bytes[3 - i];
			}
			addr = (addr) * 256;
		}
		if (bytes[0] >= 0) {
			addr = addr + bytes[0];
		} else {
			addr = addr + 256 + bytes[0];
		}
		return addr;
	}

	public static short bytesToShort(byte[] bytes) {
		int addr = 0;
		if (bytes[1] >= 0) {
			addr = addr + bytes[1];
		} else {
			addr = addr + 256 + bytes[1];
		}
		addr = (addr) * 256;
		if (bytes[0] >= 0) {
			addr = addr + bytes[0];
		} else {
			addr = addr + 256 + bytes[0];
		}
		return (short) addr;
	}
	
}
