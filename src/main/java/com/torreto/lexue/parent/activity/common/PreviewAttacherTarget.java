package com.torreto.lexue.parent.activity.common;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.torreto.utils.photoview.PhotoViewAttacher;

/**
 * Refreshes the attacher after the drawable changes, on success and on failure.
 */
class PreviewAttacherTarget extends com.bumptech.glide.g.b.e {
    final PreviewImageTarget imageTarget;
    private final PhotoViewAttacher attacher;

    PreviewAttacherTarget(PreviewImageTarget imageTarget, ImageView view, PhotoViewAttacher attacher) {
        super(view);
        this.imageTarget = imageTarget;
        this.attacher = attacher;
    }

    @Override
    public void a(com.bumptech.glide.load.resource.b.b_2 resource,
            com.bumptech.glide.g.a.c_2<? super com.bumptech.glide.load.resource.b.b_2> glideAnimation) {
        super.a(resource, glideAnimation);
        attacher.update();
    }

    @Override
    public void a(Exception e, Drawable errorDrawable) {
        super.a(e, errorDrawable);
        attacher.update();
    }
}
