/*
 * Last step of session auto-login: turns the login request's result into 0 for success or 1010 for
 * any failure, sent to the listener held by the parent SessionCheckListener.
 */
package cn.dradaria.sdk;

import cn.dradaria.sdk.constant.SdkState;

class AutoLoginListener extends CallbackListener<Void> {

    final SessionCheckListener parent;

    AutoLoginListener(SessionCheckListener parent) {
        this.parent = parent;
    }

    public void onAutoLoginResult(int responseCode, Void message) {
        if (responseCode == 0) { // 自动登录成功
            // Set before the listener runs, so getters called inside the callback already see a
            // logged-in user.
            SdkState.loggedIn = true;
            parent.listener.callback(0, null);
        } else {
            parent.listener.callback(1010, null);
        }
    }


    @Override
    public void callback(int responseCode, Void message) {
        onAutoLoginResult(responseCode, message);
    }
}
