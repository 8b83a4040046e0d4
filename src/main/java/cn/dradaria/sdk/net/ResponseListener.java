/*
 * Callback that receives a request's HTTP response code, dispatched for message code 1.
 */
package cn.dradaria.sdk.net;

public interface ResponseListener {
	void onResponse(int requestId, int responseCode);
}
