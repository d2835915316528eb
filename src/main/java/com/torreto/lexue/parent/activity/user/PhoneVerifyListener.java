/*
 * Receives the overflow callback from a TextUtil length filter when input goes past its maximum,
 * then shakes the registration password field and shows the password-too-long message centred on
 * screen.
 */
package com.torreto.lexue.parent.activity.user;

import android.view.Gravity;

import com.torreto.lexue.parent.util.AnimationHelper;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.lexue.parent.util.TextUtil;

class PhoneVerifyListener implements TextUtil.LengthLimitFilter.OverflowListener {
    final UserRegisterActivity activity;


    PhoneVerifyListener(UserRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLengthExceeded(int length, int max) {
        AnimationHelper.shake(activity.passwordEdit);
        ToastHelper.showToastWithGravity(UserRegisterActivity.passwordMaxErrorText, Gravity.CENTER);
    }
}
