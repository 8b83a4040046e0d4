package cn.dradaria.sdk.activity;

import android.os.CountDownTimer;

import cn.dradaria.sdk.resource.StringRes;

/**
 * Drives the resend button: disabled with a seconds count while running, restored when finished.
 */
public class ValidateEmailActivity$SendEmailAgainCountDownTimer extends CountDownTimer {

    final ValidateEmailActivity activity;

    public ValidateEmailActivity$SendEmailAgainCountDownTimer(final ValidateEmailActivity activity, final long millisInFuture, final long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    /**
     * Also called directly from onDestroy.
     */
    public void onFinish() {
        activity.resendButton.setText(StringRes.nubia_resend_email);
        activity.resendButton.setEnabled(true);
    }

    public void onTick(final long millisUntilFinished) {
        // Shows whole seconds left, rounded down: 59500 ms shows 59.
        activity.resendButton.setText(new StringBuilder().append(activity.getString(StringRes.nubia_resend_email)).append("(")
                .append(millisUntilFinished / 1000L).append(")...").toString());
        // Disabled on every tick, so restarting the timer locks the button again.
        activity.resendButton.setEnabled(false);
    }

}
