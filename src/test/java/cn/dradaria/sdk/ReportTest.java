/*
 * Checks what the SDK posts to the backend's /event endpoint: game events from
 * GameSdk.eventAnalysis, and the stats id and action event that a login sends. Each test inits the
 * SDK and drives it, then pumps the main looper until the posts appear. It then reads their fields
 * as the server parsed and sign-checked them.
 */
package cn.dradaria.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.dradaria.accountsdk.AccountService;
import cn.dradaria.sdk.constant.ActionNames;

@RunWith(RobolectricTestRunner.class)
public class ReportTest extends SdkHost {

	/**
	 * Filters a fresh copy of the recorded events, so each call inside pumpUntil also sees posts
	 * that arrived since the last check.
	 */
	private List<Map<String, String>> events(String category, String action) {
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		for (Map<String, String> event : backend.events()) {
			if (category.equals(event.get("eventCategroy")) && action.equals(event.get("eventAction"))) {
				found.add(event);
			}
		}
		return found;
	}

	@Test
	public void gameEventsArriveSignedWithEachFieldInPlace() {
		assertEquals(0, initSdk());
		GameSdk.eventAnalysis(game, 42, "shop", "buy", "sword", "100", "first-buy");
		GameSdk.eventAnalysis(game, 42, "shop", "buy", "shield", "250", "second-buy");
		// The test does not assume which post arrives first, so the loop tells the two events
		// apart by their label.
		pumpUntil(() -> events("shop", "buy").size() == 2);
		for (Map<String, String> event : events("shop", "buy")) {
			boolean sword = "sword".equals(event.get("eventLable"));
			assertEquals(sword ? "100" : "250", event.get("eventValue"));
			assertEquals(sword ? "first-buy" : "second-buy", event.get("eventName"));
			assertEquals("42", event.get("channelId"));
			assertEquals(String.valueOf(APP_ID), event.get("appId"));
			assertEquals("true", event.get("signValid"));
		}
	}

	@Test
	public void requestsReportTheirActionAndOnlySuccessIsCounted() {
		AccountService.addAccount(PHONE, PASSWORD);
		assertEquals(0, initSdk());
		Result<String> cancelled = new Result<String>();
		// A back press ends this attempt with 18010, and it must add nothing to the stats list
		// checked below.
		openLoginScreen(cancelled).onBackPressed();
		assertEquals(18010, (int) cancelled.code);

		Result<String> login = new Result<String>();
		submit(openLoginScreen(login), PHONE, PASSWORD);
		// Waits for the stats post as well as the callback, because the listener can be answered
		// before the post is recorded.
		pumpUntil(() -> login.code != null && !backend.stats().isEmpty());
		assertEquals(Arrays.asList("020112"), backend.stats());

		pumpUntil(() -> !events("nubia_sdk", "act_2").isEmpty());
		Map<String, String> loginEvent = events("nubia_sdk", "act_2").get(0);
		assertEquals(ActionNames.getNameFix(2), loginEvent.get("eventName"));
		assertEquals(ActionNames.getName(2), loginEvent.get("eventValue"));
		// This is the channel that appInfo sets at init, not the 42 passed straight to
		// eventAnalysis above.
		assertEquals("3", loginEvent.get("channelId"));
		assertTrue(Boolean.parseBoolean(loginEvent.get("signValid")));
	}
}
