/*
 * Sends a submitted comment for the post at the given position, together with the reply id.
 * CommentPostCallback handles the result. The menu is toggled right away, before the request
 * returns.
 */
package com.torreto.lexue.parent.archon;

import android.view.View;

import com.torreto.lexue.parent.api.DataService;
import com.torreto.lexue.parent.model.PostModel;

class CommentSubmitListener implements CirclePostCommentPanel.OnCommentSubmitListener {
    CommentSubmitListener(BaseCirclePostController circlePostController) {
        this.owner = circlePostController;
    }

    final BaseCirclePostController owner;

    @Override
    public void onSubmit(View view, int postPosition, String content, int replyId) {
        PostModel post = (PostModel) owner.adapter.getPostModel(postPosition);
        DataService.Circle.commentPost(
                post.getId(),
                replyId,
                content,
                new CommentPostCallback(this, post)
        );
        owner.menu.toggle();
    }
}
