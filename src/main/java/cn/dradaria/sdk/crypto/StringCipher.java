package cn.dradaria.sdk.crypto;

public class StringCipher {
	public static byte[] encryptString(String str) {
		return ByteCodec.encode(str.getBytes());
	}

	public static String decryptToString(byte[] bytes) {
		return new String(ByteCodec.decode(bytes));
	}
}
