/*
 * Callback that receives a request's total size and the bytes transferred so far.
 */
package cn.dradaria.sdk.net;

public interface ByteProgressListener {
	void onByteProgress(int requestId, long totalSize, long bytes);
}
