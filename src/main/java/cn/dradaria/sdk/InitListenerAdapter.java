package cn.dradaria.sdk;

import cn.dradaria.sdk.constant.SdkState;

/**
 * Marks the SDK ready when init succeeds, then forwards the result unchanged to the caller's
 * listener and skips a null listener.
 */
class InitListenerAdapter extends CallbackListener<Void> {

    final GameInnerSdk sdk;
    final CallbackListener listener;

    InitListenerAdapter(GameInnerSdk sdk, CallbackListener listener) {
        this.sdk = sdk;
        this.listener = listener;
    }

    public void onInitResult(int responseCode, Void message) {
        SdkState.sdkReady = responseCode == 0;
        if (listener != null) {
            listener.callback(responseCode, message);
        }
    }

    @Override
    public void callback(int responseCode, Void message) {
        onInitResult(responseCode, message);
    }
}
