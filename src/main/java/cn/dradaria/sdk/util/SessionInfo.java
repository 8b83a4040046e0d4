/*
 * Holds one account's login state in memory and offers static helpers that Triple-DES encrypt a
 * string to hex and decrypt it back. The constructor and clear reset every field except account to
 * an empty string, zero or false, so afterwards getToken and getSessionId return empty strings
 * rather than null.
 */
package cn.dradaria.sdk.util;

import android.text.TextUtils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import cn.dradaria.sdk.crypto.HexUtil;
import cn.dradaria.sdk.crypto.TripleDesCipher;

public class SessionInfo {

	protected String account;
	protected String token;
	protected int areaCode;
	protected String sessionId;
	protected boolean autoLogin;
	protected boolean loggedIn;
	protected String userName;
	protected long loginTime;
	protected String nickname;

	public SessionInfo(String account) {
		this.account = account;
		token = "";
		areaCode = 0;
		sessionId = "";
		autoLogin = false;
		loggedIn = false;
		userName = "";
		loginTime = 0;
		nickname = "";
	}

	public String getToken() {
		return token;
	}

	public String getSessionId() {
		return sessionId;
	}

	/**
	 * The return value is always true.
	 */
	public boolean setAutoLogin(boolean autoLogin) {
		this.autoLogin = autoLogin;
		return true;
	}

	/**
	 * account is kept; only the session state is reset.
	 */
	public void clear() {
		token = "";
		areaCode = 0;
		sessionId = "";
		autoLogin = false;
		loggedIn = false;
		userName = "";
		loginTime = 0;
		nickname = "";
	}

	public static String encryptString(String src) {
		if (TextUtils.isEmpty(src)) {
			return "";
		}

		// A new cipher is built on each call with the same key string that decryptString uses, so
		// the output of this method can be read back there.
		TripleDesCipher cipher = new TripleDesCipher("CIPHER_KEY_PLACEHOLDER");
		try {
			// The plain text bytes use the platform default charset. Any failure is printed and
			// returns an empty string, the same value as empty input, so callers cannot tell the
			// two apart.
			byte[] encrypted = cipher.encrypt(src.getBytes());
			return HexUtil.bytesToHex(encrypted);
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public static String decryptString(String encrypted) {
		if (TextUtils.isEmpty(encrypted)) {
			return "";
		}

		TripleDesCipher cipher = new TripleDesCipher("CIPHER_KEY_PLACEHOLDER");
		try {
			// The input must be hex. Malformed hex or wrong ciphertext lands in the catch blocks
			// and returns an empty string.
			byte[] decrypted = cipher.decrypt(HexUtil.hexToBytes(encrypted));
			return new String(decrypted);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

}
