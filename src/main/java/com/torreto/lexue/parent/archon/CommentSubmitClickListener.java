/*
 * Submit handler for the comment panel: it forwards the clicked view, reply index, rich-text
 * content and reply id to the listener.
 */
package com.torreto.lexue.parent.archon;

import android.view.View;

@SuppressWarnings("NullableProblems")
class CommentSubmitClickListener implements View.OnClickListener {
    final CirclePostCommentPanel panel;

    CommentSubmitClickListener(CirclePostCommentPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        // The listener is checked first, so without one no validation shake or toast happens.
        if (panel.submitListener != null && panel.validateInput()) {
            panel.submitListener.onSubmit(v, panel.replyIndex, panel.getContent(), panel.replyId);
        }
    }
}
