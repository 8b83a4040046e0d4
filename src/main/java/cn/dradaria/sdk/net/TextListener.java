/*
 * Callback that delivers a request's result text, dispatched for message code 5.
 */
package cn.dradaria.sdk.net;

public interface TextListener {
	void onText(int requestId, String text);
}
