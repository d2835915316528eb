/*
 * Scrolls the album list back to the top when the navigation bar is tapped.
 */
package com.torreto.lexue.parent.activity.circle;

import android.view.View;

class AlbumNavigationClickListener implements View.OnClickListener {

    final CircleUserAlbumActivity activity;

    AlbumNavigationClickListener(CircleUserAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Does nothing before the adapter exists or while it holds no items.
        if (activity.adapter != null && activity.adapter.size2() > 0) {
            activity.listController.getRefreshView().scrollToTop();
        }
    }
}
