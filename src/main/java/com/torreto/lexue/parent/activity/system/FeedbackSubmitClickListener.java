/*
 * Sends feedback only after the activity's input check passes; when the check fails, this tap
 * sends nothing.
 */
package com.torreto.lexue.parent.activity.system;

import android.view.View;

class FeedbackSubmitClickListener implements View.OnClickListener {

    final SystemFeedbackActivity activity;

    FeedbackSubmitClickListener(SystemFeedbackActivity feedbackActivity) { this.activity = feedbackActivity; }

    @Override
    public void onClick(View v) {
        if (activity.validateInput()) {
            activity.submitFeedback();
        }
    }

}
