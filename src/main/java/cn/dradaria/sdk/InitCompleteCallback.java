/*
 * Called by CallbackDispatcher.notifyInitComplete after the initializing flag has been cleared.
 */
package cn.dradaria.sdk;

public interface InitCompleteCallback {
    void onInitFinished();
}
