/*
 * Keeps one static callback per UI flow (init, login, register, password recovery, avatar,
 * nickname) and routes results from the screens to them. Each setter overwrites its slot, so only
 * the most recently registered listener hears a result. Each dispatch method first reports a
 * statistics event when the code is 0, then calls the callback if one is set; the report is sent
 * even when no callback is registered.
 */
package cn.dradaria.sdk;

import cn.dradaria.sdk.constant.SdkState;
import cn.dradaria.sdk.util.stats.StatsTracker;

/**
 *
 * 一个类似事件机制的小模块，用于SDK活动注册监听，并由消息发起处进行回调
 *
 * 成功结果的统计上报也由此处进行
 *
 */
public class CallbackDispatcher {

    /**
     * SDK 初始化完成时的回调函数
     */
    public static InitCompleteCallback initCompleteCallback;

    /**
     * 登陆结果的回调
     */
    private static LoginCallback loginCallback;
    private static RegisterCallback registerCallback;

    private static FindPwdCallback findPwdCallback;
    private static AvatarChangeCallback avatarCallback;
    private static NicknameChangeCallback nicknameCallback;

    /**
     * 初始化结束时调用，清除初始化中标志并通知回调
     */
    public static void notifyInitComplete() {
        // Cleared before the callback runs, so code inside onInitFinished already sees
        // initialization as finished; while this flag is set, initSdk answers 0 at once.
        SdkState.initializing = false;

        if (initCompleteCallback != null) {
            initCompleteCallback.onInitFinished();
        }
    }

    public static void setLoginCallback(LoginCallback callback) {
        loginCallback = callback;
    }

    /**
     * Non-zero codes skip the report but are still forwarded, so the caller hears about failures
     * too.
     */
    public static void dispatchLoginResult(int resultCode, String uidOrMessage) {
        if (resultCode == 0) {
            StatsTracker.getInstance().report(null, "020112"); // login
        }

        if (loginCallback != null) {
            loginCallback.onLoginResult(resultCode, uidOrMessage);
        }
    }

    /**
     * Lets screens ask whether a register listener is waiting; the field stays null until
     * setRegisterCallback is called.
     */
    public static boolean hasRegisterCallback() {
        return registerCallback != null;
    }

    public static void setRegisterCallback(RegisterCallback callback) {
        registerCallback = callback;
    }

    public static void dispatchRegisterResult(int resultCode, String uidOrMessage) {
        if (resultCode == 0) {
            StatsTracker.getInstance().report(null, "020113"); // register
        }

        if (registerCallback != null) {
            registerCallback.onRegisterResult(resultCode, uidOrMessage);
        }
    }

    public static boolean hasFindPwdCallback() {
        return findPwdCallback != null;
    }

    public static void setFindPwdCallback(FindPwdCallback callback) {
        findPwdCallback = callback;
    }

    public static void dispatchFindPwdResult(int resultCode) {
        if (resultCode == 0) {
            StatsTracker.getInstance().report(null, "020115"); // find pwd
        }

        if (findPwdCallback != null) {
            findPwdCallback.onFindPwdResult(resultCode);
        }
    }

    public static void setAvatarCallback(AvatarChangeCallback callback) {
        avatarCallback = callback;
    }

    public static void dispatchAvatarResult(int resultCode) {
        if (resultCode == 0) {
            StatsTracker.getInstance().report(null, "020116"); // avatar change
        }

        if (avatarCallback != null) {
            avatarCallback.onAvatarChanged(resultCode);
        }
    }

    public static void setNicknameCallback(NicknameChangeCallback callback) {
        nicknameCallback = callback;
    }

    /**
     * Success is reported under the same event code as the avatar change.
     */
    public static void dispatchNicknameResult(int resultCode, String nickname) {
        if (resultCode == 0) {
            StatsTracker.getInstance().report(null, "020116"); // name change
        }

        if (nicknameCallback != null) {
            nicknameCallback.onNicknameChanged(resultCode, nickname);
        }
    }
}
