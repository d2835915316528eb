/*
 * Runs after a delay posted by ListController.onDataLoaded. It appends a loaded batch to the
 * list's adapter, then reports the result through the controller's callbacks.
 */
package com.torreto.lexue.parent.archon;

import java.util.Collection;

class AddItemsRunnable implements Runnable {
    final ListController listController;
    private final Collection models;

    AddItemsRunnable(ListController listController, Collection models) {
        this.listController = listController;
        this.models = models;
    }

    @Override
    public void run() {
        // The count is read before addAll, so emptyList means the list had no rows before this
        // batch. In that case the empty-list callback fires, or the load-failed callback when no
        // empty-list callback is set.
        boolean emptyList = listController.getItemCount() == 0;
        listController.refreshView.hideFooter();
        listController.getAdapter().addAll(models);
        if (emptyList) {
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
    }
}
