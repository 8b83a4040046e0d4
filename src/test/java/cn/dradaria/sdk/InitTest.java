package cn.dradaria.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.dradaria.sdk.constant.SdkState;

@RunWith(RobolectricTestRunner.class)
public class InitTest extends SdkHost {

	@Test
	public void initGivesZeroAndStoresTheInitSession() {
		assertEquals(0, initSdk());
		assertTrue(SdkState.initialized);
		assertNotNull(SdkState.initSessionId);
		assertNotNull(SdkState.serverTime);
	}

	@Test
	public void unknownAppIsRefused() {
		Result<Void> init = new Result<Void>();
		GameSdk.initSdk(game, appInfo(APP_ID + 1), init);
		pumpUntil(() -> init.code != null);
		assertNotEquals(0, (int) init.code);
	}

	@Test
	public void changedPublicKeyIsStoredAndTheInitResent() {
		String newKey = new java.math.BigInteger(1024, new java.util.Random(7)).setBit(1023).toString(16);
		backend.setPublicKey(newKey);
		assertEquals(0, initSdk());
		assertEquals(newKey, cn.dradaria.sdk.util.DeviceInfo.getPublicKeyString(game));
	}
}
