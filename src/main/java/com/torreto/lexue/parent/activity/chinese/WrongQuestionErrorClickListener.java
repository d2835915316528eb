/*
 * Opens TitleErrorActivity for the question on the current pager page, passing the activity's
 * mission id and that question's id as extras.
 */
package com.torreto.lexue.parent.activity.chinese;

import android.content.Intent;
import android.view.View;

import com.torreto.lexue.parent.model.QuestionModel;

class WrongQuestionErrorClickListener implements View.OnClickListener{
    final ChineseReadMissionWrongActivity activity;

    WrongQuestionErrorClickListener(ChineseReadMissionWrongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The click is skipped when questions or pager is null, or when the list is too short for
        // the current index. For example, page 2 needs at least 3 questions.
        if(activity.questions != null && activity.pager != null && activity.questions.size() > activity.pager.getCurrentItem())
        {
            int id = ((QuestionModel) activity.questions.get(activity.pager.getCurrentItem())).getId();
            Intent intent = new Intent(activity, TitleErrorActivity.class);
            intent.putExtra(TitleErrorActivity.EXTRA_MISSION_ID,activity.missionId);
            intent.putExtra(TitleErrorActivity.EXTRA_ID, id);
            activity.startActivity(intent);
        }
    }
}
