/*
 * Toggles whether the registration screen's password field shows its text in plain form, following
 * the checked state of the compound button this listener is attached to.
 */
package com.torreto.lexue.parent.activity.user;

import android.widget.CompoundButton;

import com.torreto.lexue.parent.util.TextUtil;

class AgreeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final UserRegisterActivity activity;


    AgreeCheckedListener(UserRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        TextUtil.setPasswordVisible(activity.passwordEdit, isChecked);
    }
}
