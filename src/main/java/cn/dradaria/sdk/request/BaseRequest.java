/*
 * Shared life cycle of every SDK server request: a subclass supplies buildParams and onResponse,
 * and this class encodes the parameters into a RequestPacket, posts it through NetClient and
 * routes network events back. sendRequest must run first, because it builds a fresh
 * TransferHandler whose four listeners all point back at this object and compare event ids against
 * requestId. Every path ends in finish, which hides the progress overlay, restarts initialization
 * on code 2 and reports code and message to the CallbackListener. The overlay is shown and hidden
 * by posting messages to a Handler served by ProgressHandler.
 */
package cn.dradaria.sdk.request;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import cn.dradaria.sdk.CallbackListener;
import cn.dradaria.sdk.GameSdk;
import cn.dradaria.sdk.constant.ActionNames;
import cn.dradaria.sdk.constant.ErrorMessages;
import cn.dradaria.sdk.constant.SdkState;
import cn.dradaria.sdk.constant.ServerConfig;
import cn.dradaria.sdk.net.NetClient;
import cn.dradaria.sdk.net.ResponseBody;
import cn.dradaria.sdk.net.TransferHandler;
import cn.dradaria.sdk.packet.RequestPacket;
import cn.dradaria.sdk.packet.ResponsePacket;
import cn.dradaria.sdk.resource.DrawableRes;
import cn.dradaria.sdk.util.DeviceInfo;

import java.util.HashMap;

import org.json.JSONObject;

public abstract class BaseRequest<T> {

    protected final String tag = getClass().getSimpleName();

    protected Context context;
    protected byte requestType;
    protected short actionId;

    /**
     * Overwritten on each submitRequest; listeners compare incoming ids against it, so events for
     * an earlier submission from the same object are ignored.
     */
    protected int requestId;

    protected TransferHandler responseListeners;

    protected HashMap<Integer, ResponseBody> pendingResponses;

    protected ResponsePacket response;

    protected CallbackListener<T> callback;

    /**
     * Handler(Callback) binds to the Looper of the thread that constructs the request and throws
     * if that thread has none; messages 9001 and 9002 go to ProgressHandler.
     */
    protected Handler handler = new Handler(new ProgressHandler(this));

    protected ProgressBar progressBar = null;

    private boolean autoShowProgress = true;

    private boolean showProgress = true;

    /**
     * Set per call by LoginRequest.login and put back to true by finish, so a quiet send does not
     * silence the next one from the same object.
     */
    protected boolean showLoading = true;

    public BaseRequest(Context context, byte requestType, short actionId) {
        pendingResponses = new HashMap<Integer, ResponseBody>();
        this.context = context;
        this.requestType = requestType;
        this.actionId = actionId;
        //分析统计接口每次调用
        if (actionId > 1) {
            String actNameFix = ActionNames.getNameFix(actionId);
            String actName = ActionNames.getName(actionId);
            GameSdk.eventAnalysis(context, SdkState.channelId, "nubia_sdk", "act_" + actionId, actNameFix, actName, actNameFix);
        }
    }

    protected abstract void onResponse(int requestId);

    protected abstract HashMap<String, String> buildParams();

