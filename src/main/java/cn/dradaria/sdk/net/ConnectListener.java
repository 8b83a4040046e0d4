/*
 * Callback that receives a request ID and an error code when a connection completes.
 */
package cn.dradaria.sdk.net;

public interface ConnectListener {
	void onConnected(int requestId, int errorCode);
}
