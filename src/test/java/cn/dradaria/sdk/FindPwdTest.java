/*
 * Tests password recovery: the SMS page of FindPwdActivity leading to ResetPwdActivity, its email
 * page leading to ValidateEmailActivity, the toast each page shows for bad input or an account the
 * service refuses, and cancelling. Accounts are seeded in AccountService per test, and the SMS
 * code and captcha are read back from it instead of being guessed. Success is judged by the
 * listener code and by which password logs in afterwards.
 */
package cn.dradaria.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.dradaria.accountsdk.AccountService;
import cn.dradaria.sdk.activity.FindPwdActivity;
import cn.dradaria.sdk.activity.LoginActivity;
import cn.dradaria.sdk.activity.ResetPwdActivity;
import cn.dradaria.sdk.activity.ValidateEmailActivity;
import cn.dradaria.sdk.resource.IdRes;
import cn.dradaria.sdk.resource.StringRes;

@RunWith(RobolectricTestRunner.class)
public class FindPwdTest extends SdkHost {

	/**
	 * Seeds the account and counts the retrieval mails sent to it.
	 */
	private static final String EMAIL = "player@example.com";
	private static final String NEW_PASSWORD = "renewed99";

	/**
	 * Init must answer 0 before the screen is opened, and the listener passed here is the one the
	 * flow reports to.
	 */
	private FindPwdActivity openFindPwd(Result<Void> listener) {
		assertEquals(0, initSdk());
		GameSdk.openFindPwdActivity(game, listener);
		return launchNext(FindPwdActivity.class);
	}

	/**
	 * Pumps after the tap so that the toast or the started screen is already there when the caller
	 * checks.
	 */
	private static void click(android.app.Activity screen, int id) {
		tap(screen, id);
		pumpUntil(() -> true);
	}

	/**
	 * Resets the toast record first, so that lastToast reflects only this attempt; a refused login
	 * answers with a toast and no code, so the wait ends on either one and null means refused.
	 */
	private Integer loginCode(String password) {
		Result<String> login = new Result<String>();
		ShadowToast.reset();
		submit(openLoginScreen(login), PHONE, password);
		pumpUntil(() -> login.code != null || lastToast() != null);
		return login.code;
	}

	@Test
	public void phonePasswordIsResetThroughTheSmsCode() {
		AccountService.addAccount(PHONE, PASSWORD);
		Result<Void> found = new Result<Void>();
		FindPwdActivity screen = openFindPwd(found);
		type(screen, IdRes.phone_number_find_pwd_by_sms, PHONE);
		click(screen, IdRes.get_code_find_pwd_by_sms);
		// The code exists only because the get-code tap above made AccountService send one to
		// PHONE.
		type(screen, IdRes.sms_code_find_pwd_by_sms, AccountService.lastSmsCode(PHONE));
		click(screen, IdRes.nubia_right_button);
		ResetPwdActivity reset = launchNext(ResetPwdActivity.class);
		type(reset, IdRes.phone_new_password_reset_pwd, NEW_PASSWORD);
		type(reset, IdRes.phone_confirm_password_reset_pwd, NEW_PASSWORD);
		click(reset, IdRes.nubia_right_button);
		// The listener gets 0 once the reset screen confirms the new password.
		assertEquals(0, (int) found.code);

		// The old password is now refused with a toast and no code, and the new one logs in with
		// 0.
		assertNull(loginCode(PASSWORD));
		assertEquals("\u5bc6\u7801\u9519\u8bef", lastToast());
		assertEquals(0, (int) loginCode(NEW_PASSWORD));
	}

	@Test
	public void emailPageSendsTheRetrievalMail() {
		AccountService.addAccount(EMAIL, PASSWORD);
		FindPwdActivity screen = openFindPwd(new Result<Void>());
		// Switching to email stays in the same FindPwdActivity; no new screen is launched.
		click(screen, IdRes.switch_email_change_find_pwd_by_sms);
		type(screen, IdRes.email_find_pwd, EMAIL);
		type(screen, IdRes.cache_code_find_pwd, AccountService.currentCaptcha());
		click(screen, IdRes.nubia_right_button);
		ValidateEmailActivity verify = launchNext(ValidateEmailActivity.class);
		// Reached from password recovery, the verify screen shows only the single button; the
		// register flow shows the left and right pair instead.
		assertEquals(View.VISIBLE, verify.findViewById(IdRes.single_button).getVisibility());
		assertEquals(View.GONE, verify.findViewById(IdRes.nubia_right_button).getVisibility());
		// Submitting sent one mail, and send-again must add exactly one more.
		assertEquals(1, AccountService.mailsTo(EMAIL).size());
		click(verify, IdRes.send_email_again_nubia);
		assertEquals(2, AccountService.mailsTo(EMAIL).size());
	}

