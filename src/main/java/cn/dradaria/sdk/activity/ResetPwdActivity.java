package cn.dradaria.sdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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
		account = getIntent().getStringExtra("account");
		resetCode = getIntent().getStringExtra("reset_code");
		initView();
	}

	@Override
	protected void initView() {
		// The layout is set before super.initView and before the view lookups below.
		setContentView(LayoutRes.my_reset_pwd_activity);

		super.initView();

		newPasswordEdit = (EditText) findViewById(IdRes.phone_new_password_reset_pwd);
		confirmPasswordEdit = (EditText) findViewById(IdRes.phone_confirm_password_reset_pwd);

		navigationBar = (NubiaNagivationBarView) findViewById(IdRes.nubia_nagivation_bar);
		navigationBar.setText(StringRes.nubia_reset_new_pwd);
		// A tap on the navigation bar closes the screen, the same as the cancel button.
		navigationBar.setOnClickListener(this);
		
		confirmButton = (Button) findViewById(IdRes.nubia_right_button);
		confirmButton.setText(StringRes.my_btn_confirm);
		confirmButton.setOnClickListener(this);

		cancelButton = (Button) findViewById(IdRes.nubia_left_button);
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
		// Taps are ignored while a request is in flight.
		if (enableLoading) {
			return;
		}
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

	private void submitNewPassword() {
		// The length check and the submitted value use the untrimmed text. So " 12345" passes as 6
		// characters, although trimmed it is only 5.
		final String newPassword = newPasswordEdit.getText().toString();
		final String validateCode = resetCode;
		if (newPassword.length() < 6) {
			showToast("新密码最少6位");
			return;
		}
		showLoading();
		final AccountClientHolder manager = AccountClientHolder.getInstance(getActivity());

		manager.resetPassword(account, newPassword, validateCode, new ResetPwdActivity$1(this));
	}
}
