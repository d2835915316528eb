/*
 * One cell of an image-picking grid. It shows either a placeholder with an add overlay or a chosen
 * image with a remove overlay. Glide draws the picture as the view's background through an
 * ImageUploadTarget, while the foreground image resource marks the state. An optional listener is
 * told when a real image loads or fails.
 */
package com.torreto.lexue.parent.circle.view;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseActivity;
import com.torreto.lexue.parent.widget.InflatedRelativeLayout;
import com.torreto.lexue.parent.widget.Recyclable;

public class ImageUploadItemView extends InflatedRelativeLayout implements Recyclable {

	private ImageView imageView;
	/**
	 * Package-private so ImageUploadTarget can read it when a load finishes.
	 */
	ImageLoadListener listener;

	public ImageUploadItemView(Context context) {
		super(context, R.layout.grid_item_image_upload);

		bindViews();
	}

	private void bindViews() {

		imageView = (ImageView) findViewById(R.id.imageGridItemImageUpload);

	}

	public void setOnImageLoadedListener(ImageLoadListener listener) {
		this.listener = listener;
	}

	public void showPlaceholder() {
		if (BaseActivity.isContextAlive(getContext())) {
			com.bumptech.glide.Glide.with(getContext()).load(R.drawable.no).centerCrop().dontAnimate().into(createTarget(false));
		}
		// The state is set at once, before Glide's asynchronous load completes. The target sets it
		// again when the resource arrives.
		setState(false);
	}

	public void setImage(Uri imageUri) {
		if (BaseActivity.isContextAlive(getContext())) {
			// A URI without a scheme is handed to Glide as a string; one with a scheme is handed
			// over as the Uri itself.
			if (!imageUri.isAbsolute()) {
				com.bumptech.glide.Glide.with(getContext()).load(imageUri.toString()).centerCrop().dontAnimate().into(createTarget(true));
			} else {
				com.bumptech.glide.Glide.with(getContext()).load(imageUri).centerCrop().dontAnimate().into(createTarget(true));
			}
		}
		setState(true);
	}

	@Override
	public void recycle() {

		imageView = null;

	}

	public interface ImageLoadListener {

		void onImageLoaded();

		void onImageLoadFailed();

	}

	final void setState(boolean hasImage) {
		if (hasImage) {
			imageView.setImageResource(R.drawable.grid_item_image_upload_remove_selector);
		} else {
			imageView.setImageResource(R.drawable.grid_item_image_upload_add_selector);
		}
	}

	private com.bumptech.glide.request.target.ImageViewTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable> createTarget(boolean hasImage) {
		return new ImageUploadTarget(this, imageView, hasImage);
	}

	public void showFailed() {
		imageView.setBackgroundResource(R.drawable.image_failed);
	}

}
