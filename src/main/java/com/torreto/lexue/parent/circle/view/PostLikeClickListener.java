/*
 * Avatar click in the likes grid, reported through the same onCommentUserClick callback as comment
 * authors, carrying the user who liked the post. With no listener the click is ignored.
 */
package com.torreto.lexue.parent.circle.view;

import android.view.View;

import com.torreto.lexue.parent.adapter.PostAdapter2;
import com.torreto.lexue.parent.model.PostLikeModel;

class PostLikeClickListener implements View.OnClickListener {
    final CirclePostItemView2 owner;
    private final PostAdapter2.OnCommentActionListener callback;
    private final PostLikeModel likeModel;

    PostLikeClickListener(CirclePostItemView2 view, PostAdapter2.OnCommentActionListener listener, PostLikeModel model) {
        this.owner = view;
        this.callback = listener;
        this.likeModel = model;
    }

    @Override
    public void onClick(View v) {
        if (this.callback != null) {
            this.callback.onCommentUserClick(this.likeModel.getUser());
        }
    }
}
