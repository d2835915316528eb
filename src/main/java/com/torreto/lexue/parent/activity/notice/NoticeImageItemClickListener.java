/*
 * Opens the image viewer for a notice's images when an item in the image grid is tapped. The
 * tapped position is the start index, so the adapter's items must line up one to one with the
 * model's image list.
 */
package com.torreto.lexue.parent.activity.notice;

import android.view.View;
import android.widget.AdapterView;

import com.torreto.lexue.parent.activity.common.ImageViewerActivity;
import com.torreto.lexue.parent.model.ImageModel;
import com.torreto.lexue.parent.model.NoticeModel;

class NoticeImageItemClickListener implements AdapterView.OnItemClickListener {
    final NoticeViewActivity activity;
    private final NoticeModel model;

    NoticeImageItemClickListener(NoticeViewActivity activity, NoticeModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ImageViewerActivity.start(activity, ImageModel.getOriginalArray(model.getImages()), position);
    }
}
