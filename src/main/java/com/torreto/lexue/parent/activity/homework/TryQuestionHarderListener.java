/*
 * Raises the difficulty by one and requests a new question, with 3 as the ceiling. Level is
 * incremented before the call, so level - 1 is the previous level; for example, 1 sends level 2
 * with old level 1. At 3, only a toast is shown.
 */
package com.torreto.lexue.parent.activity.homework;

import android.view.View;

import com.torreto.lexue.parent.util.ToastHelper;

class TryQuestionHarderListener implements View.OnClickListener {

    final HomeworkQuestionTryActivity activity;

    TryQuestionHarderListener(HomeworkQuestionTryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        System.out.println("----提升难度换题-----------" + activity.level);
        if (activity.level < 3) {
            activity.level++;
            activity.loadSmartQuestion(activity.pointId, activity.existQuestion, activity.level, activity.level - 1);
        } else {
            ToastHelper.showShortToast("已经到最大难度");
        }
    }

}
