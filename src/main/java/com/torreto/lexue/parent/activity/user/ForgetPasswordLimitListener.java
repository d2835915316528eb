/*
 * Handles overflow of the new-password field's length filter by shaking that field and showing the
 * shared maximum-length message centred. ForgetPasswordConfirmLimitListener does the same for the
 * confirmation field. The reported max and current lengths are ignored.
 */
package com.torreto.lexue.parent.activity.user;

import android.view.Gravity;

import com.torreto.lexue.parent.util.AnimationHelper;
import com.torreto.lexue.parent.util.TextUtil;
import com.torreto.lexue.parent.util.ToastHelper;

class ForgetPasswordLimitListener implements TextUtil.LengthLimitFilter.OverflowListener {

    final UserForgetPasswordActivity activity;

    ForgetPasswordLimitListener(UserForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLengthExceeded(int max, int current) {
        AnimationHelper.shake(activity.newPasswordEdit);
        ToastHelper.showToastWithGravity(UserForgetPasswordActivity.MAX_LENGTH_ERROR_TEXT, Gravity.CENTER);
    }
}
