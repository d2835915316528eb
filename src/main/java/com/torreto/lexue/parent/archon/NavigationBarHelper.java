/*
 * Wires up an activity's navigation bar: the return button, the title, and an optional
 * confirmation popup shown before the activity finishes. The return button calls handleReturn. It
 * either finishes the activity, or shows a PopupMessage when finishGuarded is set and no
 * FinishInterceptor vetoes. PopupDismissListener then finishes the activity only when the popup's
 * result is 1. navigateFromRoot starts another screen only when this activity is the root of its
 * task.
 */
package com.torreto.lexue.parent.archon;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.application.LeXue;
import com.torreto.lexue.parent.ui.popup.BasePopup;
import com.torreto.lexue.parent.ui.popup.PopupMessage;
import com.torreto.lexue.parent.util.DeviceUtils;

public class NavigationBarHelper {
    /**
     * Loaded from resources when the class loads, so the application context must exist before the
     * first use.
     */
    private static final String DEFAULT_POPUP_MESSAGE = LeXue.getAppContext().getString(
            R.string.popup_message_body_finish);
    public static final String EXTRA_SELF_KEY = "EXTRA_SELF";
    Activity activity;
    PopupMessage popupWindow;
    private String popupMessage;
    private FinishInterceptor finishInterceptor;
    /**
     * Off by default, so the return button finishes the activity until setFinishGuarded(true) is
     * called.
     */
    private boolean finishGuarded = false;

    public NavigationBarHelper(Activity activity) {
        this.activity = activity;
        bindReturnButton();
        initPopup();
    }

    private void bindReturnButton() {
        // Layouts without the return button simply get no listener.
        View returnBtn = activity.findViewById(R.id.buttonNavigationReturn);
        if (returnBtn != null) {
            returnBtn.setOnClickListener(new NavigationReturnListener(this));
        }
    }

    public void handleReturn() {
        /**
         * Mark the boolean value to control whether this activity
         * should pop the exit-app window while returning.
         * If the boolean value marks true, then pop the window.
         */
        if (finishGuarded && (finishInterceptor == null || finishInterceptor.shouldIntercept())) {
            // A null interceptor counts as agreeing, so guarding alone is enough to show the
            // popup. If the activity is guarded but the interceptor returns false, it finishes
            // directly.
            showPopup();
        }
        /**
         * Return to the previous activity directly.
         */
        else {
            activity.finish();
        }
    }

    public void setTitle(String title) {
        TextView titleText = (TextView) activity.findViewById(R.id.textNavigationTitle);
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    public void setFinishGuarded(boolean guarded) {
        this.finishGuarded = guarded;
    }

    public boolean getFinishGuarded() {
        return finishGuarded;
    }

    /**
     * Only affects the text that the next showPopup applies; the popup built in the constructor is
     * reused.
     */
    public void setPopupMessage(String message) {
        this.popupMessage = message;
    }

    private void initPopup() {
        // This runs only from the constructor, before any setter can run, so popupMessage is null
        // here and the default text is used at first.
        popupMessage = popupMessage != null ? popupMessage : DEFAULT_POPUP_MESSAGE;
        popupWindow = new PopupMessage(activity, popupMessage);
        popupWindow.setConfirmListener(new PopupConfirmListener(this));
        popupWindow.setCancelListener(new PopupCancelListener(this));
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
    }

    private void showPopup() {
        // Closes any open popup first, so a second tap does not stack popups, then applies the
        // current message.
        BasePopup.closeQuietly(popupWindow);
        popupWindow.setMessage(popupMessage);
        popupWindow.showAtDecorView();
    }

    public void finishRoot() {
        // A null destination makes navigateFromRoot start the load activity.
        navigateFromRoot((Class) null);
    }

    public void navigateFromRoot(Class<?> dest) {
        // Does nothing unless this activity is the task root, and never finishes the activity
        // itself.
        if (activity.isTaskRoot()) {
            if (dest == null) {
                DeviceUtils.startLoadActivity(activity);
            }
            else {
                DeviceUtils.startActivity(activity, dest);
            }
        }
    }

    public void setFinishInterceptor(FinishInterceptor finishInterceptor) {
        this.finishInterceptor = finishInterceptor;
    }

    public interface FinishInterceptor {
        boolean shouldIntercept();
    }

}
