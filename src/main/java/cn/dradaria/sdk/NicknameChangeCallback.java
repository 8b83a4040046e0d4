package cn.dradaria.sdk;

/**
 * Called from CallbackDispatcher.dispatchNicknameResult. The nickname becomes the listener's
 * message.
 */
public interface NicknameChangeCallback {

    /**
     *
     * @param resultCode resultCode == 0 if nickname changed successfully. if
     *                   error occurred, resultCode != 0
     * @param nickname   result text passed to the listener
     */
    void onNicknameChanged(int resultCode, String nickname);
}
