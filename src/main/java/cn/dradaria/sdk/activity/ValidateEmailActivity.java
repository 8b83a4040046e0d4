/*
 * Shows the address a mail was sent to, a link to that address's domain website, and a resend
 * button locked by a 60-second countdown. The token extra sets the mode. With a token, the
 * "already" and "later" buttons appear, and "already" asks the account client whether the
 * registration mail has been activated. Without one, a single confirm button closes the screen.
 * Resending also uses the token test to pick between the registration mail and the
 * retrieve-password mail, and each request reports back through its own nested listener.
 */
package cn.dradaria.sdk.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.dradaria.accountsdk.http.NetResponseListener;
import cn.dradaria.accountsdk.http.model.CommonResponse;
import cn.dradaria.sdk.CallbackDispatcher;
import cn.dradaria.sdk.activity.ui.NubiaNagivationBarView;
import cn.dradaria.sdk.constant.AccountClientHolder;
import cn.dradaria.sdk.net.NetworkUtil;
import cn.dradaria.sdk.resource.ColorRes;
import cn.dradaria.sdk.resource.IdRes;
import cn.dradaria.sdk.resource.LayoutRes;
import cn.dradaria.sdk.resource.StringRes;

public class ValidateEmailActivity extends BaseActivity {
	protected static final String TAG = ValidateEmailActivity.class
	        .getSimpleName();
	private TextView emailUrlText;
	private Button alreadyButton;
	private Button laterButton;
	private Button singleButton;
	private NubiaNagivationBarView navigationBar;
	private TextView noticeText;
	/**
	 * Read from the intent that opened this screen, so each screen keeps its own address and
	 * mode.
	 */
	private String emailAddress;
	/**
	 * Non-null selects registration mode and null selects retrieval mode, in updateButtons and in
	 * resendEmail.
	 */
	private String token;
	/**
	 * Restarted on each resend, so the resend button stays disabled for another 60 seconds every
	 * time.
	 */
	private SendEmailAgainCountDownTimer resendTimer;
	/**
	 * Package-private so the countdown timer can update its text and enabled state.
	 */
	Button resendButton;

