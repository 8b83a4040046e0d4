/*
 * Opens an HttpURLConnection for a URL, choosing the route by which network is connected. Wi-Fi,
 * or neither Wi-Fi nor mobile, gets a direct connection. A mobile connection goes through
 * openProxyConnection, which reads the upper-cased APN name from getApnName and uses the system
 * default proxy when one is set. Any exception while opening is logged and swallowed, so callers
 * see null.
 */
package cn.dradaria.sdk.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;

import cn.dradaria.sdk.util.FileLogger;

public class ConnectionFactory {

	private static Uri apnUri = Uri.parse("content://telephony/carriers");
	private static final Uri preferApnUri = Uri.parse("content://telephony/carriers/preferapn");

	/**
	 * Returns null if any step throws; callers must check. A device without Wi-Fi has no Wi-Fi
	 * info and goes on to the mobile network.
	 */
	public static HttpURLConnection openConnection(Context context, URL url) {
		HttpURLConnection conn = null;
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo wifiNetworkInfo = connectivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			// Wi-Fi must be both available and connected. A Wi-Fi interface that is present but
			// idle falls through to the mobile check.
			if (wifiNetworkInfo != null && wifiNetworkInfo.isAvailable() && wifiNetworkInfo.isConnected()) {
				FileLogger.debug("net", "connect by wifi");
				conn = (HttpURLConnection) url.openConnection();
			} else {
				NetworkInfo mobNetworkInfo = connectivityManager
						.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				if (mobNetworkInfo != null && mobNetworkInfo.isAvailable()
						&& mobNetworkInfo.isConnected()) {
					FileLogger.debug("net", "connect by mobile");
					conn = openProxyConnection(context, url);
				} else {
					FileLogger.debug("net", "connect by other");
					// openConnection only builds the connection object and does not contact the
					// server, so network failures surface later when the caller sends or reads.
					conn = (HttpURLConnection) url.openConnection();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			FileLogger.debug("net", "connect errpr");
		}
		return conn;
	}

	private static HttpURLConnection openProxyConnection(Context context, URL url) throws IOException {
		HttpURLConnection connection = null;

		String currentAPN = getApnName(context);
		// A null default host means no proxy is configured, so control skips every APN branch and
		// returns a direct connection.
		String host = Proxy.getDefaultHost();

		if (host != null) {
			// getApnName upper-cases its result, so these prefix tests match regardless of the
			// APN's original case.
			if (currentAPN.startsWith("CMWAP")) {
				connection = (HttpURLConnection) new URL(url.getProtocol(),
						host,
						Proxy.getDefaultPort(), url.getFile())
						.openConnection();
				connection.setRequestProperty("X-Online-Host", url.getHost());
				connection.setDoInput(true);
			} else if (currentAPN.startsWith("UNIWAP")
					|| currentAPN.startsWith("G3WAP")) {
				// An HTTP proxy, for http and https alike (https tunnels through it).
				connection = (HttpURLConnection) url
						.openConnection(new java.net.Proxy(
								java.net.Proxy.Type.HTTP,
								new InetSocketAddress(Proxy.getDefaultHost(),
										Proxy.getDefaultPort())));
			} else if (currentAPN.startsWith("CTWAP")) {
				connection = (HttpURLConnection) url
						.openConnection(new java.net.Proxy(
								java.net.Proxy.Type.HTTP,
								new InetSocketAddress(Proxy.getDefaultHost(),
										Proxy.getDefaultPort())));
			} else {
				// Any other APN uses the same HTTP proxy. This includes "NO", which getApnName
				// returns when it finds no APN.
				connection = (HttpURLConnection) url
						.openConnection(new java.net.Proxy(
								java.net.Proxy.Type.HTTP,
								new InetSocketAddress(Proxy.getDefaultHost(),
										Proxy.getDefaultPort())));
			}
			return connection;
		}
		return (HttpURLConnection) url.openConnection();
	}

	/**
	 * Returns the active network's extra info (the APN name on mobile) in upper case. It returns
	 * "NO" when there is no available active network or no extra info, or when the lookup throws,
	 * for example when the manager is null.
	 */
	public static String getApnName(Context context) {
		String name = "no";
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		try {
			NetworkInfo info = manager.getActiveNetworkInfo();
			if ((info != null) && (info.isAvailable())) {
				String extraInfo = info.getExtraInfo();
				if (extraInfo != null) {
					name = extraInfo;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return name.toUpperCase();
	}

}
