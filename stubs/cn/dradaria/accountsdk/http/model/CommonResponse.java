// Stand-in for the account service's client library: a reply's code and its named values.
package cn.dradaria.accountsdk.http.model;

import java.util.HashMap;
import java.util.Map;

public class CommonResponse {
	private final int errorCode;
	private final Map<String, Object> values = new HashMap<String, Object>();

	public CommonResponse(int errorCode) {
		this.errorCode = errorCode;
	}

	public CommonResponse with(String key, Object value) {
		values.put(key, value);
		return this;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public Object get(String key) {
		return values.get(key);
	}
}
