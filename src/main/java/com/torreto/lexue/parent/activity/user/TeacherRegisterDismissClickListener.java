/*
 * Dismisses the registration screen's message dialog on click. The dialog must already exist,
 * because it is dismissed without a null check.
 */
package com.torreto.lexue.parent.activity.user;

import android.view.View;

class TeacherRegisterDismissClickListener implements View.OnClickListener {

    final UserTeacherRegisterActivity activity;

    TeacherRegisterDismissClickListener(UserTeacherRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.messageDialog.dismiss();
    }
}
