/*
 * Calls the activity's updateNavigation whenever the PagerIndicator reports a selected page, so
 * navigation follows swipes as well as the previous and next buttons.
 */
package com.torreto.lexue.parent.activity.chinese;

import com.torreto.lexue.parent.archon.PagerIndicator;

class WrongMissionRefreshListener implements PagerIndicator.PageSelectedListener
{
    final ChineseReadMissionWrongActivity activity;

    WrongMissionRefreshListener(ChineseReadMissionWrongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int i) {
        activity.updateNavigation();
    }
}
