package cn.dradaria.sdk.activity;

import android.os.CountDownTimer;

class ChangeLoginAccountActivity$WaitChoseCountDownTimer extends
		CountDownTimer {
	final ChangeLoginAccountActivity activity;

	public ChangeLoginAccountActivity$WaitChoseCountDownTimer(
			ChangeLoginAccountActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	/**
	 * When the countdown ends, the screen closes only if change account was not tapped.
	 */
	public void onFinish() {
		if (!activity.changeClicked) {
			activity.handler.sendEmptyMessage(1);
		}
	}

	public void onTick(long millisUntilFinished) {
	}
}
