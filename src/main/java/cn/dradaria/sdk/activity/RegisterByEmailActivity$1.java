package cn.dradaria.sdk.activity;

import android.widget.CompoundButton;

/**
 * Mirrors the agreement checkbox onto the confirm and switch-to-phone buttons.
 */
class RegisterByEmailActivity$1 implements CompoundButton.OnCheckedChangeListener {
	final RegisterByEmailActivity activity;

	RegisterByEmailActivity$1(RegisterByEmailActivity registerbyemailactivity) {
		super();
		activity = registerbyemailactivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundbutton, boolean flag){
        // Both buttons follow the checkbox state, so unchecking disables them again.
        activity.confirmButton.setEnabled(flag);
        activity.switchPhoneButton.setEnabled(flag);
    }

}
