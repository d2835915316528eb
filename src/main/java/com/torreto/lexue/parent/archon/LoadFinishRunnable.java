/*
 * Posted by ListController.resetAdapter 250 ms after a new adapter is set. It reports the list
 * state, then updates the footer.
 */
package com.torreto.lexue.parent.archon;

class LoadFinishRunnable implements Runnable {
    final ListController listController;

    LoadFinishRunnable(ListController listController) {
        this.listController = listController;
    }

    @Override
    public void run() {
        // An empty adapter gets the empty-list callback, or load-failed if none is set; a
        // non-empty adapter gets load-failed if it is set. updateFooterState then also schedules
        // the load reset.
        if (listController.getItemCount() == 0) {
            if (listController.emptyListCallback != null) {
                listController.emptyListCallback.onEmpty();
            }
            else if (listController.loadFailedCallback != null) {
                listController.loadFailedCallback.onLoadFailed();
            }
        }
        else {
            if (listController.loadFailedCallback != null) {
                listController.loadFailedCallback.onLoadFailed();
            }
        }
        listController.updateFooterState();
    }
}
