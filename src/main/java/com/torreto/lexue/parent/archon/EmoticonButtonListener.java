/*
 * Emoticon button handler: when the pager is hidden it asks the panel to switch to it; when the
 * pager is open it closes it and refocuses the input with the keyboard.
 */
package com.torreto.lexue.parent.archon;

import android.view.View;

@SuppressWarnings("NullableProblems")
class EmoticonButtonListener implements View.OnClickListener {
    final CirclePostCommentPanel panel;

    EmoticonButtonListener(CirclePostCommentPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        if (!panel.isEmoticonVisible()) {
            panel.toggleEmoticon();
        } else {
            panel.hideEmoticonPanel();
            panel.focusInput();
        }
    }
}
