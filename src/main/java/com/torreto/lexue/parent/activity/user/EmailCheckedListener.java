/*
 * Toggles plain-text display of the registration screen's password confirmation field to follow
 * the checked state of the attached compound button.
 */
package com.torreto.lexue.parent.activity.user;

import android.widget.CompoundButton;

import com.torreto.lexue.parent.util.TextUtil;

class EmailCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final UserRegisterActivity activity;


    EmailCheckedListener(UserRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        TextUtil.setPasswordVisible(activity.passwordConfirmEdit, isChecked);
    }
}
