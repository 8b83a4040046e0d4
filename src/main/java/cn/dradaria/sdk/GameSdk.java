package cn.dradaria.sdk;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import cn.dradaria.sdk.constant.SdkState;
import cn.dradaria.sdk.entry.AppInfo;
import cn.dradaria.sdk.entry.LoginUserInfo;

import java.util.HashMap;

/**
 * NUBIA游戏sdk 1.0.5版本，开放本接口供各独立游戏调用。
 * 
 */
public final class GameSdk {

	/**
	 * 初始化NUBIA SDK
	 * 
	 * 游戏调用任意其他SDK接口之前，需先调用本接口进行SDK初始化操作。
	 * 
	 * @param context
	 * @param info
	 *            包含游戏appId, appkey等信息
	 * @param listener
	 *            初始化结果回调函数，返回初始化结果码，0表示初始化结果成功，其他表示失败；
	 * 
	 */

	public static void initSdk(Context context, AppInfo info,
			CallbackListener<Void> listener) {
		// sdkReady is cleared until the init result arrives; InitListenerAdapter sets it when
		// init succeeds, so autoLogin waits for a successful init.
		SdkState.sdkReady = false;
		GameInnerSdk.getInstance().initSdk(context, info, listener);
	}

	/**
	 * 登出当前登录用户；
	 * 
	 * @param context
	 * 
	 * @param listener 登出结果回调函数
	 **/
	public static void logout(Context context, CallbackListener<?> listener) {
		GameInnerSdk.getInstance().logout(context, listener);
	}

	/**
	 * 返回当前登录用户的账号
	 * 
	 * @return 未登录返回null,调用者需要进行判空操作;
	 */

	public static String getLoginAccount() {
		return GameInnerSdk.getInstance().getLoginAccount();
	}

	/**
	 * 返回当前登录用户的账户uid
	 * 
	 * @return 未登录返回null,调用者需要进行判空操作;
	 */
	public static String getLoginUid() {
		return GameInnerSdk.getInstance().getLoginUid();
	}

	/**
	 * 返回当前登录用户的账户昵称
	 * 
	 * @return 未登录返回null,调用者需要进行判空操作;
	 */
	public static String getNickName() {
		return GameInnerSdk.getInstance().getNickName();
	}

	/**
	 * 返回当前登录用户的头像Url
	 * 
	 * @return 未登录返回null,调用者需要进行判空操作;
	 */
	public static String getAvatar() {
		return GameInnerSdk.getInstance().getAvatar();
	}

	/**
	 * Returns null unless the backend login flag has been set through setLogined.
	 */
	public static String getSessionId() {
		return GameInnerSdk.getInstance().getSessionId();

	}

	/**
	 * 
	 * 判断当前前台UI登录状态是否为已登录；
	 * 
	 **/
	public static boolean isLogined() {
		return GameInnerSdk.getInstance().isUserLogined();
	}

	/**
	 * 修改头像，修改有结果回调监听；
	 * 
	 * @param context
	 * @param listener
	 *            修改头像结果回调函数
	 **/
	public static void openChangeAvatarActivity(Context context,
			CallbackListener<String> listener) {
		// Avatar, nickname, pay and user-info calls are gated on the front-end login flag. When it
		// is false a toast is shown and the listener is never called.
		if (!isLogined()) {
			Toast.makeText(context, "\u60a8\u5f53\u524d\u672a\u767b\u5f55", Toast.LENGTH_SHORT).show();
			return;
		}
		GameInnerSdk.openChangeAvatarActivity(context, listener);
	}

	/**
	 * 修改登录昵称；
	 * 
	 * @param context
	 * @param listener
	 *            修改昵称结果回调函数
	 **/
	public static void openChangeNicknameActivity(Context context,
			CallbackListener<String> listener) {
		if (!isLogined()) {
			Toast.makeText(context, "\u60a8\u5f53\u524d\u672a\u767b\u5f55", Toast.LENGTH_SHORT).show();
			return;
		}
		GameInnerSdk.openChangeNicknameActivity(context, listener);
	}

