/*
 * Shows or masks the confirm-password text on UserForgetPasswordActivity as its toggle changes,
 * with checked meaning visible, through TextUtil.setPasswordVisible.
 */
package com.torreto.lexue.parent.activity.user;

import android.widget.CompoundButton;

import com.torreto.lexue.parent.util.TextUtil;

class ForgetPasswordConfirmToggleListener implements CompoundButton.OnCheckedChangeListener {

    final UserForgetPasswordActivity activity;

    ForgetPasswordConfirmToggleListener(UserForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        TextUtil.setPasswordVisible(activity.confirmPasswordEdit, isChecked);
    }
}
