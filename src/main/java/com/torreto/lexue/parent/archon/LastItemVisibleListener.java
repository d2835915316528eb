/*
 * Forwards the list's last-item-visible event to the inner refreshable list, which shows its
 * last-item hint.
 */
package com.torreto.lexue.parent.archon;

import com.torreto.lexue.parent.ui.pullrefresh.PullRefreshBase;

class LastItemVisibleListener implements PullRefreshBase.LastItemListener {
    final ListController listController;

    LastItemVisibleListener(ListController listController) {
        this.listController = listController;
    }

    @Override
    public void onLastItemVisible() {
        listController.refreshView.showLastItemHint();
    }
}
