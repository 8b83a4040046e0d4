/*
 * Runs the progress overlay on the handler's thread: message 9001 builds the overlay if needed and
 * shows it, and 9002 hides it and removes it from the window. Returning false lets the Handler's
 * own handleMessage run after this callback.
 */
package cn.dradaria.sdk.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;

class ProgressHandler implements Handler.Callback {
    final BaseRequest request;

    ProgressHandler(BaseRequest baseRequest) {
        this.request = baseRequest;
    }

    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 9001:
                if (request.progressBar == null) {
                    request.showProgressBar();
                }
                if (request.progressBar != null) {
                    request.progressBar.setVisibility(View.VISIBLE);
                }
                break;
            case 9002:
                if (request.progressBar != null) {
                    request.progressBar.setVisibility(View.INVISIBLE);
                    // Without a context the bar is only hidden, not removed.
                    if (request.context != null) {
                        WindowManager windowManager = (WindowManager) request.context
                                .getSystemService(Context.WINDOW_SERVICE);
                        try {
                            windowManager.removeView(request.progressBar);
                            // Cleared only after removeView succeeds, so the next 9001 builds a
                            // new overlay.
                            request.progressBar = null;
                        } catch (Exception e) {
                        }
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }
}
