/*
 * Requests the next page of books for the session's class and student, offset by how many books
 * are already held, then ends the load-more gesture.
 */
package com.torreto.lexue.parent.activity.chinese;

import com.torreto.lexue.parent.application.TeacherSession;

class LoadMoreRunnable implements Runnable {

    final ChoiceBookActivity activity;

    LoadMoreRunnable(ChoiceBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        System.out.println("上拉加载");
        // With 24 books held, the request asks for 12 starting at offset 24.
        if (this.activity.books != null) {
            this.activity.loadBooks(TeacherSession.currentClassId,
                    TeacherSession.currentStudentId, this.activity.books.size(), 12, false);
        }
        this.activity.refreshView.finishLoadMore();

    }

}
