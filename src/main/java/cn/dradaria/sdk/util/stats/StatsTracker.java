package cn.dradaria.sdk.util.stats;

import android.content.Context;

import cn.dradaria.sdk.constant.SdkState;
import cn.dradaria.sdk.constant.ServerConfig;
import cn.dradaria.sdk.util.NetworkUtil;

/**
 * Posts stats events, each with the app and channel ids, to the event report address on its own
 * thread.
 */
public class StatsTracker {

	private static final StatsTracker instance = new StatsTracker();

	public static StatsTracker getInstance() {
		return instance;
	}

	public void report(Context context, String eventId) {
		final String url = ServerConfig.getEventReportUrl();
		final StringBuffer params = new StringBuffer().append("statsId=").append(eventId)
				.append("&appId=").append(SdkState.appId).append("&channelId=").append(SdkState.channelId);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					NetworkUtil.postRequest(url, params);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
}
