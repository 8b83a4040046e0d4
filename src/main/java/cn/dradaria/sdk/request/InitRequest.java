/*
 * Performs the SDK's initialization handshake (action 1): it gathers device, screen, SIM and key
 * fields into the request and, on success, records session id, server time, service phone and a
 * behavior config number in SdkState and marks the SDK initialized. start reads the device id
 * before sending, because buildParams runs inside sendRequest and uses it. A 1002 reply on the
 * first try stores a new public key from the reply and resends once; a second 1002 fails the
 * request. Every other reply ends in finish.
 */
package cn.dradaria.sdk.request;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.dradaria.sdk.CallbackListener;
import cn.dradaria.sdk.GameSdk;
import cn.dradaria.sdk.constant.SdkState;
import cn.dradaria.sdk.net.ResponseBody;
import cn.dradaria.sdk.packet.ResponsePacket;
import cn.dradaria.sdk.crypto.Base64Util;
import cn.dradaria.sdk.crypto.DigestUtil;
import cn.dradaria.sdk.crypto.HexUtil;
import cn.dradaria.sdk.util.DeviceInfo;
import cn.dradaria.sdk.util.FileLogger;
import cn.dradaria.sdk.util.NonNullValueMap;
import cn.dradaria.sdk.util.RsaUtil;
import cn.dradaria.sdk.util.SimIdGuard;

import java.util.HashMap;

public class InitRequest extends BaseRequest<Void> {
    /**
     * Holds the noise-interleaved device id from readImei; set in start and sent by buildParams.
     */
    private String imei = null;

    /**
     * Allows exactly one public-key refresh and resend per InitRequest object.
     */
    private boolean firstAttempt = true;

    public InitRequest(Context context) {
        super(context, (byte) 0, (short) 1);
    }

    public void start(CallbackListener<Void> callback) {
        this.imei = readImei();
        this.callback = callback;
        // sendRequest posts the same show message again while showLoading is true; ProgressHandler
        // builds the overlay only when none exists, so the repeat just keeps it visible.
        showLoadingIndicator();
        sendRequest();
    }

    @Override
    protected void onResponse(int requestId) {
        ResponseBody responseBody = pendingResponses.get(requestId);
        if (responseBody.getData() != null && responseBody.getData().length > 0) {
            this.response = new ResponsePacket(responseBody.getData());

            // differ responses
            // 验证数据
            if (!this.response.isValid()) {
                FileLogger.error(this.tag, "Invalid data!", this.context);
                finish(this.response, -106, null);
                return;
            }

            int code = this.response.getCode();
            switch (code) {
                // 成功
                case 0:
                    FileLogger.debugWithContext(this.tag, "success request data!", this.context);

                    handleSuccess();
                    break;
                case 1002:
                    // The first 1002 neither finishes nor hides the overlay: updatePublicKey
                    // resends, and the new reply comes back through onResponse under a new id.
                    if (this.firstAttempt) {
                        updatePublicKey();
                        this.firstAttempt = false;
                        break;
                    } else {
                        // A second 1002 ends the request with that code.
                        finish(this.response, code, null);
                    }
                    break;
                case 2:
                    FileLogger.error(this.tag, "this error code is " + code, this.context);
                    GameSdk.setLogout();
                    finish(this.response, code, null);
                    break;
                default:
                    FileLogger.error(this.tag, "this error code is " + code, this.context);
                    finish(this.response, code, null);
                    break;
            }
        } else {
            finish(this.response, -106, null);
        }
    }


    private void updatePublicKey() {
        FileLogger.error(this.tag, "Public key is invalid!", this.context);
        String publicKeyStr = this.response.getString("PubKey");
        DeviceInfo.savePubKeyAndGetKey(this.context, publicKeyStr);
        // sendRequest registers new listeners and replaces requestId, so events still tied to the
        // first submission no longer match.
        sendRequest();
    }

    protected int handleSuccess() {
        int code = 0;
        SdkState.initSessionId = this.response.getString("session_id");

        SdkState.serverTime = this.response.getString("server_time");
        SdkState.servicePhone = this.response.getString("service_phone");
        String behaviorConfig = this.response.getString("BehaviorDataConfig");
        try {
            // The config arrives as a binary string: "101" parses to 5. If parsing fails, the
            // previous SdkState value is kept.
            SdkState.behaviorDataConfig = Integer.parseInt(behaviorConfig, 2);
        } catch (Exception e) {

        }
        // Set before finish so the caller's callback already sees the SDK as initialized.
        SdkState.initialized = true;
        finish(this.response, code, null);
        return code;
    }

