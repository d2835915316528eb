/*
 * Final Glide target of the viewer's load: Glide's drawable view target shows the image, then the
 * fragment is reached through the owner to hide the progress spinner and set loaded to true on
 * success or false on failure.
 */
package com.torreto.lexue.parent.activity.common;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

class ImageResourceTarget extends com.bumptech.glide.request.target.GlideDrawableImageViewTarget {

	final GlideImageTarget owner;

	ImageResourceTarget(GlideImageTarget owner, ImageView view)
	{
		super(view);
		this.owner = owner;
	}

	@Override
	public void onResourceReady(
			com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
			com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> animation) {
		// The base call puts the drawable into the view first, so the spinner is hidden only once
		// the image is showing.
		super.onResourceReady(resource, animation);
		this.owner.fragment.hideProgress();
		this.owner.fragment.loaded = true;
	}

	@Override
	public void onLoadFailed(Exception e, Drawable errorDrawable) {
		super.onLoadFailed(e, errorDrawable);
		this.owner.fragment.hideProgress();
		this.owner.fragment.loaded = false;
	}
}
