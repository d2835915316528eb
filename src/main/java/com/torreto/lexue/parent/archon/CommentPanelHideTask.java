/*
 * Deferred step of hideAndDismiss: posted while the keyboard is closing, it only notifies the hide
 * listener.
 */
package com.torreto.lexue.parent.archon;

@SuppressWarnings("NullableProblems")
class CommentPanelHideTask implements Runnable {
    final CirclePostCommentPanel panel;

    CommentPanelHideTask(CirclePostCommentPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.onPanelHidden();
    }
}
