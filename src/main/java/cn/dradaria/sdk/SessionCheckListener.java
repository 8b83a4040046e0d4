/*
 * Second stage of auto-login: after the account screen reports on the stored session, a 0 result
 * starts a session login, and AutoLoginListener sends its outcome to the original listener.
 */
package cn.dradaria.sdk;

import android.content.Context;

import cn.dradaria.sdk.request.LoginRequest;
import cn.dradaria.sdk.util.FileLogger;

/**
* 结果码为0时，使用本地sessionId自动为用户执行登陆请求。
*/
final class SessionCheckListener extends CallbackListener<String> {

    final Context context;
    final String sessionId;
    final CallbackListener listener;

    SessionCheckListener(
            Context context, String sessionId, CallbackListener listener) {
        this.context = context;
        this.sessionId = sessionId;
        this.listener = listener;
    }

    public void onCheckSession(int responseCode, String message) {
        // Any non-zero code ends here without calling the listener, so the caller hears nothing
        // from this path.
        if (responseCode == 0) {
            FileLogger.debug(GameInnerSdk.TAG, "AutoLogin Start!");
            new LoginRequest(context).login(2, null, null, null, sessionId, true, new AutoLoginListener(this));
        }
    }


    @Override
    public void callback(int responseCode, String message) {
        onCheckSession(responseCode, message);
    }
}
