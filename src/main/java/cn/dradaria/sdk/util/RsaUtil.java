/*
 * Encrypts data with a fixed RSA public key held as Base64 X.509 bytes, splitting the input into
 * blocks because RSA with PKCS#1 padding can encrypt only a limited amount per operation. The
 * static initializer calls generateKeyPairMap when the class loads and prints any failure. That
 * method returns a new 1024-bit pair in a map keyed by RSAPublicKey and RSAPrivateKey.
 */
package cn.dradaria.sdk.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import cn.dradaria.sdk.crypto.Base64Util;

public class RsaUtil {


	static String publicKeyBase64 = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDrmav30i8/RSX1+uxrOtVXa368s6tuY1aG166qqdVdYwEEt2zqWiidl/G9m8XBP321NvuWpgtiPB+rTd18PtUKeG1GT2O8lA27GrJFHgGWiqk30C4AGS9GXk7lED3d/gcnjWrUG2jY4JutqdAVm1HB7Y5sV50ZrAuCwhcvvZpXsQIDAQAB";
	static String privateKeyBase64 = "RSA_PRIVATE_KEY_PLACEHOLDER";
	static {
		try {
			generateKeyPairMap();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Each call creates a new key pair, and nothing in this class stores it.
	 */
	public static Map<String, Object> generateKeyPairMap()
			throws NoSuchAlgorithmException {
		KeyPairGenerator keyPairGenerator = KeyPairGenerator
				.getInstance("RSA");
		keyPairGenerator.initialize(1024);
		KeyPair keyPair = keyPairGenerator.generateKeyPair();

		RSAPublicKey rsaPublicKey = (RSAPublicKey) keyPair.getPublic();
		RSAPrivateKey rsaPrivateKey = (RSAPrivateKey) keyPair.getPrivate();
		Map<String, Object> keyMap = new HashMap<String, Object>(2);
		keyMap.put("RSAPublicKey", rsaPublicKey);
		keyMap.put("RSAPrivateKey", rsaPrivateKey);
		return keyMap;
	}

	public static byte[] encryptWithPublicKey(byte[] data) throws IOException,
			InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {

		// The key is decoded and parsed again on every call rather than kept.
		byte[] publickey = Base64Util.decode(publicKeyBase64);
		X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(
				publickey);
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		PublicKey pk = keyFactory.generatePublic(x509EncodedKeySpec);

		// Each doFinal encrypts one block on its own, with no chaining between blocks.
		Cipher cipher = Cipher.getInstance("RSA" + "/ECB/PKCS1Padding");

		cipher.init(Cipher.ENCRYPT_MODE, pk);
		int inputLen = data.length;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int offSet = 0;
		byte[] cache;
		int i = 0;
		// Maximum plaintext block for a 1024-bit key with PKCS#1 padding
		int maxBlockSize = 117;
		// For 300 input bytes, the blocks are 117, 117 and 66 bytes. Each one gives a ciphertext
		// block the size of the key modulus, and these are joined in order. An empty array gives
		// an empty result.
		while (inputLen - offSet > 0) {
			if (inputLen - offSet > maxBlockSize) {
				cache = cipher.doFinal(data, offSet, maxBlockSize);
			} else {
				cache = cipher.doFinal(data, offSet, inputLen - offSet);
			}
			out.write(cache, 0, cache.length);
			i++;
			// The offset is recomputed from the block count, giving 0, 117, 234 and so on.
			offSet = i * maxBlockSize;
		}
		byte[] encryptedData = out.toByteArray();
		out.close();

		return encryptedData;
	}

}
