/*
 * Computes MD5 digests and renders them as 32-character lowercase hex, either through HexUtil or
 * through this class's own table in toHexRange.
 */
package cn.dradaria.sdk.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

	protected static char[] HEX_CHARS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e',
			'f' };

	public static byte[] md5(byte [] bytes) {
		// Stays null if the platform has no MD5, so callers get null rather than an exception.
		byte[] b = null;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(bytes, 0, bytes.length);
			b = md.digest();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return b;
	}

	public static String md5Hex(byte [] bytes) {
		byte[] md5s = md5(bytes);
		// Passes a null digest through instead of formatting it.
		return md5s != null ? HexUtil.bytesToHex(md5s) : null;
	}
	
	public static String md5HexString(byte [] bytes) {
		MessageDigest alga = null;
		try {
			alga = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		alga.update(bytes);
		return toHexString(alga.digest());
	}
	
	private static String toHexString(byte [] b) {
		return toHexRange(b,0,b.length);
	}
	
	private static String toHexRange(byte [] b,int offset,int len) {
		StringBuffer hexString = new StringBuffer(2 * len);
		int e = offset + len;
		// Covers bytes offset to offset+len-1; each byte becomes its high nibble followed by its
		// low nibble.
		for (int i = offset; i < e; i++) {
			char high = HEX_CHARS[(b[i] & 0xf0) >> 4];
			char low = HEX_CHARS[(b[i] & 0x0f)];
			hexString.append(high);
			hexString.append(low);
		}
		return hexString.toString();
	}
}
