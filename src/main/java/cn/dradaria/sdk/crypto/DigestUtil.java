package cn.dradaria.sdk.crypto;

import java.nio.charset.StandardCharsets;

/**
 * MD5 digests of text and of joined byte arrays.
 */
public class DigestUtil {

	public static byte[] digest(String text) {
		return Md5Util.md5(text.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * The MD5 of the two arrays joined, first before second.
	 */
	public static byte[] deriveKey(byte[] first, byte[] second) {
		byte[] joined = new byte[first.length + second.length];
		System.arraycopy(first, 0, joined, 0, first.length);
		System.arraycopy(second, 0, joined, first.length, second.length);
		return Md5Util.md5(joined);
	}
}
