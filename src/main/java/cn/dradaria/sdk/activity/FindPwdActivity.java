/*
 * One screen holds two pages for a lost password, and emailPage chooses which. On the SMS page the
 * user fetches a code for a phone number, then passes the phone and code to ResetPwdActivity. On
 * the email page the user enters an address and an image captcha, sends a retrieval mail, then
 * moves to ValidateEmailActivity. Switching pages rebuilds the whole view through initView. Back
 * and cancel report 18010 unless the intent's "type" extra is "FromLoginActivity".
 */
package cn.dradaria.sdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.dradaria.accountsdk.http.NetResponseListener;
import cn.dradaria.accountsdk.http.model.CommonResponse;
import cn.dradaria.accountsdk.http.model.ImageCodeResponse;
import cn.dradaria.sdk.CallbackDispatcher;
import cn.dradaria.sdk.activity.ui.NubiaNagivationBarView;
import cn.dradaria.sdk.constant.AccountClientHolder;
import cn.dradaria.sdk.net.NetworkUtil;
import cn.dradaria.sdk.resource.IdRes;
import cn.dradaria.sdk.resource.LayoutRes;
import cn.dradaria.sdk.resource.StringRes;
import cn.dradaria.sdk.util.DensityUtil;
import cn.dradaria.sdk.util.EmailUtil;

/**
 * Finds a lost password by phone (an SMS code, then ResetPwdActivity) or by email (a retrieval
 * mail, then ValidateEmailActivity). The two pages share this screen.
 */
public class FindPwdActivity extends BaseActivity {

	/**
	 * This starts false, so the SMS page is shown first. onClick flips it, then calls initView to
	 * rebuild the screen.
	 */
	private boolean emailPage = false;
	private String type;

	private EditText phoneEdit;
	private EditText smsCodeEdit;
	private Button getCodeButton;
	private EditText emailEdit;
	private EditText captchaEdit;
	private ImageView captchaImage;
	private Button switchButton;
	private Button cancelButton;
	private Button nextButton;
	private NubiaNagivationBarView navigationBar;

