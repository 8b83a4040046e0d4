/*
 * Passes a register result from CallbackDispatcher on to a CallbackListener, with the code and uid
 * or message unchanged; a null listener is skipped.
 */
package cn.dradaria.sdk;

final class RegisterResultAdapter implements RegisterCallback {

    final CallbackListener listener;

    RegisterResultAdapter(CallbackListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRegisterResult(int resultCode, String uid) {
        if (listener != null) {
            listener.callback(resultCode, uid);
        }
    }
}
