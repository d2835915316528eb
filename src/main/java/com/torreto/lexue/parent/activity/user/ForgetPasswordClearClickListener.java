/*
 * Empties the phone number field of UserForgetPasswordActivity on click so the number can be typed
 * again from scratch.
 */
package com.torreto.lexue.parent.activity.user;

import android.view.View;

class ForgetPasswordClearClickListener implements View.OnClickListener {

    final UserForgetPasswordActivity activity;

    ForgetPasswordClearClickListener(UserForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.phoneEdit.setText("");
    }
}
