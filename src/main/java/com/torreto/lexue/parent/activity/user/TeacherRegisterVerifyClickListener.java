/*
 * Sends the join request with the trimmed name and the gender code set by
 * TeacherRegisterGenderListener. Unlike TeacherRegisterSubmitClickListener, it runs no form check
 * first.
 */
package com.torreto.lexue.parent.activity.user;

import android.view.View;

class TeacherRegisterVerifyClickListener implements View.OnClickListener {

    final UserTeacherRegisterActivity activity;

    TeacherRegisterVerifyClickListener(UserTeacherRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestJoinParent(activity.nameEdit.getText().toString().trim(),activity.selectedGender);
    }
}