	private ColorStateList linkColor;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.nubia_activity_email_verify);
		// 60 000 ms total with 1 000 ms ticks, started at once, so the resend button begins locked
		// with a seconds countdown.
		resendTimer = new SendEmailAgainCountDownTimer(this, 60 * 1000, 1000);
		resendTimer.start();
		// Read before initView because the notice text and link both format emailAddress.
		emailAddress = getIntent().getStringExtra("email_address");
		token = getIntent().getStringExtra("token");
		initView();
		
	}

	@Override
	protected void initView() {

		navigationBar = findViewById(IdRes.nagivation_bar_nubia);
		navigationBar.setText(StringRes.nubia_check_email_label);
		navigationBar.setImageViewColor(getResources().getColor(ColorRes.nubia_previous_image_color));
		navigationBar.setTextColor(getResources().getColor(ColorRes.nubia_previous_image_title_color));
		((TextView) (findViewById(IdRes.account_title_nubia))).setCompoundDrawables(null, null, null, null);
		navigationBar.setOnClickListener(this);

		noticeText = findViewById(IdRes.email_verify_label_nubia_notice);
		// The address fills the placeholder of the notice string.
		noticeText.setText(getString(StringRes.email_verify_label_nubia_string, new Object[] { emailAddress }));
		emailUrlText = findViewById(IdRes.email_verify_url_nubia);
		emailUrlText.setText(buildWebsiteUrl(emailAddress));
		linkColor = getResources().getColorStateList(ColorRes.nubia_switch_email_font_color);
		emailUrlText.setTextColor(linkColor);
		emailUrlText.setOnClickListener(this);
		resendButton = findViewById(IdRes.send_email_again_nubia);
		resendButton.setOnClickListener(this);
		
		laterButton = findViewById(IdRes.nubia_left_button);
		laterButton.setText(StringRes.email_verify_later_label_nubia);
		// All three buttons start hidden; updateButtons in onResume reveals the ones for this
		// screen's mode.
		laterButton.setVisibility(View.GONE);
		laterButton.setOnClickListener(this);

		alreadyButton = findViewById(IdRes.nubia_right_button);
		alreadyButton.setText(StringRes.email_verify_already_label_nubia);
		alreadyButton.setVisibility(View.GONE);
		alreadyButton.setOnClickListener(this);

		singleButton = findViewById(IdRes.single_button);
		singleButton.setText(StringRes.my_btn_confirm);
		singleButton.setVisibility(View.GONE);
		singleButton.setOnClickListener(this);
	}

	public static void openActivity(final Context context,
									final String emailAddress) {
		// No token, so this screen opens in retrieval mode.
		final Intent intent = new Intent(context, ValidateEmailActivity.class);
		intent.putExtra("email_address", emailAddress);
		context.startActivity(intent);
	}

	public static void openActivity(final Context context,
									final String emailAddress, final String token) {
		final Intent intent = new Intent(context, ValidateEmailActivity.class);
		intent.putExtra("email_address", emailAddress);
		intent.putExtra("token", token);
		context.startActivity(intent);
	}

	private String buildWebsiteUrl(final String mailAddr) {
		final int index = mailAddr.indexOf('@');
		final String address = mailAddr.substring(index + 1, mailAddr.length());

		return "http://www." + address;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Shows the buttons of this screen's mode.
		updateButtons();
	}

	/**
	 * Runs on every resume, so the visibility matches the token each time the screen returns to
	 * the foreground.
	 */
	private void updateButtons() {
		if (token != null) {
			alreadyButton.setVisibility(View.VISIBLE);
			laterButton.setVisibility(View.VISIBLE);
			singleButton.setVisibility(View.GONE);
		} else {
			alreadyButton.setVisibility(View.GONE);
			laterButton.setVisibility(View.GONE);
			singleButton.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onClick(final View v) {
		if (enableLoading) {
			return;
		}
		super.onClick(v);
		// This check runs before every branch, so even the navigation bar, later and confirm need
		// a connection.
		if (!NetworkUtil.isNetworkConnected(getActivity())) {
			showToast(StringRes.my_str_no_net);
			return;
		}
		if (v.equals(navigationBar) || v.equals(laterButton)) {
			// The isFinishing guard keeps a second tap from dispatching the result or opening
			// login twice.
			if (!this.isFinishing()) {

				// Other screens are closed first. Then either the register callback gets code
				// 18010 with null or login opens, and finally this screen closes itself.
				finishAll();
				if(CallbackDispatcher.hasRegisterCallback()) {
					CallbackDispatcher.dispatchLoginResult(18010, null);
				} else {
					LoginActivity.openActivity(getActivity());
				}
				finish();
			}
		} else if (v.equals(emailUrlText)) {
			openWebsite();
		} else if (v.equals(resendButton)) {
			resendEmail();
		} else if (v.equals(alreadyButton)) {
			// This button is only visible when token is non-null, so the check always receives a
			// token.
			AccountClientHolder.getInstance(getActivity()).checkIsRegisterMailActive(emailAddress, token, new ActivationCheckListener(this));
		} else if (v.equals(singleButton)) {
			finish();
		}

	}
	/**
	 * The countdown restarts before the request, whatever its outcome; only registration mode
	 * shows loading.
	 */
	private void resendEmail() {
		resendTimer.start();
		if (token != null) {
			showLoading();
			AccountClientHolder.getInstance(getActivity()).sendRegisterMailAgain(emailAddress, new RegisterMailResendListener(this));
		} else {
			AccountClientHolder.getInstance(getActivity()).sendRetrievePasswordMailAgain(emailAddress, new RetrievalMailResendListener(this));
		}
	}
	/**
	 * Opens the same URL that the link text shows, through an ACTION_VIEW intent.
	 */
	private void openWebsite() {
		final Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		final Uri content_url = Uri.parse(buildWebsiteUrl(emailAddress));
		intent.setData(content_url);
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Fields are cleared after the base teardown.
		token = null;
		emailAddress = null;
		if (resendTimer!=null) {
			// onFinish is called directly to restore the button label and enable it, and cancel
			// then stops further ticks.
			resendTimer.onFinish();
			resendTimer.cancel();
		}
	}

	/**
	 * No loading is shown before the activation check, and this listener never calls hideLoading.
	 * Success closes all screens and opens login; other codes only show a toast.
	 */
	static class ActivationCheckListener implements NetResponseListener<CommonResponse> {
		final ValidateEmailActivity activity;

		ActivationCheckListener(final ValidateEmailActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onResult(final CommonResponse result) {
			// Code 0 closes every screen and opens login. Codes 2034 and 1500 have their own toasts,
			// and anything else gets the generic one.
			if (result.getErrorCode() == 0) {
				// 激活成功，进到登录页面
				this.activity.finishAll();
				LoginActivity.openActivity(this.activity.getActivity());
			}
			else if (result.getErrorCode() == 2034) {
				Toast.makeText(this.activity.getActivity(), "\u90ae\u4ef6\u5c1a\u672a\u6fc0\u6d3b\uff0c\u8bf7\u5148\u6fc0\u6d3b\u90ae\u4ef6", Toast.LENGTH_SHORT).show();
			}
			else if (result.getErrorCode() == 1500) {
				Toast.makeText(this.activity.getActivity(), "\u63d0\u4ea4\u7684\u53c2\u6570\u6709\u8bef", Toast.LENGTH_SHORT).show();
			}
			else {
				Toast.makeText(this.activity.getActivity(), "\u672a\u77e5\u9519\u8bef", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Attached to registration-mail resends; hides the loading shown in resendEmail before
	 * choosing a toast by code.
	 */
	static class RegisterMailResendListener implements NetResponseListener<CommonResponse> {
		final ValidateEmailActivity activity;

		RegisterMailResendListener(final ValidateEmailActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onResult(final CommonResponse result) {
			this.activity.hideLoading();
			if (result.getErrorCode() == 0) {
				Toast.makeText(this.activity.getActivity(), "\u90ae\u4ef6\u53d1\u9001\u6210\u529f", Toast.LENGTH_SHORT).show();
			}
			else if (result.getErrorCode() == 2006) {
				Toast.makeText(this.activity.getActivity(), "\u90ae\u7bb1\u5df2\u5b58\u5728\uff0c\u65e0\u6cd5\u7528\u4e8e\u6ce8\u518c", Toast.LENGTH_SHORT).show();
			}
			else {
				Toast.makeText(this.activity.getActivity(), "\u90ae\u4ef6\u91cd\u65b0\u53d1\u9001\u5931\u8d25", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Handles retrieve-password resends with the same code-to-toast mapping as the registration
	 * listener.
	 */
	static class RetrievalMailResendListener implements NetResponseListener<CommonResponse> {
		final ValidateEmailActivity activity;

		RetrievalMailResendListener(final ValidateEmailActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onResult(final CommonResponse result) {
			this.activity.hideLoading();
			if (result.getErrorCode() == 0) {
				Toast.makeText(this.activity.getActivity(), "\u90ae\u4ef6\u53d1\u9001\u6210\u529f", Toast.LENGTH_SHORT).show();
			}
			else if (result.getErrorCode() == 2006) {
				Toast.makeText(this.activity.getActivity(), "\u90ae\u7bb1\u5df2\u5b58\u5728\uff0c\u65e0\u6cd5\u7528\u4e8e\u6ce8\u518c", Toast.LENGTH_SHORT).show();
			}
			else {
				Toast.makeText(this.activity.getActivity(), "\u90ae\u4ef6\u91cd\u65b0\u53d1\u9001\u5931\u8d25", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Drives the resend button: each tick disables it and shows whole seconds left, and finishing
	 * restores the plain label and enables it.
	 */
	public static class SendEmailAgainCountDownTimer extends CountDownTimer {

		final ValidateEmailActivity activity;

		public SendEmailAgainCountDownTimer(final ValidateEmailActivity activity, final long millisInFuture, final long countDownInterval) {
			super(millisInFuture, countDownInterval);
			this.activity = activity;
		}

		public void onFinish() {
			activity.resendButton.setText(StringRes.nubia_resend_email);
			activity.resendButton.setEnabled(true);
		}

		public void onTick(final long millisUntilFinished) {
			activity.resendButton.setText(activity.getString(StringRes.nubia_resend_email) + "("
					+ millisUntilFinished / 1000L + ")...");
			activity.resendButton.setEnabled(false);
		}

	}
}
