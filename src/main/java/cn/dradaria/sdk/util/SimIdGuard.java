/*
 * Returns the scrambled subscriber id unless the device's subscriber id or device id matches one
 * of two hex-encoded values, in which case it returns null.
 */
package cn.dradaria.sdk.util;

import android.content.Context;

public class SimIdGuard {
    private static String blockedSimId = "CCCECFCDC9CFCFCFCFCFCFCFCFCFCF";
    private static String blockedDeviceId = "CFCFCFCFCFCFCFCFCFCFCFCFCFCFCF";

    public static String getEncodedSimId(Context context) {
        if (isBlocked(context)) {
            return null;
        }
        return DeviceInfo.scrambleSubscriberId(context);
    }

    private static boolean isBlocked(Context context) {
        String sim = DeviceInfo.getSubscriberId(context);
        String imei = DeviceInfo.getDeviceId(context);

        // Each stored value is turned back into text by DeviceInfo.xorDecode on every check and
        // compared exactly. A null id never matches.
        return ((sim != null && sim.equals(DeviceInfo.xorDecode(blockedSimId))) || (imei != null && imei
                .equals(DeviceInfo.xorDecode(blockedDeviceId))));
    }
}
