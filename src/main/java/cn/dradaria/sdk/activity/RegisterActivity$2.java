package cn.dradaria.sdk.activity;

import cn.dradaria.accountsdk.http.NetResponseListener;
import cn.dradaria.accountsdk.http.model.CommonResponse;
import cn.dradaria.sdk.CallbackDispatcher;
import cn.dradaria.sdk.util.FileLogger;

/**
 * Handles the phone registration response. It always hides the loading overlay first, because the
 * click that started it showed it.
 */
class RegisterActivity$2 implements NetResponseListener<CommonResponse> {
    final RegisterActivity activity;
    final String phoneNumber;
    final String password;

    RegisterActivity$2(RegisterActivity registeractivity, String s, String s1) {
        super();
        activity = registeractivity;
        phoneNumber = s;
        password = s1;
    }

    @Override
    public void onResult(CommonResponse commonresponse)
    {
        activity.hideLoading();
        FileLogger.debug(RegisterActivity.TAG, (new StringBuilder()).append(commonresponse.getErrorCode()).append("").toString());
        if(commonresponse.getErrorCode() == 0)
        {
            // A registered callback receives the phone number. Without one, the login screen is
            // opened instead. Either way, every SDK screen is finished first.
            if(CallbackDispatcher.hasRegisterCallback())
            {
                activity.finishAll();
                CallbackDispatcher.dispatchRegisterResult(0, phoneNumber);
            } else
            {
                activity.showToast("\u6CE8\u518C\u6210\u529F");
                activity.finishAll();
                LoginActivity.openActivity(activity.getActivity());
            }
            // Reports the new account for both success paths, after the UI has already moved on.
            activity.sendRegisterInfo(phoneNumber, password);
        } else
        if(commonresponse.getErrorCode() == 1500)
            activity.showToast("\u63D0\u4EA4\u7684\u53C2\u6570\u6709\u8BEF");
        else
        if(commonresponse.getErrorCode() == 2014)
            activity.showToast("\u8BE5\u624B\u673A\u53F7\u7801\u5DF2\u88AB\u6CE8\u518C");
        else
        if(commonresponse.getErrorCode() == 2024)
            activity.showToast("\u65E0\u6548\u7684\u9A8C\u8BC1\u7801");
        else
            activity.showToast("\u672A\u77E5\u9519\u8BEF");
    }
}
