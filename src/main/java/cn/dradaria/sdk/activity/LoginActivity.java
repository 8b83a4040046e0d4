/*
 * Signs a user in with an account name and password. attemptLogin checks the input, login asks the
 * account client for a unique code, and loginByUniqueCode trades that code for a game login
 * through LoginRequest. The login button is enabled only while the agreement box is checked, and
 * clicks are ignored while loading is shown. Success finishes all activities, reports 0 with
 * SdkState.uid and marks SdkState as logged in. A failed game login is reported with its code,
 * while account errors only show a toast. Leaving by back, cancel or the navigation bar reports
 * 18010.
 */
package cn.dradaria.sdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;

import cn.dradaria.accountsdk.http.NetResponseListener;
import cn.dradaria.accountsdk.http.model.CommonResponse;
import cn.dradaria.sdk.CallbackDispatcher;
import cn.dradaria.sdk.CallbackListener;
import cn.dradaria.sdk.activity.ui.NubiaNagivationBarView;
import cn.dradaria.sdk.activity.ui.NubiaUserAgreementView;
import cn.dradaria.sdk.constant.AccountClientHolder;
import cn.dradaria.sdk.constant.SdkState;
import cn.dradaria.sdk.net.NetworkUtil;
import cn.dradaria.sdk.request.LoginRequest;
import cn.dradaria.sdk.resource.IdRes;
import cn.dradaria.sdk.resource.LayoutRes;
import cn.dradaria.sdk.resource.StringRes;
import cn.dradaria.sdk.util.EmailUtil;
import cn.dradaria.sdk.util.FileLogger;

public class LoginActivity extends BaseActivity {

    protected static final String TAG = LoginActivity.class.getSimpleName();

    private EditText accountInput;
    private EditText passwordInput;
    private Button leftButton;
    Button rightButton;
    private Button forgetPasswordButton;

    private NubiaNagivationBarView navigationBar;

