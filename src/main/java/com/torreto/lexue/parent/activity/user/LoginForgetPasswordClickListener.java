/*
 * Opens UserForgetPasswordActivity from the login screen, passing the trimmed name typed so far
 * under the "userName" extra. An empty field passes an empty string.
 */
package com.torreto.lexue.parent.activity.user;

import android.content.Intent;
import android.view.View;

class LoginForgetPasswordClickListener implements View.OnClickListener {

    final UserLoginActivity activity;

    LoginForgetPasswordClickListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, UserForgetPasswordActivity.class);
        intent.putExtra("userName", activity.nameEdit.getText().toString().trim());
        activity.startActivity(intent);
    }
}
