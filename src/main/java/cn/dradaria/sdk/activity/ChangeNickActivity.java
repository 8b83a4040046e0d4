/*
 * Shows the current nickname from SdkState and a field for a new one. It checks the input locally,
 * sends it through NickNameRequest and reports the outcome through CallbackDispatcher. The bar and
 * the back key end the screen with 18010. Taps are ignored while a request is loading.
 */
package cn.dradaria.sdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.dradaria.sdk.CallbackDispatcher;
import cn.dradaria.sdk.CallbackListener;
import cn.dradaria.sdk.activity.ui.NubiaNagivationBarView;
import cn.dradaria.sdk.constant.ErrorMessages;
import cn.dradaria.sdk.constant.SdkState;
import cn.dradaria.sdk.request.NickNameRequest;
import cn.dradaria.sdk.resource.IdRes;
import cn.dradaria.sdk.resource.LayoutRes;
import cn.dradaria.sdk.resource.StringRes;

/**
 * Changes the logged-in user's nickname through NickNameRequest.
 */
public class ChangeNickActivity extends BaseActivity {

	private EditText oldNicknameEdit;
	private EditText newNicknameEdit;
	private Button saveButton;
	private NubiaNagivationBarView navigationBar;

	public static void openActivity(Context context) {
		context.startActivity(new Intent(context, ChangeNickActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.my_change_nick_activity);
		initView();
	}

	@Override
	protected void initView() {
		super.initView();
		oldNicknameEdit = findViewById(IdRes.my_et_old_nickname);
		// The old name comes straight from the shared SdkState, so it shows whatever the last
		// login stored, or nothing if nickName is null.
		oldNicknameEdit.setText(SdkState.nickName);
		newNicknameEdit = findViewById(IdRes.my_et_new_nickname);
		saveButton = findViewById(IdRes.my_btn_save);
		saveButton.setOnClickListener(this);
		navigationBar = findViewById(IdRes.nubia_nagivation_bar);
		navigationBar.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (enableLoading) {
			return;
		}
		super.onClick(v);
		if (v.equals(navigationBar)) {
			onBackPressed();
		} else if (v.equals(saveButton)) {
			// The name is trimmed, so "  Ann " is sent as "Ann", and input of only spaces counts
			// as empty.
			final String nickname = newNicknameEdit.getText().toString().trim();
			if (TextUtils.isEmpty(nickname)) {
				showToast(StringRes.my_str_no_name);
			} else if (nickname.equals(SdkState.nickName)) {
				showToast(StringRes.my_str_same_name);
			} else {
				showLoading();
				new NickNameRequest(getActivity()).updateNickName(nickname, new CallbackListener<Void>() {
					@Override
					public void callback(int code, Void data) {
						hideLoading();
						if (code == 0) {
							// Only a success passes the new name to the game. Every failure passes
							// null with the request's code, and the screen stays open for another
							// try.
							finish();
							CallbackDispatcher.dispatchNicknameResult(0, nickname);
						} else {
							showToast(ErrorMessages.getMessage(getActivity(), code));
							CallbackDispatcher.dispatchNicknameResult(code, null);
						}
					}
				});
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Cancelling, by key or by the bar, reports 18010 with no name.
		CallbackDispatcher.dispatchNicknameResult(18010, null);
	}
}
