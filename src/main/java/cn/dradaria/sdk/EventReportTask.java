/*
 * Sends one analytics event to the report server on whatever thread runs it. It gathers package
 * and device fields, builds an MD5 signature over all the values followed by the app key, then
 * posts everything as a form string. Failures in signing or posting are only printed, so the
 * caller never learns of them.
 */
package cn.dradaria.sdk;

import android.content.Context;

import cn.dradaria.sdk.constant.ServerConfig;
import cn.dradaria.sdk.constant.SdkState;
import cn.dradaria.sdk.crypto.Md5Util;
import cn.dradaria.sdk.util.DeviceInfo;
import cn.dradaria.sdk.util.NetworkUtil;

import java.net.URLEncoder;

final class EventReportTask implements Runnable {

    final Context context;
    final String category;
    final String action;
    final String label;
    final String value;
    final String eventName;
    /**
     * Receives the appId given to GameInnerSdk.eventAnalysis and is sent under the channelId key.
     */
    final int channelId;

    EventReportTask(Context context,
            String category,
            String action,
            String label,
            String value,
            String eventName,
            int channelId) {
        this.context = context;
        this.category = category;
        this.action = action;
        this.label = label;
        this.value = value;
        this.eventName = eventName;
        this.channelId = channelId;
    }

    @Override
    public void run() {
        String packageName = context.getPackageName();
        String imei = DeviceInfo.scrambleDeviceId(context);
        String imsi = DeviceInfo.scrambleSubscriberId(context);
        String mobileType = DeviceInfo.getDeviceModel();
        String fwVersion = DeviceInfo.getOsVersion();
        String mac = DeviceInfo.getWifiMacAddress(context);
        String platform = "8";
        // Stays empty if encoding or hashing throws, and the request is then still sent with an
        // empty Sign.
        String sign = "";
        try {
            StringBuilder builder = new StringBuilder();
            // Values are joined with no separators in a fixed order ending with the app key, which
            // is hashed but never posted; changing the order or any field changes the signature.
            builder.append(category).append(action).append(label)
                    .append(value).append(eventName).append(SdkState.appId)
                    .append(packageName).append(channelId)
                    .append(imei).append(imsi).append(platform)
                    .append(mobileType).append(fwVersion).append(mac).append(SdkState.appKey);
            // URL-encoding runs before hashing, so the digest covers the encoded text; getBytes
            // uses the default charset, and since URLEncoder output is pure ASCII the bytes come
            // out the same either way.
            sign = URLEncoder.encode(builder.toString(), "utf-8");
            sign = Md5Util.md5HexString(sign.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }

        StringBuffer reportParams = new StringBuffer();
        // Field values are appended raw, without the URL-encoding used for the signed text above;
        // key names are sent with the exact spellings shown.
        reportParams.append("eventCategroy").append("=").append(category)
                .append("&").append("eventAction").append("=").append(action)
                .append("&").append("eventLable").append("=").append(label)
                .append("&").append("eventValue").append("=").append(value)
                .append("&").append("eventName").append("=").append(eventName)
                .append("&").append("appId").append("=").append(SdkState.appId)
                .append("&").append("packageName").append("=").append(packageName)
                .append("&").append("channelId").append("=").append(channelId)
                .append("&").append("iMei").append("=").append(imei)
                .append("&").append("iMsi").append("=").append(imsi)
                .append("&").append("platform").append("=").append(platform)
                .append("&").append("mobileType").append("=").append(mobileType)
                .append("&").append("fwVersion").append("=").append(fwVersion)
                .append("&").append("mac").append("=").append(mac)
                .append("&").append("Sign").append("=").append(sign);

        try {
            NetworkUtil.postRequest(ServerConfig.getEventReportUrl(), reportParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
