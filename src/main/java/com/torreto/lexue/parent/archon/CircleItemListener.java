/*
 * Handles gestures on a post's topic area. An image tap opens the single-post screen with the post
 * id. An image long press toggles the copy popup for that post. A link long press opens the link
 * screen in mode 0, with the link text wrapped in a LinkModel.
 */
package com.torreto.lexue.parent.archon;

import android.content.Intent;
import android.view.View;

import com.torreto.lexue.parent.activity.circle.CircleLinkActivity;
import com.torreto.lexue.parent.activity.circle.CirclePostSingleActivity;
import com.torreto.lexue.parent.adapter.PostAdapter2;
import com.torreto.lexue.parent.model.LinkModel;
import com.torreto.lexue.parent.model.PostModel;
import com.torreto.lexue.parent.model.base.ModelImpl;

class CircleItemListener implements PostAdapter2.OnTopicClickListener {
    CircleItemListener(BaseCirclePostController circlePostController) {
        this.owner = circlePostController;
    }

    final BaseCirclePostController owner;

    @Override
    public void onTopicImageClick(View view, int postPosition) {
        PostModel post = (PostModel) owner.adapter.getPostModel(postPosition);

        Intent intent = new Intent(owner.getActivity(), CirclePostSingleActivity.class)
                .putExtra("EXTRA_ID", post.getId());

        owner.launch(intent);
    }

    @Override
    public void onTopicImageLongClick(View view, int postPosition) {
        // The post is kept as ModelImpl here, because toggleCopyPopup takes the model, the anchor
        // view and the position.
        ModelImpl post = owner.adapter.getPostModel(postPosition);
        owner.toggleCopyPopup(view, post, postPosition);
    }

    /**
     * Empty body: a short tap on a link has no effect, only the long press does.
     */
    @Override
    public void onTopicLinkClick(String link) {
    }

    @Override
    public void onTopicLinkLongClick(String link) {
        Intent intent = new Intent(owner.getActivity(), CircleLinkActivity.class)
                .putExtra("EXTRA_MODEL", new LinkModel(link))
                .putExtra("EXTRA_MODE", 0);

        owner.launch(intent);
    }
}
