/*
 * Receives the overflow callback from a TextUtil length filter when input goes past its maximum,
 * then shakes the password confirmation field and shows the password-too-long message centred on
 * screen.
 */
package com.torreto.lexue.parent.activity.user;

import android.view.Gravity;

import com.torreto.lexue.parent.util.AnimationHelper;
import com.torreto.lexue.parent.util.TextUtil;
import com.torreto.lexue.parent.util.ToastHelper;

class EmailVerifyListener implements TextUtil.LengthLimitFilter.OverflowListener {
    final UserRegisterActivity activity;


    EmailVerifyListener(UserRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLengthExceeded(int length, int max) {
        AnimationHelper.shake(activity.passwordConfirmEdit);
        ToastHelper.showToastWithGravity(UserRegisterActivity.passwordMaxErrorText,Gravity.CENTER);
    }
}
