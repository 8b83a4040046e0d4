package cn.dradaria.sdk.activity;

import cn.dradaria.accountsdk.http.NetResponseListener;
import cn.dradaria.accountsdk.http.model.CommonResponse;

/**
 * Handles the SMS code request response, mapping codes 0, 1500, 2014, 2021, 2022 and 2023 to
 * toasts.
 */
class RegisterActivity$3 implements NetResponseListener<CommonResponse> {
	final RegisterActivity activity;

	RegisterActivity$3(RegisterActivity registeractivity) {
		super();
		activity = registeractivity;
	}

	@Override
	public void onResult(CommonResponse commonresponse){
        // The overlay is hidden even though the request path never shows one, so this call has no
        // visible effect.
        activity.hideLoading();
        if(commonresponse.getErrorCode() == 0)
            activity.showToast("\u9A8C\u8BC1\u7801\u53D1\u9001\u6210\u529F");
        else if(commonresponse.getErrorCode() == 1500)
            activity.showToast("\u63D0\u4EA4\u7684\u53C2\u6570\u6709\u8BEF");
        else if(commonresponse.getErrorCode() == 2014)
            activity.showToast("\u8BE5\u624B\u673A\u53F7\u5DF2\u88AB\u6CE8\u518C");
        else if(commonresponse.getErrorCode() == 2021)
            activity.showToast("\u77ED\u4FE1\u53D1\u9001\u6B21\u6570\u5DF2\u8FBE\u4E0A\u9650");
        else if(commonresponse.getErrorCode() == 2022)
            activity.showToast("\u64CD\u4F5C\u8FC7\u4E8E\u9891\u7E41\uFF0C\u8BF7\u7A0D\u540E\u91CD\u8BD5");
        else
        if(commonresponse.getErrorCode() == 2023)
            activity.showToast("\u77ED\u6D88\u606F\u53D1\u9001\u5931\u8D25");
    }

}
