/*
 * Requests a verification code only when the activity's phone check passes. A failed check does
 * nothing here, and the button state is left to ForgetPasswordCodeCallback.
 */
package com.torreto.lexue.parent.activity.user;

import android.view.View;

class ForgetPasswordValidateClickListener implements View.OnClickListener {

    final UserForgetPasswordActivity activity;

    ForgetPasswordValidateClickListener(UserForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.checkPhone()) {
            activity.requestCaptcha();
        }
    }
}
