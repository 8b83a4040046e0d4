package cn.dradaria.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.dradaria.sdk.GameSdk;
import cn.dradaria.sdk.SdkHost;

/**
 * The game's part, under Robolectric against the stand-ins: init, then open the login screens.
 * Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample extends SdkHost {

	@Test
	public void run() {
		Result<Void> init = new Result<Void>();
		GameSdk.initSdk(game, appInfo(APP_ID), init);
		pumpUntil(() -> init.code != null);
		System.out.println("init result: " + init.code);

		GameSdk.openLoginActivity(game, new Result<String>());
		pumpUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
		Intent screen = shadowOf(app).getNextStartedActivity();
		System.out.println("screen opened: " + screen.getComponent().getShortClassName());
	}
}