    /**
     * Builds the overlay only while none exists; it is added invisible and not touchable, and
     * ProgressHandler makes it visible once this returns.
     */
    void showProgressBar() {
        if (progressBar == null) {
            progressBar = new ProgressBar(context, null,
                    android.R.attr.progressBarStyleLarge);
            progressBar.setIndeterminate(true);
            progressBar.setVisibility(View.INVISIBLE);
            Drawable drawable = progressBar.getContext()
                    .getResources().getDrawable(DrawableRes.my_progress_large);
            progressBar.setIndeterminateDrawable(drawable);
            WindowManager windowManager = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    PixelFormat.TRANSLUCENT);
            try {
                windowManager.addView(progressBar, params);
            } catch (Exception e) {

            }
        }
    }

    /**
     * 显示进度条
     */
    protected void showLoadingIndicator() {
        if (this.showProgress) {
            // Posted rather than done inline, so the window work runs on the handler's looper
            // thread whichever thread calls this.
            handler.sendEmptyMessage(9001);
        }
    }

    /**
     * 隐藏进度条
     */
    protected void hideLoadingIndicator() {
        handler.sendEmptyMessage(9002);
    }

    /**
     * 发送请求
     */
    protected int sendRequest() {
        // 是否 自动显示Loading框
        registerListeners();
        // registerListeners has already run because submitRequest hands responseListeners to
        // NetClient; showLoading false skips only the overlay, not the request.
        if (showLoading) showLoadingIndicator();
        return submitRequest();
    }

    /**
     * 提交请求
     */
    protected int submitRequest() {
        ResponseBody responseBody = new ResponseBody();
        // 提交请求，获取唯一id，以处理回调事件
        this.requestId = NetClient.getInstance().postRequest(ServerConfig.getServerUrl(),
                encodeBody(), responseBody, null, responseListeners, context);
        // Stored under the id NetClient returned, so onResponse can fetch the filled buffer by
        // that id.
        pendingResponses.put(this.requestId, responseBody);

        return this.requestId;
    }

    /**
     * 生成请求数据
     */
    protected byte[] encodeBody() {
        // buildParams is called here at submit time, so subclass fields set before sendRequest end
        // up in the packet, and a resend rebuilds the parameters.
        return new RequestPacket(requestType, actionId, context)
                .encode(buildParams());
    }

    /**
     * 取消请求
     */
    protected void cancelRequest() {
        try {
            NetClient.getInstance().setListener(this.requestId, responseListeners);
            pendingResponses.remove(this.requestId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求结束 返回消息跟结果。
     */
    protected void finish(ResponsePacket response, int code, T data) {

        hideLoadingIndicator();
        showLoading = true;
        // invalid session: reset the state and run initialization again
        if (code == 2) {
            // Code 2 clears the SDK state and starts a new InitRequest whose InitCallback signals
            // completion; this starts before the caller's own callback below runs.
            SdkState.initialized = false;
            SdkState.loggedIn = false;
            SdkState.reset();
            InitRequest initRequest = new InitRequest(context);
            initRequest.start(new InitCallback(this));

        }
        String message = "";
        if (response != null) {
            JSONObject json = response.getJson();
            if (json != null) {
                // A reply with JSON uses its Result text as the message; without JSON, code -106
                // is reported as -102 instead, so an unparsable packet reaches the callback as
                // -102.
                message = json.optString("Result", "");
            } else {
                if (code == -106) {
                    code = -102;
                }
            }
        }

        if (callback != null && !callback.isDestroy()) {
            // An empty message is looked up in ErrorMessages for the code; the listener is called
            // before setMessage, so the message is stored only after callback returns.
            if (TextUtils.isEmpty(message)) {
                message = ErrorMessages.getMessage(context, code);
                callback.callback(code, data);
            } else {
                // A non-empty Result is the reply's message; the status stays the code.
                callback.callback(code, data);
            }
            callback.setMessage(message);
        }
    }

    /**
     * 注册HTTP 返回事件监听器
     */
    private void registerListeners() {
        // 初始化事件回调
        responseListeners = new TransferHandler();
        responseListeners.setReceiveListener(new ResponseListener(this));
        responseListeners.setConnectListener(new ConnectErrorListener(this));
        responseListeners.setErrorListener(new FailureListener(this));
        responseListeners.setResponseListener(new StatusCodeListener(this));

    }

    // inserts two random characters after every second character
    public String interleaveNoise(String raw) {
        // Example: "abcde" becomes a, b, two letters, c, d, two letters, e, so 5 characters become
        // 9; an empty string stays empty.
        StringBuffer noisyCode = new StringBuffer();
        for (int i = 0; i < raw.length(); i++) {
            noisyCode.append(raw.charAt(i));
            if (i % 2 == 1) {
                noisyCode.append((char) DeviceInfo.randomLetter());
                noisyCode.append((char) DeviceInfo.randomLetter());
            }
        }
        return noisyCode.toString();
    }
}
