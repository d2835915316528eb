/*
 * Click handler that only dismisses the question view activity's dialog, which must already be
 * set.
 */
package com.torreto.lexue.parent.activity.homework;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final HomeworkQuestionViewActivity activity;

    DismissClickListener(HomeworkQuestionViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
