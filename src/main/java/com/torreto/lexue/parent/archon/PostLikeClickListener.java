/*
 * Toggles the like on the post at a bar position. Nothing happens if the adapter has no post there
 * or isEditable refuses. A liked post sends a cancel for its own like id, and an unliked post
 * sends a like with the resolved circle id. The matching callback then updates the adapter.
 */
package com.torreto.lexue.parent.archon;

import com.torreto.lexue.parent.api.DataService;
import com.torreto.lexue.parent.model.PostModel;

class PostLikeClickListener implements CirclePostBar.PositionListener {
    /**
     * 所在的BaseCirclePostController实例
     */
    final BaseCirclePostController host;

    PostLikeClickListener(BaseCirclePostController host) {
        this.host = host;
    }

    @Override
    public void onItemAction(int position) {
        PostModel post = (PostModel) host.adapter.getPostModel(position);
        if (post != null && host.isEditable()) {
            if (post.isLiked()) {
                DataService.Circle.cancelPostLike(post.getOwnLike().getId(), new CancelLikeCallback(this, post));
            } else {
                DataService.Circle.likePost(post.getId(), host.resolveCircleId(), new LikePostCallback(this, post));
            }
        }
    }
}
