package cn.dradaria.sdk.activity;

import cn.dradaria.accountsdk.http.NetResponseListener;
import cn.dradaria.accountsdk.http.model.ImageCodeResponse;

/**
 * Updates the captcha image only on success. On any error the previous image stays on screen, and
 * no message is shown.
 */
class RegisterByEmailActivity$3 implements NetResponseListener<ImageCodeResponse> {

    final RegisterByEmailActivity activity;

    RegisterByEmailActivity$3(RegisterByEmailActivity registerbyemailactivity) {
        super();
        activity = registerbyemailactivity;
    }

    @Override
    public void onResult(ImageCodeResponse imagecaptchaforgetpwdresp) {
        if(imagecaptchaforgetpwdresp.getErrorCode() == 0)
            activity.captchaImage.setImageBitmap(imagecaptchaforgetpwdresp.getImage());
    }

}
