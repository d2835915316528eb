/*
 * Second stage of the viewer's image load: it waits for the view's size, then repeats the shared
 * request at that size, and either outcome hides the fragment's progress and sets its loaded flag,
 * which decides whether long clicks pass through.
 */
package com.torreto.lexue.parent.activity.common;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.torreto.lexue.parent.module.ImageViewSizeTarget;

class GlideImageTarget extends ImageViewSizeTarget {
	private final DrawableRequestBuilder requestBuilder;

	final ImageViewerFragment fragment;

	GlideImageTarget(ImageViewerFragment fragment, ImageView view,
			DrawableRequestBuilder requestBuilder) {
		super(view);
		this.fragment = fragment;
		this.requestBuilder = requestBuilder;
	}

	@Override
	public void onSizeReady(int width, int height) {
		// Override replaces the original-size dimensions set earlier on the same builder, and
		// thumbnail(0.1f) first shows a copy at a tenth of that size.
		this.requestBuilder.thumbnail(0.1f).override(width, height)
				.into(new ImageResourceTarget(this, view));
	}

	@Override
	public void onImageLoaded() {
		this.fragment.hideProgress();
		this.fragment.loaded = true;
	}

	@Override
	public void onLoadFailed(Exception e, Drawable errorDrawable) {
		super.onLoadFailed(e, errorDrawable);
		this.fragment.hideProgress();
		this.fragment.loaded = false;
	}
}
