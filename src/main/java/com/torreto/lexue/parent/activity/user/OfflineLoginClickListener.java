/*
 * Sends the user from UserOfflineActivity to the login screen and finishes the offline screen, so
 * pressing back from login does not return to it.
 */
package com.torreto.lexue.parent.activity.user;

import android.content.Intent;
import android.view.View;

class OfflineLoginClickListener implements View.OnClickListener {

    final UserOfflineActivity activity;

    OfflineLoginClickListener(UserOfflineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, UserLoginActivity.class));
        activity.finish();
    }
}
