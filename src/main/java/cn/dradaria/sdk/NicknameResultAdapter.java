/*
 * Passes a nickname change result on to a CallbackListener, with the code and nickname text
 * unchanged; a null listener is skipped.
 */
package cn.dradaria.sdk;

final class NicknameResultAdapter implements NicknameChangeCallback {

    final CallbackListener listener;

    NicknameResultAdapter(CallbackListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNicknameChanged(int resultCode, String nickname) {
        if (listener != null) {
            listener.callback(resultCode, nickname);
        }
    }
}
