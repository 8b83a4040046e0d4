/*
 * Splits a reply into a four-byte result code and a gzipped JSON body. A reply shorter than four
 * bytes, or a body that is not JSON, leaves json null. isValid reports that, and every lookup then
 * returns null.
 */
package cn.dradaria.sdk.packet;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.json.JSONObject;

import cn.dradaria.sdk.crypto.ByteUtils;
import cn.dradaria.sdk.util.GzipUtil;

/**
 * A reply on the wire: the result code (four bytes), then the gzipped UTF-8 JSON body.
 */
public class ResponsePacket {

	private int code;
	private JSONObject json;

	public ResponsePacket(byte[] data) {
		// With fewer than four bytes the code stays 0 and json stays null. A caller must check
		// isValid before trusting getCode's 0.
		if (data == null || data.length < 4) {
			return;
		}
		code = ByteUtils.bytesToInt(data);
		// The body starts right after the code, so a 4-byte reply decompresses an empty array.
		byte[] body = GzipUtil.decompress(Arrays.copyOfRange(data, 4, data.length));
		try {
			json = new JSONObject(new String(body, StandardCharsets.UTF_8));
		} catch (Exception e) {
			json = null;
		}
	}

	public boolean isValid() {
		return json != null;
	}

	public int getCode() {
		return code;
	}

	public int getErrorCode() {
		return getCode();
	}

	public String getString(String key) {
		// A missing key gives null, not an empty string. optString turns a number or nested object
		// into its text.
		return json != null && json.has(key) ? json.optString(key) : null;
	}

	public JSONObject getJson() {
		return json;
	}
}
