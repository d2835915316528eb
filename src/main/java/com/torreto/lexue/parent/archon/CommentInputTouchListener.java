package com.torreto.lexue.parent.archon;

import android.view.MotionEvent;
import android.view.View;

/**
 * A tap on the comment input while the emoticon pager is open closes the pager and brings the
 * keyboard back, as the emoticon button's second tap does.
 */
class CommentInputTouchListener implements View.OnTouchListener {
    final CirclePostCommentPanel panel;

    CommentInputTouchListener(CirclePostCommentPanel panel) {
        this.panel = panel;
    }

    /**
     * Returns false, so the input still handles the touch and places the cursor.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && panel.isEmoticonVisible()) {
            panel.hideEmoticonPanel();
            panel.focusInput();
        }
        return false;
    }
}
