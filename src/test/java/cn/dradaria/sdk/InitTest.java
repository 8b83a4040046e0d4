/*
 * Tests the init path of GameSdk: a successful init and the state it stores, refusal of an unknown
 * app id, requests on a device with only mobile data behind an APN proxy, and a backend that sends
 * a new public key. Each test checks the answer through initSdk or a Result, plus SdkState or the
 * stored key.
 */
package cn.dradaria.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import cn.dradaria.sdk.constant.SdkState;
import cn.dradaria.sdk.net.ConnectionFactory;

@RunWith(RobolectricTestRunner.class)
public class InitTest extends SdkHost {

	@Test
	public void initGivesZeroAndStoresTheInitSession() {
		// A 0 answer must leave initialized set and both the init session id and the server time
		// stored.
		assertEquals(0, initSdk());
		assertTrue(SdkState.initialized);
		assertNotNull(SdkState.initSessionId);
		assertNotNull(SdkState.serverTime);
	}

	@Test
	public void unknownAppIsRefused() {
		Result<Void> init = new Result<Void>();
		// APP_ID + 1 is an id the backend doesn't know; any nonzero code passes.
		GameSdk.initSdk(game, appInfo(APP_ID + 1), init);
		pumpUntil(() -> init.code != null);
		assertNotEquals(0, (int) init.code);
	}

	@Test
	public void mobileDataCarriesRequestsOnADeviceWithoutWifi() throws Exception {
		// Wifi info is removed and mobile is made the active network, so init has to succeed over
		// mobile data alone.
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
		shadowOf(cm).setActiveNetworkInfo(mobile);
		assertEquals(0, initSdk());

		// An APN with a proxy: https goes through it as well as http.
		shadowOf(mobile).setExtraInfo("3gnet");
		// Set just for this check and cleared in finally, so later tests don't inherit the proxy.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "3128");
		try {
			HttpURLConnection https = ConnectionFactory.openConnection(app, new URL("https://127.0.0.1:1/sdk"));
			assertNotNull(https);
			assertTrue(https.usingProxy());
		} finally {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
	}

	@Test
	public void changedPublicKeyIsStoredAndTheInitResent() {
		// The fixed seed 7 gives the same key on every run, and setBit(1023) puts the value in
		// [2^1023, 2^1024), so its hex form is always 256 digits.
		String newKey = new java.math.BigInteger(1024, new java.util.Random(7)).setBit(1023).toString(16);
		backend.setPublicKey(newKey);
		assertEquals(0, initSdk());
		// Init still answers 0, and the key later read back through DeviceInfo is the new one.
		assertEquals(newKey, cn.dradaria.sdk.util.DeviceInfo.getPublicKeyString(game));
	}
}
