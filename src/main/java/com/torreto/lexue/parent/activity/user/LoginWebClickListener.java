/*
 * On click, dials the activity's fixed SERVICE_PHONE number through DeviceUtils.dialPhone, using
 * the activity as the context.
 */
package com.torreto.lexue.parent.activity.user;

import android.view.View;

import com.torreto.lexue.parent.util.DeviceUtils;

class LoginWebClickListener implements View.OnClickListener {

    final UserLoginActivity activity;

    LoginWebClickListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DeviceUtils.dialPhone(activity, UserLoginActivity.SERVICE_PHONE);
    }
}
