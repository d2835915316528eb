/*
 * Once the name input passes its check, marks the captcha as sent and then requests one, so the
 * flag is set before the request starts.
 */
package com.torreto.lexue.parent.activity.user;

import android.view.View;

class RegisterNextClickListener implements View.OnClickListener {
    final UserRegisterActivity activity;


    RegisterNextClickListener(UserRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.checkNameInput()) {
            activity.captchaSent = true;
            activity.requestCaptcha();
        }
    }
}
