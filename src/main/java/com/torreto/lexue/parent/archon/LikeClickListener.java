/*
 * On a post's bar button tap, selects the post in the adapter, binds the helper to that position
 * and the post's current liked state, and then toggles the helper anchored at the tapped view.
 * Binding always comes before the toggle.
 */
package com.torreto.lexue.parent.archon;

import android.view.View;

import com.torreto.lexue.parent.adapter.PostAdapter2;
import com.torreto.lexue.parent.model.PostModel;

class LikeClickListener implements PostAdapter2.OnBarButtonClickListener {
    LikeClickListener(BaseCirclePostController circlePostController) {
        this.owner = circlePostController;
    }

    final BaseCirclePostController owner;

    @Override
    public void onBarButtonClick(View view, int postPosition) {
        owner.adapter.setSelectedIndex(postPosition);
        PostModel post = (PostModel) owner.adapter.getPostModel(postPosition);
        owner.helper.bindItem(postPosition, post.isLiked());
        owner.helper.toggleAt(view);
    }
}
