/*
 * Runs 150 ms after loadMore. It clears loadingMore so loadMore works again, then calls the
 * load-complete callback, which must be set.
 */
package com.torreto.lexue.parent.archon;

class ResetLoadRunnable implements Runnable {
    final ListController listController;

    ResetLoadRunnable(ListController listController) {
        this.listController = listController;
    }

    @Override
    public void run() {
        listController.loadingMore = false;
        listController.loadCompleteCallback.onLoadComplete();
    }
}