	@Test
	public void pagesCheckTheirInputAndTheAccountService() {
		Result<Void> found = new Result<Void>();
		FindPwdActivity screen = openFindPwd(found);
		// The phone checks run in order: empty, four digits, then a valid number with no account,
		// each step fixing the previous error so that the next check is reached.
		click(screen, IdRes.get_code_find_pwd_by_sms);
		assertEquals(text(StringRes.my_str_no_phone_email), lastToast());
		type(screen, IdRes.phone_number_find_pwd_by_sms, "1234");
		click(screen, IdRes.get_code_find_pwd_by_sms);
		assertEquals(text(StringRes.my_phone_invalid), lastToast());
		type(screen, IdRes.phone_number_find_pwd_by_sms, PHONE);
		click(screen, IdRes.get_code_find_pwd_by_sms);
		assertEquals("\u624b\u673a\u53f7\u7801\u5c1a\u672a\u6ce8\u518c", lastToast());
		click(screen, IdRes.nubia_right_button);
		assertEquals(text(StringRes.my_str_no_smscode), lastToast());

		// The account is added only now, after the unregistered-number toast; with any six-digit
		// code the page moves on to the reset screen.
		AccountService.addAccount(PHONE, PASSWORD);
		type(screen, IdRes.sms_code_find_pwd_by_sms, "000000");
		click(screen, IdRes.nubia_right_button);
		ResetPwdActivity reset = launchNext(ResetPwdActivity.class);
		// Each row is new password, confirmation and expected toast: a blank pair, a mismatch, a
		// five-character pair, then a valid matching pair whose toast comes after the local checks
		// pass.
		String[][] cases = { { " ", " ", "\u65b0\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a" },
				{ NEW_PASSWORD, "other99", "\u4e24\u6b21\u8f93\u5165\u7684\u5bc6\u7801\u4e0d\u4e00\u81f4" },
				{ "12345", "12345", "\u65b0\u5bc6\u7801\u6700\u5c116\u4f4d" },
				{ NEW_PASSWORD, NEW_PASSWORD, "\u65e0\u6548\u7684\u9a8c\u8bc1\u7801" } };
		for (String[] c : cases) {
			type(reset, IdRes.phone_new_password_reset_pwd, c[0]);
			type(reset, IdRes.phone_confirm_password_reset_pwd, c[1]);
			click(reset, IdRes.nubia_right_button);
			assertEquals(c[2], lastToast());
		}

		// The find-password screen is still alive under the reset screen, so its email page is
		// used next: an unknown address with the right captcha, then the wrong captcha.
		click(screen, IdRes.switch_email_change_find_pwd_by_sms);
		type(screen, IdRes.email_find_pwd, "nobody@example.com");
		type(screen, IdRes.cache_code_find_pwd, AccountService.currentCaptcha());
		click(screen, IdRes.nubia_right_button);
		assertEquals("\u8be5\u90ae\u7bb1\u5c1a\u672a\u6ce8\u518c\uff0c\u65e0\u6cd5\u7528\u4e8e\u53d6\u56de\u5bc6\u7801", lastToast());
		type(screen, IdRes.cache_code_find_pwd, "wrong");
		click(screen, IdRes.nubia_right_button);
		assertEquals("\u9a8c\u8bc1\u7801\u9519\u8bef", lastToast());
		assertNull(found.code);
		// No check above reached the listener; only the left button ends the flow with 18010.
		click(screen, IdRes.nubia_left_button);
		assertEquals(18010, (int) found.code);
	}

	@Test
	public void fromTheLoginScreenCancelReturnsThere() {
		assertEquals(0, initSdk());
		Result<Void> found = new Result<Void>();
		// The callback is installed directly because the flow starts from the login screen, not
		// from GameSdk.openFindPwdActivity.
		CallbackDispatcher.setFindPwdCallback(new FindPwdResultAdapter(found));
		Result<String> login = new Result<String>();
		LoginActivity screen = openLoginScreen(login);
		click(screen, IdRes.nubia_forget_password);
		click(launchNext(FindPwdActivity.class), IdRes.nubia_left_button);
		// Cancelling from there returns to login, so neither the find-password nor the login
		// listener gets a code.
		assertNull(found.code);
		assertNull(login.code);
	}
}
