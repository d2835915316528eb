/*
 * Finishes UserForgetPasswordActivity as soon as the popup window it is registered on is
 * dismissed, however the dismissal happens.
 */
package com.torreto.lexue.parent.activity.user;

import android.widget.PopupWindow;

class ForgetPasswordDismissListener implements PopupWindow.OnDismissListener {

    final UserForgetPasswordActivity activity;

    ForgetPasswordDismissListener(UserForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.finish();
    }
}
