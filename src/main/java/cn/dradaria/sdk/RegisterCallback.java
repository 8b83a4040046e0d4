package cn.dradaria.sdk;

/**
 * Called from CallbackDispatcher.dispatchRegisterResult on whichever callback was set last.
 */
public interface RegisterCallback {
    /**
     *
     * @param resultCode resultCode == 0 if register finished successfully.
     * @param uidOrMessage result text passed to the listener
     */
    void onRegisterResult(int resultCode, String uidOrMessage);
}
