/*
 * Shows toast messages through one reused Toast. Calls from any thread are re-posted to the main
 * looper, where the toast is created on first use or updated, and its position set; showing is
 * then posted as a ToastShowTask. A positive gravity places the toast at that gravity with no
 * offset for this call, otherwise the placement captured at first creation is restored.
 */
package com.torreto.lexue.parent.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.application.LeXue;

public class ToastHelper {

    private static final int TOAST_DURATION = 5000;

    private static final String NETWORK_ERROR_TEXT = LeXue.getInstance().getString(R.string.api_error_network);
    private static final String PARSE_ERROR_TEXT = LeXue.getInstance().getString(R.string.api_error_parse);

    /**
     * Package-visible so ToastShowTask can show it; null until the first call on the main thread.
     */
    static Toast currentToast;
    private static int defaultGravity;
    private static int defaultXOffset;
    private static int defaultYOffset;

    public static synchronized void showShortToast(String message) {
        showToast(message, TOAST_DURATION);
    }

    public static synchronized void showToast(String message, int duration) {
        // Every wrapper ends here with TOAST_DURATION and, except showToastWithGravity, gravity 0,
        // which restores the default placement.
        showToastWithDuration(message, TOAST_DURATION, 0x0);
    }

    public static synchronized void showToastWithGravity(String message, int gravity) {
        showToastWithDuration(message, TOAST_DURATION, gravity);
    }

    public static synchronized void showToastWithDuration(final String message, final int duration, final int gravity) {
        // A toast is made and changed on the main thread only, so a call from another thread is
        // handed to it.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showToastWithDuration(message, duration, gravity);
                }
            });
            return;
        }
        // Pads the message with one space on each side.
        String strMessage = String.format(" %1$s ", message);
        if (currentToast == null) {
            currentToast = Toast.makeText(LeXue.getAppContext(), strMessage, duration);
            // Captured once from the first toast so a later call with gravity 0 can undo an
            // earlier custom gravity.
            defaultGravity = currentToast.getGravity();
            defaultXOffset = currentToast.getXOffset();
            defaultYOffset = currentToast.getYOffset();
        } else {
            currentToast.setText(strMessage);
            currentToast.setDuration(duration);
        }
        if (gravity > 0) {
            currentToast.setGravity(gravity, 0x0, 0x0);
        } else {
            currentToast.setGravity(defaultGravity, defaultXOffset, defaultYOffset);
        }
        // Showing is posted after this call, and ToastShowTask reads currentToast when it runs, so
        // it shows the latest text set by then.
        new Handler(Looper.getMainLooper()).post(new ToastShowTask());
    }

    public static synchronized void showNetworkError() {
        showToast(NETWORK_ERROR_TEXT, TOAST_DURATION);
    }

    public static synchronized void showParseError() {
        showToast(PARSE_ERROR_TEXT, TOAST_DURATION);
    }
}
