package cn.dradaria.sdk.constant;

/**
 * Names of the request actions, reported as events for every request above action 1.
 */
public final class ActionNames {

	public static String getName(int actionId) {
		switch (actionId) {
		case 1:
			return "init";
		case 2:
			return "login";
		case 4:
			return "account_area";
		case 6:
			return "nickname";
		case 8:
			return "logout";
		case 13:
			return "avatar";
		default:
			return "unknown";
		}
	}

	public static String getNameFix(int actionId) {
		return "sdk_" + getName(actionId);
	}
}
