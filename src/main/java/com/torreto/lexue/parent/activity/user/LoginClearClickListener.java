/*
 * Empties the login name field on click so the account can be typed afresh.
 */
package com.torreto.lexue.parent.activity.user;

import android.view.View;

class LoginClearClickListener implements View.OnClickListener {

    final UserLoginActivity activity;

    LoginClearClickListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.nameEdit.setText("");
    }
}
