/*
 * Callback for a failed request: request ID, numeric status code and the causing exception.
 */
package cn.dradaria.sdk.net;

public interface ErrorListener {
	void onError(int requestId, int status, Exception ex);
}
