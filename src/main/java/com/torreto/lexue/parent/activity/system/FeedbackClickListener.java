/*
 * Opens the feedback screen when its control on the settings screen is tapped, using the settings
 * activity as the launching context.
 */
package com.torreto.lexue.parent.activity.system;

import android.content.Intent;
import android.view.View;

class FeedbackClickListener implements View.OnClickListener {

    final SystemSettingActivity activity;

    FeedbackClickListener(SystemSettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SystemFeedbackActivity.class);
        activity.startActivity(intent);
    }

}
