/*
 * Sends a login (request type 2, action 2) with mode, unique code, token, SSO info and session id,
 * and on success loads the reply's account fields into SdkState, marks the SDK logged in and
 * stores the session for automatic login. Every valid reply, success or not, first runs
 * SdkState.reset before the code is examined. Codes 2003 to 2011 send the user to LoginActivity
 * instead of reporting to the callback.
 */
package cn.dradaria.sdk.request;

import android.content.Context;
import android.widget.Toast;

import cn.dradaria.sdk.CallbackListener;
import cn.dradaria.sdk.GameSdk;
import cn.dradaria.sdk.activity.LoginActivity;
import cn.dradaria.sdk.constant.SdkState;
import cn.dradaria.sdk.net.ResponseBody;
import cn.dradaria.sdk.packet.ResponsePacket;
import cn.dradaria.sdk.util.DeviceInfo;
import cn.dradaria.sdk.util.FileLogger;
import cn.dradaria.sdk.util.SessionInfo;
import cn.dradaria.sdk.util.SessionStore;

import java.util.HashMap;

public class LoginRequest extends BaseRequest<Void> {

    /**
     * Set by login and read by buildParams when sendRequest encodes the packet.
     */
    private int mode;
    private String uniqueCode;
    private String tokenId;
    private String ssoInfo;
    private String sessionId;

    public LoginRequest(Context context) {
        super(context, (byte) 2, (short) 2);
    }

    /**
     * shallShowLoading applies to this send only; finish sets showLoading back to true.
     */
    public int login(int mode, String uniqueCode, String tokenId, String ssoInfo, String sessionId, boolean shallShowLoading, CallbackListener<Void> callback) {
        this.showLoading = shallShowLoading;
        this.mode = mode;
        this.uniqueCode = uniqueCode;
        this.tokenId = tokenId;
        this.ssoInfo = ssoInfo;
        this.sessionId = sessionId;

        this.callback = callback;

        return sendRequest();
    }

    @Override
    protected void onResponse(int requestId) {
        ResponseBody buffer = pendingResponses.get(requestId);
        // Unregisters this id and drops its buffer before parsing.
        cancelRequest();
        if (buffer.getData() != null && buffer.getData().length > 0) {
            this.response = new ResponsePacket(buffer.getData());

            // differ responses
            // 验证数据
            if (!this.response.isValid()) {
                FileLogger.error(this.tag, "Invalid data!", this.context);
                finish(this.response, -106, null);
                return;
            }

            int code = this.response.getCode();
            SdkState.reset();

            switch (code) {
                // 成功
                case 0:
                    FileLogger.debugWithContext(this.tag, "success request data!", this.context);
                    int errorCode = handleSuccess();
                    // A nonzero Result inside a code-0 reply clears the stored session and ends
                    // the login with that code.
                    if (errorCode != 0) {
                        SessionStore.clearSession(this.context);
                        code = errorCode;
                    }
                    finish(this.response, code, null);
                    break;
                case 2:
                    FileLogger.error(this.tag, "this error code is " + code, this.context);
                    GameSdk.setLogout();
                    finish(this.response, code, null);
                    break;
                default:
                    FileLogger.error(this.tag, "this error code is " + code, this.context);
                    // Every nonzero code other than 2 clears the stored session first.
                    SessionStore.clearSession(this.context);
                    switch (code) {
                        case 2003:
                        case 2004:
                        case 2005:
                        case 2006:
                        case 2007:
                        case 2008:
                        case 2009:
                        case 2010:
                        case 2011:
                            // These codes never reach finish, so the callback is not called; the
                            // user gets a toast and is sent to LoginActivity to sign in again.
                            Toast.makeText(this.context, "登录失败", Toast.LENGTH_SHORT).show();
                            LoginActivity.openActivity(this.context);
                            break;
                        default:
                            finish(this.response, code, null);
                            break;
                    }

                    break;
            }
        } else {
            finish(this.response, -106, null);
        }
    }


    protected int handleSuccess() {
        // Set before the Result check, so it is true even when a nonzero Result ends the login.
        SdkState.loginReturned = true;
        int code = 0;
        String message = this.response.getString("Result");
        // Missing Result gives 0, "0" gives 0, "2005" gives 2005 and non-numeric text gives 2001;
        // any nonzero value returns before the account fields are read.
        if (message != null) {
            try {
                code = Integer.parseInt(message);
            } catch (Exception e) {
                code = 2001;
            }
        }
        if (0 != code) {
            return code;
        }
        SdkState.accountAlias = this.response.getString(DeviceInfo.xorDecode("AF9E86AA8C9A8DB19E929A"));
        SdkState.accountStamp = this.response.getString(DeviceInfo.xorDecode("B39E8C8BAA8F93909E9BBC90918B9E9C8BAB96929A"));
        SdkState.accountTicket = this.response.getString(DeviceInfo.xorDecode("BE8A8B90B390989691AC969891"));
        String levelText = this.response.getString(DeviceInfo.xorDecode("B29E87AA8C9A8DBC908A918B"));
        // A blank or missing level leaves accountLevel unchanged; otherwise the text is parsed as
        // an integer.
        if (levelText != null && !levelText.trim().equals("")) {
            SdkState.accountLevel = Integer.valueOf(levelText);
        }
        SdkState.sessionId = this.response.getString(DeviceInfo.xorDecode("8c9a8c8c969091a0969b"));
        SdkState.uid = this.response.getString(DeviceInfo.xorDecode("8a969b"));
        SdkState.nickName = this.response.getString(DeviceInfo.xorDecode("91969c94a0919e929a"));
        SdkState.userName = this.response.getString(DeviceInfo.xorDecode("8a8c9a8da0919e929a"));
        SdkState.avatarPath = this.response.getString(DeviceInfo.xorDecode("8f8d909996939aa08a8d93"));
        SdkState.accountNote = this.response.getString(DeviceInfo.xorDecode("92909d969a93"));
        SdkState.accountDetail = this.response.getString(DeviceInfo.xorDecode("9a929e9693"));
        SdkState.accountExtra = this.response.getString(DeviceInfo.xorDecode("8a8c9a8d9190"));
        SdkState.checkSum = this.response.getString("CheckSum");
        // Login is flagged only after all fields are stored, and saveSession runs last so it reads
        // the new SdkState.sessionId.
        GameSdk.setLogined();
        SdkState.loggedIn = true;
        saveSession();
        return 0;
    }

    private void saveSession() {
        FileLogger.debug("checkSession", "Logined return session");
        //自动登陆信息的存储
        SessionStore.saveAutoLogin(this.context, true);

        // The session id is stored only after SessionInfo.encryptString. The country code is
        // whatever SdkState already holds, because this reply does not set it.
        String encodedSessionId = SessionInfo.encryptString(SdkState.sessionId);
        SessionStore.saveSessionId(this.context, encodedSessionId);
        SessionStore.saveAreaCode(this.context, SdkState.countryCode);

    }

    @Override
    protected HashMap<String, String> buildParams() {
        FileLogger.debugWithContext("TAG", "Set request parameters!", this.context);
        HashMap<String, String> params = new HashMap<String, String>();

        // mode is sent as its decimal text; the other values go in as given.
        params.put("mode", mode + "");
        params.put("unique_code", uniqueCode);
        params.put("token_id", tokenId);
        params.put("sso_info", ssoInfo);
        params.put("session_id", sessionId);
        return params;
    }

}
