/*
 * Callback that receives a request ID and a length, dispatched for message code 3.
 */
package cn.dradaria.sdk.net;

public interface ReceiveListener {
	void onReceive(int requestId, int length);
}
