/*
 * Carries out the public SDK calls: initialization, login and auto-login, logout, account screens,
 * payment, user info and event reporting. All state lives in static SdkState and SessionStore
 * fields, so the singleton only groups the operations. initSdk must succeed first: its
 * InitListenerAdapter sets sdkReady, which autoLogin checks, while the screen-opening methods
 * return silently until ResourceLoader is initialized. Screen results come back through
 * CallbackDispatcher, where each open method registers an adapter around the caller's listener.
 */
package cn.dradaria.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.dradaria.componentsdk.PayComponentClient;
import cn.dradaria.sdk.activity.AvatarActivity;
import cn.dradaria.sdk.activity.ChangeLoginAccountActivity;
import cn.dradaria.sdk.activity.ChangeNickActivity;
import cn.dradaria.sdk.activity.FindPwdActivity;
import cn.dradaria.sdk.activity.RegisterActivity;
import cn.dradaria.sdk.constant.AccountClientHolder;
import cn.dradaria.sdk.constant.SdkState;
import cn.dradaria.sdk.entry.AppInfo;
import cn.dradaria.sdk.entry.LoginUserInfo;
import cn.dradaria.sdk.net.NetClient;
import cn.dradaria.sdk.request.InitRequest;
import cn.dradaria.sdk.request.LogoutRequest;
import cn.dradaria.sdk.resource.ResourceLoader;
import cn.dradaria.sdk.util.FileLogger;
import cn.dradaria.sdk.util.SessionInfo;
import cn.dradaria.sdk.util.SessionStore;

import java.util.HashMap;

class GameInnerSdk {
	static final String TAG = GameInnerSdk.class.getSimpleName();
	
	private static GameInnerSdk singleton = null;

	private GameInnerSdk() {
	}

	public static String getSdkTag() {
		return SdkState.sdkTag;
	}

	/**
	 * Created lazily on the first call, which is also when network debug mode is switched off;
	 * later calls return the same instance.
	 */
	public static GameInnerSdk getInstance() {
		if (null == singleton) {
			NetClient.getInstance().setDebugMode(false);
			singleton = new GameInnerSdk();
		}
		return singleton;
	}

	/**
	 * 初始化游戏SDK。
	 * 
	 * 游戏调用任意其他SDK接口之前，需先调用本接口进行SDK初始化操作。
	 * 
	 * @param context
	 * @param appInfo
	 *            包含游戏appId, appkey等信息
	 * 
	 * @param listener
	 *            初始化结果回调函数，返回初始化结果码，
	 * 
	 * */
	public void initSdk(Context context, AppInfo appInfo,
			final CallbackListener<Void> listener) {
		// A null appInfo returns without calling the listener.
		if (appInfo == null) {
			return;
		}
		// Orientation is stored before the in-progress check, so a repeated call during init still
		// updates it.
		SdkState.orientation=appInfo.getOrientation();

        // While an earlier init is still running, the caller is answered with 0 at once and no
        // second InitRequest is sent.
        if (SdkState.initializing) {
            if(listener != null) {
                listener.callback(0, null);
            }
            return;
        }
		SdkState.appId = appInfo.getAppId();
		SdkState.appKey = appInfo.getAppKey();
		SdkState.channelId = appInfo.getChannelId();
		FileLogger.debug(TAG, appInfo.getOrientation()+"；；");
		
		ResourceLoader.loadResourceIds(context);
		
		AccountClientHolder.initClient(context);
		
		FileLogger.debug("SDK version", "1.0.5");
		// Cached session info is dropped and SdkState is reset before the request starts; the
		// result then goes through InitListenerAdapter, which sets sdkReady only for code 0.
		SessionStore.sessionInfo = null;
		SdkState.reset();
		InitListenerAdapter initListener = new InitListenerAdapter(this, listener);
		InitRequest ir = new InitRequest(context);
		ir.start(initListener);
	}

	/**
	 * 登出游戏，清除sessionid，清除当前账号各种信息，回到未登录状态；
	 * 
	 * @param context
	 * 
	 * @param listener 注销回调监听器
	 **/
	public void logout(Context context, CallbackListener<?> listener) {
		// Without a front-end login the caller gets 0 straight away and nothing is cleared.
		if (!isUserLogined()) {
			if (listener != null) {
				listener.callback(0, null);
			}
			return;
		}
		setLogout();

        // The request has to be built here, before the session id is nulled below; with no stored
        // id no request is sent and the listener is never called.
        if (SdkState.sessionId != null && !SdkState.sessionId.isEmpty()) {
            LogoutListenerAdapter listenerAdapter = new LogoutListenerAdapter(this, listener);
            LogoutRequest lr = new LogoutRequest(context);
            lr.logout(SdkState.sessionId, listenerAdapter);
        }

        // Local state is cleared right after the request is issued, without waiting for the
        // server's answer, which LogoutListenerAdapter turns into 0 in any case.
        SdkState.loggedIn = false;

        SdkState.reset();

        SessionStore.clearSession(context);

        SdkState.sessionId = null;
	}

