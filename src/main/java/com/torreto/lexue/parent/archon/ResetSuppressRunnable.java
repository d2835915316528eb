/*
 * Runs 1000 ms after scheduleLoadReset and clears loadSuppressed, so tryRefresh can start a
 * refresh again.
 */
package com.torreto.lexue.parent.archon;

class ResetSuppressRunnable implements Runnable {
    final ListController listController;

    ResetSuppressRunnable(ListController listController) {
        this.listController = listController;
    }

    @Override
    public void run() {
        listController.loadSuppressed = false;
    }
}
