/*
 * Reports whether the active network is connected, treating a missing manager or any error as
 * disconnected.
 */
package cn.dradaria.sdk.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络工具，主要提供最基本的网络检查
 */
public class NetworkUtil {

	/**
	 * 检测网络
	 */
	public static boolean isNetworkConnected(Context context) {
		try {
			ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (mgr == null) {
				return false;
			}
			NetworkInfo info = mgr.getActiveNetworkInfo();
			// Both isConnected and a CONNECTED state are required. An exception, such as a
			// SecurityException when the permission is missing, returns false.
			if (info != null && info.isConnected() && info.getState() == NetworkInfo.State.CONNECTED) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
	}

}
