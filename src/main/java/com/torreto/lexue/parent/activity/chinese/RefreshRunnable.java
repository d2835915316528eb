/*
 * On pull-down, reloads the first 12 books for the session's class and student, replacing the
 * list, then ends the refresh gesture.
 */
package com.torreto.lexue.parent.activity.chinese;

import com.torreto.lexue.parent.application.TeacherSession;

class RefreshRunnable implements Runnable {
    final ChoiceBookActivity activity;

    RefreshRunnable(ChoiceBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        System.out.println("下拉更新");
        activity.loadBooks(TeacherSession.currentClassId, TeacherSession.currentStudentId, 0, 12, true);
        activity.refreshView.finishRefresh();
    }
}
