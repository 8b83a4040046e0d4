/*
 * Runnable that performs one POST request on behalf of HttpCore. It gets a connection from
 * createConnection and uploads the body if there is one. It registers the connection in
 * HttpCore.connections by request ID, then reports the status and headers before readResponse
 * reads the reply into responseBody. Exceptions become numeric codes for handleError, and the
 * finally block always hands the connection to closeConnection.
 */
package cn.dradaria.sdk.net;

import android.content.Context;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.HashMap;

/**
 * 执行一次POST请求的任务
 */
class PostTask implements Runnable {

	final Context context;
	final HttpCore core;
	final String url;
	final HashMap params;
	final int requestId;
	final TransferHandler listener;

	final byte[] body;
	final ResponseBody responseBody;

	PostTask(HttpCore core, Context context, String url, HashMap params, int requestId, TransferHandler listener, byte[] body, ResponseBody responseBody) {
		this.core = core;
		this.context = context;
		this.url = url;
		this.params = params;
		this.requestId = requestId;
		this.listener = listener;
		this.body = body;
		this.responseBody = responseBody;
	}

	@Override
	public void run() {
		HttpURLConnection connection = null;
		try {
			connection = this.core.createConnection(this.context, this.url, this.params,
					this.requestId, this.listener);
			if (connection == null) {
				// createConnection returned nothing, so the task ends without a callback, though
				// the finally block still calls closeConnection with null.
				return;
			}

			connection.setRequestMethod("POST");
			connection.setUseCaches(false);

			// With a null or empty body, no output stream is opened and no Content-Length is set.
			// For example, a 1024-byte body sends "1024".
			if (body != null && body.length > 0) {
				ByteArrayInputStream input = new ByteArrayInputStream(body);
				long uploadSize = body.length;

				connection.setRequestProperty("CONTENT-LENGTH", String.valueOf(uploadSize));
				connection.setDoOutput(true);

				BufferedOutputStream output = new BufferedOutputStream(
						connection.getOutputStream());
				core.writeOutput(output, input, requestId, uploadSize,
						"CNetHttpTransfer.netPostGetData", false, listener);
			}

			// The connection is stored in the shared static map only after any upload has
			// finished.
			HttpCore.connections.put(requestId, connection);

			// getResponseCode sends the request if it has not been sent yet and blocks until the
			// status line arrives.
			int status = connection.getResponseCode();
			core.saveHeaders(requestId, connection.getHeaderFields());

			core.sendMessage(1, requestId, status, null, 0L, listener);
			// getContentLength returns -1 when the server gives no length, and that value is
			// passed on as the total.
			long totalSize = connection.getContentLength();
			core.readResponse(status, connection, requestId, responseBody, totalSize, 
					"CNetHttpTransfer.netPostGetData", listener);

		} catch (SocketTimeoutException ste) {
			// The catch order matters: SocketTimeoutException, ProtocolException and
			// SocketException are all IOExceptions, so each must come before the IOException
			// clause. The codes are timeout -104, protocol -2, other socket or I/O errors -1, and
			// any remaining exception -100.
			core.handleError(requestId, ste, -104, listener);
		} catch (ProtocolException ex) {
			core.handleError(requestId, ex, -2, listener);
		} catch (SocketException ex) {
			core.handleError(requestId, ex, -1, listener);
		} catch (IOException ex) {
			core.handleError(requestId, ex, -1, listener);
		} catch (OutOfMemoryError o) {
			o.printStackTrace();
			// OutOfMemoryError goes straight to sendMessage with code -3 and the Error wrapped in
			// an Exception, the type the error listener takes, not through handleError.
			core.sendMessage(-1, requestId, -3,
					new Exception(o), 0L, listener);
		} catch (Exception ex) {
			core.handleError(requestId, ex, -100, listener);
		} finally {
			core.closeConnection(connection, requestId, null);
		}
	}
}
