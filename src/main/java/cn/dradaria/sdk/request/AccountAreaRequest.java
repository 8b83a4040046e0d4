/*
 * Sends an account and area-code request and turns the reply into a result code for the caller.
 * request stores the inputs and the callback, then calls BaseRequest's sendRequest. buildParams
 * supplies the fields, and onResponse parses the reply it looks up by request id. Empty or invalid
 * replies finish with -106, and every other error code from a valid reply is passed through
 * unchanged.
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

public class AccountAreaRequest extends BaseRequest<Void>{
  private int areaCode = 0;
  private String account;
  @Override
  protected void onResponse(int requestId) {
    ResponseBody responseBody = pendingResponses.get(requestId);
    cancelRequest();
    if (responseBody.getData() != null && responseBody.getData().length > 0) {
      response = new ResponsePacket(responseBody.getData());
      if (!response.isValid()) {
        FileLogger.error(tag, "Invalid data!", context);
        finish(response, -106, null);
        return;
      }
      int errorCode = response.getErrorCode();
      switch (errorCode) {
        case 0: {
          FileLogger.debugWithContext(tag, "success request data!", context);
          break;
        }
        // Code 2 also logs the SDK out and clears the session id before the code is passed on, so
        // later requests start without a session.
        case 2: {
          // log out and drop the session
          FileLogger.error(tag, "this error code is " + errorCode, context);
          GameSdk.setLogout();
          SdkState.sessionId = null;
          break;
        }
        default:
            FileLogger.error(tag, "this error code is " + errorCode, context);
            break;
      }
      finish(response, errorCode, null);
    } else {
      finish(response, -106, null);
    }
  }

  @Override
  protected HashMap<String, String> buildParams() {
    FileLogger.debugWithContext("TAG", "Set request parameters!", context);
    NonNullValueMap<String, String> params = new NonNullValueMap<String, String>();
    params.putOrEmpty("account",account);
    // Sent as decimal text; this is "0" unless request set another value.
    params.putOrEmpty("area_code",String.valueOf(areaCode));
    return params;
  }
  
  /**
   * The fields must be set before sendRequest, because buildParams reads them. Returns whatever
   * sendRequest returns.
   */
  public int request(int areaCode, String account, String password, CallbackListener<Void> callback) {
    this.areaCode = areaCode;
    this.account = account;
    this.callback = callback;
    return sendRequest();
  }
  
  public AccountAreaRequest(Context context) {
    super(context, (byte) 0, (short) 4);
  }
}
