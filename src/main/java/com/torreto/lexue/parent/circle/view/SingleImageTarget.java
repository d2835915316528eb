/*
 * Glide target for the owning post item's single image. When the drawable is ready it is shown as
 * usual, then the divider takes the image view's own layout params object, so both share one size.
 * A failed load only delegates to Glide.
 */
package com.torreto.lexue.parent.circle.view;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

class SingleImageTarget extends com.bumptech.glide.request.target.GlideDrawableImageViewTarget {
	final CirclePostItemView owner;

	SingleImageTarget(CirclePostItemView v, ImageView imageview) {
		super(imageview);
		this.owner = v;
	}

	@Override
	public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable bitmap,
			com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> animation) {
		super.onResourceReady(bitmap, animation);
		owner.singleImageDivider.setLayoutParams(owner.singleImageView.getLayoutParams());
	}

	@Override
	public void onLoadFailed(Exception exception, Drawable drawable) {
		super.onLoadFailed(exception, drawable);
	}
}
