/*
 * Finishes the feedback activity whenever the popup it is attached to is dismissed, whatever
 * caused the dismissal.
 */
package com.torreto.lexue.parent.activity.system;

import android.widget.PopupWindow;

class FeedbackDismissListener implements PopupWindow.OnDismissListener {

    final SystemFeedbackActivity activity;

    FeedbackDismissListener(SystemFeedbackActivity feedbackActivity) { this.activity = feedbackActivity; }

    @Override
    public void onDismiss() {
        activity.finish();
    }
}
