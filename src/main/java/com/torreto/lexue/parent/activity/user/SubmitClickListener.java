/*
 * When the registration form passes its checks, hides the soft keyboard from the password field
 * and then submits the registration.
 */
package com.torreto.lexue.parent.activity.user;

import android.view.View;

import com.torreto.lexue.parent.util.DeviceUtils;

class SubmitClickListener implements View.OnClickListener {
    final UserRegisterActivity activity;


    SubmitClickListener(UserRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.checkRegisterForm()) {
            DeviceUtils.hideSoftInput(activity.passwordEdit);
            activity.submitRegistration();
        }
    }
}
