/*
 * Passes a login result from CallbackDispatcher on to a CallbackListener, code and uid or message
 * unchanged; a null listener is skipped.
 */
package cn.dradaria.sdk;

final class LoginResultAdapter implements LoginCallback {

    final CallbackListener listener;

    LoginResultAdapter(CallbackListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLoginResult(int resultCode, String uid) {
        if (listener != null) {
            listener.callback(resultCode, uid);
        }
    }
}
