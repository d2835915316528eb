/*
 * Validates the registration form and, when it passes, shows a confirm dialog listing the trimmed
 * name and the current gender label on two lines. Nothing is sent from here.
 */
package com.torreto.lexue.parent.activity.user;

import android.view.View;

class TeacherRegisterSubmitClickListener implements View.OnClickListener {

    final UserTeacherRegisterActivity activity;

    TeacherRegisterSubmitClickListener(UserTeacherRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.checkForm()) {
            activity.showConfirmDialog("姓名："+activity.nameEdit.getText().toString().trim()+"\n性别："+activity.genderText);
        }
    }
}
