/*
 * Handles the agree button of the dialog built by MainFragmentActivity.showAgreeDialog, forwarding
 * the stored user id to the parent or student agree call by request code; any other code does
 * nothing.
 */
package com.torreto.lexue.parent.activity.mainpage;

import android.view.View;

class AgreeDialogClickListener implements View.OnClickListener {
    private final int requestCode;
    private final int userId;
    final MainFragmentActivity activity;

    AgreeDialogClickListener(MainFragmentActivity activity, int requestCode, int userId) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.userId = userId;
    }

    @Override
    public void onClick(View v) {
        // 150: parent request, 155: student request
        if (requestCode == 150) {
            activity.agreeParentRequest(userId);
        } else if (requestCode == 155) {
            activity.agreeStudentRequest(userId);
        }
    }
}
