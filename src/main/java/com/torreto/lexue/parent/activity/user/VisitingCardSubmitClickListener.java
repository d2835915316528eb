/*
 * Starts a student lookup with the trimmed search text, but only when the activity's input check
 * passes. A failed check sends no request.
 */
package com.torreto.lexue.parent.activity.user;

import android.view.View;

class VisitingCardSubmitClickListener implements View.OnClickListener {
    final UserVisitingCardPageActivity activity;

    VisitingCardSubmitClickListener(UserVisitingCardPageActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        if (activity.checkSearchInput()) {
            activity.loadStudentInfo(activity.searchEdit.getText().toString().trim());
        }

    }
}
