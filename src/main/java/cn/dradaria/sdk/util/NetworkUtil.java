/*
 * Checks connectivity and sends form-encoded POST requests with HttpURLConnection, returning the
 * response body as a string.
 */
package cn.dradaria.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class NetworkUtil {

	/**
	 * The lock is on the class, so concurrent callers check one at a time. A null context reads as
	 * offline.
	 */
	public static synchronized boolean isNetworkAvailable(Context context) {
		if (context == null) {
			return false;
		}

		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = null;
		if (null != connManager) {
			ni = connManager.getActiveNetworkInfo();
		}
		// Online means an active network that reports itself both available and connected. No
		// manager or no active network reads as offline.
		return null != ni && ni.isAvailable() && ni.isConnected();
	}

	public static String postRequest(final String url,
			final StringBuffer bodyContent) throws Exception {
		HttpURLConnection httpConn = null;
		InputStream responseStream = null;
		InputStreamReader rd = null;

		StringBuffer bufferRes = new StringBuffer();

		try {
			URL path = new URL(url);
			httpConn = (HttpURLConnection) path.openConnection();
			httpConn.setRequestMethod("POST");
			// Only the connect timeout is set here, at five seconds.
			httpConn.setConnectTimeout(5 * 1000);
			httpConn.setDoInput(true);
			httpConn.setDoOutput(true);

			httpConn.addRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			// The body is encoded with the platform default charset, while the response is decoded
			// as UTF-8. A null body sends the POST with no content.
			if (null != bodyContent) {
				byte[] byteb = bodyContent.toString().getBytes() ;
				OutputStream os = httpConn.getOutputStream() ;
				os.write(byteb) ;
			}

			// Any status other than 200 becomes an Exception whose message carries the code, and
			// the body is not read.
			if (httpConn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new Exception("ResponseCode : "
						+ httpConn.getResponseCode());
			}

			responseStream = httpConn.getInputStream();
			rd = new InputStreamReader(responseStream, "UTF-8");
			int length = 0;
			char[] buffer = new char[1024];
			while ((length = rd.read(buffer)) != -1) {
				bufferRes.append(new String(buffer, 0, length));
			}

			responseStream.close();
			rd.close();

			httpConn.disconnect();
		} catch (Exception e) {
			// Failures reach the caller unchanged, with the original exception type.
			throw e;
		}

		return bufferRes.toString();
	}

}
