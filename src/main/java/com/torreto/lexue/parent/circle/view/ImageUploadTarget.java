/*
 * A Glide target that puts the loaded drawable into the view's background and reports back to its
 * ImageUploadItemView, updating the add/remove overlay.
 */
package com.torreto.lexue.parent.circle.view;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

class ImageUploadTarget extends com.bumptech.glide.request.target.ImageViewTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable> {

	final ImageUploadItemView owner;
	private final boolean hasImage;

	ImageUploadTarget(ImageUploadItemView owner, ImageView view, boolean hasImage) {
		super(view);

		this.owner = owner;
		this.hasImage = hasImage;
	}

	@Override
	protected void setResource(com.bumptech.glide.load.resource.drawable.GlideDrawable resource) {

		view.setBackgroundDrawable(resource);

		owner.setState(hasImage);

		// Placeholder loads pass hasImage false, so only real images notify.
		if (hasImage && owner.listener != null) {
			owner.listener.onImageLoaded();
		}
	}

	@Override
	public void onLoadFailed(Exception e, Drawable errorDrawable) {
		super.onLoadFailed(e, errorDrawable);

		// On failure the cell shows the failed background and the remove overlay even for
		// placeholder loads.
		owner.showFailed();
		owner.setState(true);

		if (owner.listener != null) {
			owner.listener.onImageLoadFailed();
		}
	}

}