	public static void openActivity(Context context) {
		context.startActivity(new Intent(context, FindPwdActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// openActivity adds no extra, so a screen opened through it has a null type, and back
		// reports 18010.
		type = getIntent().getStringExtra("type");
		initView();
	}

	@Override
	protected void initView() {
		// Each call replaces the whole layout, so every view field of the shown page is looked up
		// again. The other page's fields keep pointing at views no longer on screen.
		setContentView(emailPage ? LayoutRes.nubia_activity_find_pwd_by_email : LayoutRes.nubia_activity_find_pwd_by_sms);
		super.initView();
		if (emailPage) {
			emailEdit = findViewById(IdRes.email_find_pwd);
			captchaEdit = findViewById(IdRes.cache_code_find_pwd);
			captchaImage = findViewById(IdRes.nubia_captcha_find_pwd_email_bitmap);
			captchaImage.setOnClickListener(this);
			switchButton = findViewById(IdRes.switch_phone_retrieve);
			// Each time the email page is built, a new captcha image is fetched.
			refreshCaptcha();
		} else {
			phoneEdit = findViewById(IdRes.phone_number_find_pwd_by_sms);
			smsCodeEdit = findViewById(IdRes.sms_code_find_pwd_by_sms);
			getCodeButton = findViewById(IdRes.get_code_find_pwd_by_sms);
			getCodeButton.setOnClickListener(this);
			switchButton = findViewById(IdRes.switch_email_change_find_pwd_by_sms);
		}
		switchButton.setOnClickListener(this);
		navigationBar = findViewById(IdRes.nubia_nagivation_bar);
		navigationBar.setText(emailPage ? StringRes.nubia_find_pwd_email : StringRes.nubia_find_pwd_phone);
		navigationBar.setOnClickListener(this);
		cancelButton = findViewById(IdRes.nubia_left_button);
		cancelButton.setText(StringRes.my_btn_cancel);
		cancelButton.setOnClickListener(this);
		nextButton = findViewById(IdRes.nubia_right_button);
		nextButton.setText(StringRes.my_btn_confirm);
		nextButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (enableLoading) {
			return;
		}
		super.onClick(v);
		if (v.equals(cancelButton) || v.equals(navigationBar)) {
			onBackPressed();
		} else if (v.equals(switchButton)) {
			// A switch leaves the old page's text behind, because the new layout starts with empty
			// fields.
			emailPage = !emailPage;
			initView();
		} else if (v.equals(captchaImage)) {
			refreshCaptcha();
		} else if (!NetworkUtil.isNetworkConnected(getActivity())) {
			showToast(StringRes.my_str_no_net);
		} else if (v.equals(getCodeButton)) {
			String phone = checkedPhone();
			if (phone != null) {
				AccountClientHolder.getInstance(getActivity()).fetchFindPwdSmsCode(phone, new NetResponseListener<CommonResponse>() {
					@Override
					public void onResult(CommonResponse response) {
						showResult(response.getErrorCode());
					}
				});
			}
		} else if (v.equals(nextButton) && !emailPage) {
			String phone = checkedPhone();
			String code = smsCodeEdit.getText().toString().trim();
			// checkedPhone has already shown a toast when the phone is missing or invalid. This
			// branch handles only a valid phone with an empty code.
			if (phone != null && TextUtils.isEmpty(code)) {
				showToast(StringRes.my_str_no_smscode);
			} else if (phone != null) {
				// The SMS code is not checked here. It is only passed on with the phone to
				// ResetPwdActivity.
				ResetPwdActivity.openActivity(this, phone, code);
			}
		} else if (v.equals(nextButton)) {
			sendRetrievalMail();
		}
	}

	/**
	 * Returns the trimmed phone number, or null after a toast. An empty field and a number that
	 * isMobileNO rejects get different messages.
	 */
	private String checkedPhone() {
		String phone = phoneEdit.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			showToast(StringRes.my_str_no_phone_email);
			return null;
		}
		if (!isMobileNO(phone)) {
			showToast(StringRes.my_phone_invalid);
			return null;
		}
		return phone;
	}

	/**
	 * The checks run in order (empty email, bad format, empty captcha), and only the first failure
	 * is shown. The request starts only when all three pass.
	 */
	private void sendRetrievalMail() {
		final String email = emailEdit.getText().toString().trim();
		String captcha = captchaEdit.getText().toString().trim();
		if (TextUtils.isEmpty(email)) {
			showToast(StringRes.my_str_no_phone_email);
		} else if (!EmailUtil.isEmail(email)) {
			showToast(StringRes.my_str_invalid_phone_email);
		} else if (TextUtils.isEmpty(captcha)) {
			showToast(StringRes.my_str_invalide_smscode);
		} else {
			showLoading();
			AccountClientHolder.getInstance(getActivity()).sendRetrievePasswordMail(email, captcha, new NetResponseListener<CommonResponse>() {
				@Override
				public void onResult(CommonResponse response) {
					hideLoading();
					// On success this screen opens the validation page and closes itself. On
					// failure it shows the code's text and fetches a new captcha for the next try.
					if (response.getErrorCode() == 0) {
						ValidateEmailActivity.openActivity(FindPwdActivity.this, email);
						finish();
					} else {
						showResult(response.getErrorCode());
						refreshCaptcha();
					}
				}
			});
		}
	}

	/**
	 * Code 0 shows the "sent" text. Codes 2015, 2007 and 2040 have fixed messages of their own,
	 * and any other code is appended to a fixed text, so 500 shows that text followed by 500.
	 */
	private void showResult(int code) {
		if (code == 0) {
			showToast(StringRes.nubia_phone_sms_send_success);
		} else if (code == 2015) {
			showToast("\u624b\u673a\u53f7\u7801\u5c1a\u672a\u6ce8\u518c");
		} else if (code == 2007) {
			showToast("\u8be5\u90ae\u7bb1\u5c1a\u672a\u6ce8\u518c\uff0c\u65e0\u6cd5\u7528\u4e8e\u53d6\u56de\u5bc6\u7801");
		} else if (code == 2040) {
			showToast("\u9a8c\u8bc1\u7801\u9519\u8bef");
		} else {
			showToast("\u672a\u77e5\u9519\u8bef" + code);
		}
	}

	final void refreshCaptcha() {
		// The image is requested at 150×48 dp, converted to pixels for this screen.
		int width = DensityUtil.dipToPx(getActivity(), 150.0F);
		int height = DensityUtil.dipToPx(getActivity(), 48.0F);
		AccountClientHolder.getInstance(getActivity()).fetchImageCode(width, height, new NetResponseListener<ImageCodeResponse>() {
			@Override
			public void onResult(ImageCodeResponse response) {
				// A failed fetch leaves the old image in place. The null check covers a reply that
				// arrives before any email page has been built.
				if (response.getErrorCode() == 0 && captchaImage != null) {
					captchaImage.setImageBitmap(response.getImage());
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Opened from the login screen, cancelling returns there; opened by the game, the game
		// hears 18010.
		if (!"FromLoginActivity".equals(type)) {
			CallbackDispatcher.dispatchFindPwdResult(18010);
		}
	}
}
