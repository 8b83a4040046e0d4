package cn.dradaria.sdk.activity;

import android.widget.CompoundButton;

/**
 * Mirrors the agreement checkbox onto the register and switch-to-email buttons.
 */
class RegisterActivity$1 implements CompoundButton.OnCheckedChangeListener {
	final RegisterActivity activity;

	RegisterActivity$1(RegisterActivity registeractivity) {
		super();
		activity = registeractivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        // Both buttons follow the checkbox state directly, so unchecking disables them again.
        activity.registerButton.setEnabled(flag);
        activity.switchEmailButton.setEnabled(flag);
    }

}
