package cn.dradaria.sdk.constant;

import android.content.pm.ActivityInfo;

/**
 * The SDK's process-wide state: the game's app settings, the init and login sessions, the
 * logged-in user's fields and the device caches.
 */
public final class SdkState {

	public static String sdkTag = "GameSdk";

	// init
	public static boolean sdkReady = false;
	public static boolean initializing = false;
	public static boolean initialized = false;
	public static int appId;
	public static String appKey;
	public static int channelId;
	public static int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
	public static String initSessionId;
	public static String serverTime;
	public static String servicePhone;
	public static int behaviorDataConfig;

	// login
	public static boolean backendLogined = false;
	public static boolean loggedIn = false;
	public static boolean loginReturned = false;
	public static String sessionId;
	public static int countryCode;

	// the logged-in user
	public static String uid;
	public static String userName;
	public static String nickName;
	public static String avatarPath;
	public static String accountAlias;
	public static String accountStamp;
	public static String accountTicket;
	public static int accountLevel;
	public static String accountNote;
	public static String accountDetail;
	public static String accountExtra;
	public static String checkSum;
	public static String phone;
	public static String email;
	public static String userNo;

	// device caches
	public static String subscriberId;
	public static String deviceId;
	public static byte[] timestampBytes;
	public static int screenWidth;
	public static int screenHeight;

	/**
	 * Clears the front-end login flag and the user's fields. The session id, the backend flag and
	 * the device caches stay.
	 */
	public static void reset() {
		loggedIn = false;
		clearUserInfo();
	}

	public static void clearUserInfo() {
		loginReturned = false;
		uid = null;
		userName = null;
		nickName = null;
		avatarPath = null;
		accountAlias = null;
		accountStamp = null;
		accountTicket = null;
		accountLevel = 0;
		accountNote = null;
		accountDetail = null;
		accountExtra = null;
		checkSum = null;
		phone = null;
		email = null;
		userNo = null;
	}
}
