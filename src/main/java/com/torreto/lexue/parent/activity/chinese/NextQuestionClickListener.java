/*
 * Moves the pager of ChineseReadMissionWrongActivity one page forward and refreshes its
 * navigation. On the last page the next index equals the adapter count, so a click does nothing.
 */
package com.torreto.lexue.parent.activity.chinese;

import android.view.View;

import com.torreto.lexue.parent.model.QuestionModel;

class NextQuestionClickListener implements View.OnClickListener{
    final ChineseReadMissionWrongActivity activity;

    NextQuestionClickListener(ChineseReadMissionWrongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int currentIndex = activity.pager.getCurrentItem() + 1;
        if(currentIndex < activity.adapter.getCount())
        {
            activity.pager.setCurrentItem(currentIndex);
            // updateNavigation runs after setCurrentItem so that it sees the new page.
            activity.updateNavigation();
            QuestionModel question = (QuestionModel) activity.adapter.getItemAt(currentIndex);
        }
    }
}
