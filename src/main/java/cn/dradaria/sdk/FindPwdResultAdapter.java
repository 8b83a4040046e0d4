/*
 * Passes a password-recovery result code on to a CallbackListener with a null message, and does
 * nothing when the listener is null.
 */
package cn.dradaria.sdk;

final class FindPwdResultAdapter implements FindPwdCallback {

    final CallbackListener listener;

    FindPwdResultAdapter(CallbackListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFindPwdResult(int resultCode) {
        if (listener != null) {
            listener.callback(resultCode, null);
        }
    }
}
