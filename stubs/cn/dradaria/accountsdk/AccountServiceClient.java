// Stand-in for the account service's client library. Its calls run against AccountService in
// memory and answer on the main thread, as the real client's replies arrive there. The ROM's
// system account screens are another app's: the client asks for them by intent for result, and
// the host answers.
package cn.dradaria.accountsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import cn.dradaria.accountsdk.aidl.IGetAccountInfoListener;
import cn.dradaria.accountsdk.aidl.SystemAccountInfo;
import cn.dradaria.accountsdk.http.NetResponseListener;
import cn.dradaria.accountsdk.http.model.CommonResponse;
import cn.dradaria.accountsdk.http.model.ImageCodeResponse;

public class AccountServiceClient {

	public static final String ACTION_LOGIN_OR_REGISTER = "cn.dradaria.accountsdk.LOGIN_OR_REGISTER";
	public static final String ACTION_CHOOSE_LOGIN = "cn.dradaria.accountsdk.CHOOSE_LOGIN";

	private final Handler main = new Handler(Looper.getMainLooper());

	protected AccountServiceClient(Context context) {
	}

	private <T> void answer(final NetResponseListener<T> listener, final T response) {
		main.post(new Runnable() {
			@Override
			public void run() {
				listener.onResult(response);
			}
		});
	}

	private void answer(NetResponseListener<CommonResponse> listener, int code) {
		answer(listener, new CommonResponse(code));
	}

	public void getSystemAccountInfo(final IGetAccountInfoListener listener) throws RemoteException {
		if (AccountService.isSystemServiceDead()) {
			throw new DeadObjectException();
		}
		final SystemAccountInfo info = AccountService.systemAccount();
		main.post(new Runnable() {
			@Override
			public void run() {
				try {
					listener.onComplete(info);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/** The ROM's sign-in screen, answered with request code 10000. */
	public void loginOrRegister(Activity activity) {
		activity.startActivityForResult(new Intent(ACTION_LOGIN_OR_REGISTER), 10000);
	}

	/** The ROM's chooser, answered with request code 10001 and "result" 10, 11 or 12. */
	public void loginBySystemAccountOrOhterWays(Activity activity) {
		activity.startActivityForResult(new Intent(ACTION_CHOOSE_LOGIN), 10001);
	}

	public void loginOrCheckAccount(String account, String password, NetResponseListener<CommonResponse> listener) {
		int code = AccountService.checkLogin(account, password);
		CommonResponse response = new CommonResponse(code);
		if (code == 0) {
			response.with("unique_code", AccountService.newUniqueCode(account));
		}
		answer(listener, response);
	}

	/** Sends a code to the phone when it is registered as the caller needs it to be; else refusal. */
	private void sendSms(String phone, boolean registered, int refusal, NetResponseListener<CommonResponse> listener) {
		if (AccountService.isRegistered(phone) != registered) {
			answer(listener, refusal);
			return;
		}
		AccountService.sendSms(phone);
		answer(listener, 0);
	}

	/** Sets the password with the code last sent to the phone, registered as the caller needs it to be. */
	private void setPasswordBySms(String phone, String password, String smsCode, boolean registered, int refusal,
			NetResponseListener<CommonResponse> listener) {
		if (AccountService.isRegistered(phone) != registered) {
			answer(listener, refusal);
		} else if (!AccountService.useSmsCode(phone, smsCode)) {
			answer(listener, 2024);
		} else {
			AccountService.setPassword(phone, password);
			answer(listener, 0);
		}
	}

	public void fetchRegisterSmsCode(String phone, NetResponseListener<CommonResponse> listener) {
		sendSms(phone, false, 2014, listener);
	}

	public void createPhoneAccount(String phone, String password, String smsCode,
			NetResponseListener<CommonResponse> listener) {
		setPasswordBySms(phone, password, smsCode, false, 2014, listener);
	}

	public void fetchFindPwdSmsCode(String phone, NetResponseListener<CommonResponse> listener) {
		sendSms(phone, true, 2015, listener);
	}

	public void resetPassword(String account, String newPassword, String code,
			NetResponseListener<CommonResponse> listener) {
		setPasswordBySms(account, newPassword, code, true, 2015, listener);
	}

	/** A captcha image: a plain bitmap of the asked size; its code is what the host reads. */
	public void fetchImageCode(int width, int height, NetResponseListener<ImageCodeResponse> listener) {
		AccountService.newCaptcha();
		Bitmap image = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
		image.eraseColor(Color.LTGRAY);
		answer(listener, new ImageCodeResponse(0, image));
	}

	public void sendRegisterMail(String email, String password, String captcha,
			NetResponseListener<CommonResponse> listener) {
		if (!AccountService.useCaptcha(captcha)) {
			answer(listener, 2040);
		} else if (AccountService.isRegistered(email)) {
			answer(listener, 2006);
		} else {
			AccountService.addInactiveEmail(email, password);
			AccountService.sendMail(email, "activate " + email);
			answer(listener, 0);
		}
	}

	public void sendRegisterMailAgain(String email, NetResponseListener<CommonResponse> listener) {
		if (AccountService.isRegistered(email)) {
			answer(listener, 2006);
		} else if (!AccountService.isInactive(email)) {
			answer(listener, 2036);
		} else {
			AccountService.sendMail(email, "activate " + email);
			answer(listener, 0);
		}
	}

	/** 0 once the mail's link was followed; the token is the password given at registration. */
	public void checkIsRegisterMailActive(String email, String token, NetResponseListener<CommonResponse> listener) {
		if (AccountService.isInactive(email)) {
			answer(listener, 2034);
		} else {
			answer(listener, AccountService.checkLogin(email, token) == 0 ? 0 : 1500);
		}
	}

	public void sendRetrievePasswordMail(String email, String captcha, NetResponseListener<CommonResponse> listener) {
		if (!AccountService.useCaptcha(captcha)) {
			answer(listener, 2040);
		} else if (!AccountService.isRegistered(email)) {
			answer(listener, 2007);
		} else {
			AccountService.sendMail(email, "retrieve " + email);
			answer(listener, 0);
		}
	}

	public void sendRetrievePasswordMailAgain(String email, NetResponseListener<CommonResponse> listener) {
		if (!AccountService.isRegistered(email) || !AccountService.hasMail(email)) {
			answer(listener, 2036);
		} else {
			AccountService.sendMail(email, "retrieve " + email);
			answer(listener, 0);
		}
	}
}