	/**
     * 尝试自动登陆，如果本地没有sessionId或自动登陆失败，返回 1010
     */
	public static void autoLogin(Context context, CallbackListener<String> listener) {
        // Before resources are loaded the call only logs and returns, so the listener gets no
        // callback at all.
        if (!ResourceLoader.isInitialized()) {
            Log.d(TAG, "\u672a\u5b8c\u6210\u521d\u59cb\u5316\u64cd\u4f5c\uff0c\u8bf7\u5148\u521d\u59cb\u5316\uff01");
            return;
        }

		String sessionString = SessionStore.getSessionId(context);
        // The stored value is decrypted before use; the log line shows only whether an id exists,
        // never the id itself.
        String sessionId = SessionInfo.decryptString(sessionString);
        FileLogger.debug("checkSession", "\u672c\u5730\u5b58\u7684\u7684sessionId\uff1a" + (sessionId == null ? "null" : "***"));
        /**
         * SDK初始化接口调用之前不进行自动登陆；
         */
        if (!SdkState.sdkReady) {
            // No login is attempted before init succeeds: 1010, as when no session is stored.
            listener.callback(1010, null);

        } else if (null != sessionId && !sessionId.isEmpty()) {

			/**
			 * once the SDK init finished, test the session
			 */
			SessionCheckListener checkListener = new SessionCheckListener(
					context, sessionId, listener);
			// A stored id is handed to the account screen together with a SessionCheckListener;
			// when that screen reports 0, a session login runs and its result reaches the listener
			// as 0 or 1010 through AutoLoginListener. The listener is called without a null check
			// in every branch.
			ChangeLoginAccountActivity.openActivity(context, checkListener);
		} else {
			// 没有本地的sessionId，返回1010
			listener.callback(1010, null);
		}
	}

	/**
	 * 获取当前登录用户的账号
	 * 
	 * @return 未登录返回null，调用者需要进行空值判断
	 */
	public String getLoginAccount() {
		// The user-data getters check the front-end loggedIn flag, which AutoLoginListener sets on
		// success and logout clears.
		if (!isUserLogined()) {
			return null;
		}
		return SdkState.userName;
	}

	/**
	 * 获取当前登录用户的账户id
	 * 
	 * @return 未登录返回null，调用者需要进行空值判断
	 */
	public String getLoginUid() {
		if (!isUserLogined()) {
			return null;
		}
		return SdkState.uid;
	}

	/**
	 * 获取当前登录用户的账户昵称
	 * 
	 * @return 未登录返回null，调用者需要进行空值判断
	 */
	public String getNickName() {
		if (!isUserLogined()) {
			return null;
		}
		return SdkState.nickName;
	}

	/**
	 * 获取当前登录用户的账户头像地址
	 * 
	 * @return 未登录返回null，调用者需要进行空值判断
	 */
	public String getAvatar() {
		if (!isUserLogined()) {
			return null;
		}
		return SdkState.avatarPath;
	}

	public int getAppId() {
		return SdkState.appId;
	}

	public String getAppKey() {
		return SdkState.appKey;
	}

	 public int getOrientation(){
	        return SdkState.orientation;
	    }

	 	public String getVersion(){
		return "1.0.5";
	}

	/**
	 * 获取当前的sessionId；
	 * 
	 * @return 后台未登录返回null，调用者需要进行空值判断
	 */
	public String getSessionId() {
		// Unlike the user getters, the session id is gated by the backend flag that setLogined and
		// setLogout control.
		if (!isBackendLogined()) {
			return null;
		}
		return SdkState.sessionId;
	}

	/**
	 * 判断当前是否处于前端UI已登录状态；
	 * 
	 * @return boolean，true:已登录，false:未登录
	 */
	public boolean isUserLogined() {
		return SdkState.loggedIn;
	}

	/**
	 * 判断当前是否处于SDK后台已登录状态；
	 * 
	 * @return boolean，true:已登录，false:未登录
	 */
	public boolean isBackendLogined() {
		return SdkState.backendLogined;
	}

	/**
	 * 设置当前的sdk返回状态为登陆成功
	 */
	public void setLogined() {
		SdkState.backendLogined = true;
	}

	/**
	 * 设置当前的sdk返回状态为注销
	 */
	public void setLogout() {
		SdkState.backendLogined = false;
	}

	public String getLoginServerTime() {
		if (this.isUserLogined()) {
			return SdkState.serverTime;
		}

		return null;
	}

