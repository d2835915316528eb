/*
 * Opens the image viewer for a vote's images when its single image view is tapped. It always
 * starts at index 0, using the array ImageModel.getOriginalArray builds from the model's images.
 */
package com.torreto.lexue.parent.activity.notice;

import android.view.View;

import com.torreto.lexue.parent.activity.common.ImageViewerActivity;
import com.torreto.lexue.parent.model.ImageModel;
import com.torreto.lexue.parent.model.NoticeModel;

class VoteImageClickListener implements View.OnClickListener {
    final VoteViewActivity activity;
    private final NoticeModel model;

    VoteImageClickListener(VoteViewActivity activity, NoticeModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        ImageViewerActivity.start(activity, ImageModel.getOriginalArray(model.getImages()), 0);
    }
}
