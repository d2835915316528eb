/*
 * Submits the password reset only after the activity's form check passes.
 */
package com.torreto.lexue.parent.activity.user;

import android.view.View;

import com.torreto.lexue.parent.util.DeviceUtils;

class ForgetPasswordSubmitClickListener implements View.OnClickListener {

    final UserForgetPasswordActivity activity;

    ForgetPasswordSubmitClickListener(UserForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.checkPasswordForm()) {
            // The soft keyboard is hidden before the request goes out; if the form check fails,
            // neither step runs.
            DeviceUtils.hideSoftInput(activity.newPasswordEdit);
            activity.submitPasswordReset();
        }
    }
}
