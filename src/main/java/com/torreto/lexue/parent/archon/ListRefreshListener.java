/*
 * Responds to a pull on the list by posting DelayedRefreshRunnable on the calling thread's looper,
 * which reports load completion 150 ms later.
 */
package com.torreto.lexue.parent.archon;

import android.os.Handler;

import com.torreto.lexue.parent.ui.widget.PullListener;

class ListRefreshListener implements PullListener {
    final ListController listController;

    ListRefreshListener(ListController listController) {
        this.listController = listController;
    }

    @Override
    public void onPull() {
        new Handler().postDelayed(new DelayedRefreshRunnable(this), 150);
    }
}
