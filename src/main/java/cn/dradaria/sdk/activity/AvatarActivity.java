/*
 * Shows one button that fetches the avatar through AvatarRequest and reports each outcome to the
 * game through CallbackDispatcher. While loading, onClick ignores taps. A code of 0 closes the
 * screen; any other code shows its ErrorMessages text and leaves the screen open.
 */
package cn.dradaria.sdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.dradaria.sdk.CallbackDispatcher;
import cn.dradaria.sdk.CallbackListener;
import cn.dradaria.sdk.constant.ErrorMessages;
import cn.dradaria.sdk.request.AvatarRequest;
import cn.dradaria.sdk.resource.IdRes;
import cn.dradaria.sdk.resource.LayoutRes;

/**
 * Shows the avatar and asks the backend for a new one through AvatarRequest.
 */
public class AvatarActivity extends BaseActivity {

	private Button changeButton;

	public static void openActivity(Context context) {
		context.startActivity(new Intent(context, AvatarActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.my_avatar_activity);
		initView();
	}

	@Override
	protected void initView() {
		super.initView();
		changeButton = findViewById(IdRes.my_btn_change_head);
		changeButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Taps during loading are dropped before super.onClick sees them, so no second request can
		// start.
		if (enableLoading) {
			return;
		}
		super.onClick(v);
		if (v.equals(changeButton)) {
			showLoading();
			new AvatarRequest(getActivity()).fetchAvatar(new CallbackListener<Void>() {
				@Override
				public void callback(int code, Void data) {
					hideLoading();
					if (code == 0) {
						finish();
					} else {
						showToast(ErrorMessages.getMessage(getActivity(), code));
					}
					// This is reached on success and failure alike. After a failure the screen
					// stays open, so a later back press also reports 18010.
					CallbackDispatcher.dispatchAvatarResult(code);
				}
			});
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		CallbackDispatcher.dispatchAvatarResult(18010);
	}
}
