/*
 * Opens the image viewer when a post image in the list is tapped. It passes
 * ImageModel.getOriginalArray of all the post's images and the tapped index, so the viewer starts
 * at that image. The viewer is started from the fragment when the controller has one, otherwise
 * from the activity. The item view and the list position are not used.
 */
package com.torreto.lexue.parent.archon;

import android.view.View;

import com.torreto.lexue.parent.activity.common.ImageViewerActivity;
import com.torreto.lexue.parent.adapter.PostAdapter2;
import com.torreto.lexue.parent.model.ImageModel;

import java.util.List;

/**
 * 列表里图片点击事件
 */
class ImageClickListener implements PostAdapter2.OnImageClickListener {
    /**
     * 所在的BaseCirclePostController实例
     */
    final BaseCirclePostController host;

    ImageClickListener(BaseCirclePostController host) {
        this.host = host;
    }

    @Override
    public void onImagesClick(View item, List<ImageModel> images, int position, int index) {
        if (host.fragment == null) {
            ImageViewerActivity.start(host.activity, ImageModel.getOriginalArray(images), index);
        } else {
            ImageViewerActivity.start(host.fragment, ImageModel.getOriginalArray(images), index);
        }
    }
}
