/*
 * Routes taps in the learning-situation menu by row position. Row 0 opens chapter analysis, row 1
 * opens static analysis, row 2 opens the wrong-question book, rows 3 and 4 show a short toast, and
 * other rows do nothing. For rows 0 and 1, a positive classId sends only the class id. Otherwise
 * the book id and index of the TeacherSession student matching TeacherSession.currentStudentId are
 * sent, and both are 0 when no such student or math book is found.
 */
package com.torreto.lexue.parent.activity.analysis;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.model.StudentNewModel;
import com.torreto.lexue.parent.util.ToastHelper;

class LearningSituationItemClickListener implements AdapterView.OnItemClickListener {

    final AnalysisLearningSituationAnalysisActivity activity;

    LearningSituationItemClickListener(
            AnalysisLearningSituationAnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        switch (position) {
            case 0:
                int index = 0;
                Intent intent = new Intent(activity,
                        AnalysisChapterAnalysisActivity.class).putExtra(
                        "EXTRA_STUDNET_ID",
                        activity.studentId);
                // Stays 0, as does index, if the student list is null or empty, no student
                // matches, or the match has no math book.
                int bookId = 0;
                // With a class, no book extras are added at all.
                if (activity.classId > 0) {
                    intent.putExtra(
                            "EXTRA_CLASS_ID",
                            activity.classId);
                } else {
                    if (TeacherSession.getTeacher().getStudentList() != null
                            && TeacherSession.getTeacher().getStudentList()
                            .size() > 0) {
                        for (StudentNewModel stu : TeacherSession.getTeacher()
                                .getStudentList()) {
                            // Matches TeacherSession.currentStudentId rather than
                            // activity.studentId, so the book comes from the session's current
                            // student.
                            if (stu.getId() == TeacherSession.currentStudentId) {
                                if (stu.getMath() != null) {
                                    bookId = stu.getMath().getId();
                                    index = stu.getMath().getIndex();
                                }
                                // Stops at the first matching student even if that student has no
                                // math book.
                                break;
                            }
                        }
                    }

                    intent.putExtra(
                            "EXTRA_BOOK_ID",
                            bookId);
                    intent.putExtra(
                            "EXTRA_BOOK_INDEX",
                            index);
                }
                activity.startActivity(intent);
                break;
            // Same lookup and extras as row 0, with AnalysisStaticAnalysisActivity as the target.
            case 1:
                int index2 = 0;
                Intent intent2 = new Intent(activity,
                        AnalysisStaticAnalysisActivity.class).putExtra(
                        "EXTRA_STUDNET_ID",
                        activity.studentId);
                int bookId2 = 0;
                if (activity.classId > 0) {
                    intent2.putExtra("EXTRA_CLASS_ID",
                            activity.classId);
                } else {
                    if (TeacherSession.getTeacher().getStudentList() != null
                            && TeacherSession.getTeacher().getStudentList()
                            .size() > 0) {
                        for (StudentNewModel stu : TeacherSession.getTeacher()
                                .getStudentList()) {
                            if (stu.getId() == TeacherSession.currentStudentId) {
                                if (stu.getMath() != null) {
                                    bookId2 = stu.getMath().getId();
                                    index2 = stu.getMath().getIndex();
                                }
                                break;
                            }
                        }
                    }

                    intent2.putExtra("EXTRA_BOOK_ID",
                            bookId2);
                    intent2.putExtra(
                            "EXTRA_BOOK_INDEX",
                            index2);
                }
                activity.startActivity(intent2);
                break;
            // Passes both ids unchanged; AnalysisWrongQuestionActivity performs its own book
            // lookup in onCreate, including the class case.
            case 2:
                Intent intent1 = new Intent(activity,
                        AnalysisWrongQuestionActivity.class).putExtra(
                        AnalysisWrongQuestionActivity.STUDENT_ID_KEY,
                        activity.studentId).putExtra(
                        AnalysisWrongQuestionActivity.CLASS_ID_KEY,
                        activity.classId);
                activity.startActivity(intent1);
                break;
            // Rows 3 and 4 only show a short toast and open nothing.
            case 3:
                ToastHelper.showShortToast("功能即将上线");
                break;
            case 4:
                ToastHelper.showShortToast("功能即将上线");
                break;
            default:
                break;
        }
    }
}
