package com.torreto.lexue.parent.activity.common;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.f_2;
import com.torreto.lexue.parent.module.ImageViewSizeTarget;

/**
 * Waits for the view size, then reloads at that size. Success and failure here and in
 * ImageResourceTarget all end the spinner.
 */
class GlideImageTarget extends ImageViewSizeTarget {
	private final f_2 requestBuilder;

	final ImageViewerFragment fragment;

	GlideImageTarget(ImageViewerFragment fragment, ImageView view,
			f_2 requestBuilder) {
		super(view);
		this.fragment = fragment;
		this.requestBuilder = requestBuilder;
	}

	@Override
	public void onSizeReady(int width, int height) {
		this.requestBuilder.a(0.1f).e(width, height)
				.b(new ImageResourceTarget(this, b));
	}

	@Override
	public void onImageLoaded() {
		this.fragment.hideProgress();
		this.fragment.loaded = true;
	}

	/**
	 * On failure the spinner still stops and long presses stay ignored.
	 */
	@Override
	public void a(Exception e, Drawable errorDrawable) {
		super.a(e, errorDrawable);
		this.fragment.hideProgress();
		this.fragment.loaded = false;
	}
}
