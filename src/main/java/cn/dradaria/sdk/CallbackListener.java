/*
 * Base type for each result listener passed into the SDK: one callback taking a code, where 0
 * means success, and a message of type T.
 */
package cn.dradaria.sdk;

import java.io.Serializable;

/**
 * SDK调用结果回调类
 *
 * @param <T>
 */

public abstract class CallbackListener<T> implements Serializable {

	private static final long serialVersionUID = 3033978560724124925L;
	
	/**
	 * Only ever moves from false to true; nothing here resets it, so a destroyed listener stays
	 * destroyed.
	 */
	private boolean destroy = false;	//销毁标志，为true，表示本次回调已结束
	
	private String mMessage = null;

	/**
	 * sdk请求的回调函数 ，回调时会返回sdk请求执行的结果码和结果，结果码0表示成功，其他表示失败
	 * 
	 * @param responseCode
	 *            0代表成功，其他失败
	 * @param message
	 *            请求结果
	 */
	public abstract void callback(int responseCode, T message);

	public void setMessage(String message) {
		this.mMessage = message;
	}

	public String getMessage() {
		return mMessage;
	}

	/**
	 * 标记本次的回调处理已结束
	 */
	public void destroy() {
		destroy = true;
	}

	public boolean isDestroy() {
		return destroy;
	}
}
