/*
 * The on-screen back button returns the same result as the activity's back key.
 */
package com.torreto.lexue.parent.activity.homework;

import android.content.Intent;
import android.view.View;

class TryQuestionCloseListener implements View.OnClickListener {

    final HomeworkQuestionTryActivity activity;

    TryQuestionCloseListener(HomeworkQuestionTryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Code 666 with the question and positions is set only after a question was fetched.
        // Otherwise the activity finishes without setting a result here.
        if (activity.question != null) {
            Intent data = new Intent();
            data.putExtra("QUESTION_MODLE", activity.question);
            data.putExtra("GROUP_POSITION", activity.groupPosition);
            data.putExtra("POSITION", activity.position);
            activity.setResult(666, data);
        }
        activity.finish();
    }

}
