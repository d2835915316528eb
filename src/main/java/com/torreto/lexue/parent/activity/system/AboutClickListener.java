/*
 * Opens the about screen when a control on the settings screen is tapped, using the settings
 * activity held at construction as the launching context.
 */
package com.torreto.lexue.parent.activity.system;

import android.content.Intent;
import android.view.View;

class AboutClickListener implements View.OnClickListener {

    final SystemSettingActivity activity;

    AboutClickListener(SystemSettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SystemAboutActivity.class);
        activity.startActivity(intent);
    }

}
