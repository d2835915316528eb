/*
 * On click, calls activity.getContentView() as a gate. Only when it returns true is the soft
 * keyboard of the password field hidden and applyTranslucentStatusBar called on the activity.
 */
package com.torreto.lexue.parent.activity.user;

import android.view.View;

import com.torreto.lexue.parent.util.DeviceUtils;

class LoginSubmitClickListener implements View.OnClickListener {

    final UserLoginActivity activity;

    LoginSubmitClickListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        if (activity.getContentView()) {
            DeviceUtils.hideSoftInput(activity.passwordEdit);
            activity.applyTranslucentStatusBar();
        }
    }
}
