/*
 * Closes the feedback popup it was built with when its confirm control is tapped. Because the
 * popup is fixed at construction, each instance closes only that one popup.
 */
package com.torreto.lexue.parent.activity.system;

import android.view.View;

import com.torreto.lexue.parent.ui.popup.PopupMessage;

class FeedbackPopupCloseClickListener implements View.OnClickListener {

    final SystemFeedbackActivity activity;
    private final PopupMessage dialog;

    FeedbackPopupCloseClickListener(SystemFeedbackActivity feedbackActivity, PopupMessage popupMessage) {
        this.activity = feedbackActivity;
        this.dialog = popupMessage;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
