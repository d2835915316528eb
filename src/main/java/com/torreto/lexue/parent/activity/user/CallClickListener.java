/*
 * On click, submits the bind request for the chosen student and call type with the trimmed message
 * text, but only after the activity's input check passes.
 */
package com.torreto.lexue.parent.activity.user;

import android.view.View;

class CallClickListener implements View.OnClickListener {
    final UserCallActivity activity;


    CallClickListener(UserCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.checkInput()) {
            activity.bindStudent(activity.studentId, activity.callType, activity.parentMessageEdit.getText().toString().trim());
        }
    }
}
