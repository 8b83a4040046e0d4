package cn.dradaria.sdk;

/**
 * Called from CallbackDispatcher.dispatchFindPwdResult. No text accompanies the code.
 */
public interface FindPwdCallback {
    /**
     *
     * @param resultCode resultCode == 0 if find pwd finished successfully.
     */
    void onFindPwdResult(int resultCode);
}
