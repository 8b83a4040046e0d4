// Stand-in for the pay component (billing). It answers unpaid unless a test's own call set it
// to pay.
package cn.dradaria.componentsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import cn.dradaria.componentsdk.constant.CallbackListener;

public class PayComponentClient {

	public static final int UNPAID = 1;

	private static boolean paying = false;

	/** Only a test calls this. */
	public static void setPaying(boolean pay) {
		paying = pay;
	}

	public static void openPayComponent(Activity activity, HashMap arguments,
			final CallbackListener<String> listener) {
		final boolean paid = paying;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.callback(paid ? 0 : UNPAID, paid ? "paid" : "unpaid");
			}
		});
	}
}
