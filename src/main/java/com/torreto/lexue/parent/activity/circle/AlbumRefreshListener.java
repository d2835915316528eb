/*
 * Calls loadAlbum on the album activity each time the list controller invokes its load-complete
 * callback, so later album requests come from the controller.
 */
package com.torreto.lexue.parent.activity.circle;

import com.torreto.lexue.parent.archon.ListController;

class AlbumRefreshListener implements ListController.LoadCompleteCallback {

    final CircleUserAlbumActivity activity;

    AlbumRefreshListener(CircleUserAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadComplete() {
        activity.loadAlbum();
    }
}
