package com.torreto.lexue.parent.activity.system;

import android.view.View;

/**
 * Calls hide(), while the logout success path calls dismiss() on the same popup.
 */
class DialogHideClickListener implements View.OnClickListener {

    final SystemSettingActivity activity;

    DialogHideClickListener(SystemSettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onClick(View v) {
        activity.logoutPopup.hide();
    }

}
