/*
 * Submits the password change only after the activity's input check passes; when the check fails,
 * this tap sends nothing.
 */
package com.torreto.lexue.parent.activity.system;

import android.view.View;

class PasswordSubmitClickListener implements View.OnClickListener {

    final SystemPasswordActivity activity;

    PasswordSubmitClickListener(SystemPasswordActivity passwordActivity) { this.activity = passwordActivity; }

    @Override
    public void onClick(View v) {
        if (activity.validateInput()) {
            activity.submitPassword();
        }
    }

}
