package cn.dradaria.sdk;

import android.content.Context;

import cn.dradaria.sdk.activity.InitActivity;
import cn.dradaria.sdk.constant.SdkState;
import cn.dradaria.sdk.util.FileLogger;

final class AutoLoginFallbackListener extends CallbackListener<String> {

    final CallbackListener listener;
    final Context context;

    AutoLoginFallbackListener(CallbackListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * On success the caller gets SdkState.uid instead of the message. On any other code the
     * login screen opens and no callback is made here.
     */
    public void onAutoLoginResult(int responseCode, String message) {
        if (responseCode == 0) { // 自动登录成功
            FileLogger.debug(GameInnerSdk.TAG, "AutoLogin Success!");
            listener.callback(0, SdkState.uid);
        } else { // 自动登录无效，进入登录界面
            InitActivity.openActivity(context);
        }
    }

    @Override
    public void callback(int responseCode, String message) {
        onAutoLoginResult(responseCode, message);
    }
}