    @Override
    protected HashMap<String, String> buildParams() {
        FileLogger.debugWithContext("TAG", "Set request parameters!", this.context);
        NonNullValueMap params = new NonNullValueMap();

        String publicKeyName = DeviceInfo.xorDecode("8F8A9DA0949A86");
        params.putOrEmpty(publicKeyName, DeviceInfo.getPublicKeyString(this.context));
        try {
            byte[] currentTime = DeviceInfo.getTimestampBytes();
            String timeStr = HexUtil.bytesToHex(currentTime);
            // The timestamp bytes go to hex and back to bytes, are encrypted with the RSA public
            // key and sent as hex; if any step throws, this field is not added.
            String secureTime = HexUtil.bytesToHex(RsaUtil.encryptWithPublicKey(HexUtil.hexToBytes(timeStr)));
            String secureTimeKey = DeviceInfo.xorDecode("8c969891");
            params.putOrEmpty(secureTimeKey, secureTime);
        } catch (Exception e) {

        }
        String simIdKey = DeviceInfo.xorDecode("96928c96");
        params.putOrEmpty(simIdKey, SimIdGuard.getEncodedSimId(this.context));
        String encodedKeyName = DeviceInfo.xorDecode("8c969891a09e8f8fa0949a86");
        byte[] timestampBytes = DeviceInfo.getTimestampBytes();
        byte[] keyBytes = SdkState.appKey.getBytes();
        // A key is derived from a fresh timestamp and the app key, Base64-encoded, digested and
        // hex-encoded; if a step throws, encodedKey keeps null or the Base64 text, whichever was
        // set last.
        byte[] derivedKey = DigestUtil.deriveKey(timestampBytes, keyBytes);
        String encodedKey = null;
        try {
            encodedKey = Base64Util.encode(derivedKey);
            encodedKey = HexUtil.bytesToHex(DigestUtil.digest(encodedKey));
        } catch (Exception e) {
            e.printStackTrace();
        }

        params.putOrEmpty(encodedKeyName, encodedKey);
        String imeiKey = DeviceInfo.xorDecode("96929a96");
        params.putOrEmpty(imeiKey, imei);
        String clientCodeKey = DeviceInfo.xorDecode("8f939e8b99908d92");
        int clientCode = 8;
        String clientCodeValue = String.valueOf(clientCode);
        params.putOrEmpty(clientCodeKey, clientCodeValue);
        String widthKey = DeviceInfo.xorDecode("8c9c8d9a9a91a088969b8b97");
        String widthValue = String.valueOf(DeviceInfo.getScreenWidth(this.context));
        params.putOrEmpty(widthKey, widthValue);

        String heightKey = DeviceInfo.xorDecode("8c9c8d9a9a91a0979a9698978b");
        String heightValue = String.valueOf(DeviceInfo.getScreenHeight(this.context));
        params.putOrEmpty(heightKey, heightValue);

        String versionKey = DeviceInfo.xorDecode("8f939e8b99908d92a0899a8d8c969091");
        String appVersion = "1.0.5";
        params.putOrEmpty(versionKey, appVersion);

        String modelKey = DeviceInfo.xorDecode("8f9790919aa08b868f9a");
        params.putOrEmpty(modelKey, DeviceInfo.getDeviceModel());
        // Both start empty and are replaced only when the SIM operator string has at least 5
        // characters: "46001" gives MCC "460" and MNC "01".
        params.putOrEmpty("MCC", "");
        params.putOrEmpty("MNC", "");
        TelephonyManager telephonyManager = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            String operator = telephonyManager.getSimOperator();
            if (operator != null && operator.length() >= 5) {
                params.putOrEmpty("MCC", operator.substring(0, 3));
                params.putOrEmpty("MNC", operator.substring(3));
            }
        }
        return params;
    }


    /**
     * An id that is empty, shorter than 8 characters or not readable without the phone permission
     * becomes 15 zeros. The result goes through interleaveNoise, so 15 characters become 29.
     */
    public String readImei() {
        TelephonyManager tm = (TelephonyManager) this.context.getApplicationContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imei = null;
        try {
            imei = tm.getDeviceId();
        } catch (SecurityException e) {
        }
        // Logs the raw id before any replacement or noise is applied.
        FileLogger.debug(this.tag, "IMEI = " + imei);
        if (TextUtils.isEmpty(imei) || imei.length() < 8)
            imei = "000000000000000";
        return interleaveNoise(imei);
    }
}
