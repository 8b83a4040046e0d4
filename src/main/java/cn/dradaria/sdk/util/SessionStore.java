/*
 * Persists the session id, area code and auto-login flag in a preferences file named after the SIM
 * subscriber id, and keeps a shared static SessionInfo for the current in-memory session. Each
 * store method goes through getPrefs, which first creates an empty SessionInfo if none exists, so
 * sessionInfo is non-null after any call that reaches it.
 */
package cn.dradaria.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionStore {
	public static SessionInfo sessionInfo;

	private static SharedPreferences getPrefs(Context context) {
		if (null == sessionInfo) {
			sessionInfo = new SessionInfo(null);
		}

		// Without a readable subscriber id, all values go to one common file. Otherwise each SIM
		// has its own file, and changing the SIM switches to another one.
		String prefsName = DeviceInfo.getSubscriberId(context);
		if (null == prefsName) {
			prefsName = "snsPreferences";
		}
		
		return context.getSharedPreferences(prefsName,
				Context.MODE_APPEND);
	}

	private static SharedPreferences.Editor getEditor(Context context) {
		if (null == sessionInfo) {
			sessionInfo = new SessionInfo(null);
		}
		return getPrefs(context).edit();
	}

	public static boolean saveAreaCode(Context context, int areaCode) {
		try {
			SharedPreferences.Editor editor = getEditor(context);

			// The area code is stored as a string, so it must be read back with getString and
			// parsed.
			editor.putString("areaCode", String.valueOf(areaCode));

			editor.commit();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	public static boolean saveSessionId(Context context, String sessionId) {
		try {
			SharedPreferences.Editor editor = getEditor(context);

			editor.putString("sessionId", sessionId);

			editor.commit();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}


	// The in-memory session wins over the stored one while a token is present
	public static String getSessionId(Context context) {
		String sessionId = getPrefs(context).getString("sessionId", null);
        // getPrefs has already created sessionInfo. With an empty token, the stored id is
        // returned, or null if none was ever saved. With a token set, the in-memory id is returned
        // instead, even when it is empty.
        if (sessionInfo.getToken().length() > 0) {
            sessionId = sessionInfo.getSessionId();
        }
        return sessionId;
	}

	public static boolean saveAutoLogin(Context context, boolean autoLogin) {
		try {
			SharedPreferences.Editor editor = getEditor(context);

			editor.putBoolean("autoLogin", autoLogin);

			editor.commit();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	public static boolean clearSession(Context context) {
		try {
			// The stored id becomes an empty string rather than being removed, so getSessionId
			// then returns an empty string, not null. Storage is cleared before memory, and an
			// exception returns false while keeping the steps already done.
			saveSessionId(context, "");
			saveAutoLogin(context, false);
			sessionInfo.setAutoLogin(false);
			sessionInfo.clear();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
