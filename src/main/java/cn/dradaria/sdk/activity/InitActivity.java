/*
 * Decides how a user enters the game when this screen opens: it asks the account client for the
 * system account, then on the main thread either logs in to the game with that account's token,
 * hands off to the client's own login screens, or opens AccountInstructionActivity.
 * requestSystemAccount first runs from onCreate with sysLogin false, and runs again with sysLogin
 * true when request 10000 returns; on that second pass any failure ends with login result 18010.
 * The returned account is kept in accountInfo for handleUserChoice and startGameLogin.
 */
package cn.dradaria.sdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.widget.Toast;

import cn.dradaria.accountsdk.aidl.IGetAccountInfoListener;
import cn.dradaria.accountsdk.aidl.SystemAccountInfo;
import cn.dradaria.sdk.CallbackDispatcher;
import cn.dradaria.sdk.CallbackListener;
import cn.dradaria.sdk.constant.AccountClientHolder;
import cn.dradaria.sdk.constant.SdkState;
import cn.dradaria.sdk.request.LoginRequest;
import cn.dradaria.sdk.resource.LayoutRes;
import cn.dradaria.sdk.security.crypto.EncryptUtil;
import cn.dradaria.sdk.util.FileLogger;

public class InitActivity extends BaseActivity {

	String tag = InitActivity.class.getSimpleName();

	private Context context;
	/**
	 * Last account sent by the service; it may be null or lack tokens, and it can be written from
	 * the service callback thread.
	 */
	SystemAccountInfo accountInfo;

