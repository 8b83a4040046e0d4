package cn.dradaria.sdk.net;

import android.content.Context;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import cn.dradaria.sdk.util.FileLogger;

/**
 * The engine behind NetClient: each request gets a number and runs as a PostTask on its own
 * thread, and each step is posted to the request's TransferHandler.
 */
class HttpCore {

	static final Map<Integer, HttpURLConnection> connections = new ConcurrentHashMap<Integer, HttpURLConnection>();

	private final Map<Integer, TransferHandler> listeners = new ConcurrentHashMap<Integer, TransferHandler>();
	private final AtomicInteger nextId = new AtomicInteger();
	private boolean debug = false;

	int postRequest(String url, byte[] outputData, ResponseBody responseBody, HashMap<String, Object> params,
			TransferHandler listener, Context context) {
		int requestId = nextId.incrementAndGet();
		if (listener != null) {
			listeners.put(requestId, listener);
		}
		new Thread(new PostTask(this, context, url, params, requestId, listener, outputData, responseBody)).start();
		return requestId;
	}

	HttpURLConnection getConnection(int requestId) {
		return connections.get(requestId);
	}

	/**
	 * Replaces the handler of a request still running; a finished request has none to replace.
	 */
	void setListener(int requestId, TransferHandler handler) {
		listeners.replace(requestId, handler);
	}

	void setDebugMode(boolean debug) {
		this.debug = debug;
	}

	/**
	 * Opens the connection with TimeoutConfig's timeouts and reports type 0: 0 when open, -1 when
	 * no connection could be made.
	 */
	HttpURLConnection createConnection(Context context, String url, HashMap params, int requestId,
			TransferHandler listener) throws IOException {
		HttpURLConnection connection = ConnectionFactory.openConnection(context, new URL(url));
		if (connection == null) {
			sendMessage(0, requestId, -1, null, 0L, listener);
			return null;
		}
		connection.setConnectTimeout(TimeoutConfig.connectTimeout);
		connection.setReadTimeout(TimeoutConfig.readTimeout);
		connection.setDoInput(true);
		if (params != null) {
			for (Object key : params.keySet()) {
				connection.setRequestProperty(String.valueOf(key), String.valueOf(params.get(key)));
			}
		}
		sendMessage(0, requestId, 0, null, 0L, listener);
		return connection;
	}

	/**
	 * Copies the body to the connection, reporting types 2 (chunks sent) and 4 (bytes sent).
	 */
	void writeOutput(OutputStream output, InputStream input, int requestId, long totalSize, String tag,
			boolean closeInput, TransferHandler listener) throws IOException {
		byte[] buffer = new byte[4096];
		long sent = 0;
		int times = 0;
		int read;
		while ((read = input.read(buffer)) != -1) {
			output.write(buffer, 0, read);
			sent += read;
			sendMessage(2, requestId, ++times, null, 0L, listener);
			sendMessage(4, requestId, 0, new Long[] { totalSize, sent }, 0L, listener);
		}
		output.flush();
		output.close();
		if (closeInput) {
			input.close();
		}
		debug(tag, "sent " + sent + " bytes for request " + requestId);
	}

	/** Nothing reads a reply's headers; in debug mode they are logged. */
	void saveHeaders(int requestId, Map<String, List<String>> fields) {
		debug("HttpCore", "headers of request " + requestId + ": " + fields);
	}

	/**
	 * Reads a successful reply into the ResponseBody and reports type 3 with its length. An HTTP
	 * error status was already reported as type 1, so its body is not read.
	 */
	void readResponse(int status, HttpURLConnection connection, int requestId, ResponseBody responseBody,
			long totalSize, String tag, TransferHandler listener) throws IOException {
		if (status >= HttpURLConnection.HTTP_BAD_REQUEST) {
			return;
		}
		InputStream input = connection.getInputStream();
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int read;
		while ((read = input.read(buffer)) != -1) {
			data.write(buffer, 0, read);
			sendMessage(4, requestId, 0, new Long[] { totalSize, (long) data.size() }, 0L, listener);
		}
		input.close();
		responseBody.setData(data.toByteArray());
		debug(tag, "received " + data.size() + " bytes for request " + requestId);
		sendMessage(3, requestId, data.size(), null, 0L, listener);
	}

	void handleError(int requestId, Exception e, int code, TransferHandler listener) {
		debug("HttpCore", "request " + requestId + " failed: " + e);
		sendMessage(-1, requestId, code, e, 0L, listener);
	}

	void closeConnection(HttpURLConnection connection, int requestId, TransferHandler listener) {
		if (connection != null) {
			connection.disconnect();
		}
		connections.remove(requestId);
		listeners.remove(requestId);
	}

	/**
	 * Posts one step to the request's current handler after delayMillis.
	 */
	void sendMessage(int what, int requestId, int arg2, Object obj, long delayMillis, TransferHandler listener) {
		TransferHandler handler = listeners.getOrDefault(requestId, listener);
		if (handler != null) {
			Message msg = handler.obtainMessage(what, requestId, arg2, obj);
			handler.sendMessageDelayed(msg, delayMillis);
		}
	}

	private void debug(String tag, String text) {
		if (debug) {
			FileLogger.debug(tag, text);
		}
	}
}
