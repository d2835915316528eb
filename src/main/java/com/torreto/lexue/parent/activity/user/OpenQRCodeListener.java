/*
 * On click, opens the user's QR code screen from settings as a plain start, without waiting for a
 * result.
 */
package com.torreto.lexue.parent.activity.user;

import android.content.Intent;
import android.view.View;

class OpenQRCodeListener implements View.OnClickListener {
    final UserSettingActivity activity;


    OpenQRCodeListener(UserSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, UserQRCodeActivity.class));
    }
}
