/*
 * Singleton entry point that forwards every call to one shared HttpCore. The core is created by
 * the private constructor, so it exists once getInstance has run. Each public method takes a
 * request ID, or returns one from postRequest, to address a single transfer.
 */
package cn.dradaria.sdk.net;

import android.content.Context;

import java.net.HttpURLConnection;
import java.util.HashMap;

/**
 * Http连接类，封装了HttpURLConnection，作为HTTP请求的入口类
 */
public class NetClient {

	private static NetClient instance = null;

	private static HttpCore core = null;

	/**
	 * 获取单例
	 */
	public static NetClient getInstance() {
		if (instance == null) {
			instance = new NetClient();
		}
		return instance;
	}

	private NetClient() {
		// The static core is assigned only here, and the instance is created only once, so every
		// caller shares the same core and its per-request state.
		core = new HttpCore();
	}

	/**
	 * 获取与指定请求ID对应的HttpURLConnection连接
	 * 
	 * @param requestId 请求ID
	 */
	public HttpURLConnection getConnection(int requestId) {
		return core.getConnection(requestId);
	}

	/**
	 * Post请求的包装方法
	 * 
	 * @param outputData 输出数据
	 * @param responseBody 接收响应数据的容器
	 * @param params 附加参数
	 * @param listener 监听器
	 */
	public int postRequest(String url, byte[] outputData, ResponseBody responseBody, HashMap<String, Object> params,
			TransferHandler listener, Context context) {
		return core.postRequest(url, outputData, responseBody, params, listener, context);
	}

	/**
	 * 设定Http处理过程的监听器
	 */
	public void setListener(int requestId, TransferHandler handle) {
		core.setListener(requestId, handle);
	}

	/**
	 * 设定是否显示调试
	 */
	public void setDebugMode(boolean debug) {
		core.setDebugMode(debug);
	}

}
