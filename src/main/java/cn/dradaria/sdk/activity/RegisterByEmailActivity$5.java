package cn.dradaria.sdk.activity;

import cn.dradaria.sdk.CallbackListener;

/**
 * Forwards the area report result to showBackend without interpreting it.
 */
class RegisterByEmailActivity$5 extends CallbackListener<Void> {

    final RegisterByEmailActivity activity;

    RegisterByEmailActivity$5(RegisterByEmailActivity registerbyemailactivity) {
        super();
        activity = registerbyemailactivity;
    }

    @Override
    public void callback(int i, Void void1) {
        activity.showBackend(i);
    }

}
