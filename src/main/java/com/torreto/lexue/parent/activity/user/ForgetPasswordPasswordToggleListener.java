/*
 * Switches the new-password field on UserForgetPasswordActivity between plain and masked text as
 * its toggle changes, with checked meaning visible, using TextUtil.setPasswordVisible.
 */
package com.torreto.lexue.parent.activity.user;

import android.widget.CompoundButton;

import com.torreto.lexue.parent.util.TextUtil;

class ForgetPasswordPasswordToggleListener implements CompoundButton.OnCheckedChangeListener {

    final UserForgetPasswordActivity activity;

    ForgetPasswordPasswordToggleListener(UserForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        TextUtil.setPasswordVisible(activity.newPasswordEdit, isChecked);
    }
}
