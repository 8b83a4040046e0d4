/*
 * Logs the session out on the server (request type 2, action 8) and clears local session data
 * according to the reply. Every valid reply resets SdkState first; code 0 marks the SDK logged
 * out, clears the stored session and, when Result is also 0, turns automatic login off. Each valid
 * reply ends in one finish call after the switch, so code 2 also goes through finish's
 * re-initialization.
 */
package cn.dradaria.sdk.request;

import android.content.Context;

import cn.dradaria.sdk.CallbackListener;
import cn.dradaria.sdk.GameSdk;
import cn.dradaria.sdk.constant.SdkState;
import cn.dradaria.sdk.net.ResponseBody;
import cn.dradaria.sdk.packet.ResponsePacket;
import cn.dradaria.sdk.util.FileLogger;
import cn.dradaria.sdk.util.SessionStore;

import java.util.HashMap;

public class LogoutRequest extends BaseRequest<Void> {
    private String sessionId;

    public LogoutRequest(Context context) {

        super(context, (byte) 2, (short) 8);
    }

    /**
     * Returns the NetClient request id; sessionId is read by buildParams during sendRequest.
     */
    public int logout(String sessionId, CallbackListener<Void> callback) {
        this.sessionId = sessionId;
        this.callback = callback;
        return sendRequest();
    }

    @Override
    protected void onResponse(int requestId) {
        ResponseBody responseBody = pendingResponses.get(requestId);
        cancelRequest();
        if (responseBody.getData() != null && responseBody.getData().length > 0) {
            this.response = new ResponsePacket(responseBody.getData());

            // differ responses
            // 验证数据
            if (!this.response.isValid()) {
                FileLogger.error(this.tag, "Invalid data!",
                        this.context);
                finish(this.response, -106, null);
                return;
            }

            int code = this.response.getCode();
            SdkState.reset();
            switch (code) {
                // 成功
                case 0:
                    GameSdk.setLogout();
                    SessionStore.clearSession(this.context);
                    int errorCode = handleSuccess();
                    // A nonzero Result, for example "2003", or non-numeric text giving 2001,
                    // replaces code 0 in the finish call.
                    if (errorCode != 0) {
                        SessionStore.clearSession(this.context);
                        code = errorCode;
                    }
                    break;
                case 2:
                    // For code 2 the stored session is not cleared; only the logout flag is set.
                    GameSdk.setLogout();
                    break;
                default:
                    SessionStore.clearSession(this.context);
                    break;
            }

            finish(this.response, code, null);
        } else {
            finish(this.response, -106, null);
        }
    }


    protected int handleSuccess() {
        int code = 0;

        String result = this.response.getString("Result");
        if (result != null) {
            try {
                code = Integer.parseInt(result);
            } catch (Exception e) {
                code = 2001;
            }
        }
        if (0 != code) {
            return code;
        }

        // Reached only when Result is absent or parses to 0.
        clearAutoLogin();

        return 0;
    }

    private void clearAutoLogin() {
        SessionStore.saveAutoLogin(this.context, false);
    }

    @Override
    protected HashMap<String, String> buildParams() {
        FileLogger.debugWithContext("TAG", "Set request parameters!",
                this.context);

        HashMap<String, String> params = new HashMap<String, String>();

        params.put("session_id", sessionId);

        return params;
    }

}
