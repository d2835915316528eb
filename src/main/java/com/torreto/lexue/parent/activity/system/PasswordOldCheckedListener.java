/*
 * Shows the old-password field's text in plain form while the toggle is checked and masks it again
 * when unchecked, through the shared text helper.
 */
package com.torreto.lexue.parent.activity.system;

import android.widget.CompoundButton;

import com.torreto.lexue.parent.util.TextUtil;

class PasswordOldCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final SystemPasswordActivity activity;

    PasswordOldCheckedListener(SystemPasswordActivity passwordActivity) { this.activity = passwordActivity; }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        TextUtil.setPasswordVisible(activity.oldInput, checked);
    }
}
