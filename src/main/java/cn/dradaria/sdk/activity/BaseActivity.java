/*
 * Base for the SDK's screens. It gives each one a no-title window in the SDK's orientation, shared
 * back-button and error-hint handling, toasts and a loading spinner. The spinner is a ProgressBar
 * added directly to the window manager. showLoading and hideLoading only post messages, and
 * mHandler creates, shows, removes and forgets the bar. A static list records every created
 * instance so finishAll can close the whole stack, and finish removes each entry. Subclasses call
 * initView after setting their layout, because it looks views up by id.
 */
package cn.dradaria.sdk.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.dradaria.sdk.constant.SdkState;
import cn.dradaria.sdk.resource.DrawableRes;
import cn.dradaria.sdk.resource.IdRes;
import cn.dradaria.sdk.resource.StringRes;
import cn.dradaria.sdk.util.FileLogger;

import java.util.ArrayList;

public abstract class BaseActivity extends Activity implements View.OnClickListener {
	private TextView mTvErrorHint;

	protected ProgressBar mProgressBar = null;

	private static final int MSG_SHOW_LOADING = 9001;

	private static final int MSG_HIDE_LOADING = 9002;

	/**
	 * True between showLoading and hideLoading; subclasses read it to ignore clicks while a
	 * request runs.
	 */
	protected boolean enableLoading = false;

	/**
	 * Shared by every subclass in the process: onCreate adds to it and finish removes from it.
	 */
	private static ArrayList<Activity> activities = new ArrayList<Activity>();

	protected Handler mHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_SHOW_LOADING:
				if (mProgressBar == null) {
					initProgressBar();
				}
				if (mProgressBar != null) {
					mProgressBar.setVisibility(View.VISIBLE);
				}
				break;
			case MSG_HIDE_LOADING:
				if (mProgressBar != null) {
					// After removal the field is nulled, so the next show builds a fresh bar.
					// Exceptions from removeView are swallowed.
					mProgressBar.setVisibility(View.INVISIBLE);
					WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
					try {
						FileLogger.debug("PRO", "HideLoading!");
						wm.removeView(mProgressBar);
						mProgressBar = null;
					} catch (Exception e) {
					}
				}
				break;
			default:
				break;
			}
			return false;
		}
	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Both calls run before super.onCreate and before any setContentView, which the no-title
		// feature request requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		applyOrientation();
		super.onCreate(savedInstanceState);
		activities.add(this);
	}

	protected void initView() {
		View back = findViewById(IdRes.my_ib_back);
		if (back != null) {
			back.setOnClickListener(this);
		}

		mTvErrorHint = findViewById(IdRes.my_tv_error_hint);

	}

	protected void setTitle(String title) {
		TextView tvTitle = findViewById(IdRes.my_tv_title);
		if (tvTitle != null) {
			tvTitle.setText(title);
		}
	}

	Context getActivity() {
		return this;
	}

	/**
	 * Set the screen orientation
	 */
	protected void applyOrientation() {
		setRequestedOrientation(SdkState.orientation);
	}

	/**
	 * Judge whether the phone number is legal
	 */
	public static boolean isMobileNO(String phone) {
		// 11 digits: 1 followed by 3-9
		String reg = "[1][3456789]\\d{9}";
		if (TextUtils.isEmpty(phone)) {
			return false;
		}
		// matches must cover the whole string, so "13812345678" passes while "12812345678" or any
		// 12-digit string fails. Null and "" already returned false above.
		return phone.matches(reg);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == IdRes.my_ib_back) {
			// finish runs first and then onBackPressed, so a subclass that reports a back result
			// from onBackPressed also reports it when the on-screen back button is tapped.
			finish();
			onBackPressed();
		}
	}

	@Override
	public void finish() {
		if (activities.contains(this)) {
			activities.remove(this);
		}
		super.finish();
	}

	public void finishAll() {
		// Walks from the end because each BaseActivity.finish removes itself from this list, and
		// removing index i leaves every lower index valid.
		for (int i = activities.size() - 1; i >= 0; i--) {
			Activity activity = activities.get(i);
			activity.finish();
		}
		activities.clear();
	}
	@Override
	protected void onDestroy() {
		// Takes the overlay out of the window manager if hideLoading did not already remove it;
		// failures are ignored.
		if (mProgressBar != null) {
			WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
			try {
				wm.removeView(mProgressBar);
				mProgressBar = null;
			} catch (Exception e) {
			}
		}
		super.onDestroy();
	}
    /**
     * show invalid message in int reference
     */
    protected void showInvalid(int hintResId) {
    	if(mTvErrorHint != null) {
    		mTvErrorHint.setText(hintResId);
    		mTvErrorHint.setVisibility(View.VISIBLE);
    	}
    }
    /**
     * show invalid message
     */
    protected void showInvalid(String hint) {
    	if(mTvErrorHint != null) {
    		mTvErrorHint.setText(hint);
    		mTvErrorHint.setVisibility(View.VISIBLE);
    	}
    }
    /**
     * hide invalid text view
     */
    protected void hideInvalid() {
    	if(mTvErrorHint != null) {
    		mTvErrorHint.setVisibility(View.GONE);
    	}
    }
    /**
     * show toast message
     */
	public void showToast(int resourceId) {  
	        Toast.makeText(getActivity(), getResources().getString(resourceId),  
	                Toast.LENGTH_SHORT).show();  
	}
	/**
	 * show toast message
	 */
	public void showToast(String chars) {  
	    Toast.makeText(getActivity(), chars, Toast.LENGTH_SHORT).show();  
    }  
	boolean isSuccess(String returnCode) {
       // returnCode must not be null, since equals is called on it. It is compared with the
       // my_str_success string resource.
       return returnCode.equals(getResources().getString(StringRes.my_str_success));
	}
	
	public void showBackend(int code) {
		// Only non-zero codes are logged; 0 is silent.
		if (code != 0)
			FileLogger.error("backend", "后台错误码:" + code, this);
	}

	protected void showLoading() {
		enableLoading = true;
		mHandler.sendEmptyMessage(MSG_SHOW_LOADING);
	}

	protected void hideLoading() {
		enableLoading = false;
		mHandler.sendEmptyMessage(MSG_HIDE_LOADING);
	}
    
	final void initProgressBar() {
		if(mProgressBar == null) {
			FileLogger.debug("PRO", "ShowLoading!");
			// Built invisible; the MSG_SHOW_LOADING branch makes it visible right after this
			// returns. FLAG_NOT_TOUCHABLE lets touches pass through the overlay to the screen
			// below.
			mProgressBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleLarge);
			mProgressBar.setIndeterminate(true);
			mProgressBar.setVisibility(View.INVISIBLE);
			mProgressBar.setIndeterminateDrawable(mProgressBar.getContext().getResources().getDrawable(DrawableRes.my_progress_large));
			
			WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
			WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT,
					WindowManager.LayoutParams.TYPE_APPLICATION,WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);
			try {
				windowManager.addView(mProgressBar, params);
			} catch (Exception e) {
			}
		}
	}
	 @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
