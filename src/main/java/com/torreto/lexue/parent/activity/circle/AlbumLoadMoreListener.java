/*
 * When the list controller reports an empty list, fills the album header with the loaded user,
 * wires avatar taps to the user card and titles the toolbar.
 */
package com.torreto.lexue.parent.activity.circle;

import com.torreto.lexue.parent.archon.ListController;

class AlbumLoadMoreListener implements ListController.EmptyListCallback {

    final CircleUserAlbumActivity activity;

    AlbumLoadMoreListener(CircleUserAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmpty() {
        // Nothing happens until the user has been loaded.
        if (activity.user != null) {
            activity.adapter.setHeaderUser(activity.user);
            activity.adapter.setAvatarClickListener(new AlbumItemUserCardListener(this));
            activity.setToolbarTitle(activity.user.getCall());
        }
    }

}
