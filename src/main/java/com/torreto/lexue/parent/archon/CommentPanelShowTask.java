/*
 * Deferred step of toggleEmoticon: run DELAY_MILLIS after the keyboard is hidden, it shows the
 * emoticon pager without sliding.
 */
package com.torreto.lexue.parent.archon;

class CommentPanelShowTask implements Runnable {
    final CirclePostCommentPanel panel;

    CommentPanelShowTask(CirclePostCommentPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.showEmoticonPanel();
    }
}
