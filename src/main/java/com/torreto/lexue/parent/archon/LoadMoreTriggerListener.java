/*
 * Passes the pull view's load-more event to the inner RefreshableList's triggerLoadMore rather
 * than calling ListController.loadMore directly.
 */
package com.torreto.lexue.parent.archon;

import com.torreto.lexue.parent.ui.pullrefresh.PullRefreshBase;

class LoadMoreTriggerListener implements PullRefreshBase.LoadMoreListener {
    final ListController listController;

    LoadMoreTriggerListener(ListController listController) {
        this.listController = listController;
    }

    @Override
    public void onLoadMore() {
        listController.refreshView.triggerLoadMore();
    }
}
