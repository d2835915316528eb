/*
 * Hands the feedback activity's static service number to the device dial helper when the contact
 * control is tapped.
 */
package com.torreto.lexue.parent.activity.system;

import android.view.View;

import com.torreto.lexue.parent.util.DeviceUtils;

class FeedbackContactClickListener implements View.OnClickListener {

    final SystemFeedbackActivity activity;

    FeedbackContactClickListener(SystemFeedbackActivity feedbackActivity) { this.activity = feedbackActivity; }

    @Override
    public void onClick(View v) {
        DeviceUtils.dialPhone(activity, SystemFeedbackActivity.servicePhone);
    }

}
