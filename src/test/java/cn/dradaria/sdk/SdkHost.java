/*
 * Gives each Robolectric test a phone-like host. Before each test it starts a fresh local
 * BackendServer with APP_ID registered and points the SDK at it through a system property. It also
 * resets the statics of the account service, pay component and SdkState, grants READ_PHONE_STATE,
 * reports a connected Wi-Fi network and builds a plain activity as the game. After the test it
 * stops the server. Replies from the server and the account service are posted to the main looper,
 * so the helpers run it with pumpUntil before any result is read.
 */
package cn.dradaria.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import cn.dradaria.accountsdk.AccountService;
import cn.dradaria.componentsdk.PayComponentClient;
import cn.dradaria.sdk.activity.AccountInstructionActivity;
import cn.dradaria.sdk.activity.InitActivity;
import cn.dradaria.sdk.activity.LoginActivity;
import cn.dradaria.sdk.constant.SdkState;
import cn.dradaria.sdk.constant.ServerConfig;
import cn.dradaria.sdk.entry.AppInfo;
import cn.dradaria.sdk.resource.IdRes;
import cn.dradaria.stub.BackendServer;

/**
 * The host a game and its phone would be: the backend stand-in on this machine, a connected
 * network, the phone permission, a game activity, and a main looper pumped while replies arrive.
 */
public abstract class SdkHost {

	/**
	 * The same key is registered at the backend and put into every AppInfo from appInfo, so the
	 * event signatures the server checks against it can match.
	 */
	public static final int APP_ID = 7001;
	public static final String APP_KEY = "game-app-key-7001";

	protected BackendServer backend;
	protected Application app;
	protected Activity game;

	/** Records a listener's last result. */
	public static class Result<T> extends CallbackListener<T> {
		/**
		 * Stays null until the first callback, which is what pumpUntil waits on; calls counts
		 * every callback, so a test can see whether one came twice.
		 */
		public Integer code;
		public T message;
		public int calls;

		@Override
		public void callback(int responseCode, T message) {
			this.code = responseCode;
			this.message = message;
			calls++;
		}
	}

	@Before
	public void startHost() throws Exception {
		backend = BackendServer.start();
		backend.registerApp(APP_ID, APP_KEY);
		// Must be set before the SDK sends requests, because the server's port is chosen anew at
		// each start.
		System.setProperty(ServerConfig.SERVER_PROPERTY, backend.url());
		// These statics outlive a single test in the same JVM, so each test resets them to start
		// from a known state.
		AccountService.clear();
		PayComponentClient.setPaying(false);
		SdkState.sessionId = null;
		SdkState.backendLogined = false;
		SdkState.reset();
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		shadowOf(cm).setActiveNetworkInfo(wifi);
		game = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void stopHost() {
		backend.stop();
	}

	public static void pumpUntil(BooleanSupplier done) {
		// The ten-second deadline is checked only after the condition fails, so a condition that
		// is already met never times out.
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			// Runs the callbacks posted to the main thread; the short sleep lets the server's
			// threads move on between rounds.
			ShadowLooper.idleMainLooper();
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		// One more pass runs whatever was posted after the condition turned true.
		ShadowLooper.idleMainLooper();
	}

	public static AppInfo appInfo(int appId) {
		AppInfo info = new AppInfo();
		info.setAppId(appId);
		info.setAppKey(APP_KEY);
		info.setChannelId(3);
		info.setOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		return info;
	}

	protected int initSdk() {
		final Result<Void> init = new Result<Void>();
		GameSdk.initSdk(game, appInfo(APP_ID), init);
		pumpUntil(() -> init.code != null);
		return init.code;
	}

	public static final String PHONE = "13812345678";
	public static final String PASSWORD = "secret12";

	/** From GameSdk to the login screen, as a user on a phone without the maker's ROM goes. */
	protected LoginActivity openLoginScreen(Result<String> listener) {
		GameSdk.openLoginActivity(game, listener);
		// Each launchNext takes the next started intent and asserts its class, so the SDK has to
		// start these screens in exactly this order.
		launchNext(InitActivity.class);
		AccountInstructionActivity choice = launchNext(AccountInstructionActivity.class);
		tap(choice, IdRes.account_login_instruction);
		return launchNext(LoginActivity.class);
	}

	/** Types the account and password on the login screen and taps login. */
	protected static void submit(LoginActivity screen, String account, String password) {
		type(screen, IdRes.my_et_account, account);
		type(screen, IdRes.my_et_password, password);
		tap(screen, IdRes.nubia_right_button);
		// Runs what the click posted to the main looper; the server's reply still needs pumpUntil.
		ShadowLooper.idleMainLooper();
	}

	/** Init, then a login with a registered phone through the screens. */
	protected Result<String> initAndLogin() {
		AccountService.addAccount(PHONE, PASSWORD);
		assertEquals(0, initSdk());
		final Result<String> login = new Result<String>();
		submit(openLoginScreen(login), PHONE, PASSWORD);
		pumpUntil(() -> login.code != null);
		return login;
	}

	/** Builds the activity the SDK asked the system to start last, as the system would. */
	@SuppressWarnings("unchecked")
	protected <T extends Activity> T launchNext(Class<T> type) {
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// Builds the screen from the SDK's own intent, so it sees that intent's extras, and takes
		// it through create, start and resume.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * The view must be a TextView or a subclass such as EditText, or the cast fails.
	 */
	protected static void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	protected static void tap(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}

	protected static String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * Formats a string resource with its arguments as the app would, for comparing with lastToast.
	 */
	protected static String text(int resId, Object... args) {
		return RuntimeEnvironment.getApplication().getString(resId, args);
	}

	protected static Looper mainLooper() {
		return Looper.getMainLooper();
	}
}
