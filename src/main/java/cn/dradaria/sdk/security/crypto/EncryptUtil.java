/*
 * Encrypts UTF-8 text with the given key and iv and returns the ciphertext as Base64 on a single
 * line.
 */
package cn.dradaria.sdk.security.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with a 16-character key and iv; the result is Base64 text.
 */
public class EncryptUtil {

	public static String encrypt(String key, String iv, String text) {
		try {
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
					new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
			return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
		} catch (Exception e) {
			// Any failure, such as a null argument or a key or iv of the wrong byte length for
			// AES, is printed and gives null.
			e.printStackTrace();
			return null;
		}
	}
}
