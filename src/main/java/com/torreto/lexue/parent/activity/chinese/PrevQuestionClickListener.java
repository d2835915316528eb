/*
 * Moves the pager of ChineseReadMissionWrongActivity one page back and refreshes its navigation.
 * On page 0 the computed index is -1, so a click does nothing.
 */
package com.torreto.lexue.parent.activity.chinese;

import android.view.View;

import com.torreto.lexue.parent.model.QuestionModel;

class PrevQuestionClickListener implements View.OnClickListener{
    final ChineseReadMissionWrongActivity activity;

    PrevQuestionClickListener(ChineseReadMissionWrongActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int currentIndex = activity.pager.getCurrentItem() - 1;
        if(currentIndex >= 0)
        {
            // updateNavigation runs after setCurrentItem so that it sees the new page.
            activity.pager.setCurrentItem(currentIndex);
            activity.updateNavigation();
            QuestionModel question = (QuestionModel) activity.adapter.getItemAt(currentIndex);
        }
    }
}
