/*
 * Final Glide target for a preview photo: it lets the standard image-view target set the drawable,
 * then refreshes the zoom attacher so its scaling matches the new image. It does this both when
 * loading succeeds and when the error drawable is shown.
 */
package com.torreto.lexue.parent.activity.common;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.torreto.utils.photoview.PhotoViewAttacher;

class PreviewAttacherTarget extends com.bumptech.glide.request.target.GlideDrawableImageViewTarget {
    final PreviewImageTarget imageTarget;
    private final PhotoViewAttacher attacher;

    PreviewAttacherTarget(PreviewImageTarget imageTarget, ImageView view, PhotoViewAttacher attacher) {
        super(view);
        this.imageTarget = imageTarget;
        this.attacher = attacher;
    }

    @Override
    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
            com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> glideAnimation) {
        super.onResourceReady(resource, glideAnimation);
        // The super call comes first so update sees the newly set drawable.
        attacher.update();
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
        attacher.update();
    }
}
