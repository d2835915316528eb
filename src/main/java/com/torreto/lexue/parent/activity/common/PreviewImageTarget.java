package com.torreto.lexue.parent.activity.common;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.f_2;
import com.torreto.lexue.parent.module.ImageViewSizeTarget;
import com.torreto.utils.photoview.PhotoViewAttacher;

/**
 * Waits for the image view's size, then issues the stored request again at that size.
 */
class PreviewImageTarget extends ImageViewSizeTarget {
    final AlbumPreviewActivity activity;
    private final f_2 request;
    private final PhotoViewAttacher attacher;

    PreviewImageTarget(AlbumPreviewActivity activity, ImageView view, f_2 request, PhotoViewAttacher attacher) {
        super(view);
        this.activity = activity;
        this.request = request;
        this.attacher = attacher;
    }

    /**
     * The second load draws into PreviewAttacherTarget, which refreshes the attacher when its
     * result arrives.
     */
    @Override
    public void onSizeReady(int width, int height) {
        request.a(0.1f)
                .e(width, height)
                .b(new PreviewAttacherTarget(this, view, attacher));
    }

    @Override
    public void onImageLoaded() {
        attacher.update();
    }

    /**
     * On failure, the attacher is refreshed after the base handling, just as after a successful
     * load.
     */
    @Override
    public void a(Exception e, Drawable errorDrawable) {
        super.a(e, errorDrawable);
        attacher.update();
    }
}
