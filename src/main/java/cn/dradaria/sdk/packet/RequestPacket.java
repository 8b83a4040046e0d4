package cn.dradaria.sdk.packet;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import cn.dradaria.sdk.constant.SdkState;
import cn.dradaria.sdk.crypto.ByteUtils;
import cn.dradaria.sdk.util.GzipUtil;

/**
 * A request on the wire: the request type byte, the action id (two bytes), then the gzipped UTF-8
 * JSON body with the app, the channel, both session ids and the request's params.
 */
public class RequestPacket {

	private final byte requestType;
	private final short actionId;

	public RequestPacket(byte requestType, short actionId, Context context) {
		this.requestType = requestType;
		this.actionId = actionId;
	}

	public byte[] encode(Map<String, ?> params) {
		JSONObject body = new JSONObject();
		try {
			body.put("app_id", SdkState.appId);
			body.put("channel_id", SdkState.channelId);
			body.put("init_session_id", SdkState.initSessionId);
			body.put("session_id", SdkState.sessionId);
			body.put("params", new JSONObject(params));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(requestType);
		out.write(ByteUtils.shortToBytes(actionId), 0, 2);
		byte[] zipped = GzipUtil.compress(body.toString().getBytes(StandardCharsets.UTF_8));
		out.write(zipped, 0, zipped.length);
		return out.toByteArray();
	}
}
