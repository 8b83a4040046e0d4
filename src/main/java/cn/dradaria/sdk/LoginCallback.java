package cn.dradaria.sdk;

/**
 * Called from CallbackDispatcher.dispatchLoginResult on whichever callback was set last.
 */
public interface LoginCallback {
    /**
     *
     * @param resultCode resultCode == 0 if login finished successfully.
     * @param uidOrMessage result text passed to the listener
     */
    void onLoginResult(int resultCode, String uidOrMessage);
}
