/*
 * Opens AnalysisHistoryBookList for the current student, passing the student id as "EXTRA_ID".
 * Request code 1000 routes the chosen book back to AnalysisWrongQuestionActivity.onActivityResult.
 */
package com.torreto.lexue.parent.activity.analysis;

import android.content.Intent;
import android.view.View;

import com.torreto.lexue.parent.R;

class WrongQuestionHistoryClickListener implements View.OnClickListener {

    final AnalysisWrongQuestionActivity activity;

    WrongQuestionHistoryClickListener(AnalysisWrongQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only the history button's id is handled; a click from any other view is ignored.
        switch (v.getId()) {

            case R.id.wrongQuestionHistoryImageBtn:
                Intent intent = new Intent(activity,
                        AnalysisHistoryBookList.class);
                intent.putExtra(
                        "EXTRA_ID",
                        activity.studentId);
                activity.startActivityForResult(intent, 1000);
                break;

            default:
                break;
        }

    }
}
