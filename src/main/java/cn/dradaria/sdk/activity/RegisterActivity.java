/*
 * Runs the phone-number registration screen, where the user enters a number, a password of at
 * least six characters and an SMS code, and must tick the agreement before the register and switch
 * buttons are enabled. onClick validates the input and then takes one of two paths: it requests an
 * SMS code, which also starts a 60-second lockout of the code button, or it submits the account,
 * whose reply arrives in RegisterResponseListener. The nested static listener classes each hold
 * the activity and read its package-visible fields directly. The "type" extra decides whether back
 * and cancel report through the login callback or the register callback, and it is passed on when
 * switching to email registration.
 */
package cn.dradaria.sdk.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import cn.dradaria.accountsdk.http.NetResponseListener;
import cn.dradaria.accountsdk.http.model.CommonResponse;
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
import cn.dradaria.sdk.util.FileLogger;

import java.util.regex.Pattern;

/**
 * 手机短信注册页面
 */
public class RegisterActivity extends BaseActivity {

    /**
     * Tag used by RegisterResponseListener when logging server error codes.
     */
    protected static final String TAG = RegisterActivity.class.getSimpleName();

    protected EditText phoneNumberEdit;

    protected EditText passwordEdit;

    private TextView showPasswordView;

    protected Button switchEmailButton;

    private NubiaNagivationBarView navigationBar;

    private Button cancelButton;

    private EditText smsCodeEdit;

    Button getCodeButton;

    Button registerButton;

    private boolean passwordVisible = false;

    /**
     * onCreate replaces this default whenever an intent exists. getStringExtra yields null when no
     * "type" extra was sent, as with openActivity, and a null type behaves like any value other
     * than "FromInstructionActivity".
     */
    private String type = "alone";

