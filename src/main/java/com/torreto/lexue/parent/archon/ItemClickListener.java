/*
 * A tap on a post's owner area toggles the controller's main popup. It passes the tapped view as
 * anchor, the post at that position as ModelImpl, and the position.
 */
package com.torreto.lexue.parent.archon;

import android.view.View;

import com.torreto.lexue.parent.adapter.PostAdapter2;
import com.torreto.lexue.parent.model.base.ModelImpl;

class ItemClickListener implements PostAdapter2.OnOwnerClickListener {
    ItemClickListener(BaseCirclePostController circlePostController) {
        this.owner = circlePostController;
    }

    final BaseCirclePostController owner;

    @Override
    public void onOwnerClick(View view, int postPosition) {
        ModelImpl post = owner.adapter.getPostModel(postPosition);
        owner.toggleMainPopup(view, post, postPosition);
    }
}
