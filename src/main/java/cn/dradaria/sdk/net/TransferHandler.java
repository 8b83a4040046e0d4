/*
 * Android Handler that routes each message by msg.what to one listener on the handler's thread.
 * The codes are 0 connect, 1 response, 2 send, 3 receive, 4 byte progress, 5 text, -1 error and -2
 * status, and any other code is ignored. A listener left null is skipped. Five listeners are set
 * through setters, and the send, progress and text listeners are public fields.
 */
package cn.dradaria.sdk.net;

import android.os.Handler;
import android.os.Message;

/**
 * 网络请求消息处理
 */
public class TransferHandler extends Handler {

	private ConnectListener connectListener;
	private ResponseListener responseListener;
	private ReceiveListener receiveListener;
	private ErrorListener errorListener;
	private StatusListener statusListener;

	public SendListener sendListener;
	public ByteProgressListener byteProgressListener;
	public TextListener textListener;

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 0:
			if (connectListener != null)
				connectListener.onConnected(msg.arg1, msg.arg2);
			break;
		case 1:
			if (responseListener != null)
				responseListener.onResponse(msg.arg1, msg.arg2);
			break;
		case 2:
			// 仅在连接仍存在时回调
			if (sendListener != null && NetClient.getInstance().getConnection(msg.arg1) != null)
				sendListener.onSend(msg.arg1, msg.arg2);
			break;
		case 3:
			if (receiveListener != null)
				receiveListener.onReceive(msg.arg1, msg.arg2);
			break;
		case 4:
			// Progress is delivered only while NetClient still returns a connection for the
			// request. msg.obj must be a Long array holding the total at index 0 and the bytes so
			// far at index 1.
			if (byteProgressListener != null && NetClient.getInstance().getConnection(msg.arg1) != null) {
				Long[] progress_sizes = (Long[]) msg.obj;
				byteProgressListener.onByteProgress(msg.arg1, progress_sizes[0], progress_sizes[1]);
			}
			break;
		case -1:
			// msg.obj is cast to Exception, so a message without an object passes null as the
			// exception.
			if (errorListener != null)
				errorListener.onError(msg.arg1, msg.arg2, (Exception) msg.obj);
			break;
		case -2:
			// Here arg1 is passed as the status itself, while every other case treats arg1 as the
			// request ID.
			if (statusListener != null)
				statusListener.onStatus(msg.arg1);
			break;
		case 5:
			if (textListener != null) {
				String result = (String) msg.obj;
				textListener.onText(msg.arg1, result);
			}
			break;
		default:
			break;
		}
	}

	public void setConnectListener(ConnectListener connectListener) {
		this.connectListener = connectListener;
	}

	public void setResponseListener(ResponseListener responseListener) {
		this.responseListener = responseListener;
	}

	public void setReceiveListener(ReceiveListener receiveListener) {
		this.receiveListener = receiveListener;
	}

	public void setErrorListener(ErrorListener errorListener) {
		this.errorListener = errorListener;
	}

}
