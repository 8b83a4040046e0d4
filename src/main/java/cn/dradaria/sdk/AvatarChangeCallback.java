package cn.dradaria.sdk;

/**
 * Called from CallbackDispatcher.dispatchAvatarResult with only a result code.
 */
public interface AvatarChangeCallback {

    /**
     *
     * @param resultCode resultCode == 0 if avatar changed successfully. if error
     * occurred, resultCode != 0
     */
    void onAvatarChanged(int resultCode);
}
