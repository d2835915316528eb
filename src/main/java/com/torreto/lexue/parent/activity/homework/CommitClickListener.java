/*
 * Submits the micro-test when the commit button is tapped, sending the edited text, the student in
 * TeacherSession, and the answer and question count held by the host activity.
 */
package com.torreto.lexue.parent.activity.homework;

import android.view.View;

import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.util.ToastHelper;

class CommitClickListener implements View.OnClickListener {

    final FinishMicroTestFragment fragment;

    CommitClickListener(FinishMicroTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Only non-empty text is sent; an empty field shows a toast asking for content instead.
        if (fragment.contentEdit.getText().toString() != null
                && fragment.contentEdit.getText().toString().length() > 0) {

            System.out.println(
                    TeacherSession.currentStudentId + "--1---" +
                            fragment.contentEdit.getText().toString() + "---2--" +
                            fragment.activity.answer + "---3--" + fragment.difficulty
            );
            fragment.createHomework(TeacherSession.currentStudentId, fragment.contentEdit.getText().toString(), fragment.activity.answer, fragment.difficulty, fragment.activity.questionCount);
        } else {
            ToastHelper.showShortToast("请填写微测内容");
        }
    }
}
