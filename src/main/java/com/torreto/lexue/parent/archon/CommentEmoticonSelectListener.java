/*
 * Sends emoticon-grid taps into the comment panel's rich text: the delete action steps back, and
 * any other entry inserts the emoticon's code together with its image.
 */
package com.torreto.lexue.parent.archon;

import com.torreto.lexue.parent.adapter.EmoticonPagerAdapter;
import com.torreto.lexue.parent.model.EmoticonModel;

class CommentEmoticonSelectListener implements EmoticonPagerAdapter.OnEmoticonSelectListener {
    final CirclePostCommentPanel panel;

    CommentEmoticonSelectListener(CirclePostCommentPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onEmoticonSelected(EmoticonModel model) {
        // action 1 is the delete key
        if (model.getAction() == 1) {
            panel.richText.back();
        } else {
            panel.richText.insertEmoticon(model.getCode(), model.getImage());
        }
    }
}
