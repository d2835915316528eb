/*
 * Shows the settings activity's shared logout popup over the window's decor view when the logout
 * control is tapped.
 */
package com.torreto.lexue.parent.activity.system;

import android.view.View;

class DialogShowClickListener implements View.OnClickListener {

    final SystemSettingActivity activity;

    DialogShowClickListener(SystemSettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onClick(View v) {
        activity.logoutPopup.showAtDecorView();
    }

}
