/*
 * Each time the list controller reports that a load has completed, NoticeListActivity.loadNotices
 * is called to fetch notices again.
 */
package com.torreto.lexue.parent.activity.notice;

import com.torreto.lexue.parent.archon.ListController;

class NoticeListRefreshListener implements ListController.LoadCompleteCallback {
    final NoticeListActivity activity;

    NoticeListRefreshListener(NoticeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadComplete() {
        activity.loadNotices();
    }
}
