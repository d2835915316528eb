/*
 * Closes the teacher registration screen with result code 999, so the activity that started it for
 * a result receives 999 in onActivityResult.
 */
package com.torreto.lexue.parent.activity.user;

import android.view.View;

class TeacherRegisterCancelClickListener implements View.OnClickListener {

    final UserTeacherRegisterActivity activity;

    TeacherRegisterCancelClickListener(UserTeacherRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setResult(999);
        activity.finish();
    }
}
