/*
 * Runs the email registration screen, where the user enters an email, a password of at least six
 * characters and an image captcha, and must tick the agreement before confirm and switch-to-phone
 * are enabled. A captcha image is fetched when the views are built, and again when it is tapped or
 * when certain error codes come back. Confirm validates the input, shows the loading overlay and
 * sends the registration mail. On success RegisterMailResponseListener opens
 * ValidateEmailActivity, reports the result and closes this screen. As on the phone screen, the
 * "type" extra picks the login or register callback for back and cancel.
 */
package cn.dradaria.sdk.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.dradaria.accountsdk.http.NetResponseListener;
import cn.dradaria.accountsdk.http.model.CommonResponse;
import cn.dradaria.accountsdk.http.model.ImageCodeResponse;
import cn.dradaria.sdk.CallbackDispatcher;
import cn.dradaria.sdk.CallbackListener;
import cn.dradaria.sdk.activity.ui.NubiaNagivationBarView;
import cn.dradaria.sdk.activity.ui.NubiaUserAgreementView;
import cn.dradaria.sdk.constant.AccountClientHolder;
import cn.dradaria.sdk.net.NetworkUtil;
import cn.dradaria.sdk.request.AccountAreaRequest;
import cn.dradaria.sdk.resource.DrawableRes;
import cn.dradaria.sdk.resource.IdRes;
import cn.dradaria.sdk.resource.LayoutRes;
import cn.dradaria.sdk.resource.StringRes;
import cn.dradaria.sdk.util.DensityUtil;
import cn.dradaria.sdk.util.EmailUtil;

/**
 * 邮箱注册页面
 */
public class RegisterByEmailActivity extends BaseActivity {

    protected static final String TAG = RegisterByEmailActivity.class.getSimpleName();

    protected EditText emailEdit;

    protected EditText passwordEdit;

    Button switchPhoneButton;

    private TextView showPasswordView;

    Button confirmButton;

    private Button cancelButton;

    private NubiaNagivationBarView navigationBar;

    private boolean passwordVisible = false;

    private EditText captchaEdit;

    ImageView captchaImage;

    /**
     * onCreate overwrites this; a missing extra leaves it null, which acts like any value other
     * than "FromInstructionActivity".
     */
    private String type = "alone";

    @Override
    protected void onCreate(Bundle saved) {
        super.onCreate(saved);
        if (getIntent()!=null) {
            type = getIntent().getStringExtra("type");
        }
        initView();
    }

    @Override
    protected void initView() {
        // Unlike the phone screen, the layout is set inside initView, before the base setup and
        // the view lookups that depend on it.
        setContentView(LayoutRes.nubia_activity_email_regist);
        super.initView();
        switchPhoneButton = this.findViewById(IdRes.switch_phone_regist_activity_email_register);
        switchPhoneButton.setOnClickListener(this);
        emailEdit = this.findViewById(IdRes.email_activity_email_register);
        passwordEdit = this.findViewById(IdRes.mail_password_activity_email_register);
        showPasswordView = this.findViewById(IdRes.show_password_activity_email_register);
        showPasswordView.setOnClickListener(this);

        // navigation buttons
        confirmButton = this.findViewById(IdRes.nubia_right_button);
        confirmButton.setText(StringRes.my_btn_confirm);
        confirmButton.setOnClickListener(this);
        cancelButton = this.findViewById(IdRes.nubia_left_button);
        cancelButton.setText(StringRes.my_btn_cancel);
        cancelButton.setOnClickListener(this);
        navigationBar = this.findViewById(IdRes.nubia_nagivation_bar);
        navigationBar.setOnClickListener(this);

        NubiaUserAgreementView userAgreementView = this.findViewById(IdRes.user_agreement_view_activity_email_register);
        // Ticking or unticking the agreement enables or disables confirm and switch-to-phone
        // together.
        userAgreementView.setOnCheckedChangeListener(new AgreementCheckedListener(this));

        captchaEdit = findViewById(IdRes.cache_code_activity_email_register);
        captchaImage = findViewById(IdRes.nubia_captcha__activity_email_register_bitmap);
        captchaImage.setOnClickListener(new CaptchaClickListener(this));
        // Loads the first captcha as soon as the views exist.
        refreshCaptcha();
    }

