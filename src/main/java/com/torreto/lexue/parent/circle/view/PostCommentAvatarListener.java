/*
 * Avatar click on one comment row, reported to the adapter's listener as a click on that comment's
 * author.
 */
package com.torreto.lexue.parent.circle.view;

import android.view.View;

import com.torreto.lexue.parent.adapter.PostAdapter2;
import com.torreto.lexue.parent.model.PostCommentModel;

class PostCommentAvatarListener implements View.OnClickListener {
    final CirclePostItemView2 owner;
    private final PostAdapter2.OnCommentActionListener callback;
    private final PostCommentModel commentModel;

    PostCommentAvatarListener(CirclePostItemView2 view, PostAdapter2.OnCommentActionListener listener, PostCommentModel model) {
        this.owner = view;
        this.callback = listener;
        this.commentModel = model;
    }

    @Override
    public void onClick(View v) {
        // With no listener the click is ignored.
        if (this.callback != null) {
            this.callback.onCommentUserClick(this.commentModel.getUser());
        }
    }
}
