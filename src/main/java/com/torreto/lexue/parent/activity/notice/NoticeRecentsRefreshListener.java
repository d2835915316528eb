/*
 * Each time the list controller reports that a load has completed,
 * NoticeRecentsActivity.loadRecents is called to fetch recent notices again.
 */
package com.torreto.lexue.parent.activity.notice;

import com.torreto.lexue.parent.archon.ListController;

class NoticeRecentsRefreshListener implements ListController.LoadCompleteCallback {
    final NoticeRecentsActivity activity;

    NoticeRecentsRefreshListener(NoticeRecentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadComplete() {
        activity.loadRecents();
    }
}
