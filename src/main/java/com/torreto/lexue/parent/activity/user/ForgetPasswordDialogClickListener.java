/*
 * Closes the activity's tip dialog when the view this listener is attached to is clicked.
 */
package com.torreto.lexue.parent.activity.user;

import android.view.View;

class ForgetPasswordDialogClickListener implements View.OnClickListener {

    final UserForgetPasswordActivity activity;

    ForgetPasswordDialogClickListener(UserForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.tipDialog.dismiss();
    }
}
