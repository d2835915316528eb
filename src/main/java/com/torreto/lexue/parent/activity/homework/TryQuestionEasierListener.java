/*
 * Lowers the difficulty by one and requests a new question, with 1 as the floor. Level is
 * decremented before the call, so level + 1 is the previous level; for example, 2 sends level 1
 * with old level 2. At 1 or below, only a toast is shown.
 */
package com.torreto.lexue.parent.activity.homework;

import android.view.View;

import com.torreto.lexue.parent.util.ToastHelper;

class TryQuestionEasierListener implements View.OnClickListener {

    final HomeworkQuestionTryActivity activity;

    TryQuestionEasierListener(HomeworkQuestionTryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        System.out.println("----降低难度换题-----------" + activity.level);
        if (activity.level > 1) {
            activity.level--;
            activity.loadSmartQuestion(activity.pointId, activity.existQuestion, activity.level, activity.level + 1);
        } else {
            ToastHelper.showShortToast("已经到最低难度");
        }
    }

}
