/*
 * Connects ListController's load-complete callback to HomeworkListActivity.loadHomeworkList. Each
 * time the controller signals, the activity requests the homework list again.
 */
package com.torreto.lexue.parent.activity.homework;

import com.torreto.lexue.parent.archon.ListController;

class HomeworkListRefreshListener implements ListController.LoadCompleteCallback {
    final HomeworkListActivity activity;

    HomeworkListRefreshListener(HomeworkListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadComplete() {
        this.activity.loadHomeworkList();
    }
}
