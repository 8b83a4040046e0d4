/*
 * Bridges the pay component's CallbackListener type to the SDK's own, so a game listener can
 * receive payment results; code and message are passed on unchanged and a null listener is
 * ignored.
 */
package cn.dradaria.sdk;

final class PayListenerAdapter extends cn.dradaria.componentsdk.constant.CallbackListener<String> {

    final CallbackListener listener;

    PayListenerAdapter(CallbackListener listener) {
        this.listener = listener;
    }

    public void onPayResult(int responseCode, String message) {
        if (listener != null) {
            listener.callback(responseCode, message);
        }
    }

    @Override
    public void callback(int responseCode, String message) {
        onPayResult(responseCode, message);
    }
}
