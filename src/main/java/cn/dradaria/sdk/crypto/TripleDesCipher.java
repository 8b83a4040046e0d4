/*
 * Encrypts and decrypts with Triple DES in CBC mode with PKCS7 padding. The key is either
 * generated or made from a string's UTF-8 bytes zero-padded to 24 bytes. The key is the only state
 * encrypt and decrypt share; each call creates a fresh Cipher. Both methods take the IV from the
 * first 8 bytes of the key, so the same key always gives the same IV.
 */
package cn.dradaria.sdk.crypto;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class TripleDesCipher {

	private String charset = "utf-8";
	private String transformation = "DESede/CBC/PKCS7Padding";
	private SecretKeyFactory keyFactory;
	private KeySpec keySpec;
	private SecretKey key;

	/**
	 * 无参数表示用系统自带的算法生成key
	 */
	public TripleDesCipher() {
		try {
			// If DESede is unavailable the key stays null.
			key = KeyGenerator.getInstance("DESede").generateKey();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 加密时可以指定一个key
	 */
	public TripleDesCipher(String keyStr) {
		try {
			initKey(keyStr.getBytes(charset));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	private void initKey(byte[] encoderKey) {
		try {
			keyFactory = SecretKeyFactory.getInstance("DESede");
			// DESedeKeySpec reads only the first 24 bytes, so a longer key uses just its first 24
			// bytes, and padKey zero-fills a shorter one.
			keySpec = new DESedeKeySpec(padKey(encoderKey));
			key = keyFactory.generateSecret(keySpec);
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (InvalidKeySpecException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
	}

	// 不足24字节的key用0补齐
	private byte[] padKey(byte[] keyByte) {
		int base = 24;
		int keyClen = keyByte.length;
		// For example the 3-byte key "abc" becomes those 3 bytes followed by 21 zero bytes; keys
		// of 24 bytes or more are returned unchanged.
		if (keyByte.length < base) {
			byte[] temp = new byte[base];
			byte[] tempFull = new byte[base - keyClen];
			for (int i = 0; i < base - keyClen; i++) {
				tempFull[i] = 0;
			}
			System.arraycopy(keyByte, 0, temp, 0, keyClen);
			System.arraycopy(tempFull, 0, temp, keyClen, base - keyClen);
			return temp;
		}
		return keyByte;
	}

	public byte[] encrypt(byte[] msg) throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

		// Requires a key; if construction failed, key is null and this line throws
		// NullPointerException.
		IvParameterSpec params = buildIv(key.getEncoded());
		Cipher cipher = Cipher.getInstance(transformation);
		cipher.init(Cipher.ENCRYPT_MODE, key, params);
		return cipher.doFinal(msg);

	}

	// 取key的前8字节作为IV
	private static IvParameterSpec buildIv(byte[] key) {
		byte[] vi = new byte[8];
		System.arraycopy(key, 0, vi, 0, 8);
		return new IvParameterSpec(vi);
	}

	public byte[] decrypt(byte[] cipherBytes) throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

		IvParameterSpec params = buildIv(key.getEncoded());
		Cipher cipher = Cipher.getInstance(transformation);
		cipher.init(Cipher.DECRYPT_MODE, key, params);
		return cipher.doFinal(cipherBytes);

	}
}