    /**
     * Taken from the unique_code field of a successful account check and read by
     * loginByUniqueCode.
     */
    String uniqueCode;
    private TelephonyManager telephonyManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void initView() {
        setContentView(LayoutRes.my_login_activity);
        super.initView();
        navigationBar = findViewById(IdRes.nubia_nagivation_bar);
        navigationBar.setText(StringRes.nubia_account_login);

        accountInput = findViewById(IdRes.my_et_account);
        passwordInput = findViewById(IdRes.my_et_password);
        rightButton = findViewById(IdRes.nubia_right_button);
        rightButton.setOnClickListener(this);
        leftButton = findViewById(IdRes.nubia_left_button);
        leftButton.setOnClickListener(this);
        leftButton.setText(StringRes.my_btn_cancel);
        forgetPasswordButton = findViewById(IdRes.nubia_forget_password);
        forgetPasswordButton.setOnClickListener(this);
        navigationBar.setOnClickListener(this);

        // The number is only logged and may be null.
        FileLogger.debug(TAG, "PhoneNumber =" + getPhoneNumber());

        // If the account field already holds text at setup, focus starts in the password field.
        if (!TextUtils.isEmpty(accountInput.getText().toString())) {
            passwordInput.requestFocus();
        }

        NubiaUserAgreementView agreementView = findViewById(IdRes.nubia_user_agreement_view);
        agreementView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The login button tracks the agreement checkbox, so no login can start while the
                // box is unchecked.
                rightButton.setEnabled(isChecked);
            }
        });
    }

    private String getPhoneNumber() {
        telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            return telephonyManager.getLine1Number();
        } catch (SecurityException e) {
            // Without the phone permission the number is not known.
            return null;
        }
    }

    public static void openActivity(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    public void onClick(View v) {

        // While loading, every click, including cancel, is dropped, so a second login cannot start
        // during a pending one.
        if (enableLoading) {
            return;
        }

        super.onClick(v);

        if (v.getId() == IdRes.nubia_right_button) {
            attemptLogin();
        } else if (v.getId() == IdRes.nubia_left_button) {
            // Cancel goes through onBackPressed, so it reports 18010 exactly like the back key.
            this.onBackPressed();
            finish();
        } else if (v.getId() == IdRes.nubia_forget_password) {
            Intent intent = new Intent(LoginActivity.this, FindPwdActivity.class);
            // The extra tells FindPwdActivity that this screen opened it.
            intent.putExtra("type", "FromLoginActivity");
            startActivity(intent);
        } else if (v.getId() == IdRes.nubia_nagivation_bar) {
            this.onBackPressed();
            finish();
        }

    }

    /**
     * 检验合法性
     */
    private void attemptLogin() {
        // Checks run in order and stop at the first failure with a toast: network, empty account,
        // password shorter than 6 characters, then an account that is neither a mobile number nor
        // an email. For example, a 5-character password is rejected before the account format is
        // looked at.
        if (!NetworkUtil.isNetworkConnected(this.getActivity())) {
            showToast(StringRes.my_str_no_net);
            return;
        }

        String account = accountInput.getText().toString();
        if (TextUtils.isEmpty(account)) {
            showToast(StringRes.my_str_no_account);
            return;
        }

        if (passwordInput.getText().toString().length() < 6) {
            showToast(StringRes.my_str_pwd_short);
            return;
        }

        if (!isMobileNO(account) && !EmailUtil.isEmail(account)) {
            showToast(StringRes.my_str_invalid_phone_email);
        } else {
            String pwd = passwordInput.getText().toString();
            if (TextUtils.isEmpty(pwd)) {
                showToast(StringRes.my_str_no_pwd);
            } else {
                login(account, pwd);
            }
        }

    }

    /**
     * 根据用户名密码获得uniquecode
     */
    private void login(String name, String pwd) {
        FileLogger.debug("dev", "name:" + name);
        showLoading();
        hideInvalid();
        // On success the loading view stays up until handleLoginResult. Every error path hides it
        // and maps the code to a toast: 2001 shows the wrong-password text, and an unlisted code
        // such as 9 shows the unknown-error text followed by 9.
        AccountClientHolder.getClient(this).loginOrCheckAccount(name, pwd, new NetResponseListener<CommonResponse>() {
            @Override
            public void onResult(CommonResponse response) {
                if (response.getErrorCode() == 0) {
                    uniqueCode = response.get("unique_code").toString();
                    loginByUniqueCode();
                } else {
                	hideLoading();
                    if (response.getErrorCode() == 1500) {
                        showToast("登录信息有误");
                    } else if (response.getErrorCode() == 1501) {
                        showToast("系统错误,请稍后重试");
                    } else if (response.getErrorCode() == 1502) {
                        showToast("系统错误，请稍后重试");
                    } else if (response.getErrorCode() == 2000) {
                        showToast("用户名有误");
                    } else if (response.getErrorCode() == 2001) {
                        showToast("密码错误");
                    } else if (response.getErrorCode() == 2128) {
                        showToast("请使用邮箱/手机/数字ID进行登陆");
                    } else {
                        showToast("未知错误" + response.getErrorCode());
                    }
                }
            }
        });
    }

    /**
     * Builds a type-0 login that carries only the unique code, after writing the fixed country
     * code 86 to SdkState. An empty uniqueCode sends no request.
     */
    final void loginByUniqueCode() {
        SdkState.countryCode = 86;
        LoginRequest loginRequest = new LoginRequest(getActivity());
        if (!TextUtils.isEmpty(uniqueCode)) {
            loginRequest.login(
                    0,
                    uniqueCode,
                    null,
                    null,
                    null,
                    false,
                    new CallbackListener<Void>() {
                        @Override
                        public void callback(int resultCode, Void nothing) {
                            handleLoginResult(resultCode, SdkState.uid);
                        }
                    });
        }

    }

    /**
     * Loading is hidden in both branches. On failure this screen stays open, so the user can
     * correct the input and try again.
     */
    private void handleLoginResult(int code, String message) {
        if (code == 0) {
        	hideLoading();
            finishAll();
            CallbackDispatcher.dispatchLoginResult(0, message);
            SdkState.loggedIn = true;

            FileLogger.debug(TAG, "uid=" + SdkState.uid + "nickName=" + SdkState.nickName + "user_name=" + SdkState.userName + "avatarPath=" + SdkState.avatarPath + "phone=" + SdkState.phone
                    + "email=" + SdkState.email + "userNo=" + SdkState.userNo);
        } else {
        	hideLoading();
            CallbackDispatcher.dispatchLoginResult(code, message);
        }
    }

    @Override
    public void onBackPressed() {
        // Every back press, whether from the key or from the cancel and bar buttons, reports 18010
        // after the default back handling.
        super.onBackPressed();
        CallbackDispatcher.dispatchLoginResult(18010, null);
    }

}
