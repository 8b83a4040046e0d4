/*
 * Callback that takes a single status value with no request ID.
 */
package cn.dradaria.sdk.net;

public interface StatusListener {
	void onStatus(int status);
}
