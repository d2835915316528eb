/*
 * Posted 150 ms after a pull by ListRefreshListener. It reports load completion, so a
 * load-complete callback must be set.
 */
package com.torreto.lexue.parent.archon;

class DelayedRefreshRunnable implements Runnable {
    final ListRefreshListener listener;

    DelayedRefreshRunnable(ListRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.listController.loadCompleteCallback.onLoadComplete();
    }
}
