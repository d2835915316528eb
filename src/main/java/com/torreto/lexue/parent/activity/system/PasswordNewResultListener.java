/*
 * Called when the new-password field's length filter reports too much input: shakes that field and
 * shows the shared max-length message centred. The current and max values passed in are not used.
 */
package com.torreto.lexue.parent.activity.system;

import android.view.Gravity;

import com.torreto.lexue.parent.util.AnimationHelper;
import com.torreto.lexue.parent.util.TextUtil;
import com.torreto.lexue.parent.util.ToastHelper;

class PasswordNewResultListener implements TextUtil.LengthLimitFilter.OverflowListener {

    final SystemPasswordActivity activity;

    PasswordNewResultListener(SystemPasswordActivity passwordActivity) { this.activity = passwordActivity; }

    @Override
    public void onLengthExceeded(int current, int max) {
        AnimationHelper.shake(activity.newInput);
        ToastHelper.showToastWithGravity(SystemPasswordActivity.maxLengthError, Gravity.CENTER);
    }
}
