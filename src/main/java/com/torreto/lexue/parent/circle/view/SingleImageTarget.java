package com.torreto.lexue.parent.circle.view;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

class SingleImageTarget extends com.bumptech.glide.g.b.e {
	final CirclePostItemView owner;

	SingleImageTarget(CirclePostItemView v, ImageView imageview) {
		super(imageview);
		this.owner = v;
	}

	/**
	 * After the superclass sets the bitmap, the divider is given the single image's own
	 * LayoutParams object. The two views then share one size.
	 */
	@Override
	public void a(com.bumptech.glide.load.resource.b.b_2 bitmap,
			com.bumptech.glide.g.a.c_2<? super com.bumptech.glide.load.resource.b.b_2> animation) {
		super.a(bitmap, animation);
		owner.singleImageDivider.setLayoutParams(owner.singleImageView.getLayoutParams());
	}

	@Override
	public void a(Exception exception, Drawable drawable) {
		super.a(exception, drawable);
	}
}
