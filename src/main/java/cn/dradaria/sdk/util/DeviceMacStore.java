/*
 * Derives a stable fallback device id from the Wi-Fi MAC address by hashing it with MD5 and
 * keeping the hash in its own preferences file, so later calls skip the Wi-Fi lookup.
 */
package cn.dradaria.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import cn.dradaria.sdk.crypto.Md5Util;

public class DeviceMacStore {

	private static SharedPreferences getPrefs(Context context) {
		String prefsName = "my_device_mac";

		return context.getSharedPreferences(prefsName,
				Context.MODE_APPEND);
	}

	private static SharedPreferences.Editor getEditor(Context context) {

		return getPrefs(context).edit();
	}

	private static boolean saveMacToPrefs(Context context, String mac) {
		try {
			SharedPreferences.Editor editor = getEditor(context);

			editor.putString("my_imei_mac", mac);

			editor.commit();
			return true;
		} catch (Exception e) {

			e.printStackTrace();
		}
		return false;
	}

	// Returns the cached MD5 of the Wi-Fi MAC address, computing and caching it on first use
	public static String getMacAddress(Context context) {
		String mac = getPrefs(context).getString("my_imei_mac", null);
		if (mac == null || mac.trim().equals("")) {
			WifiManager wifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			// This assumes the Wi-Fi service and its connection info are both non-null, because
			// neither is checked before use.
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			mac = wifiInfo.getMacAddress();

			// A null MAC returns an empty string without storing anything, so the lookup runs
			// again on the next call.
			if (mac == null) {
				return "";
			}
			mac = Md5Util.md5Hex(mac.getBytes());
			// The hash is returned even if the commit fails, because the save result is ignored.
			saveMacToPrefs(context, mac);
		}
		return mac == null ? "" : mac;
	}
}
