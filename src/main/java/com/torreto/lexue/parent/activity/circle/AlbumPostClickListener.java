/*
 * Handles taps on album posts by opening the single-post screen for the tapped post, while camera
 * taps do nothing here.
 */
package com.torreto.lexue.parent.activity.circle;

import android.content.Intent;

import com.torreto.lexue.parent.adapter.PostAdapter;
import com.torreto.lexue.parent.model.PostModel;

class AlbumPostClickListener implements PostAdapter.OnPostActionListener {

    final CircleUserAlbumActivity activity;

    AlbumPostClickListener(CircleUserAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCameraClick() {
    }

    @Override
    public void onContentClick(int position) {
        // Adapter positions exclude list header views, so the header count is added before the
        // checked test; with one header, post 2 is list row 3.
        if (activity.listController.isItemChecked(position + activity.listController.getRefreshView().getHeaderViewsCount())) {
            final PostModel model = activity.adapter.getPost(position);
            if (model != null) {
                activity.startActivity(new Intent(activity, CirclePostSingleActivity.class)
                        .putExtra(CirclePostSingleActivity.EXTRA_ID_KEY, model.getId()));
            }
        }
    }

}
