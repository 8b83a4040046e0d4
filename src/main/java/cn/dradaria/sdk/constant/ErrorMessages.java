/*
 * Turns a request's result code into the matching string resource.
 */
package cn.dradaria.sdk.constant;

import android.content.Context;

import cn.dradaria.sdk.resource.StringRes;

/**
 * The local text for a request's result code.
 */
public final class ErrorMessages {

	public static String getMessage(Context context, int code) {
		switch (code) {
		case 0:
			return context.getString(StringRes.my_str_success);
		case 2:
			return context.getString(StringRes.my_sessionid_invalid);
		case -104:
			return context.getString(StringRes.my_request_timeout);
		case -102:
		case -106:
			return context.getString(StringRes.my_server_return_error);
		default:
			// Any code without its own case is formatted into my_error_code_msg. For 18010, the
			// message is that template with 18010 filled in.
			return context.getString(StringRes.my_error_code_msg, code);
		}
	}
}
