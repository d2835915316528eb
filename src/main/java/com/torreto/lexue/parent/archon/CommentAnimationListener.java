/*
 * Ends the comment panel's slide-out: it clears the animating flag so toggle stops forcing an
 * immediate hide, then notifies the hide listener.
 */
package com.torreto.lexue.parent.archon;

import com.torreto.lexue.parent.util.AnimationHelper;

class CommentAnimationListener implements AnimationHelper.AnimationCallback {
    final CirclePostCommentPanel panel;

    CommentAnimationListener(CirclePostCommentPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationEnd() {
        panel.animating = false;
        panel.onPanelHidden();
    }
}
