/*
 * On pull-down, starts the controller's refresh, then empties the adapter so the reloaded data
 * replaces the old rows.
 */
package com.torreto.lexue.parent.archon;

import com.torreto.lexue.parent.ui.pullrefresh.PullRefreshBase;

class PullDownRefreshListener implements PullRefreshBase.RefreshListener {
    final ListController listController;

    PullDownRefreshListener(ListController listController) {
        this.listController = listController;
    }

    @Override
    public void onRefresh() {
        listController.beginRefresh();
        listController.getAdapter().clear();
    }
}
