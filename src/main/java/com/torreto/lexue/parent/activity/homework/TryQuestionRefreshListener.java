/*
 * Asks for another question at the same difficulty by passing the current level as both the new
 * level and the old level.
 */
package com.torreto.lexue.parent.activity.homework;

import android.view.View;

class TryQuestionRefreshListener implements View.OnClickListener {

    final HomeworkQuestionTryActivity activity;

    TryQuestionRefreshListener(HomeworkQuestionTryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadSmartQuestion(activity.pointId, activity.existQuestion, activity.level, activity.level);
    }

}