	public static void openActivity(Context context) {
		context.startActivity(new Intent(context, InitActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.nubia_init_activity);
		context = this.getApplicationContext();

		checkNubiaRom();

	}

	/**
	 * 判断是否运行在nubia ROM上
	 */
	protected void checkNubiaRom() {
		// The account is queried only when the client's ROM check passes; otherwise the
		// instruction screen replaces this one.
		if (AccountClientHolder.getClient(context).isNubiaRom()) {
			requestSystemAccount(false);

		} else {
			AccountInstructionActivity.openActivity(getActivity());
			finish();
		}
	}

	private void requestSystemAccount(final boolean sysLogin) {
		// Handler() binds to the calling thread's looper, the main thread here, so outcomes from
		// the service callbacks run their UI work on that thread. The what value 1 means a full
		// token pair, 2 means an account without one, and 3 means a service or remote error.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					// On the second pass a usable token goes straight to the game login; on the
					// first, the client tries the system account or other login ways.
					if (sysLogin)
						startGameLogin();
					else
						AccountClientHolder.getClient(getActivity()).loginBySystemAccountOrOhterWays(InitActivity.this);
					break;
				case 2:
					// On the second pass a missing token ends the flow with 18010; on the first,
					// the client's login or register screen opens.
					if (sysLogin) {
						finish();
						CallbackDispatcher.dispatchLoginResult(18010, null);
					} else {
						FileLogger.debug(tag, "Start System LoginOrRegister!");

						AccountClientHolder.getClient(getActivity()).loginOrRegister(InitActivity.this);

					}
					break;
				case 3:
					if (sysLogin) {
						finish();
						CallbackDispatcher.dispatchLoginResult(18010, null);
					} else {
						AccountInstructionActivity.openActivity(getActivity());
						finish();
					}
					break;
				}
			}
		};
		try {
			AccountClientHolder.getClient(getActivity()).getSystemAccountInfo(new IGetAccountInfoListener.Stub() {

				@Override
				public void onComplete(SystemAccountInfo accountInfo) throws RemoteException {
					FileLogger.debug(tag, "getSystemAccountInfo onComplete" + accountInfo);
					InitActivity.this.accountInfo = accountInfo;

					// Both tokens must be non-null and non-empty; for example, a tokenId of ""
					// sends message 2 even when tokenKey is set.
					if (accountInfo != null && accountInfo.getTokenKey() != null && !accountInfo.getTokenKey().isEmpty() && accountInfo.getTokenId() != null && !accountInfo.getTokenId().isEmpty()) {
						handler.sendEmptyMessage(1);

					} else {
						handler.sendEmptyMessage(2);
					}
				}

				@Override
				public void onException(int errorCode, String errorMsg) throws RemoteException {
					FileLogger.debug(tag, "getSystemAccountInfo onException errorCode = " + errorCode + ";errorMsg=" + errorMsg);
					Message msg = new Message();
					msg.what = 3;
					msg.arg1 = errorCode;
					handler.sendMessage(msg);
				}

			});
		} catch (RemoteException e) {
			// Handled as the service's own error report (message 3).
			FileLogger.debug(tag, "getSystemAccountInfo=" + e.getMessage());
			handler.sendEmptyMessage(3);

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		FileLogger.debug(tag, "onActivityResult requestCode=" + requestCode + ";resultCode=" + resultCode);
		// Request 10000 repeats the account query in its second mode, and request 10001 carries
		// the user's choice. Other request codes skip both and only reach super.
		switch (requestCode) {
		case 10000:
			requestSystemAccount(true);
			break;
		case 10001:
			// A reply without data (the user went back) is a cancel, 10. One without a "result"
			// extra yields -1, which matches no case in handleUserChoice.
			int code = data == null ? 10 : data.getIntExtra("result", -1);
			handleUserChoice(code);
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Choice 10 cancels with 18010 and 11 opens the instruction screen. Choice 12 logs in with the
	 * stored account if its tokens are still usable, and otherwise shows a toast and restarts at
	 * the instruction screen. Any other value does nothing.
	 */
	private void handleUserChoice(int code) {
		FileLogger.debug(tag, "handleUserChoose=" + code);
		switch (code) {
		case 10:
			finish();
			CallbackDispatcher.dispatchLoginResult(18010, null);
			break;
		case 11:
			AccountInstructionActivity.openActivity(getActivity());
			finish();
			break;
		case 12:
			if (accountInfo != null && accountInfo.getTokenKey() != null && !accountInfo.getTokenKey().isEmpty() && accountInfo.getTokenId() != null && !accountInfo.getTokenId().isEmpty()) {
				startGameLogin();
			} else {
				Toast.makeText(getActivity(), "但前登录已失效，请重新登陆", Toast.LENGTH_SHORT).show();
				finish();
				AccountInstructionActivity.openActivity(getActivity());
			}
			break;
		}
	}

	/**
	 * Sends a type-1 login with the tokenId and an encrypted token. The callback hides loading,
	 * finishes this screen and forwards the result together with SdkState.uid.
	 */
	final void startGameLogin() {
		showLoading();
		FileLogger.debug(tag, "GameSDK_Login start!(Token=" + accountInfo.getTokenId() + ")");
		// 全局变量
		SdkState.countryCode = 86;
		LoginRequest loginRequest = new LoginRequest(getActivity());
		if (accountInfo != null) {
			loginRequest.login(
					1,
					null,
					accountInfo.getTokenId(),
					createLoginToken(accountInfo.getTokenId(), accountInfo.getTokenKey()),
					null,
					true,
					new CallbackListener<Void>() {
						@Override
						public void callback(int resultCode, Void nothing) {
							hideLoading();
							finish();
							onLoginResult(resultCode, SdkState.uid);
						}
					});
		}
	}

	/**
	 * Code 0 finishes every activity, reports 0 with the uid passed as message, and then sets
	 * loggedIn; any other code is reported unchanged.
	 */
	private void onLoginResult(int code, String message) {
		if (code == 0) {
			finishAll();
			CallbackDispatcher.dispatchLoginResult(0, message);
			SdkState.loggedIn = true;

			FileLogger.debug(tag, "uid=" + SdkState.uid + "nickName=" + SdkState.nickName + "user_name=" + SdkState.userName + "avatarPath=" + SdkState.avatarPath + "phone=" + SdkState.phone
					+ "email=" + SdkState.email + "userNo=" + SdkState.userNo);
		} else {
			CallbackDispatcher.dispatchLoginResult(code, message);
		}
	}

	// 以tokenKey与tokenId的前16位加密token_id和当前秒数
	private String createLoginToken(String tokenID, String tokenKey) {
		// Seconds since the epoch: 1234567 ms gives 1234, so the plaintext is
		// "token_id=<id>&time=1234". Both strings need at least 16 characters, or substring throws
		// StringIndexOutOfBoundsException.
		long time = System.currentTimeMillis() / 1000;
		String token = "token_id=" + tokenID + "&time=" + time;
		return EncryptUtil.encrypt(tokenKey.substring(0, 16), tokenID.substring(0, 16), token);
	}

}
