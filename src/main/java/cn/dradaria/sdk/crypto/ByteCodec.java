package cn.dradaria.sdk.crypto;

import android.util.Base64;

/**
 * Base64 between text and bytes.
 */
public class ByteCodec {

	/** Base64 text, as bytes, to the bytes it stands for. */
	public static byte[] encode(byte[] base64Text) {
		return Base64.decode(base64Text, Base64.DEFAULT);
	}

	/** Bytes to their Base64 text. */
	public static String decode(byte[] bytes) {
		return Base64.encodeToString(bytes, Base64.NO_WRAP);
	}
}
