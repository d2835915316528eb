/*
 * Posted 100 ms after beginRefresh to switch the pull view's refreshing indicator on.
 */
package com.torreto.lexue.parent.archon;

class ShowRefreshingRunnable implements Runnable {
    final ListController listController;

    ShowRefreshingRunnable(ListController listController) {
        this.listController = listController;
    }

    @Override
    public void run() {
        listController.listView.setRefreshing(true);
    }
}
