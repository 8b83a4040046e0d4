/*
 * Tests registration: the phone form with its SMS code and resend lock, the ordered toast for each
 * bad field, the password eye, the email form with captcha, and the activation mail and verify
 * screen that follow it. Accounts and captchas come from AccountService, and results from the
 * Result listener, the backend's stored area and later logins.
 */
package cn.dradaria.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.dradaria.accountsdk.AccountService;
import cn.dradaria.sdk.activity.LoginActivity;
import cn.dradaria.sdk.activity.RegisterActivity;
import cn.dradaria.sdk.activity.RegisterByEmailActivity;
import cn.dradaria.sdk.activity.ValidateEmailActivity;
import cn.dradaria.sdk.resource.DrawableRes;
import cn.dradaria.sdk.resource.IdRes;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends SdkHost {

	/**
	 * Used both to register and to count mails sent to that address.
	 */
	private static final String EMAIL = "player@example.com";

	/**
	 * Init must answer 0 before the register screen is opened with the given listener.
	 */
	private RegisterActivity openRegisterScreen(Result<String> listener) {
		assertEquals(0, initSdk());
		GameSdk.openRegisterActivity(game, listener);
		return launchNext(RegisterActivity.class);
	}

	/**
	 * All three fields are typed each time, so every case fully replaces the previous one's
	 * values.
	 */
	private static void fillPhoneForm(RegisterActivity screen, String phone, String password, String code) {
		type(screen, IdRes.phone_number_activity_sms_regist, phone);
		type(screen, IdRes.phone_password_activity_sms_regist, password);
		type(screen, IdRes.sms_code_activity_sms_regist, code);
	}

	/**
	 * Pumps after the tap so that toasts and button state are settled before the caller checks
	 * them.
	 */
	private static void clickNow(RegisterActivity screen, int id) {
		tap(screen, id);
		pumpUntil(() -> true);
	}

	@Test
	public void phoneRegistrationMakesAnAccountThatLogsIn() {
		Result<String> register = new Result<String>();
		RegisterActivity screen = openRegisterScreen(register);
		fillPhoneForm(screen, PHONE, PASSWORD, "");
		clickNow(screen, IdRes.get_code_activity_sms_regist);
		Button getCode = screen.findViewById(IdRes.get_code_activity_sms_regist);
		// Asking for a code disables the button; idling 61 seconds enables it again, so the lock
		// lasts no longer than that.
		assertFalse(getCode.isEnabled());
		shadowOf(mainLooper()).idleFor(Duration.ofSeconds(61));
		assertTrue(getCode.isEnabled());
		type(screen, IdRes.sms_code_activity_sms_regist, AccountService.lastSmsCode(PHONE));
		clickNow(screen, IdRes.nubia_right_button);
		// The listener gets 0 with the phone number as soon as confirm is pumped.
		assertEquals(0, (int) register.code);
		assertEquals(PHONE, register.message);
		// The area "86" is stored for the account later than the listener answer, hence the wait.
		pumpUntil(() -> "86".equals(backend.accountArea(PHONE)));

		Result<String> login = new Result<String>();
		submit(openLoginScreen(login), PHONE, PASSWORD);
		pumpUntil(() -> login.code != null);
		assertEquals(0, (int) login.code);
	}

	@Test
	public void phoneFormChecksItsInputAndTheAccountService() {
		// This number is taken in advance for the last row and the get-code check.
		AccountService.addAccount("13911112222", PASSWORD);
		Result<String> register = new Result<String>();
		RegisterActivity screen = openRegisterScreen(register);
		// Each row is phone, password, code and expected toast, ordered so that each fails exactly
		// one check: empty phone, five-digit phone, blank password, five-character password, empty
		// code, code 000000, taken number.
		String[][] cases = {
				{ "", PASSWORD, "1", "\u624b\u673a\u53f7\u7801\u4e0d\u80fd\u4e3a\u7a7a" },
				{ "12345", PASSWORD, "1", "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801" },
				{ PHONE, " ", "1", "\u8bf7\u8f93\u5165\u5bc6\u7801" },
				{ PHONE, "12345", "1", "\u5bc6\u7801\u957f\u5ea6\u6700\u5c116\u4f4d" },
				{ PHONE, PASSWORD, "", "\u9a8c\u8bc1\u7801\u4e0d\u80fd\u4e3a\u7a7a" },
				{ PHONE, PASSWORD, "000000", "\u65e0\u6548\u7684\u9a8c\u8bc1\u7801" },
				{ "13911112222", PASSWORD, "1", "\u8be5\u624b\u673a\u53f7\u7801\u5df2\u88ab\u6ce8\u518c" } };
		for (String[] c : cases) {
			fillPhoneForm(screen, c[0], c[1], c[2]);
			clickNow(screen, IdRes.nubia_right_button);
			assertEquals(c[3], lastToast());
		}
		fillPhoneForm(screen, "13911112222", PASSWORD, "");
		// Asking a code for the taken number gives its own toast, and no row reaches the listener.
		clickNow(screen, IdRes.get_code_activity_sms_regist);
		assertEquals("\u8be5\u624b\u673a\u53f7\u5df2\u88ab\u6ce8\u518c", lastToast());
		assertNull(register.code);

		TextView eye = screen.findViewById(IdRes.show_password_activity_sms_regist);
		clickNow(screen, IdRes.show_password_activity_sms_regist);
		// Index 2 is the end drawable of the eye; the first click shows the show-password image
		// and the second the hide-password image.
		assertEquals(DrawableRes.nubia_ns_account_show_pwd, shadowOf(eye.getCompoundDrawables()[2]).getCreatedFromResId());
		clickNow(screen, IdRes.show_password_activity_sms_regist);
		assertEquals(DrawableRes.nubia_ns_account_hide_pwd, shadowOf(eye.getCompoundDrawables()[2]).getCreatedFromResId());

		screen.onBackPressed();
		assertEquals(18010, (int) register.code);
	}

	/**
	 * Switches from the phone form to the email form and waits until AccountService has issued a
	 * captcha, so callers can read it.
	 */
	private RegisterByEmailActivity openEmailForm(Result<String> register) {
		RegisterActivity phone = openRegisterScreen(register);
		tap(phone, IdRes.switch_email_regist_activity_sms_regist);
		RegisterByEmailActivity screen = launchNext(RegisterByEmailActivity.class);
		pumpUntil(() -> AccountService.currentCaptcha() != null);
		return screen;
	}

	/**
	 * Always registers with PASSWORD, then taps confirm and pumps so that the toast can be checked
	 * at once.
	 */
	private static void fillEmailForm(RegisterByEmailActivity screen, String email, String captcha) {
		type(screen, IdRes.email_activity_email_register, email);
		type(screen, IdRes.mail_password_activity_email_register, PASSWORD);
		type(screen, IdRes.cache_code_activity_email_register, captcha);
		tap(screen, IdRes.nubia_right_button);
		pumpUntil(() -> true);
	}

	@Test
	public void emailRegistrationWaitsForTheActivationMail() {
		Result<String> register = new Result<String>();
		RegisterByEmailActivity screen = openEmailForm(register);
		// The captcha image must be drawn before anything is typed.
		assertNotNull(((ImageView) screen.findViewById(IdRes.nubia_captcha__activity_email_register_bitmap)).getDrawable());
		fillEmailForm(screen, EMAIL, AccountService.currentCaptcha());
		// The listener answers 0 with the address as soon as the form is sent, before any
		// activation.
		assertEquals(0, (int) register.code);
		assertEquals(EMAIL, register.message);

		// The screen opened twice: the older one closing leaves the newer one working.
		Intent opened = shadowOf(app).getNextStartedActivity();
		// setup() takes each copy through create, start and resume; only the first copy is
		// destroyed.
		ActivityController<ValidateEmailActivity> older = Robolectric.buildActivity(ValidateEmailActivity.class, opened).setup();
		ValidateEmailActivity verify = Robolectric.buildActivity(ValidateEmailActivity.class, opened).setup().get();
		older.destroy();
		// After registration both side buttons show and the single button is hidden, the reverse
		// of the password-recovery layout.
		assertEquals(View.VISIBLE, verify.findViewById(IdRes.nubia_right_button).getVisibility());
		assertEquals(View.VISIBLE, verify.findViewById(IdRes.nubia_left_button).getVisibility());
		assertEquals(View.GONE, verify.findViewById(IdRes.single_button).getVisibility());
		tap(verify, IdRes.send_email_again_nubia);
		pumpUntil(() -> AccountService.mailsTo(EMAIL).size() == 2);

		tap(verify, IdRes.nubia_right_button);
		pumpUntil(() -> true);
		// Confirming before activateMail gives a toast; after activation the same button opens the
		// login screen.
		assertEquals("\u90ae\u4ef6\u5c1a\u672a\u6fc0\u6d3b\uff0c\u8bf7\u5148\u6fc0\u6d3b\u90ae\u4ef6", lastToast());
		AccountService.activateMail(EMAIL);
		tap(verify, IdRes.nubia_right_button);
		pumpUntil(() -> true);
		launchNext(LoginActivity.class);
	}

	@Test
	public void emailFormChecksTheAddressCaptchaAndTakenEmails() {
		AccountService.addAccount(EMAIL, PASSWORD);
		Result<String> register = new Result<String>();
		RegisterByEmailActivity screen = openEmailForm(register);
		fillEmailForm(screen, "not-an-email", "1234");
		assertEquals("\u90ae\u7bb1\u683c\u5f0f\u4e0d\u6b63\u786e", lastToast());
		String shown = AccountService.currentCaptcha();
		// The wrong captcha always differs from the shown one: "0000", or "1111" when "0000" is
		// shown.
		fillEmailForm(screen, EMAIL, shown.equals("0000") ? "1111" : "0000");
		assertEquals("\u9a8c\u8bc1\u7801\u9519\u8bef", lastToast());
		// A captcha is still issued after the failed try, so the next fill can read it.
		assertNotNull(AccountService.currentCaptcha());
		fillEmailForm(screen, EMAIL, AccountService.currentCaptcha());
		assertEquals("\u90ae\u7bb1\u5df2\u5b58\u5728\uff0c\u65e0\u6cd5\u7528\u8be5\u90ae\u7bb1\u8fdb\u884c\u6ce8\u518c", lastToast());
		// assertNotEquals with Integer 0 also passes when the listener was never called and code
		// is null.
		assertNotEquals(Integer.valueOf(0), register.code);
	}
}
