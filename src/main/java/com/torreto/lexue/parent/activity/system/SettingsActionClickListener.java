/*
 * Starts the settings activity's update check when the action control is tapped; the check itself
 * is done in checkUpdate.
 */
package com.torreto.lexue.parent.activity.system;

import android.view.View;

class SettingsActionClickListener implements View.OnClickListener {

    final SystemSettingActivity activity;

    SettingsActionClickListener(SystemSettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onClick(View v) {
        activity.checkUpdate();
    }

}
