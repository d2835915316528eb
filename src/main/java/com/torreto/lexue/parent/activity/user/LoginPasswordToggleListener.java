/*
 * Toggles the login password field between visible and masked text as the checkbox changes, with
 * checked meaning visible, through TextUtil.setPasswordVisible.
 */
package com.torreto.lexue.parent.activity.user;

import android.widget.CompoundButton;

import com.torreto.lexue.parent.util.TextUtil;

class LoginPasswordToggleListener implements CompoundButton.OnCheckedChangeListener {

    final UserLoginActivity activity;

    LoginPasswordToggleListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        TextUtil.setPasswordVisible(activity.passwordEdit, isChecked);
    }
}
