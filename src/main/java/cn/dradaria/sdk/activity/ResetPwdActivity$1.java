package cn.dradaria.sdk.activity;

import android.widget.Toast;

import cn.dradaria.accountsdk.http.NetResponseListener;
import cn.dradaria.accountsdk.http.model.CommonResponse;
import cn.dradaria.sdk.CallbackDispatcher;
import cn.dradaria.sdk.GameSdk;

/**
 * Result listener for resetPassword. Loading is hidden on every outcome.
 */
class ResetPwdActivity$1 implements NetResponseListener<CommonResponse> {
    final ResetPwdActivity activity;

    ResetPwdActivity$1(final ResetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final CommonResponse result) {
        // Only error code 0 counts as success.
        if (result.getErrorCode() == 0) {
            this.activity.hideLoading();
            this.activity.finishAll();
            // If a find-password callback is registered, it receives 0 and no toast is shown.
            // Toast duration 0 is Toast.LENGTH_SHORT.
            if (CallbackDispatcher.hasFindPwdCallback()) {
                CallbackDispatcher.dispatchFindPwdResult(0);
            } else {
                Toast.makeText(this.activity.getActivity(), "\u5bc6\u7801\u627e\u56de\u6210\u529f", 0).show();
            }
            // Logout runs on every success, whether or not a callback was registered.
            GameSdk.logout(this.activity.getActivity(), null);
        }
        else {
            this.activity.hideLoading();
            // Each listed code has its own toast. Any other nonzero code gets the generic message.
            if (result.getErrorCode() == 1500) {
                this.activity.showToast("\u63d0\u4ea4\u7684\u53c2\u6570\u6709\u8bef");
            } else if (result.getErrorCode() == 2024) {
                this.activity.showToast("\u65e0\u6548\u7684\u9a8c\u8bc1\u7801");
            } else if (result.getErrorCode() == 2015) {
                this.activity.showToast("\u624b\u673a\u53f7\u7801\u5c1a\u672a\u6ce8\u518c");
            } else if (result.getErrorCode() == 2014) {
                this.activity.showToast("\u8be5\u624b\u673a\u53f7\u7801\u5df2\u88ab\u6ce8\u518c");
            } else {
                this.activity.showToast("\u672a\u77e5\u9519\u8bef");
            }
        }
    }
}