	/**
	 * 打开登录页；
	 * 
	 * @param context
	 * @param listener 登录回调监听器
	 **/
	public static void openLoginActivity(Context context, CallbackListener<String> listener) {
        if (!ResourceLoader.isInitialized()) {
            Log.d(TAG, "\u672a\u5b8c\u6210\u521d\u59cb\u5316\u64cd\u4f5c\uff0c\u8bf7\u5148\u521d\u59cb\u5316\uff01");
            return;
        }

        // Registered before autoLogin, so a result from the login screen, if the fallback opens
        // it, reaches the same listener; it replaces any earlier login listener.
        CallbackDispatcher.setLoginCallback(new LoginResultAdapter(listener));

        AutoLoginFallbackListener fallback = new AutoLoginFallbackListener(listener, context);

		// Example: with no stored session, autoLogin passes 1010 to the fallback, which opens
		// InitActivity; with a valid session, the fallback hands SdkState.uid to the listener with
		// code 0.
		autoLogin(context, fallback);
	}

    public static void openRegisterActivity(Context context, CallbackListener<String> listener) {
        if (!ResourceLoader.isInitialized()) {
            Log.d(TAG, "\u672a\u5b8c\u6210\u521d\u59cb\u5316\u64cd\u4f5c\uff0c\u8bf7\u5148\u521d\u59cb\u5316\uff01");
            return;
        }

        RegisterActivity.openActivity(context);

        // The listener is registered after the screen is opened and replaces any earlier register
        // listener.
        CallbackDispatcher.setRegisterCallback(new RegisterResultAdapter(listener));
    }

    public static void openChangeNicknameActivity(Context context, CallbackListener<String> listener) {
        if (!ResourceLoader.isInitialized()) {
            Log.d(TAG, "\u672a\u5b8c\u6210\u521d\u59cb\u5316\u64cd\u4f5c\uff0c\u8bf7\u5148\u521d\u59cb\u5316\uff01");
            return;
        }

        ChangeNickActivity.openActivity(context);

        CallbackDispatcher.setNicknameCallback(new NicknameResultAdapter(listener));
    }

    public static void openChangeAvatarActivity(Context context, CallbackListener<String> listener) {
        if (!ResourceLoader.isInitialized()) {
            Log.d(TAG, "\u672a\u5b8c\u6210\u521d\u59cb\u5316\u64cd\u4f5c\uff0c\u8bf7\u5148\u521d\u59cb\u5316\uff01");
            return;
        }

        AvatarActivity.openActivity(context);

        CallbackDispatcher.setAvatarCallback(new AvatarResultAdapter(listener));
    }

    public static void openFindPwdActivity(Context context, CallbackListener<Void> listener) {
        if (!ResourceLoader.isInitialized()) {
            Log.d(TAG, "\u672a\u5b8c\u6210\u521d\u59cb\u5316\u64cd\u4f5c\uff0c\u8bf7\u5148\u521d\u59cb\u5316\uff01");
            return;
        }

        FindPwdActivity.openActivity(context);

        CallbackDispatcher.setFindPwdCallback(new FindPwdResultAdapter(listener));
    }

	/**
	 * 获取用户信息
	 * 
	 * @param context
	 * 
	 * @param listener
	 *            getUserinfo回调监听器
	 */
	public static void getUserInfo(Context context,
			CallbackListener<LoginUserInfo> listener) {
		// The user info object is created once and shared; the listener is answered synchronously
		// with code 0 and never with a failure.
		if (LoginUserInfo.mUserInfo == null) {
			LoginUserInfo.mUserInfo = new LoginUserInfo();
		}
		listener.callback(0, LoginUserInfo.mUserInfo);
	}

	/**
	 * sdk支付接口
	 * 
	 * @param context
	 * @param aArguments
	 *            支付参数
	 * @param listener
	 *            支付回调监听器
	 */
	public static void doPay(Activity context, HashMap aArguments,
			CallbackListener listener) {
		// The adapter turns the pay component's own callback type into the SDK's listener, passing
		// code and message on unchanged.
		PayListenerAdapter adapter = new PayListenerAdapter(listener);
		PayComponentClient.openPayComponent(context, aArguments, adapter);
	}

    /**
     *
     * @param context
     * @param appId 上报为channelId
     * @param eventCategroy 所属分类
     * @param eventAction 操作，即用户具体的行为
     * @param eventLable 标签
     * @param eventName 名称
     * @param eventValue 值
     */
	public static void eventAnalysis(final Context context, final int appId, final String eventCategroy, final String eventAction, final String eventLable,  final String eventName, final String eventValue ){
		// Each call starts a new thread for one report; appId is passed into the channelId slot of
		// EventReportTask.
		new Thread(new EventReportTask(context, eventCategroy, eventAction, eventLable, eventValue, eventName, appId)).start();
	}
}
