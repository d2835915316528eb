/*
 * Scrolls VoteViewActivity's content back to the top. bindNotice posts it to a Handler, so it runs
 * after the bind has returned.
 */
package com.torreto.lexue.parent.activity.notice;

class VoteScrollTopRunnable implements Runnable {
    final VoteViewActivity activity;

    VoteScrollTopRunnable(VoteViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.contentScroll.scrollTo(0, 0);
    }
}
