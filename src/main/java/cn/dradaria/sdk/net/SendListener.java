/*
 * Callback for send progress by request ID, invoked only while the connection still exists.
 */
package cn.dradaria.sdk.net;

public interface SendListener {
	void onSend(int requestId, int sendTimes);
}
