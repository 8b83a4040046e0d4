package cn.dradaria.sdk.entry;

import android.content.pm.ActivityInfo;

/**
 * The game's settings for initSdk: its app id and key, its channel and its screen orientation (an
 * ActivityInfo.SCREEN_ORIENTATION_* value).
 */
public class AppInfo {
	private int appId;
	private String appKey;
	private int channelId;
	private int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

	public int getAppId() {
		return appId;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public int getChannelId() {
		return channelId;
	}

	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}

	public int getOrientation() {
		return orientation;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}
}
