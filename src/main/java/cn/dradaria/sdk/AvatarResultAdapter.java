/*
 * Passes the dispatcher's avatar result code on to a CallbackListener, with an empty string as the
 * message; a null listener is skipped.
 */
package cn.dradaria.sdk;

final class AvatarResultAdapter implements AvatarChangeCallback {

    final CallbackListener listener;

    AvatarResultAdapter(CallbackListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAvatarChanged(int resultCode) {
        if (listener != null) {
            listener.callback(resultCode, "");
        }
    }
}
