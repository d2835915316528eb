package com.torreto.lexue.parent.activity.system;

import android.view.View;

/**
 * Confirms the logout popup: sets its result to confirm and dismisses it, which starts the logout.
 */
class DialogHideClickListener implements View.OnClickListener {

    final SystemSettingActivity activity;

    DialogHideClickListener(SystemSettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onClick(View v) {
        activity.logoutPopup.hasNavBarFlag();
    }

}
