/*
 * Avatar taps in the post list open the album of the post's author, but only while the controller
 * reports it is editable. Otherwise the tap does nothing.
 */
package com.torreto.lexue.parent.archon;

import android.view.View;

import com.torreto.lexue.parent.adapter.PostAdapter2;
import com.torreto.lexue.parent.model.PostModel;

class CircleAvatarClickListener implements PostAdapter2.OnAvatarClickListener {
    CircleAvatarClickListener(BaseCirclePostController circlePostController) {
        this.owner = circlePostController;
    }

    final BaseCirclePostController owner;

    @Override
    public void onAvatarClick(View view, int postPosition) {
        if (owner.isEditable()) {
            PostModel post = (PostModel) owner.adapter.getPostModel(postPosition);
            owner.openUserAlbum(post.getUser());
        }
    }
}
