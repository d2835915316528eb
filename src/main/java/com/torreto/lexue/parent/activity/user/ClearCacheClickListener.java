/*
 * On click, opens the settings screen's avatar picker menu; nothing else is changed here.
 */
package com.torreto.lexue.parent.activity.user;

import android.view.View;

class ClearCacheClickListener implements View.OnClickListener {
    final UserSettingActivity activity;


    ClearCacheClickListener(UserSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.avatarPicker.showMenu();
    }
}
