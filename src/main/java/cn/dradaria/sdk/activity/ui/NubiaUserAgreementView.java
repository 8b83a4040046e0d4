/*
 * Inflates the agreement layout and keeps its checkbox, which starts checked. It passes a listener
 * through to that checkbox.
 */
package cn.dradaria.sdk.activity.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import cn.dradaria.sdk.resource.IdRes;
import cn.dradaria.sdk.resource.LayoutRes;

/**
 * The user agreement: a checkbox, checked at first, beside the policy label.
 */
public class NubiaUserAgreementView extends LinearLayout {

	private CheckBox checkBox;

	public NubiaUserAgreementView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(LayoutRes.nubia_user_agreement_layout, this, true);
		checkBox = findViewById(IdRes.nubia_account_regist_policy_checkbox);
		// This runs before any listener can be set, so no listener ever hears this first check.
		checkBox.setChecked(true);
	}

	/**
	 * Each call replaces the checkbox's earlier listener.
	 */
	public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
		checkBox.setOnCheckedChangeListener(listener);
	}
}
