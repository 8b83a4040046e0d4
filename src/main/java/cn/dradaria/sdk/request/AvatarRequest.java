/*
 * Asks the server for the current account's avatar path (action 13) and, on a code-0 reply, stores
 * it in SdkState.avatarPath. fetchAvatar keeps the listener and hands off to
 * BaseRequest.sendRequest. The reply comes back through ResponseListener into onResponse, which
 * checks the packet, reacts to the code and ends in exactly one finish call on every path.
 */
package cn.dradaria.sdk.request;

import android.content.Context;

import cn.dradaria.sdk.CallbackListener;
import cn.dradaria.sdk.GameSdk;
import cn.dradaria.sdk.constant.SdkState;
import cn.dradaria.sdk.net.ResponseBody;
import cn.dradaria.sdk.packet.ResponsePacket;
import cn.dradaria.sdk.util.FileLogger;
import cn.dradaria.sdk.util.NonNullValueMap;

import java.util.HashMap;

public class AvatarRequest extends BaseRequest<Void> {

    public AvatarRequest(Context context) {
        super(context, (byte) 0, (short) 13);
    }

    /**
     * Returns the id NetClient gave this submission, the same value ResponseListener later
     * compares against.
     */
    public int fetchAvatar(CallbackListener callback) {
        this.callback = callback;
        return sendRequest();
    }

    @Override
    protected void onResponse(int requestId) {
        ResponseBody responseBody = pendingResponses.get(requestId);
        // Unregisters this id and drops its buffer before parsing; the local responseBody still
        // holds the data.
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
            switch (code) {
                // 成功
                case 0:
                    FileLogger.debugWithContext(this.tag, "success request data!", this.context);
                    SdkState.avatarPath = this.response.getString("avatar_path");
                    break;
                // Code 2 flags logout here; finish then also resets SdkState and starts a fresh
                // InitRequest.
                case 2:
                    FileLogger.error(this.tag, "this error code is " + code, this.context);
                    GameSdk.setLogout();
                    break;
                default:
                    FileLogger.error(this.tag, "this error code is " + code, this.context);
                    break;
            }
            finish(this.response, code, null);
        } else {
            finish(this.response, -106, null);
        }
    }


    @Override
    protected HashMap<String, String> buildParams() {
        FileLogger.debugWithContext("TAG", "Set request parameters!", this.context);

        NonNullValueMap params = new NonNullValueMap();
        // The body carries one entry whose key is a single space and whose value is 0.
        params.put(" ", 0);
        return params;
    }

}
