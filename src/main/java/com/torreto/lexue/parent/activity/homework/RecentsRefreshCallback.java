/*
 * Load-complete callback for the list controller; each call asks the recents activity to load its
 * recent homework again.
 */
package com.torreto.lexue.parent.activity.homework;

import com.torreto.lexue.parent.archon.ListController;

class RecentsRefreshCallback implements ListController.LoadCompleteCallback {

    final HomeworkRecentsActivity activity;

    RecentsRefreshCallback(HomeworkRecentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadComplete() {
        activity.loadRecents();
    }
}
