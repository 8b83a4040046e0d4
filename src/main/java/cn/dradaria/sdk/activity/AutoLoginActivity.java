/*
 * Tries to sign the user in silently with the account stored on the device, and reports the
 * outcome through a static CallbackListener. onCreate first asks AccountClientHolder for its ROM
 * check, and finishes with code 1010 when that check is false. Otherwise it queries the account
 * service, whose answer is relayed as message 1, 2 or 3 to a Handler. Message 1 hands control to
 * AccountClientHolder, and the user's choice comes back through onActivityResult as 10, 11 or 12,
 * where 12 runs a token login signed by buildSignature. The activity must be started through
 * openActivity so the callback is set before it is used.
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
import cn.dradaria.sdk.CallbackListener;
import cn.dradaria.sdk.security.crypto.EncryptUtil;
import cn.dradaria.sdk.constant.AccountClientHolder;
import cn.dradaria.sdk.constant.SdkState;
import cn.dradaria.sdk.request.LoginRequest;
import cn.dradaria.sdk.util.FileLogger;

public class AutoLoginActivity extends BaseActivity {

	String tag = AutoLoginActivity.class.getSimpleName();

	private Context appContext;

	SystemAccountInfo accountInfo;

	/**
	 * Static, so it outlives this instance and each openActivity call overwrites it. The
	 * token-login result in handleUserChoose arrives after finish() and still reaches it.
	 */
	static CallbackListener callback;

	public static void openActivity(Context context, CallbackListener callbackListener) {
		Intent intent = new Intent(context, AutoLoginActivity.class);
		callback = callbackListener;
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = this.getApplicationContext();
		checkNubiaRomAndLogin();
	}

	private void checkNubiaRomAndLogin() {
		if (AccountClientHolder.getInstance(appContext).isNubiaRom()) {
			requestSystemAccount();
		} else {
			finish();
			callback.callback(1010, null);
		}
	}

	private void requestSystemAccount() {
		// Created in onCreate on the main thread. The service callbacks below post here so that
		// finishing the activity or starting the next step happens on that thread. Messages 2 and
		// 3 end the same way, with code 1010.
		final Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					AccountClientHolder.getInstance(getActivity()).loginBySystemAccountOrOhterWays(AutoLoginActivity.this);
					break;
				case 2:
					finish();
					callback.callback(1010, null);
					break;
				case 3:
					finish();
					callback.callback(1010, null);
					break;
				default:
					break;
				}
			}
		};
		try {
			AccountClientHolder.getInstance(getActivity()).getSystemAccountInfo(new IGetAccountInfoListener.Stub() {

				@Override
				public void onComplete(SystemAccountInfo systemAccountInfo) throws RemoteException {
					FileLogger.debug(tag, "getSystemAccountInfo onComplete" + systemAccountInfo);
					accountInfo = systemAccountInfo;
					// Message 1 needs both tokenKey and tokenId to be non-empty. handleUserChoose
					// repeats the same test because it reads accountInfo again later.
					if (accountInfo != null && accountInfo.getTokenKey() != null && !accountInfo.getTokenKey().isEmpty()
							&& accountInfo.getTokenId() != null && !accountInfo.getTokenId().isEmpty()) {
						FileLogger.debug(tag, "SystemAccount is not empty!" + accountInfo);
						handler.sendEmptyMessage(1);
					} else {
						FileLogger.debug(tag, "SystemAccount is empty!" + accountInfo);
						handler.sendEmptyMessage(2);
					}
				}

				@Override
				public void onException(int errorCode, String errorMsg) throws RemoteException {
					FileLogger.debug(tag, "getSystemAccountInfo onException errorCode = " + errorCode + ";errorMsg=" + errorMsg);
					Message msg = new Message();
					msg.what = 3;
					// arg1 carries the service's error code, though handleMessage does not read
					// it.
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
		switch (requestCode) {
		case 10001:
			// A missing result intent (the user went back) is a cancel, 10. A missing "result"
			// extra becomes -1, which handleUserChoose ignores.
			int returnValue = data != null ? data.getIntExtra("result", -1) : 10;
			handleUserChoose(returnValue);
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Any value other than 10, 11 or 12, including the -1 from a missing extra, does nothing and
	 * leaves the activity open.
	 */
	private void handleUserChoose(int value) {
		FileLogger.debug(tag, "handleUserChoose=" + value);
		switch (value) {
		case 10:
			finish();
			callback.callback(1010, null);
			break;
		case 11:
			AccountInstructionActivity.openActivity(getActivity());
			finish();
			break;
		case 12:
			if (accountInfo != null && accountInfo.getTokenKey() != null 
					&& !accountInfo.getTokenKey().isEmpty() && accountInfo.getTokenId() != null
					&& !accountInfo.getTokenId().isEmpty()) {
				loginWithToken();
				finish();
			} else {
				Toast.makeText(getActivity(), "但前登录已失效，请重新登陆", Toast.LENGTH_SHORT).show();
				finish();
				callback.callback(1010, null);
			}
			break;
		default:
			break;
		}
	}

	private void loginWithToken() {
		showLoading();
		FileLogger.debug(tag, "GameSDK_Auto_Login start!");
		SdkState.countryCode = 86;
		LoginRequest request = new LoginRequest(getActivity());
		if (accountInfo != null) {
			request.login(1, null, accountInfo.getTokenId(),
					buildSignature(accountInfo.getTokenId(), accountInfo.getTokenKey()), null, false,
					new CallbackListener<Void>() {

						@Override
						public void callback(int resultCode, Void data) {
							// hideLoading runs here and again in onLoginResult; the second hide
							// finds no progress bar and does nothing.
							hideLoading();
							onLoginResult(resultCode, SdkState.userName);
						}
					});
		}
	}

	private void onLoginResult(int result, String userName) {
		// On success the whole SDK activity stack is closed before the caller is told. loggedIn is
		// set only after the callback returns.
		if (result == 0) {
			hideLoading();
			finishAll();
			callback.callback(0, userName);
			SdkState.loggedIn = true;
			FileLogger.debug(tag, "uid=" + SdkState.uid + "nickName=" + SdkState.nickName
					+ "user_name=" + SdkState.userName + "avatarPath=" + SdkState.avatarPath + "phone=" + SdkState.phone + "email="
					+ SdkState.email + "userNo=" + SdkState.userNo);

		} else {
			hideLoading();
			callback.callback(result, null);
		}

	}

	/**
	 * Encrypts "token_id=<id>&time=<seconds>" using the first 16 characters of tokenKey as the key
	 * and the first 16 of tokenId as the IV. Both strings therefore need at least 16 characters.
	 * For a clock reading of 5000 ms, time is 5 and the plain text ends "&time=5".
	 */
	private String buildSignature(String tokenId, String tokenKey) {
		long time = System.currentTimeMillis() / 1000;
		String plainText = "token_id=" + tokenId + "&time=" + time;
		String key = tokenKey.substring(0, 16);
		String iv = tokenId.substring(0, 16);
		return EncryptUtil.encrypt(key, iv, plainText);
	}

}
