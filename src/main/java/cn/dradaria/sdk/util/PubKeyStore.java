/*
 * Persists the server's RSA public key modulus in a preferences file named after the logged-in
 * user id, so each account keeps its own key. When none is stored, DeviceInfo falls back to a
 * default.
 */
package cn.dradaria.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.dradaria.sdk.GameSdk;

public class PubKeyStore {

	private static SharedPreferences getPrefs(Context context) {
		// The file name comes from GameSdk's login uid, so a different user id reads and writes a
		// different file.
		String prefsName = GameSdk.getLoginUid();

		return context.getSharedPreferences(prefsName,
				Context.MODE_APPEND);
	}

	private static SharedPreferences.Editor getEditor(Context context) {

		return getPrefs(context).edit();
	}

	public static boolean savePubKeyModulus(Context context, String modulus) {
		try {
			SharedPreferences.Editor editor = getEditor(context);

			// The modulus is stored as the string it was given, and a failed commit still returns
			// true because commit's result is ignored.
			editor.putString("pubKeyModel", modulus);
			editor.commit();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	public static String getPubKeyModulus(Context context) {
		return getPrefs(context).getString("pubKeyModel", null);
	}

}
