package cn.dradaria.sdk.activity;

import android.os.CountDownTimer;

import cn.dradaria.sdk.resource.StringRes;

/**
 * Countdown for the resend-SMS button. While it runs, the button can be neither pressed nor
 * clicked.
 */
class RegisterActivity$SmsCodeCountDownTimer extends CountDownTimer {
	final RegisterActivity activity;

    public RegisterActivity$SmsCodeCountDownTimer(RegisterActivity registeractivity, long l, long l1)
    {
        super(l, l1);
        activity = registeractivity;
    }

    @Override
    public void onFinish() {
        // Restores the original label and reattaches the activity as listener, because onTick
        // cleared it.
        activity.getCodeButton.setText(StringRes.my_btn_find_pwd_sms);
        activity.getCodeButton.setEnabled(true);
        activity.getCodeButton.setOnClickListener(activity);
    }
    
    @Override
    public void onTick(final long millisUntilFinished) {
        // Shows whole seconds left, truncated. For example, 59999 ms shows "(59)".
        activity.getCodeButton.setText((new StringBuilder()).append(activity.getString(StringRes.my_btn_resend_sms)).append("(").append(millisUntilFinished / 1000L).append(")").toString());
        activity.getCodeButton.setEnabled(false);
        activity.getCodeButton.setOnClickListener(null);
    }

}
