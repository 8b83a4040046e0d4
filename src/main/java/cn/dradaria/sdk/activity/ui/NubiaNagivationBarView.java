/*
 * The screens' top bar inflates its own layout with a back image and a title, and exposes setters
 * for the title text, its color and the image tint. The whole bar is made clickable, so a listener
 * set on it gets one click for a tap anywhere on the bar.
 */
package cn.dradaria.sdk.activity.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dradaria.sdk.resource.IdRes;
import cn.dradaria.sdk.resource.LayoutRes;

/**
 * The screens' top bar: a back image and a title. A tap anywhere on it is one click.
 */
public class NubiaNagivationBarView extends LinearLayout {

	private ImageView imageView;
	private TextView textView;

	public NubiaNagivationBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(LayoutRes.nubia_nagivation_bar_view, this, true);
		imageView = findViewById(IdRes.nubia_nagivation_bar_img);
		textView = findViewById(IdRes.nubia_nagivation_bar_text);
		// Without this the bar would take no taps until a listener was set.
		setClickable(true);
	}

	/**
	 * resId must be a string resource id, such as StringRes.nubia_find_pwd_email.
	 */
	public void setText(int resId) {
		textView.setText(resId);
	}

	public void setTextColor(int color) {
		textView.setTextColor(color);
	}

	public void setImageViewColor(int color) {
		imageView.setColorFilter(color);
	}
}
