/*
 * Collects a new password twice, checks it locally, and sends it with the account and reset code
 * to the account client's resetPassword call. The nested listener handles the reply. On success it
 * closes all screens, hands result 0 to a registered find-password callback or else shows a toast,
 * and then logs out. On error it hides loading and picks a toast by error code. Clicks are dropped
 * while the inherited enableLoading flag is set, which showLoading before the request and
 * hideLoading in the listener bracket.
 */
package cn.dradaria.sdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.dradaria.accountsdk.http.NetResponseListener;
import cn.dradaria.accountsdk.http.model.CommonResponse;
import cn.dradaria.sdk.CallbackDispatcher;
import cn.dradaria.sdk.GameSdk;
import cn.dradaria.sdk.activity.ui.NubiaNagivationBarView;
import cn.dradaria.sdk.constant.AccountClientHolder;
import cn.dradaria.sdk.resource.IdRes;
import cn.dradaria.sdk.resource.LayoutRes;
import cn.dradaria.sdk.resource.StringRes;

/**
 * Screen for entering a new password. The account and reset code come from openActivity through
 * the intent, so a screen recreated after its process was killed still has them.
 */
public class ResetPwdActivity extends BaseActivity {

	protected static final String TAG = ResetPwdActivity.class.getSimpleName();
	private EditText newPasswordEdit;
	private Button cancelButton;
	private Button confirmButton;
	private EditText confirmPasswordEdit;
	private NubiaNagivationBarView navigationBar;
	private String account;
	private String resetCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing extra gives null here, and both values are passed unchanged to resetPassword.
		account = getIntent().getStringExtra("account");
		resetCode = getIntent().getStringExtra("reset_code");
		initView();
	}

	@Override
	protected void initView() {
		// The layout is set first because every findViewById below needs the content view in
		// place.
		setContentView(LayoutRes.my_reset_pwd_activity);

		super.initView();

		newPasswordEdit = findViewById(IdRes.phone_new_password_reset_pwd);
		confirmPasswordEdit = findViewById(IdRes.phone_confirm_password_reset_pwd);

		navigationBar = findViewById(IdRes.nubia_nagivation_bar);
		navigationBar.setText(StringRes.nubia_reset_new_pwd);
		// Tapping the bar itself closes the screen, the same as the cancel button in onClick.
		navigationBar.setOnClickListener(this);
		
		confirmButton = findViewById(IdRes.nubia_right_button);
		confirmButton.setText(StringRes.my_btn_confirm);
		confirmButton.setOnClickListener(this);

		cancelButton = findViewById(IdRes.nubia_left_button);
		cancelButton.setText(StringRes.my_btn_cancel);
		cancelButton.setOnClickListener(this);
	}

	public static void openActivity(final Context context, final String account, final String resetCode) {
		final Intent intent = new Intent(context, ResetPwdActivity.class);
		intent.putExtra("account", account);
		intent.putExtra("reset_code", resetCode);
		context.startActivity(intent);
	}

	@Override
	public void onClick(final View v) {
		// While a request is pending, every click is ignored, including cancel.
		if (enableLoading) {
			return;
		}
		// The base click handling runs before this screen's own branches.
		super.onClick(v);
		if (v.getId() == IdRes.nubia_left_button
				|| v.getId() == IdRes.nubia_nagivation_bar) {
			finish();
		} else if (v.getId() == IdRes.nubia_right_button) {
			// The empty check uses trimmed text; the match check compares the text as typed, the
			// text that is submitted.
			if (TextUtils.isEmpty(newPasswordEdit.getText().toString().trim())) {
				showToast("新密码不能为空");
			} else if (!newPasswordEdit.getText().toString()
					.equals(confirmPasswordEdit.getText().toString())) {
				showToast("两次输入的密码不一致");
			} else {
				submitNewPassword();
			}
		}
	}

	/**
	 * The length check comes after the empty and match checks and counts untrimmed characters, so
	 * "  abc " (6 chars) passes while "abc" gets the minimum-length toast.
	 */
	private void submitNewPassword() {
		final String newPassword = newPasswordEdit.getText().toString();
		if (newPassword.length() < 6) {
			showToast("新密码最少6位");
			return;
		}
		// Loading is shown before the request so onClick ignores further taps until the listener
		// calls hideLoading.
		showLoading();
		final AccountClientHolder manager = AccountClientHolder.getInstance(getActivity());

		manager.resetPassword(account, newPassword, resetCode, new ResetPasswordResponseListener(this));
	}

	/**
	 * Static nested class that reaches the screen only through the final field set in its
	 * constructor.
	 */
	static class ResetPasswordResponseListener implements NetResponseListener<CommonResponse> {
		final ResetPwdActivity activity;

		ResetPasswordResponseListener(final ResetPwdActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onResult(final CommonResponse result) {
			// Only error code 0 is success; every other value takes the else branch.
			if (result.getErrorCode() == 0) {
				this.activity.hideLoading();
				this.activity.finishAll();
				// If a find-password callback is registered, it receives 0 and no toast is shown.
				if (CallbackDispatcher.hasFindPwdCallback()) {
					CallbackDispatcher.dispatchFindPwdResult(0);
				} else {
					Toast.makeText(this.activity.getActivity(), "\u5bc6\u7801\u627e\u56de\u6210\u529f", Toast.LENGTH_SHORT).show();
				}
				// Logout runs after either success branch, whether a callback got the result or a
				// toast was shown.
				GameSdk.logout(this.activity.getActivity(), null);
			}
			else {
				// Loading is hidden before any toast so the screen accepts input again on every
				// error.
				this.activity.hideLoading();
				// Each listed code has its own toast; any unlisted code falls through to the last
				// one.
				if (result.getErrorCode() == 1500) {
					this.activity.showToast("\u63d0\u4ea4\u7684\u53c2\u6570\u6709\u8bef");
				} else if (result.getErrorCode() == 2024) {
					this.activity.showToast("\u65e0\u6548\u7684\u9a8c\u8bc1\u7801");
				} else if (result.getErrorCode() == 2015) {
					this.activity.showToast("\u624b\u673a\u53f7\u7801\u5c1a\u672a\u6ce8\u518c");
				} else if (result.getErrorCode() == 2014) {
					this.activity.showToast("\u8be5\u624b\u673a\u53f7\u7801\u5df2\u88ab\u6ce8\u518c");
				} else {
					this.activity.showToast("\u672a\u77e5\u9519\u8bef");
				}
			}
		}
	}
}
