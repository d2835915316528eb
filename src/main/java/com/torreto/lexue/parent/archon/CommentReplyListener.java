/*
 * When a post's reply action fires, this starts a comment on the post itself. It runs only if the
 * controller is editable and access to the post is granted. It sets the reply index, clears any
 * reply target left from an earlier comment reply, and calls finishAfterDelay with 0.
 */
package com.torreto.lexue.parent.archon;

import com.torreto.lexue.parent.model.PostModel;

class CommentReplyListener implements CirclePostBar.PositionListener {
    CommentReplyListener(BaseCirclePostController circlePostController) {
        this.owner = circlePostController;
    }

    final BaseCirclePostController owner;

    @Override
    public void onItemAction(int postPosition) {
        PostModel post = (PostModel) owner.adapter.getPostModel(postPosition);
        if (owner.isEditable() && owner.checkPostAccess(post)) {
            owner.menu.setReplyIndex(postPosition);
            owner.menu.clearReply();
            owner.finishAfterDelay(0);
        }
    }
}
