package cn.dradaria.sdk.activity;

import android.widget.Toast;

import cn.dradaria.accountsdk.http.NetResponseListener;
import cn.dradaria.accountsdk.http.model.CommonResponse;

/**
 * Listener for resending the registration mail. It is used only when token is non-null.
 */
class ValidateEmailActivity$2 implements NetResponseListener<CommonResponse> {
    final ValidateEmailActivity activity;

    ValidateEmailActivity$2(final ValidateEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final CommonResponse result) {
        // Loading is hidden before any outcome is handled, matching the showLoading call in
        // resendEmail.
        this.activity.hideLoading();
        if (result.getErrorCode() == 0) {
            Toast.makeText(this.activity.getActivity(), "\u90ae\u4ef6\u53d1\u9001\u6210\u529f", 0).show();
        }
        else if (result.getErrorCode() == 2006) {
            Toast.makeText(this.activity.getActivity(), "\u90ae\u7bb1\u5df2\u5b58\u5728\uff0c\u65e0\u6cd5\u7528\u4e8e\u6ce8\u518c", 0).show();
        }
        else {
            Toast.makeText(this.activity.getActivity(), "\u90ae\u4ef6\u91cd\u65b0\u53d1\u9001\u5931\u8d25", 0).show();
        }
    }
}
