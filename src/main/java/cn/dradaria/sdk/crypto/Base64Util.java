/*
 * Decoding accepts line breaks in the input. Encoding produces a single line with no line breaks.
 */
package cn.dradaria.sdk.crypto;

import android.util.Base64;

public class Base64Util {
	public static byte[] decode(String str) {
		return Base64.decode(str.getBytes(), Base64.DEFAULT);
	}

	public static String encode(byte[] bytes) {
		return new String(Base64.encode(bytes, Base64.NO_WRAP));
	}
}