	/**
	 * 进入登录页面，用户进行帐号登录；
	 * 如果自动登陆成功,callback
	 * 的code会返回0，此时可以立即进行游戏；否则进入登陆界面
	 * 
	 * @param context
	 * @param listener
	 *            登录回调监听器
	 **/
	public static void openLoginActivity(Context context,
			CallbackListener<String> listener) {
		// There is no login check here, because the inner method tries auto login with the stored
		// session first.
		GameInnerSdk.openLoginActivity(context, listener);
	}

	/**
	 * 打开注册界面；
	 * 
	 * @param context
	 * @param listener
	 *            注册回调监听器
	 **/

	public static void openRegisterActivity(Context context,
			CallbackListener<String> listener) {
		GameInnerSdk.openRegisterActivity(context, listener);
	}

	/**
	 * 打开找回密码界面；
	 * 
	 * @param context
	 * @param listener 找回密码回调监听器
	 **/
	public static void openFindPwdActivity(Context context,
			CallbackListener<Void> listener) {
		GameInnerSdk.openFindPwdActivity(context, listener);
	}

	 /**
	 * SDK 支付接口；
	 * 
	 * @param context
	 * @param aArguments 支付参数
	 * @param listener 支付结果回调监听器
	 ***/
	public static void doPay(Activity context, HashMap aArguments,
			CallbackListener listener) {
		if (!isLogined()) {
			Toast.makeText(context, "\u60a8\u5f53\u524d\u672a\u767b\u5f55", Toast.LENGTH_SHORT).show();
			return;
		}
		GameInnerSdk.doPay(context, aArguments, listener);
	}

	/**
	 * 获取当前登录用户的用户信息；
	 * 
	 * @param context
	 * @param listener
	 */
	public static void getUserInfo(Context context,
			CallbackListener<LoginUserInfo> listener) {
		if (!isLogined()) {
			Toast.makeText(context, "\u60a8\u5f53\u524d\u672a\u767b\u5f55", Toast.LENGTH_SHORT).show();
			return;
		}
		GameInnerSdk.getUserInfo(context, listener);
	}

	/**
	 * 获取登陆时的服务器时间；
	 * 
	 * @return 未登陆返回null，调用者需要进行空值判断
	 */

	public static String getLoginServerTime() {
		return GameInnerSdk.getInstance().getLoginServerTime();
	}

	/**
	 * 统计分析接口，用于上报事件数据
	 * 
	 * @param context
	 * @param appId
	 * @param eventCategroy 所属分类
	 * @param eventAction 操作类型
	 * @param eventLable 标签
	 * @param eventValue
	 * @param eventName
	 */
	public static void eventAnalysis(Context context,int appId,String eventCategroy,String eventAction,String eventLable,String eventValue,String eventName){
		GameInnerSdk.eventAnalysis(context, appId, eventCategroy, eventAction, eventLable, eventName, eventValue);
	}
	/**
	 * 判断当前SDK后台登录状态是否已经登陆成功
	 * 
	 * @return
	 */

	public static boolean isBackendLogined() {
		return GameInnerSdk.getInstance().isBackendLogined();
	}

	/**
	 * 设置SDK后台登录状态为已登录；
	 */

	public static void setLogined() {
		// Only the backend flag changes. isLogined() and the account getters follow the separate
		// front-end flag.
		GameInnerSdk.getInstance().setLogined();
	}

	/**
	 * 设置SDK后台登录状态为未登录；
	 */

	public static void setLogout() {
		GameInnerSdk.getInstance().setLogout();
	}

	/**
	 * 获取当前SDK内部版本号；
	 **/
	public static String getVersion(){
		      return GameInnerSdk.getInstance().getVersion();
	}

	public static int getOrientation(){
		      return GameInnerSdk.getInstance().getOrientation();
	}
}
