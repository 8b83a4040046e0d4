/*
 * Converts between hex strings and byte arrays, two hex digits per byte, high nibble first.
 */
package cn.dradaria.sdk.crypto;

public class HexUtil {

	private static char[] HEX_CHARS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	/**
	 * 将十六进制字符串转成byte数组
	 * 
	 * @param hexString
	 * @return byte数组
	 */
	public static byte[] hexToBytes(String hexString) {
		// Odd length is rejected here; a non-hex pair later makes Integer.parseInt throw
		// NumberFormatException.
		if (hexString.length() % 2 != 0) {
			throw new IllegalArgumentException();
		}
		char[] arr = hexString.toCharArray();
		byte[] b = new byte[hexString.length() / 2];
		for (int i = 0, j = 0, l = hexString.length(); i < l; i++, j++) {
			// i advances twice per pass, here and in the loop header, so "0aff" yields {0x0a,
			// (byte) 0xff}.
			String swap = "" + arr[i++] + arr[i];
			int byteint = Integer.parseInt(swap, 16) & 0xFF;
			b[j] = (byte) byteint;
		}
		return b;
	}

	/**
	 * 把byte数组转为十六进制字符串
	 * @param bytes
	 * @return 十六进制字符串
	 */
	public static String bytesToHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (int i = 0; i < bytes.length; i++) {
			// Output is lowercase; the byte -1 gives "ff".
			sb.append(HEX_CHARS[(bytes[i] & 0xf0) >>> 4]);
			sb.append(HEX_CHARS[bytes[i] & 0x0f]);
		}
		return sb.toString();
	}
}
