/*
 * Routes comment gestures from the post list. Tapping or long pressing a commenter opens their
 * album. Tapping someone else's comment starts a reply, and tapping one's own comment toggles the
 * main popup. A long press on a comment toggles the copy popup.
 */
package com.torreto.lexue.parent.archon;

import android.view.View;

import com.torreto.lexue.parent.adapter.PostAdapter2;
import com.torreto.lexue.parent.model.PostCommentModel;
import com.torreto.lexue.parent.model.PostModel;
import com.torreto.lexue.parent.model.UserModel;

class CommentActionListener implements PostAdapter2.OnCommentActionListener {
    CommentActionListener(BaseCirclePostController circlePostController) {
        this.owner = circlePostController;
    }

    final BaseCirclePostController owner;

    @Override
    public void onCommentUserClick(UserModel user) {
        owner.openUserAlbum(user);
    }

    @Override
    public void onCommentUserLongClick(UserModel user) {
        owner.openUserAlbum(user);
    }

    @Override
    public void onCommentClick(View view, View view1, PostCommentModel comment, int i, int action) {
        // A reply starts only if the controller is editable and checkPostAccess passes for the
        // post at index i. The post is then selected, and the menu is set to reply to this
        // commenter on that post. finishAfterDelay gets the offset computed from the two views.
        if (!comment.isOwn()) {
            if (owner.isEditable()) {
                PostModel post = (PostModel) owner.adapter.getPostModel(i);
                if (owner.checkPostAccess(post)) {
                    owner.adapter.setSelectedIndex(i);
                    owner.menu.setReplyIndex(i);
                    owner.menu.setReply(comment.getUser().getId(), comment.getUser().getRealName());
                    owner.finishAfterDelay(owner.computeScrollOffset(view, view1));
                }
            }
        } else {
            owner.toggleMainPopup(view1, comment, i);
        }
    }

    @Override
    public void onCommentLongClick(View view, View view1, PostCommentModel comment, int i, int action) {
        owner.toggleCopyPopup(view1, comment, i);
    }
}