    /**
     * Starts the screen without a "type" extra, so back reports through the register callback.
     */
    public static void openActivity(Context context) {
        Intent i = new Intent(context, RegisterByEmailActivity.class);
        context.startActivity(i);
    }

    private void togglePasswordVisibility() {
        if(!passwordVisible) {
            Drawable drawableRight = getResources().getDrawable(DrawableRes.nubia_ns_account_show_pwd);
            drawableRight.setBounds(0, 0,
                    drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
            showPasswordView.setCompoundDrawables(null, null,
                    drawableRight, null);

            passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            Drawable drawableRight = getResources().getDrawable(DrawableRes.nubia_ns_account_hide_pwd);
            drawableRight.setBounds(0, 0,
                    drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
            showPasswordView.setCompoundDrawables(null, null,
                    drawableRight, null);

            passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        passwordVisible = !passwordVisible;
        // Puts the cursor back at the end of the text after the transformation method changes.
        passwordEdit.setSelection(passwordEdit.getText().length());
        passwordEdit.postInvalidate();

    }

    @Override
    public void onClick(View v) {
        // While enableLoading is set, every click is dropped before the base handler runs.
        if (enableLoading){
            return;
        }
        super.onClick(v);
        if (v.equals(switchPhoneButton)) {
            // Opens the phone screen through openActivity, which carries no type extra, then
            // closes this screen.
            RegisterActivity.openActivity(getActivity());
            if (!isFinishing()) {
                finish();
            }
        } else if (v.equals(showPasswordView)) {
            togglePasswordVisibility();
        } else if (v.equals(cancelButton) || v.equals(navigationBar)) {
            onBackPressed();
            if (!isFinishing()) {
                finish();
            }
        } else if (v.equals(confirmButton)) {
            submitRegistration();
        }
    }

    /**
     * Checks run in this order: empty email, network, email format, password, captcha, so an empty
     * email is reported even when offline. Password emptiness and length are tested on the
     * untrimmed text, and six spaces pass.
     */
    private void submitRegistration() {
        String email = emailEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        String captcha = captchaEdit.getText().toString();
        if (TextUtils.isEmpty(email)) {
            showToast("邮箱不能为空");
            return;
        }

        if(!NetworkUtil.isNetworkConnected(getActivity())){
            showToast(StringRes.my_str_no_net);
            return;
        }

        if (!EmailUtil.isEmail(email)) {
            showToast("邮箱格式不正确");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            showToast(StringRes.my_str_no_pwd);
            return;
        } else if (password.length() < 6) {
            showToast(StringRes.my_str_pwd_short);
            return;
        }

        if (TextUtils.isEmpty(captcha)) {
            showToast("验证码不能为空");
            return;
        }

        sendRegisterMail(email, password, captcha);


    }

    /**
     * Requests a new captcha sized 150 x 48 dp, converted to pixels for this device; the reply
     * arrives in CaptchaResponseListener.
     */
    final void refreshCaptcha() {
        final AccountClientHolder client = AccountClientHolder.getInstance(getActivity());

        int width = DensityUtil.dipToPx(getActivity(), 150.0F);
        int height = DensityUtil.dipToPx(getActivity(), 48.0F);
        client.fetchImageCode(width, height, new CaptchaResponseListener(this));
    }


    /**
     * The listener keeps the email and password for ValidateEmailActivity and for the registration
     * report on success.
     */
    private void sendRegisterMail(final String email, final String password, final String captcha) {

        // The loading overlay stays up until RegisterMailResponseListener hides it.
        showLoading();
        final AccountClientHolder client = AccountClientHolder.getInstance(getActivity());
        client.sendRegisterMail(email, password, captcha, new RegisterMailResponseListener(this, email, password));
    }

    /**
     * Called with the email as its phone argument; it sends that value with the fixed value 86 and
     * the password, and the result goes to showBackend.
     */
    final void reportRegistration(String phone, String password) {
        AccountAreaRequest request = new AccountAreaRequest(getActivity());
        request.request(86, phone, password, new AreaReportCallback(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Cancelling reports result 18010 with null content, through the login callback when the
        // screen was opened from FromInstructionActivity and through the register callback
        // otherwise.
        if ("FromInstructionActivity".equals(type)) {
            CallbackDispatcher.dispatchLoginResult(18010, null);
        }else {
            CallbackDispatcher.dispatchRegisterResult(18010, null);
        }
    }

    static class AgreementCheckedListener implements CompoundButton.OnCheckedChangeListener {
        final RegisterByEmailActivity activity;

        AgreementCheckedListener(RegisterByEmailActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
            activity.confirmButton.setEnabled(isChecked);
            activity.switchPhoneButton.setEnabled(isChecked);
        }

    }

    static class CaptchaClickListener implements View.OnClickListener {

        final RegisterByEmailActivity activity;

        CaptchaClickListener(RegisterByEmailActivity activity)
        {
            super();
            this.activity = activity;
        }
        @Override
        public void onClick(View view) {
            // Tapping the image replaces it with a freshly fetched captcha.
            activity.refreshCaptcha();
        }

    }

    static class CaptchaResponseListener implements NetResponseListener<ImageCodeResponse> {

        final RegisterByEmailActivity activity;

        CaptchaResponseListener(RegisterByEmailActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onResult(ImageCodeResponse response) {
            // A non-zero reply leaves the previous image in place.
            if(response.getErrorCode() == 0)
                activity.captchaImage.setImageBitmap(response.getImage());
        }

    }

    static class RegisterMailResponseListener implements NetResponseListener<CommonResponse> {

        final RegisterByEmailActivity activity;
        final String email;
        final String password;

        RegisterMailResponseListener(RegisterByEmailActivity activity, String email, String password) {
            super();
            this.activity = activity;
            this.email = email;
            this.password = password;
        }

        @Override
        public void onResult(CommonResponse response)
        {
            activity.hideLoading();
            // On code 0, hideInvalid runs and ValidateEmailActivity opens with the email and
            // password. The email is then dispatched as result 0 if a register callback exists, or
            // a toast shows otherwise. This screen finishes, and the registration is reported
            // last.
            if(response.getErrorCode() == 0) {
                activity.hideInvalid();

                //进入邮件确认界面
                ValidateEmailActivity.openActivity(activity.getActivity(), email, password);

                if(CallbackDispatcher.hasRegisterCallback()) {
                    CallbackDispatcher.dispatchRegisterResult(0, email);
                } else {
                    Toast.makeText(activity.getActivity(), "已成功发送注册邮件", Toast.LENGTH_SHORT).show();
                }
                activity.finish();
                activity.reportRegistration(email, password);
            } else if(response.getErrorCode() == 1500)
                activity.showToast("提交的参数有误");
            else if(response.getErrorCode() == 2040) {
                // Codes 2040 and 2041 show the same message and load a new captcha, and 2006 and
                // 2007 reload it too. Codes 1500, 2030 and 2036 only show a message, and any other
                // non-zero code does nothing beyond hiding the overlay.
                activity.showToast("验证码错误");
                activity.refreshCaptcha();
            } else if(response.getErrorCode() == 2041) {
                activity.showToast("验证码错误");
                activity.refreshCaptcha();
            } else if(response.getErrorCode() == 2006) {
                activity.refreshCaptcha();
                activity.showToast("邮箱已存在，无法用该邮箱进行注册");
            } else if(response.getErrorCode() == 2007) {
                activity.showToast("该邮箱尚未注册，无法用于取回密码");
                activity.refreshCaptcha();
            } else if(response.getErrorCode() == 2030)
                activity.showToast("邮箱发送过于频繁，请稍后重试");
            else if(response.getErrorCode() == 2036)
                activity.showToast("之前未发送过邮件，无法重新发送");
        }

    }

    static class AreaReportCallback extends CallbackListener<Void> {

        final RegisterByEmailActivity activity;

        AreaReportCallback(RegisterByEmailActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void callback(int result, Void content) {
            // Passes the area report's result code straight to showBackend and ignores the Void
            // content.
            activity.showBackend(result);
        }

    }
}
