/*
 * Runs 500 ms after ListController.scheduleLoadReset: it triggers the pull view's refresh, then
 * reloads the list footer.
 */
package com.torreto.lexue.parent.archon;

class RefreshAfterDelayRunnable implements Runnable {
    final ListController listController;

    RefreshAfterDelayRunnable(ListController listController) {
        this.listController = listController;
    }

    @Override
    public void run() {
        listController.listView.triggerRefresh();
        listController.refreshView.reloadFooter();
    }
}
