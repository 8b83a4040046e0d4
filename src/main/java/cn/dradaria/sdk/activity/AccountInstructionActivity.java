/*
 * Presents a two-button screen that sends the user on to login or to registration and then closes
 * itself. openActivity starts it from any context, and onCreate builds the layout that matches the
 * orientation held in SdkState. Pressing back reports result 18010 through CallbackDispatcher
 * instead of moving on.
 */
package cn.dradaria.sdk.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.dradaria.sdk.CallbackDispatcher;
import cn.dradaria.sdk.constant.SdkState;
import cn.dradaria.sdk.resource.IdRes;
import cn.dradaria.sdk.resource.LayoutRes;

public class AccountInstructionActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = AccountInstructionActivity.class.getSimpleName();

    private Button loginButton;
    private Button registerButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public static void openActivity(Context context) {
        Intent intent = new Intent(context, AccountInstructionActivity.class);
        context.startActivity(intent);
    }

    /**
     * Overrides the base initView without calling it, so the base back-button listener and
     * error-hint lookup are not set up on this screen. The layout must be set before findViewById,
     * or both buttons come back null.
     */
    @Override
	protected void initView() {
        if(SdkState.orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
            setContentView(LayoutRes.nubia_activity_account_instruction_login_or_regist);
        }else{
            setContentView(LayoutRes.nubia_activity_account_instruction_login_or_regist_landscape);
        }
        loginButton = findViewById(IdRes.account_login_instruction);
        registerButton = findViewById(IdRes.account_regist_instruction);
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
            // Each branch starts the next screen and then finishes this one, so back from login or
            // register does not return here.
            if (view.equals(loginButton)) {
                LoginActivity.openActivity(getActivity());
                finish();
            } else if (view.equals(registerButton)) {
                Intent intent = new Intent(this,RegisterActivity.class);
                intent.putExtra("type", "FromInstructionActivity");
                startActivity(intent);
                finish();
            }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This is sent after the base back handling has already finished the activity.
        CallbackDispatcher.dispatchLoginResult(18010, null); //back
    }

}
