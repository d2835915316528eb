/*
 * Forwards the list's first-item-visible event to the inner refreshable list, which shows its
 * first-item hint.
 */
package com.torreto.lexue.parent.archon;

import com.torreto.lexue.parent.ui.pullrefresh.PullRefreshBase;

class FirstItemVisibleListener implements PullRefreshBase.FirstItemListener {
    final ListController listController;

    FirstItemVisibleListener(ListController listController) {
        this.listController = listController;
    }

    @Override
    public void onFirstItemVisible() {
        listController.refreshView.showFirstItemHint();
    }
}
