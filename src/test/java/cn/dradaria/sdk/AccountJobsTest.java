/*
 * Tests the jobs GameSdk offers a logged-in player: nickname change, avatar change, pay and user
 * info, plus the refusal of all four when nobody is logged in. Each test starts from initAndLogin,
 * or initSdk alone for the refusal case, then drives the opened screen through the SdkHost
 * helpers. Outcomes are read from the Result passed as listener, from GameSdk's getters and from
 * the backend's record of the PHONE user.
 */
package cn.dradaria.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.dradaria.componentsdk.PayComponentClient;
import cn.dradaria.sdk.activity.AvatarActivity;
import cn.dradaria.sdk.activity.ChangeNickActivity;
import cn.dradaria.sdk.constant.SdkState;
import cn.dradaria.sdk.entry.LoginUserInfo;
import cn.dradaria.sdk.resource.IdRes;
import cn.dradaria.sdk.resource.StringRes;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends SdkHost {

	/**
	 * Opens the screen through GameSdk so that the listener given here is the one the screen
	 * reports to, then returns the started ChangeNickActivity.
	 */
	private ChangeNickActivity openNickScreen(Result<String> listener) {
		GameSdk.openChangeNicknameActivity(game, listener);
		return launchNext(ChangeNickActivity.class);
	}

	/**
	 * Types the name, taps save and pumps with an always-true condition, so work the tap posts
	 * runs before the caller reads the last toast; callers that need the server's reply pump again
	 * for the listener code.
	 */
	private static void save(ChangeNickActivity screen, String nickname) {
		type(screen, IdRes.my_et_new_nickname, nickname);
		tap(screen, IdRes.my_btn_save);
		pumpUntil(() -> true);
	}

	@Test
	public void nicknameChangeReachesTheBackend() {
		initAndLogin();
		Result<String> changed = new Result<String>();
		ChangeNickActivity screen = openNickScreen(changed);
		// The old-nickname field must show the logged-in name before anything is typed.
		assertEquals(GameSdk.getNickName(), ((EditText) screen.findViewById(IdRes.my_et_old_nickname)).getText().toString());
		save(screen, "Hero");
		pumpUntil(() -> changed.code != null);
		// Success is code 0 with the new name as message, and the name must reach GameSdk, the
		// backend's user record and the closing of the screen.
		assertEquals(0, (int) changed.code);
		assertEquals("Hero", changed.message);
		assertEquals("Hero", GameSdk.getNickName());
		assertEquals("Hero", backend.user(PHONE).nickName);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void nicknameScreenChecksTheNameAndBack() {
		initAndLogin();
		Result<String> changed = new Result<String>();
		ChangeNickActivity screen = openNickScreen(changed);
		// A single space is refused with the no-name text and the current name with the same-name
		// text; neither reaches the listener, which stays null until back gives 18010.
		save(screen, " ");
		assertEquals(text(StringRes.my_str_no_name), lastToast());
		save(screen, GameSdk.getNickName());
		assertEquals(text(StringRes.my_str_same_name), lastToast());
		assertNull(changed.code);
		screen.onBackPressed();
		assertEquals(18010, (int) changed.code);
	}

	@Test
	public void expiredSessionLogsOutStartsInitAndGivesTwo() {
		initAndLogin();
		// Kept so the end of the test can prove that a fresh init replaced it.
		String initSession = SdkState.initSessionId;
		// The backend forgets every session, so the nickname save below meets an expired login.
		backend.dropSessions();
		Result<String> changed = new Result<String>();
		save(openNickScreen(changed), "Hero");
		// Waits on initialized as well as the code, because the new init has to finish before its
		// session id can be compared.
		pumpUntil(() -> changed.code != null && SdkState.initialized);
		assertEquals(2, (int) changed.code);
		assertFalse(GameSdk.isLogined());
		assertFalse(GameSdk.isBackendLogined());
		assertNotEquals(initSession, SdkState.initSessionId);
	}

	@Test
	public void avatarChangeGivesTheNewPath() {
		initAndLogin();
		Result<String> changed = new Result<String>();
		GameSdk.openChangeAvatarActivity(game, changed);
		AvatarActivity screen = launchNext(AvatarActivity.class);
		// Tapping change-head alone sets a new avatar; the test picks no image.
		tap(screen, IdRes.my_btn_change_head);
		pumpUntil(() -> changed.code != null);
		assertEquals(0, (int) changed.code);
		// Avatar success gives code 0 with an empty message, while the new path is read from
		// GameSdk.getAvatar and must match the backend and differ from the default path.
		assertEquals("", changed.message);
		assertEquals(backend.user(PHONE).avatarPath, GameSdk.getAvatar());
		assertNotEquals("/avatar/default.png", GameSdk.getAvatar());
		assertTrue(screen.isFinishing());

		// Back on a second avatar screen gives 18010 to the new listener, as it does on the
		// nickname screen.
		Result<String> back = new Result<String>();
		GameSdk.openChangeAvatarActivity(game, back);
		launchNext(AvatarActivity.class).onBackPressed();
		assertEquals(18010, (int) back.code);
	}

	@Test
	public void payIsRefusedUnlessTheComponentIsSetToPay() {
		initAndLogin();
		Result<String> pay = new Result<String>();
		GameSdk.doPay(game, new HashMap<String, String>(), pay);
		pumpUntil(() -> pay.code != null);
		// Without PayComponentClient set to paying, doPay answers with a nonzero code.
		assertNotEquals(0, (int) pay.code);
		PayComponentClient.setPaying(true);
		GameSdk.doPay(game, new HashMap<String, String>(), pay);
		// The Result is reused, so code already holds the first nonzero value; pay.code == 0
		// unboxes without a null and waits for the second reply to overwrite it.
		pumpUntil(() -> pay.code == 0);
	}

	@Test
	public void userInfoIsTheLoggedInAccount() {
		initAndLogin();
		Result<LoginUserInfo> info = new Result<LoginUserInfo>();
		GameSdk.getUserInfo(game, info);
		// Asserted straight after the call with no pumping, so getUserInfo answers before it
		// returns.
		assertEquals(0, (int) info.code);
		assertEquals(backend.user(PHONE).uid, info.message.getUid());
		assertEquals(PHONE, info.message.getUserName());
		assertEquals(backend.user(PHONE).nickName, info.message.getNickName());
	}

	@Test
	public void loggedOutCallsShowTheToastAndCallNoListener() {
		// Init only: every call below must be refused because no login took place.
		assertEquals(0, initSdk());
		Result<String> listener = new Result<String>();
		GameSdk.openChangeNicknameActivity(game, listener);
		GameSdk.openChangeAvatarActivity(game, listener);
		GameSdk.doPay(game, new HashMap<String, String>(), listener);
		Result<LoginUserInfo> info = new Result<LoginUserInfo>();
		GameSdk.getUserInfo(game, info);
		pumpUntil(() -> true);
		// Four calls give four toasts, one each, all with the same text; the listeners' call
		// counters stay at zero and no screen is started.
		assertEquals(4, ShadowToast.shownToastCount());
		assertEquals("\u60a8\u5f53\u524d\u672a\u767b\u5f55", lastToast());
		assertEquals(0, listener.calls + info.calls);
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
