package cn.dradaria.sdk.activity;

import android.widget.Toast;

import cn.dradaria.accountsdk.http.NetResponseListener;
import cn.dradaria.accountsdk.http.model.CommonResponse;
import cn.dradaria.sdk.CallbackDispatcher;

/**
 * Handles the registration mail response. The email and password are kept so they can be passed to
 * the confirmation screen and to the report.
 */
class RegisterByEmailActivity$4 implements NetResponseListener<CommonResponse> {

    final RegisterByEmailActivity activity;
    final String email;
    final String password;

    RegisterByEmailActivity$4(RegisterByEmailActivity registerbyemailactivity, String s, String s1) {
        super();
        activity = registerbyemailactivity;
        email = s;
        password = s1;
    }

    @Override
    public void onResult(CommonResponse commonresponse)
    {
        activity.hideLoading();
        if(commonresponse.getErrorCode() == 0) {
            // Success path: hide the invalid-state display, open the email confirmation screen,
            // notify, finish, then report.
            activity.hideInvalid();

            //进入邮件确认界面
            ValidateEmailActivity.openActivity(activity.getActivity(), email, password);

            // A registered callback receives the email address. Without one, only a toast is
            // shown.
            if(CallbackDispatcher.hasRegisterCallback()) {
                CallbackDispatcher.dispatchRegisterResult(0, email);
            } else {
                Toast.makeText(activity.getActivity(), "已成功发送注册邮件", Toast.LENGTH_SHORT).show();
            }
            activity.finish();
            // Runs after finish, so the report does not depend on this screen staying visible.
            activity.reportRegistration(email, password);
        } else if(commonresponse.getErrorCode() == 1500)
            activity.showToast("提交的参数有误");
        else if(commonresponse.getErrorCode() == 2040) {
            activity.showToast("验证码错误");
            // Captcha errors 2040 and 2041 fetch a new image, so the user can retry without
            // tapping it.
            activity.refreshCaptcha();
        } else if(commonresponse.getErrorCode() == 2041) {
            activity.showToast("验证码错误");
            activity.refreshCaptcha();
        } else if(commonresponse.getErrorCode() == 2006) {
            // Codes 2006 and 2007 also refresh the captcha before the user tries again.
            activity.refreshCaptcha();
            activity.showToast("邮箱已存在，无法用该邮箱进行注册");
        } else if(commonresponse.getErrorCode() == 2007) {
            activity.showToast("该邮箱尚未注册，无法用于取回密码");
            activity.refreshCaptcha();
        } else if(commonresponse.getErrorCode() == 2030)
            activity.showToast("邮箱发送过于频繁，请稍后重试");
        else if(commonresponse.getErrorCode() == 2036)
            activity.showToast("之前未发送过邮件，无法重新发送");
    }

}
