/*
 * On the keyboard's search action, stores the trimmed search text as the activity's keyword and
 * reloads the first page of 12 books as a refresh.
 */
package com.torreto.lexue.parent.activity.chinese;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.torreto.lexue.parent.application.TeacherSession;

class SearchEditorActionListener implements  TextView.OnEditorActionListener{

    final  ChoiceBookActivity activity;

    SearchEditorActionListener(ChoiceBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Blank or whitespace-only input is ignored, which keeps the old keyword and list.
            if (!TextUtils.isEmpty(this.activity.searchEdit.getText().toString()
                    .trim())) {
                this.activity.searchKeyword = this.activity.searchEdit.getText().toString()
                        .trim();
                this.activity.loadBooks(TeacherSession.currentClassId,
                        TeacherSession.currentStudentId, 0, 12, true);
            }

        }
        // Returning false leaves the event unconsumed, so the editor's default action handling
        // still runs.
        return false;
    }
}
