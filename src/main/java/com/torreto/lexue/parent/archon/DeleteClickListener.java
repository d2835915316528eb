/*
 * Deletes the model held by the main popup. A post is deleted by its id, and a comment by its id
 * together with the post it belongs to. The popup is dismissed right after the request is sent,
 * without waiting for the result.
 */
package com.torreto.lexue.parent.archon;

import android.view.View;

import com.torreto.lexue.parent.api.DataService;
import com.torreto.lexue.parent.model.PostCommentModel;
import com.torreto.lexue.parent.model.PostModel;

class DeleteClickListener implements View.OnClickListener {
    DeleteClickListener(BaseCirclePostController circlePostController) {
        this.owner = circlePostController;
    }

    final BaseCirclePostController owner;

    @Override
    public void onClick(View view) {
        if (owner.mainPopup.getNavigationBarHeight() instanceof PostModel) {
            PostModel post = (PostModel) owner.mainPopup.getNavigationBarHeight();
            DataService.Circle.deletePost(
                    post.getId(),
                    new DeletePostCallback(this, post)
            );
        } else if (owner.mainPopup.getNavigationBarHeight() instanceof PostCommentModel) {
            PostCommentModel comment = (PostCommentModel) owner.mainPopup.getNavigationBarHeight();
            // For a comment, the post position comes from hasNavBarFlag, cast to Integer and
            // unboxed. A null there throws NullPointerException before any request is sent.
            PostModel post = (PostModel) owner.adapter.getPostModel((Integer) owner.mainPopup.hasNavBarFlag());
            DataService.Circle.deletePostComment(
                    comment.getId(),
                    new DeleteCommentCallback(this, post, comment)
            );
        }
        owner.mainPopup.dismiss();
    }
}
