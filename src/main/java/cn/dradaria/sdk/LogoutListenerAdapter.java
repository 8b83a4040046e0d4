/*
 * Receives the server's logout result and always reports 0 to the caller's listener, whatever the
 * server returned; the real code only goes to the debug log. By then GameInnerSdk.logout has
 * already cleared the local login state.
 */
package cn.dradaria.sdk;

import cn.dradaria.sdk.util.FileLogger;

class LogoutListenerAdapter extends CallbackListener<Void> {

    final GameInnerSdk sdk;
    final CallbackListener listener;

    LogoutListenerAdapter(GameInnerSdk sdk, CallbackListener listener) {
        this.sdk = sdk;
        this.listener = listener;
    }

    /**
     * 登出请求结束的回调函数，无论结果如何都以0通知调用方；
     *
     * @param responseCode 登出请求的结果码
     * @param message
     */
    public void onLogoutResult(int responseCode, Void message) {
        FileLogger.debug("LogOut", "responseCode=" + responseCode);

        if (listener != null) {
            listener.callback(0, null);
        }
    }

    @Override
    public void callback(int responseCode, Void message) {
        onLogoutResult(responseCode, message);
    }
}
