/*
 * Records the chosen gender twice: as a code for the request and as a label for the confirmation
 * text.
 */
package com.torreto.lexue.parent.activity.user;

import android.widget.RadioGroup;

class TeacherRegisterGenderListener implements RadioGroup.OnCheckedChangeListener {

    final UserTeacherRegisterActivity activity;

    TeacherRegisterGenderListener(UserTeacherRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The boy radio gives 1 and "男", and the girl radio gives 2 and "女". Any other id leaves
        // both fields as they were.
        if (checkedId == activity.boyRadio.getId()) {
            activity.selectedGender = 1;
            activity.genderText = "男";
        } else if (checkedId == activity.girlRadio.getId()) {
            activity.selectedGender = 2;
            activity.genderText = "女";
        }
    }
}
