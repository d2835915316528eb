package com.torreto.lexue.parent.circle.view;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Load target for one upload cell; it updates the owner's state and listener when a load ends.
 */
class ImageUploadTarget extends com.bumptech.glide.g.b.f<com.bumptech.glide.load.resource.b.b_2> {

	final ImageUploadItemView owner;
	private final boolean hasImage;

	ImageUploadTarget(ImageUploadItemView owner, ImageView view, boolean hasImage) {
		super(view);

		this.owner = owner;
		this.hasImage = hasImage;
	}

	@Override
	protected void a(com.bumptech.glide.load.resource.b.b_2 resource) {

		b.setBackgroundDrawable(resource);

		// Every successful load resets the state, but only loads with hasImage reach the listener.
		owner.setState(hasImage);

		if (hasImage && owner.listener != null) {
			owner.listener.onImageLoaded();
		}
	}

	@Override
	public void a(Exception e, Drawable errorDrawable) {
		super.a(e, errorDrawable);

		owner.showFailed();
		// A failure also shows the remove icon and always notifies the listener, whatever hasImage
		// was.
		owner.setState(true);

		if (owner.listener != null) {
			owner.listener.onImageLoadFailed();
		}
	}

}
