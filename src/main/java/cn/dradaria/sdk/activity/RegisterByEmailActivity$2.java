package cn.dradaria.sdk.activity;

import android.view.View;

/**
 * Tapping the captcha image asks for a new one.
 */
class RegisterByEmailActivity$2 implements View.OnClickListener {

    final RegisterByEmailActivity activity;

    RegisterByEmailActivity$2(RegisterByEmailActivity registerbyemailactivity)
    {
        super();
        activity = registerbyemailactivity;
    }
    @Override
    public void onClick(View view) {
        activity.refreshCaptcha();
    }

}
