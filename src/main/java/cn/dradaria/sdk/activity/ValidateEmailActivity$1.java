package cn.dradaria.sdk.activity;

import android.widget.Toast;

import cn.dradaria.accountsdk.http.NetResponseListener;
import cn.dradaria.accountsdk.http.model.CommonResponse;

/**
 * Listener for the activation check started by the confirm button. It never touches the loading
 * state.
 */
class ValidateEmailActivity$1 implements NetResponseListener<CommonResponse> {
    final ValidateEmailActivity activity;

    ValidateEmailActivity$1(final ValidateEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final CommonResponse result) {
        // Code 0 closes every screen and opens login. Codes 2034 and 1500 have their own toasts,
        // and anything else gets the generic one. Toast duration 0 is LENGTH_SHORT.
        if (result.getErrorCode() == 0) {
            // 激活成功，进到登录页面
            this.activity.finishAll();
            LoginActivity.openActivity(this.activity.getActivity());
        }
        else if (result.getErrorCode() == 2034) {
            Toast.makeText(this.activity.getActivity(), "\u90ae\u4ef6\u5c1a\u672a\u6fc0\u6d3b\uff0c\u8bf7\u5148\u6fc0\u6d3b\u90ae\u4ef6", 0).show();
        }
        else if (result.getErrorCode() == 1500) {
            Toast.makeText(this.activity.getActivity(), "\u63d0\u4ea4\u7684\u53c2\u6570\u6709\u8bef", 0).show();
        }
        else {
            Toast.makeText(this.activity.getActivity(), "\u672a\u77e5\u9519\u8bef", 0).show();
        }
    }
}
