/*
 * Opens UserRegisterActivity from the login screen with request code 1000, so the login activity
 * receives the result in onActivityResult when registration closes.
 */
package com.torreto.lexue.parent.activity.user;

import android.content.Intent;
import android.view.View;

class LoginRegisterClickListener implements View.OnClickListener {

    final UserLoginActivity activity;

    LoginRegisterClickListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, UserRegisterActivity.class);
        activity.startActivityForResult(intent,1000);
    }
}