    /**
     * Kept in a field so onDestroy can cancel it; each code request replaces it with a new timer.
     */
    private SmsCodeCountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle saved) {
        super.onCreate(saved);
        setContentView(LayoutRes.nubia_activity_sms_regist);
        if (getIntent() != null) {
            type = getIntent().getStringExtra("type");
        }
        initView();
    }

    @Override
    protected void initView() {
        // The base initView runs first. The lookups below rely on setContentView in onCreate
        // having already inflated the layout.
        super.initView();
        switchEmailButton = this.findViewById(IdRes.switch_email_regist_activity_sms_regist);
        switchEmailButton.setOnClickListener(this);
        phoneNumberEdit = this.findViewById(IdRes.phone_number_activity_sms_regist);
        passwordEdit = this.findViewById(IdRes.phone_password_activity_sms_regist);
        showPasswordView = this.findViewById(IdRes.show_password_activity_sms_regist);
        showPasswordView.setOnClickListener(this);

        // navigation buttons
        cancelButton = this.findViewById(IdRes.nubia_left_button);
        cancelButton.setText(StringRes.my_btn_cancel);
        cancelButton.setOnClickListener(this);
        navigationBar = this.findViewById(IdRes.nubia_nagivation_bar);
        navigationBar.setOnClickListener(this);
        smsCodeEdit = this.findViewById(IdRes.sms_code_activity_sms_regist);
        getCodeButton = this.findViewById(IdRes.get_code_activity_sms_regist);
        getCodeButton.setOnClickListener(this);

        registerButton = this.findViewById(IdRes.nubia_right_button);
        registerButton.setText(StringRes.my_btn_register);
        registerButton.setOnClickListener(this);

        NubiaUserAgreementView userAgreementView = this.findViewById(IdRes.user_agreement_view_activity_sms_regist);
        // Ticking or unticking the agreement enables or disables the register and switch-to-email
        // buttons together.
        userAgreementView.setOnCheckedChangeListener(new AgreementCheckedListener(this));

    }

    /**
     * Starts this screen with no "type" extra, so onCreate leaves type null and back or cancel
     * report through the register callback.
     */
    public static void openActivity(Context context) {
        Intent i = new Intent(context, RegisterActivity.class);
        context.startActivity(i);
    }


    /**
     * Flips between plain and masked password text and swaps the eye icon to match;
     * passwordVisible holds the state after the flip.
     */
    private void togglePasswordVisibility() {
        if(!passwordVisible) {
            Drawable drawableRight = getResources().getDrawable(DrawableRes.nubia_ns_account_show_pwd);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; without them the icon has empty bounds.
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
        // While enableLoading is set, every click is dropped, including cancel. The check comes
        // before super.onClick, so the base handler is skipped as well.
        if (enableLoading) {
            return;
        }
        super.onClick(v);
        if (v.equals(switchEmailButton)) {

            // Only a screen opened from FromInstructionActivity forwards that type to the email
            // screen, so back there still reports through the login callback; otherwise the email
            // screen gets no type.
            if ("FromInstructionActivity".equals(type)) {
                Intent intent = new Intent(this, RegisterByEmailActivity.class);
                intent.putExtra("type", "FromInstructionActivity");
                startActivity(intent);
            } else {
                RegisterByEmailActivity.openActivity(getActivity());
            }

            // This screen closes after the switch, so the two registration screens replace each
            // other.
            if (!isFinishing()) {
                finish();
            }
        } else if (v.equals(showPasswordView)) {
            togglePasswordVisibility();
        } else if (v.equals(cancelButton) || v.equals(navigationBar)) {
            // onBackPressed reports the cancel result first; finish is then called only if the
            // activity is not already finishing.
            onBackPressed();
            if (!isFinishing()) {
                finish();
            }
        } else if (v.equals(getCodeButton)) {

            // A code request is checked in this order: network, phone number, then password. A
            // password is required here even though fetchSmsCode sends only the number.
            if (!NetworkUtil.isNetworkConnected(getActivity())) {
                showToast(StringRes.my_str_no_net);
                return;
            }
            if (TextUtils.isEmpty(getPhoneNumber())) {
                showToast("手机号码不能为空");
                return;
            } else if (!isValidPhoneNumber(getPhoneNumber())) {
                showToast("请输入正确的手机号码");
                return;
            }

            // Emptiness is tested on the trimmed text but the six-character minimum on the raw
            // text. Six spaces fail the first check, while " abc12" with a leading space passes
            // both.
            if (TextUtils.isEmpty(passwordEdit.getText().toString().trim())) {
                showToast("请输入密码");
                return;
            } else if (passwordEdit.getText().toString().length() < 6) {
                showToast("密码长度最少6位");
                return;
            }

            fetchSmsCode(getPhoneNumber(), passwordEdit.getText().toString());
        } else if (v.equals(registerButton)) {

            if (!NetworkUtil.isNetworkConnected(getActivity())) {
                showToast(StringRes.my_str_no_net);
                return;
            }
            if (TextUtils.isEmpty(getPhoneNumber())) {
                showToast("手机号码不能为空");
                return;
            } else if (!isValidPhoneNumber(getPhoneNumber())) {
                showToast("请输入正确的手机号码");
                return;
            }

            if (TextUtils.isEmpty(passwordEdit.getText().toString().trim())) {
                showToast("请输入密码");
                return;
            } else if (passwordEdit.getText().toString().length() < 6) {
                showToast("密码长度最少6位");
                return;
            }

            // Registration repeats the code-request checks and adds a non-empty SMS code.
            if (TextUtils.isEmpty(smsCodeEdit.getText().toString().trim())) {
                showToast("验证码不能为空");
                return;
            }

            // The loading overlay stays up until RegisterResponseListener hides it, and it blocks
            // further clicks meanwhile.
            showLoading();
            // The number sent is the stripped form from getPhoneNumber, so "+8613812345678" goes
            // out as "13812345678".
            registerByPhone(getPhoneNumber(), passwordEdit.getText().toString(),
                    smsCodeEdit.getText().toString());
        }

    }

    /**
     * Accepts an optional "86" or "+86" prefix followed by 11 digits: a 1, one character from the
     * bracket set, then nine more digits. Example: "13812345678" matches as 1, 3 and then
     * 812345678, while "12812345678" fails on its second digit.
     */
    private static boolean isValidPhoneNumber(String number) {
        // +861 13 => +8613,  861 13 => 8613, 1 13 =>13
        String regex = "^((\\+{0,1}86){0,1})" + "1[3|4|5|7|8]\\d(\\d){8}";
        return Pattern.compile(regex).matcher(number).matches();
    }

    /**
     * Strips a leading "+86" or "86" from the trimmed input, so validation and requests see the
     * bare number; "8613812345678" becomes "13812345678".
     */
    private String getPhoneNumber() {
        String number = phoneNumberEdit.getText().toString().trim();
        if (number.startsWith("+86")) {
            number = number.substring(3, number.length());
        } else if (number.startsWith("86")) {
            number = number.substring(2, number.length());
        }
        return number;
    }


    /**
     * The listener keeps the number and password because a successful reply passes both on to
     * sendRegisterInfo.
     */
    private void registerByPhone(final String phoneNumber, final String password, final String smsCode) {
        final AccountClientHolder client = AccountClientHolder.getInstance(getActivity());
        client.createPhoneAccount(phoneNumber, password, smsCode, new RegisterResponseListener(this, phoneNumber, password));

    }

    /**
     * The countdown starts before the request is sent and runs whatever the reply, so the button
     * stays locked for the full minute even when sending fails.
     */
    private void fetchSmsCode(String phoneNumber, String password) {
        // The code button stays locked for 60 s, counting down each second.
        countDownTimer = new SmsCodeCountDownTimer(this, 60 * 1000, 1000);
        countDownTimer.start();
        final AccountClientHolder client = AccountClientHolder.getInstance(getActivity());
        client.fetchRegisterSmsCode(phoneNumber, new SmsCodeResponseListener(this));
    }


    /**
     * Reports the new account through AccountAreaRequest with the fixed value 86, the phone number
     * and the password; AreaReportCallback hands the result code to showBackend.
     */
    final void sendRegisterInfo(String phone, String password) {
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
        } else {
            CallbackDispatcher.dispatchRegisterResult(18010, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops onTick and onFinish from touching getCodeButton after this
        // activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (navigationBar != null) {
            navigationBar = null;
        }
    }

    /**
     * Holds the activity so the listener can reach its package-visible buttons directly.
     */
    static class AgreementCheckedListener implements CompoundButton.OnCheckedChangeListener {
        final RegisterActivity activity;

        AgreementCheckedListener(RegisterActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
        {
            activity.registerButton.setEnabled(isChecked);
            activity.switchEmailButton.setEnabled(isChecked);
        }

    }

    /**
     * Handles the create-account reply, keeping the number and password so a success can be
     * dispatched and reported.
     */
    static class RegisterResponseListener implements NetResponseListener<CommonResponse> {
        final RegisterActivity activity;
        final String phoneNumber;
        final String password;

        RegisterResponseListener(RegisterActivity activity, String phoneNumber, String password) {
            super();
            this.activity = activity;
            this.phoneNumber = phoneNumber;
            this.password = password;
        }

        @Override
        public void onResult(CommonResponse response)
        {
            // The loading overlay is hidden first, so clicks work again whatever the result.
            activity.hideLoading();
            FileLogger.debug(RegisterActivity.TAG, response.getErrorCode() + "");
            // On code 0 the flow depends on whether a register callback is set. With one, all
            // screens close and the number is dispatched with result 0; without one, a toast
            // shows, all screens close and the login screen opens. sendRegisterInfo runs in both
            // cases, after the screens close. Codes 1500, 2014 and 2024 each show their own
            // message, and any other code falls through to the last toast.
            if(response.getErrorCode() == 0)
            {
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
                activity.sendRegisterInfo(phoneNumber, password);
            } else
            if(response.getErrorCode() == 1500)
                activity.showToast("\u63D0\u4EA4\u7684\u53C2\u6570\u6709\u8BEF");
            else
            if(response.getErrorCode() == 2014)
                activity.showToast("\u8BE5\u624B\u673A\u53F7\u7801\u5DF2\u88AB\u6CE8\u518C");
            else
            if(response.getErrorCode() == 2024)
                activity.showToast("\u65E0\u6548\u7684\u9A8C\u8BC1\u7801");
            else
                activity.showToast("\u672A\u77E5\u9519\u8BEF");
        }
    }

    /**
     * Handles the SMS code reply: code 0 and five error codes each show a message, any other code
     * shows nothing, and the countdown keeps running in every case.
     */
    static class SmsCodeResponseListener implements NetResponseListener<CommonResponse> {
        final RegisterActivity activity;

        SmsCodeResponseListener(RegisterActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onResult(CommonResponse response){
            activity.hideLoading();
            if(response.getErrorCode() == 0)
                activity.showToast("\u9A8C\u8BC1\u7801\u53D1\u9001\u6210\u529F");
            else if(response.getErrorCode() == 1500)
                activity.showToast("\u63D0\u4EA4\u7684\u53C2\u6570\u6709\u8BEF");
            else if(response.getErrorCode() == 2014)
                activity.showToast("\u8BE5\u624B\u673A\u53F7\u5DF2\u88AB\u6CE8\u518C");
            else if(response.getErrorCode() == 2021)
                activity.showToast("\u77ED\u4FE1\u53D1\u9001\u6B21\u6570\u5DF2\u8FBE\u4E0A\u9650");
            else if(response.getErrorCode() == 2022)
                activity.showToast("\u64CD\u4F5C\u8FC7\u4E8E\u9891\u7E41\uFF0C\u8BF7\u7A0D\u540E\u91CD\u8BD5");
            else
            if(response.getErrorCode() == 2023)
                activity.showToast("\u77ED\u6D88\u606F\u53D1\u9001\u5931\u8D25");
        }

    }

    /**
     * Passes the area report's result code straight to showBackend and ignores the Void content.
     */
    static class AreaReportCallback extends CallbackListener<Void> {
        final RegisterActivity activity;

        AreaReportCallback(RegisterActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void callback(int result, Void content) {
            activity.showBackend(result);
        }
    }

    /**
     * Locks the code button for the countdown and restores it when time runs out.
     */
    static class SmsCodeCountDownTimer extends CountDownTimer {
        final RegisterActivity activity;

        public SmsCodeCountDownTimer(RegisterActivity activity, long millisInFuture, long countDownInterval)
        {
            super(millisInFuture, countDownInterval);
            this.activity = activity;
        }

        @Override
        public void onFinish() {
            // At the end the button gets back its label, its enabled state and this activity as
            // its click listener, which onTick had removed.
            activity.getCodeButton.setText(StringRes.my_btn_find_pwd_sms);
            activity.getCodeButton.setEnabled(true);
            activity.getCodeButton.setOnClickListener(activity);
        }

        @Override
        public void onTick(final long millisUntilFinished) {
            // Shows whole seconds left by integer division, so 45,300 ms remaining gives "(45)".
            // Each tick disables the button and clears its listener, so no second request can
            // start during the countdown.
            activity.getCodeButton.setText(activity.getString(StringRes.my_btn_resend_sms) + "(" + millisUntilFinished / 1000L + ")");
            activity.getCodeButton.setEnabled(false);
            activity.getCodeButton.setOnClickListener(null);
        }

    }
}
