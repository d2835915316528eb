/*
 * First-stage target for a preview photo: once the image view's size is known, it reissues the
 * shared Glide request at that size into PreviewAttacherTarget, with a tenth-size thumbnail first.
 * Loaded and failed results also refresh the zoom attacher.
 */
package com.torreto.lexue.parent.activity.common;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.torreto.lexue.parent.module.ImageViewSizeTarget;
import com.torreto.utils.photoview.PhotoViewAttacher;

class PreviewImageTarget extends ImageViewSizeTarget {
    final AlbumPreviewActivity activity;
    private final DrawableRequestBuilder request;
    private final PhotoViewAttacher attacher;

    PreviewImageTarget(AlbumPreviewActivity activity, ImageView view, DrawableRequestBuilder request, PhotoViewAttacher attacher) {
        super(view);
        this.activity = activity;
        this.request = request;
        this.attacher = attacher;
    }

    @Override
    public void onSizeReady(int width, int height) {
        // thumbnail(0.1f) shows a copy at one tenth the size while the full-size load finishes.
        request.thumbnail(0.1f)
                .override(width, height)
                .into(new PreviewAttacherTarget(this, view, attacher));
    }

    @Override
    public void onImageLoaded() {
        attacher.update();
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
        attacher.update();
    }
}
