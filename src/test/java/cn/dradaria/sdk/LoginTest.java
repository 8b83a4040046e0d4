/*
 * Tests the login paths of GameSdk: account login and the state it fills, refusals and input
 * checks on the login screen, the stored-session login after three seconds, change of account, a
 * session the backend dropped, the ROM system-account path with its two request codes, silent
 * login through AutoLoginActivity, and logout. Tests that need a second login call initSdk again
 * after initAndLogin, which sends openLoginActivity to the waiting screen. Outcomes are checked
 * through the Result, GameSdk's getters, SdkState and the backend's session list.
 */
package cn.dradaria.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;

import cn.dradaria.accountsdk.AccountService;
import cn.dradaria.sdk.activity.AccountInstructionActivity;
import cn.dradaria.sdk.activity.AutoLoginActivity;
import cn.dradaria.sdk.activity.ChangeLoginAccountActivity;
import cn.dradaria.sdk.activity.InitActivity;
import cn.dradaria.sdk.activity.LoginActivity;
import cn.dradaria.sdk.constant.AccountClientHolder;
import cn.dradaria.sdk.constant.SdkState;
import cn.dradaria.sdk.entry.LoginUserInfo;
import cn.dradaria.sdk.resource.IdRes;
import cn.dradaria.sdk.resource.StringRes;
import cn.dradaria.stub.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends SdkHost {

	/**
	 * A token pair signed into the system account for the ROM tests.
	 */
	private static final String TOKEN_ID = "token-id-0123456789abcdef";
	private static final String TOKEN_KEY = "token-key-fedcba9876543210";

	@Test
	public void accountLoginFillsTheAccountState() {
		// initAndLogin gives back the login Result, which carries code 0 and the uid as message.
		Result<String> login = initAndLogin();
		BackendServer.User user = backend.user(PHONE);
		assertEquals(0, (int) login.code);
		assertEquals(user.uid, login.message);
		assertTrue(GameSdk.isLogined());
		assertEquals(user.uid, GameSdk.getLoginUid());
		assertEquals(PHONE, GameSdk.getLoginAccount());
		assertEquals(user.nickName, GameSdk.getNickName());
		assertEquals(user.avatarPath, GameSdk.getAvatar());
		// The session id GameSdk holds must be one the backend knows.
		assertTrue(backend.hasSession(GameSdk.getSessionId()));
		assertEquals(SdkState.serverTime, GameSdk.getLoginServerTime());
		Result<LoginUserInfo> info = new Result<LoginUserInfo>();
		GameSdk.getUserInfo(game, info);
		assertEquals(user.uid, info.message.getUid());
		assertEquals(PHONE, info.message.getUserName());
		assertEquals(user.nickName, info.message.getNickName());
	}

	@Test
	public void loginAskedBeforeInitAnswersOpensTheLoginScreen() {
		initAndLogin();
		Result<Void> init = new Result<Void>();
		GameSdk.initSdk(game, appInfo(APP_ID), init);
		Result<String> login = new Result<String>();
		GameSdk.openLoginActivity(game, login);
		// Opened while a second init is still pending, login shows InitActivity, and after init
		// answers the login listener is still not called.
		launchNext(InitActivity.class);
		pumpUntil(() -> init.code != null);
		assertNull(login.code);
	}

	@Test
	public void loginReplyWithAResultTextIsRefused() {
		// A login reply carrying a result text is refused with 2001 and leaves the player logged
		// out.
		backend.setLoginResult("\u8d26\u53f7\u5df2\u51bb\u7ed3");
		Result<String> login = initAndLogin();
		assertEquals(2001, (int) login.code);
		assertFalse(GameSdk.isLogined());
	}

	@Test
	public void initAndTheLoginScreenWorkWithoutThePhonePermission() {
		// The permission is denied both to the app and to TelephonyManager; the test passes if
		// init answers 0 and the login screen still opens.
		shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
		assertEquals(0, initSdk());
		openLoginScreen(new Result<String>());
	}

	@Test
	public void loginScreenChecksItsInputAndTheAccountService() {
		AccountService.addAccount(PHONE, PASSWORD);
		assertEquals(0, initSdk());
		Result<String> login = new Result<String>();
		LoginActivity screen = openLoginScreen(login);
		// Input checks in order: empty account, five-character password, neither phone nor email,
		// unknown number, wrong password; each gives a toast and no code until back gives 18010.
		submit(screen, "", PASSWORD);
		assertEquals(text(StringRes.my_str_no_account), lastToast());
		submit(screen, PHONE, "12345");
		assertEquals(text(StringRes.my_str_pwd_short), lastToast());
		submit(screen, "player", PASSWORD);
		assertEquals(text(StringRes.my_str_invalid_phone_email), lastToast());
		submit(screen, "13900000000", PASSWORD);
		assertEquals("\u7528\u6237\u540d\u6709\u8bef", lastToast());
		submit(screen, PHONE, "wrong-password");
		assertEquals("\u5bc6\u7801\u9519\u8bef", lastToast());
		assertNull(login.code);
		screen.onBackPressed();
		assertEquals(18010, (int) login.code);
		assertFalse(GameSdk.isLogined());
	}

	@Test
	public void storedSessionLogsInAfterThreeSeconds() {
		// After a first login, a second init makes openLoginActivity show the waiting screen
		// instead of the login form.
		String uid = initAndLogin().message;
		assertEquals(0, initSdk());
		Result<String> again = new Result<String>();
		GameSdk.openLoginActivity(game, again);
		launchNext(ChangeLoginAccountActivity.class);
		// 3100 ms is just past the three-second wait, after which the stored session logs in again
		// with the same uid.
		shadowOf(mainLooper()).idleFor(Duration.ofMillis(3100));
		pumpUntil(() -> again.code != null);
		assertEquals(0, (int) again.code);
		assertEquals(uid, again.message);
		assertTrue(GameSdk.isLogined());
	}

	@Test
	public void changeAccountLogsOutAndOpensTheLoginScreen() {
		initAndLogin();
		String session = SdkState.sessionId;
		assertEquals(0, initSdk());
		GameSdk.openLoginActivity(game, new Result<String>());
		ChangeLoginAccountActivity waiting = launchNext(ChangeLoginAccountActivity.class);
		// The change-account tap opens the login form and ends the old session, so the wait holds
		// until the backend no longer has it.
		tap(waiting, IdRes.changeAccount);
		launchNext(LoginActivity.class);
		pumpUntil(() -> !backend.hasSession(session));
		assertFalse(GameSdk.isLogined());
	}

	@Test
	public void sessionTheBackendDroppedOpensTheLoginScreens() {
		initAndLogin();
		backend.dropSessions();
		assertEquals(0, initSdk());
		Result<String> again = new Result<String>();
		GameSdk.openLoginActivity(game, again);
		launchNext(ChangeLoginAccountActivity.class);
		// The stored session fails after the three seconds: InitActivity and then the instruction
		// screen open, and the listener gets no code.
		shadowOf(mainLooper()).idleFor(Duration.ofMillis(3100));
		pumpUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
		launchNext(InitActivity.class);
		launchNext(AccountInstructionActivity.class);
		assertNull(again.code);
	}

	/** The ROM's chooser for result 10001, answered by the host with the user's choice. */
	private static void choose(Activity screen, int choice) {
		// The choice goes in the "result" extra with RESULT_OK; in these tests 12 logs in, 10
		// cancels with 18010 and 11 opens the instruction screen.
		answerChooser(screen, Activity.RESULT_OK, new Intent().putExtra("result", choice));
	}

	/**
	 * Waits until the screen starts an activity for result, requires request code 10001, then
	 * feeds the given result back to that screen.
	 */
	private static void answerChooser(Activity screen, int resultCode, Intent data) {
		pumpUntil(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(10001, asked.requestCode);
		shadowOf(screen).receiveResult(asked.intent, resultCode, data);
	}

	/**
	 * The manufacturer is set before init so that the ROM path is taken, and the started
	 * InitActivity is returned.
	 */
	private InitActivity openOnRom(Result<String> login) {
		ShadowBuild.setManufacturer(AccountClientHolder.ROM_MANUFACTURER);
		assertEquals(0, initSdk());
		GameSdk.openLoginActivity(game, login);
		return launchNext(InitActivity.class);
	}

	@Test
	public void systemAccountOnTheRomLogsInWithItsToken() {
		// Signed in beforehand, so the first request is the 10001 chooser rather than the 10000
		// sign-in.
		AccountService.signInSystemAccount("rom-user", TOKEN_ID, TOKEN_KEY);
		Result<String> login = new Result<String>();
		choose(openOnRom(login), 12);
		pumpUntil(() -> login.code != null);
		assertEquals(0, (int) login.code);
		// The message is the backend's uid for the system user, unlike silent login, which gives
		// the user name.
		assertEquals(backend.user("rom-user").uid, login.message);
		assertTrue(GameSdk.isLogined());
	}

	@Test
	public void romChooserCancelsOrOpensTheInstructionScreen() {
		AccountService.signInSystemAccount("rom-user", TOKEN_ID, TOKEN_KEY);
		Result<String> login = new Result<String>();
		choose(openOnRom(login), 10);
		assertEquals(18010, (int) login.code);
		GameSdk.openLoginActivity(game, login);
		choose(launchNext(InitActivity.class), 11);
		launchNext(AccountInstructionActivity.class);
		// The Result is reused, so code is cleared before the next run; a cancelled chooser with
		// no data also gives 18010.
		login.code = null;
		GameSdk.openLoginActivity(game, login);
		answerChooser(launchNext(InitActivity.class), Activity.RESULT_CANCELED, null);
		assertEquals(18010, (int) login.code);
	}

	@Test
	public void withoutSystemAccountTheRomSignInIsAskedFirst() {
		Result<String> login = new Result<String>();
		InitActivity screen = openOnRom(login);
		pumpUntil(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
		// With no system account, 10000 comes first; once the account exists and that result comes
		// back, login reaches 0 without any chooser answer.
		assertEquals(10000, asked.requestCode);
		AccountService.signInSystemAccount("rom-user", TOKEN_ID, TOKEN_KEY);
		shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, new Intent());
		pumpUntil(() -> login.code != null);
		assertEquals(0, (int) login.code);
	}

	@Test
	public void silentSystemLoginGivesTheUserName() {
		ShadowBuild.setManufacturer(AccountClientHolder.ROM_MANUFACTURER);
		AccountService.signInSystemAccount("rom-user", TOKEN_ID, TOKEN_KEY);
		assertEquals(0, initSdk());
		Result<String> login = new Result<String>();
		AutoLoginActivity.openActivity(game, login);
		answerChooser(launchNext(AutoLoginActivity.class), Activity.RESULT_CANCELED, null);
		// Cancelling the silent chooser gives 1010, while choice 12 gives 0 with the system user
		// name as message.
		assertEquals(1010, (int) login.code);
		login.code = null;
		AutoLoginActivity.openActivity(game, login);
		choose(launchNext(AutoLoginActivity.class), 12);
		pumpUntil(() -> login.code != null);
		assertEquals(0, (int) login.code);
		assertEquals("rom-user", login.message);
	}

	@Test
	public void silentSystemLoginGivesUpWithoutRomOrAccount() {
		assertEquals(0, initSdk());
		Result<String> login = new Result<String>();
		AutoLoginActivity.openActivity(game, login);
		launchNext(AutoLoginActivity.class);
		// Without the ROM manufacturer, 1010 is set by the time launchNext returns, with no
		// pumping; on the ROM, both a missing account and a killed service also end in 1010 after
		// a pump.
		assertEquals(1010, (int) login.code);
		ShadowBuild.setManufacturer(AccountClientHolder.ROM_MANUFACTURER);
		login.code = null;
		AutoLoginActivity.openActivity(game, login);
		launchNext(AutoLoginActivity.class);
		pumpUntil(() -> login.code != null);
		assertEquals(1010, (int) login.code);
		AccountService.killSystemService();
		login.code = null;
		AutoLoginActivity.openActivity(game, login);
		launchNext(AutoLoginActivity.class);
		pumpUntil(() -> login.code != null);
		assertEquals(1010, (int) login.code);
	}

	@Test
	public void logoutDropsTheSessionEverywhere() {
		initAndLogin();
		String session = SdkState.sessionId;
		Result<Void> logout = new Result<Void>();
		GameSdk.logout(game, logout);
		pumpUntil(() -> logout.code != null);
		// Logout reaches 0 only after pumping, and then the backend has dropped the session and
		// every account getter returns null.
		assertEquals(0, (int) logout.code);
		assertFalse(backend.hasSession(session));
		assertFalse(GameSdk.isLogined());
		assertNull(GameSdk.getLoginUid());
		assertNull(GameSdk.getLoginAccount());
		assertNull(GameSdk.getNickName());
		assertNull(GameSdk.getSessionId());
		GameSdk.openLoginActivity(game, new Result<String>());
		// With no session left, login starts again from InitActivity.
		launchNext(InitActivity.class);
	}

	@Test
	public void logoutWhileLoggedOutAnswersAtOnce() {
		assertEquals(0, initSdk());
		Result<Void> logout = new Result<Void>();
		GameSdk.logout(game, logout);
		// Logged out, logout answers 0 inside the call, with no pumping.
		assertEquals(0, (int) logout.code);
	}
}
