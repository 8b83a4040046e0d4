/*
 * Builds RSA public keys from a modulus and exponent, and encrypts data with PKCS#1 padding. Input
 * longer than one cipher block is split into chunks whose outputs are laid end to end. Failures
 * print a stack trace and return null.
 */
package cn.dradaria.sdk.crypto;

import java.math.BigInteger;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

public class RsaUtil {
	
	private static String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
	private static String ALGORITHM = "RSA";
	private static String CHARSET = "utf-8";

	/**
	 *用模数和幂构建RSA公钥
	 * 
	 * @param modulus
	 *            模数
	 * @param publicExponent
	 *            幂
	 * @return 公钥
	 */
	public static RSAPublicKey buildPublicKey(byte[] modulus, byte[] publicExponent) {
		try {
			KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
			// BigInteger(byte[]) reads big-endian two's complement, so a first byte with its top
			// bit set is taken as negative unless a zero byte precedes it.
			RSAPublicKeySpec keySpec = new RSAPublicKeySpec(new BigInteger(modulus), new BigInteger(publicExponent));
			return (RSAPublicKey) keyFactory.generatePublic(keySpec);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (InvalidKeySpecException e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * 使用16进制的模数和指数来建立公钥
	 * 
	 * @param publicKeyModulus
	 * @param publicKeyExponent
	 * @return 公钥
	 */
	public static RSAPublicKey buildPublicKeyFromHex(String publicKeyModulus, String publicKeyExponent) {

		BigInteger modulus = new BigInteger(publicKeyModulus, 16);
		BigInteger publicExponent = new BigInteger(publicKeyExponent, 16);

		// toByteArray adds a leading zero byte when the top bit is set, so buildPublicKey reads
		// both values back as positive.
		byte[] modulusBytes = modulus.toByteArray();
		byte[] publicExponentBytes = publicExponent.toByteArray();

		return buildPublicKey(modulusBytes, publicExponentBytes);
	}

	/**
	 * 用公钥分块加密数据
	 * 
	 * @param publicKey
	 * @param data
	 * @return 加密后的数据，失败时为null
	 */
	public static byte[] encrypt(Key publicKey, byte[] data) {
		try {
			Cipher cp = Cipher.getInstance(TRANSFORMATION);
			cp.init(Cipher.ENCRYPT_MODE, publicKey);
			int blockSize = cp.getBlockSize();
			int outputSize = cp.getOutputSize(data.length);
			int leavedSize = data.length % blockSize;
			// The chunk count is the ceiling of data.length / blockSize; for example 300 bytes
			// with a block size of 117 gives 3 chunks of 117, 117 and 66 bytes.
			int blocksSize = leavedSize != 0 ? data.length / blockSize + 1 : data.length / blockSize;
			// Each chunk's ciphertext goes at i * outputSize, where outputSize is what the cipher
			// reports for the whole input length.
			byte[] combineBytes = new byte[outputSize * blocksSize];
			for (int i = 0; data.length - i * blockSize > 0; i++) {
				if (data.length - i * blockSize > blockSize)
					cp.doFinal(data, i * blockSize, blockSize, combineBytes, i * outputSize);
				else
					cp.doFinal(data, i * blockSize, data.length - i * blockSize, combineBytes, i * outputSize);
			}
			return combineBytes;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	

}
