/*
 * Handles a click on one book choice. It saves the current student, class, page and the chosen
 * book, unit and chapter, dismisses the sync dialog, then opens the book at that progress using
 * the ids fixed at construction.
 */
package com.torreto.lexue.parent.activity.homework;

import android.view.View;

import com.torreto.lexue.parent.application.TeacherSession;

class BookSelectClickListener implements View.OnClickListener {

    final HomeWorkBookshelvesActivity activity;

    private final int bookId;
    private final int unitId;
    private final int chapterId;

    BookSelectClickListener(HomeWorkBookshelvesActivity activity, int bookId, int unitId, int chapterId) {
        this.activity = activity;
        this.bookId = bookId;
        this.unitId = unitId;
        this.chapterId = chapterId;
    }

    @Override
    public void onClick(View v) {
        activity.saveParentBook(TeacherSession.currentStudentId, activity.classId, activity.currentPage, bookId, unitId, chapterId);
        activity.syncDialog.dismiss();
        activity.openWithProgress(bookId, unitId, chapterId);
    }
}
