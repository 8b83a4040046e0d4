/*
 * Shows which account is signed in for three seconds and then closes, reporting code 0 to the
 * static callback, unless the user taps change account first. Tapping it logs out locally and on
 * the server, opens LoginActivity and finishes without reporting. The click path and the countdown
 * timer both go through changeClicked, so only one of them acts.
 */
package cn.dradaria.sdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.dradaria.sdk.CallbackDispatcher;
import cn.dradaria.sdk.CallbackListener;
import cn.dradaria.sdk.GameSdk;
import cn.dradaria.sdk.constant.SdkState;
import cn.dradaria.sdk.request.LogoutRequest;
import cn.dradaria.sdk.resource.IdRes;
import cn.dradaria.sdk.resource.LayoutRes;
import cn.dradaria.sdk.util.FileLogger;
import cn.dradaria.sdk.util.SessionStore;

public class ChangeLoginAccountActivity extends BaseActivity {
	
	protected static final String TAG = ChangeLoginAccountActivity.class
			.getSimpleName();
	private TextView loggingAccountView;
	private Button changeAccountButton;
	private WaitChoiceCountDownTimer countDownTimer;

	Boolean changeClicked = false;
	
	private ProgressBar progressBar;
	
	static CallbackListener<String> callback = null;

	/**
	 * Created with the activity on the main thread. Message 1 is the timeout path: it reports 0
	 * when a callback is set and then finishes.
	 */
	final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1://关闭自己
					if (callback != null) {
						callback.callback(0, null);
					}
					FileLogger.debug(TAG, "ChangeAccountActivity is finish!");
					finish();
					break;
				default:
					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.nubia_change_logining_activity);
		initView();
		// Runs 3000 ms with 300 ms ticks; onTick is empty, so only onFinish matters.
		countDownTimer = new WaitChoiceCountDownTimer(
				this, 3000, 300);
		countDownTimer.start();
	}

	@Override
	protected void initView() {
		super.initView();
		this.loggingAccountView = this
				.findViewById(IdRes.LoginingAccount);
		this.changeAccountButton = this
				.findViewById(IdRes.changeAccount);
		this.changeAccountButton.setOnClickListener(this);
		this.progressBar = this.findViewById(IdRes.changeAccountProgress);
		this.progressBar.setVisibility(View.VISIBLE);
	}

	public static void openActivity(Context context,
			CallbackListener<String> callbackListener) {
		context.startActivity(new Intent(context,
				ChangeLoginAccountActivity.class));
		// Read only when the timer expires, three seconds after start, and a later openActivity
		// call replaces it.
		ChangeLoginAccountActivity.callback = callbackListener;
	}

	@Override
	public void onClick(View view) {
		// Clicks are ignored while the spinner shows. super.onClick handles the base back button
		// before the change-account check.
		if (enableLoading)
			return;
		super.onClick(view);
		if (view.getId() == IdRes.changeAccount) {
			this.changeClicked = true;
			FileLogger.debug(TAG, "ChangeAccount Click!");
			logout();
			LoginActivity.openActivity(getActivity());
			this.countDownTimer.cancel();
			FileLogger.debug(TAG, "ChangeAccountActivity is finish!");
			finish();
		}
	}

	private void logout() {
		GameSdk.setLogout();
		// logout request
		if (SdkState.sessionId != null && !"".equals(SdkState.sessionId)) {
			new LogoutRequest(getActivity()).logout(SdkState.sessionId,  new CallbackListener<Void>() {
				
				@Override
				public void callback(int responseCode, Void data) {
					FileLogger.debug(TAG, "Logout responseCode=" + responseCode);
				}
			});
		}
		SdkState.loggedIn = false;
		SdkState.clearUserInfo();
		SessionStore.clearSession(getActivity());
		SdkState.sessionId = null;
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		hideLoading();
    	CallbackDispatcher.dispatchLoginResult(18010, null);
	}
	
	@Override
	protected void onDestroy() {
		// Cancelling the timer here keeps onFinish from posting message 1 after the screen is
		// gone.
		this.hideLoading();
		super.onDestroy();
		FileLogger.debug(TAG, "onDestroy is Running!");
		if (this.countDownTimer != null)
			this.countDownTimer.cancel();
	}

	static class WaitChoiceCountDownTimer extends
			CountDownTimer {
		final ChangeLoginAccountActivity activity;

		public WaitChoiceCountDownTimer(
				ChangeLoginAccountActivity activity, long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
			this.activity = activity;
		}

		public void onFinish() {
			// Reports and closes only if the user has not tapped change account.
			if (!activity.changeClicked) {
				activity.handler.sendEmptyMessage(1);
			}
		}

		public void onTick(long millisUntilFinished) {
		}
	}
}
