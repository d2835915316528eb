/*
 * Bridges ListController's load-complete callback to FindMessageAvtivity.loadMessages, which
 * requests the next page starting at the current item count.
 */
package com.torreto.lexue.parent.activity.message;

import com.torreto.lexue.parent.archon.ListController;

class FindMessageRefreshListener implements ListController.LoadCompleteCallback {
    final FindMessageAvtivity activity;

    FindMessageRefreshListener(FindMessageAvtivity findMessageAvtivity) {
        activity = findMessageAvtivity;
    }

    @Override
    public void onLoadComplete() {
        activity.loadMessages();
    }
}
