/*
 * Gathers device identifiers, screen size and the RSA public key for the SDK, caching most values
 * in static fields of SdkState so each lookup runs once per process. The subscriber and device ids
 * come from TelephonyManager, and the device id falls back to DeviceMacStore's hashed MAC when the
 * phone permission is missing or the id is blank. The public key modulus is read from PubKeyStore,
 * falls back to a server default, and is combined with the exponent string 10001 to build keys for
 * encryption. The scramble methods pad ids with random letters, and xorDecode turns hex strings
 * back into text.
 */
package cn.dradaria.sdk.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.security.interfaces.RSAPublicKey;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

import cn.dradaria.sdk.constant.SdkState;
import cn.dradaria.sdk.constant.ServerConfig;
import cn.dradaria.sdk.crypto.DigestUtil;
import cn.dradaria.sdk.crypto.HexUtil;
import cn.dradaria.sdk.crypto.RsaUtil;

public class DeviceInfo {

	private static HashMap<String, String> stringCache = new HashMap<String, String>();
	private static HashMap<String, String> secondaryCache = new HashMap<String, String>();

	public static String getSubscriberId(Context context) {
		// The cache stays null until a read succeeds, so a null from the manager or a
		// SecurityException makes the next call try again.
		if (null == SdkState.subscriberId) {
			TelephonyManager manager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			try {
				SdkState.subscriberId = manager.getSubscriberId();
			} catch (SecurityException e) {
				// Without the phone permission the id is not known.
			}
		}

		return SdkState.subscriberId;
	}

	public static String getDeviceId(Context context) {
		if (null == SdkState.deviceId) {
			TelephonyManager manager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			try {
				SdkState.deviceId = manager.getDeviceId();
			} catch (SecurityException e) {
				// Without the phone permission the MAC address below stands in.
			}
			// A missing or blank IMEI falls back to the MAC-based id, which is then cached in
			// SdkState just like a real IMEI.
			if(SdkState.deviceId == null || SdkState.deviceId.trim().equals("")){
				SdkState.deviceId = DeviceMacStore.getMacAddress(context);
			}
		}
		return SdkState.deviceId;
	}

	public static byte[] getTimestampBytes() {
		// The digest is made once per process from the current time in milliseconds, so later
		// calls return the same bytes rather than a fresh value.
		if (null == SdkState.timestampBytes) {
			SdkState.timestampBytes = DigestUtil.digest(new Date().getTime()
					+ "");
		}
		return SdkState.timestampBytes;
	}

	public static RSAPublicKey getRsaPublicKey(Context context) {
		String modulus = PubKeyStore.getPubKeyModulus(context);
		if (null == modulus) {
			modulus = ServerConfig.defaultPublicKey;
		}

		// The modulus is read from preferences again on every call rather than cached, so a key
		// saved later takes effect at once.
		return RsaUtil.buildPublicKeyFromHex(modulus, "10001");
	}

	public static String getPublicKeyString(Context context) {
		String modulus = PubKeyStore.getPubKeyModulus(context);
		if (null == modulus) {
			modulus = ServerConfig.defaultPublicKey;
		}

		return modulus;
	}

	public static RSAPublicKey savePubKeyAndGetKey(Context context, String modulus) {

		// The save result is ignored, so the key is built from the given modulus even if
		// persisting it failed.
		PubKeyStore.savePubKeyModulus(context, modulus);

		return RsaUtil.buildPublicKeyFromHex(modulus, "10001");
	}


	public static byte[] encryptWithRsa(byte[] plainText, Context context) {
		// Null or empty input returns null without loading the key.
		if (null == plainText || plainText.length == 0) {
			return null;
		}

		return RsaUtil
				.encrypt(getRsaPublicKey(context), plainText);
	}

	public static int getScreenWidth(Context context) {
		// Zero marks the width as unread. The first call caches the application display width, and
		// later calls return that value without reading it again.
		if (SdkState.screenWidth == 0) {
			SdkState.screenWidth = context.getApplicationContext()
					.getResources().getDisplayMetrics().widthPixels;
		}
		return SdkState.screenWidth;
	}

	public static int getScreenHeight(Context context) {
		if (SdkState.screenHeight == 0) {
			SdkState.screenHeight = context.getApplicationContext()
					.getResources().getDisplayMetrics().heightPixels;
		}
		return SdkState.screenHeight;
	}

	// Inserts two random lowercase letters after every second character
	public static String scrambleSubscriberId(Context context) {
		String sid = DeviceInfo.getSubscriberId(context);
		// A null id gives an empty string here, whereas scrambleDeviceId returns null for the same
		// case.
		if (sid == null) {
			return "";
		}

		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < sid.length(); i++) {
			sb.append(sid.charAt(i));
			// Odd indexes close each pair of characters, so 12345 becomes 12ab34cd5 with random
			// letters. A single trailing character gets no padding.
			if (i % 2 == 1) {
				sb.append((char) randomLetter());
				sb.append((char) randomLetter());
			}
		}

		return sb.toString();
	}

	public static String scrambleDeviceId(Context context) {
		String deviceId = DeviceInfo.getDeviceId(context);
		if (deviceId == null) {
			return null;
		}

		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < deviceId.length(); i++) {
			sb.append(deviceId.charAt(i));
			if (i % 2 == 1) {
				sb.append((char) randomLetter());
				sb.append((char) randomLetter());
			}
		}

		return sb.toString();
	}

	public static int randomLetter() {
		Random rand = new Random();
		int alpha = 'a';
		int omega = 'z';
		// The unsigned shift makes the value non-negative, so the modulo by 26 gives 0 to 25 and
		// the result lies between 'a' and 'z'.
		int val = Math.abs(rand.nextInt() >>> 1);
		return alpha + (val % (omega - alpha + 1));
	}

	public static String getDeviceModel() {
		return android.os.Build.MODEL;
	}

	public static String getOsVersion() {
		return android.os.Build.VERSION.RELEASE;
	}

	public static String getWifiMacAddress(Context context) {
		// The result stays empty when there is no Wi-Fi service or no connection info, but
		// getMacAddress can still put null into it.
		String result = "";
		WifiManager wifiMan = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		if (wifiMan != null) {
			WifiInfo info = wifiMan.getConnectionInfo();
			if (info != null) {
				result = info.getMacAddress();
			}
		}

		return result;
	}

	// Hex-decodes the input and inverts every byte
	public static String xorDecode(String data) {
		// XOR with 255 flips all eight bits, so the hex pair 9E becomes 0x61. The result is built
		// with the platform default charset.
		int magic = 255;
		byte[] bytes = HexUtil.hexToBytes(data);
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) (bytes[i] ^ magic);
		}
		return new String(bytes);
	}
}
