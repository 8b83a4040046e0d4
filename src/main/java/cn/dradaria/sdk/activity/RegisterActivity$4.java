package cn.dradaria.sdk.activity;

import cn.dradaria.sdk.CallbackListener;

/**
 * Forwards the area report result to showBackend without interpreting it.
 */
class RegisterActivity$4 extends CallbackListener<Void> {
	final RegisterActivity activity;

	RegisterActivity$4(RegisterActivity registeractivity) {
		super();
		activity = registeractivity;
	}

	@Override
	public void callback(int result, Void content) {
        activity.showBackend(result);
    }
}
