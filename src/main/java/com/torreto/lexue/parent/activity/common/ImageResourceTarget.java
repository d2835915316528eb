package com.torreto.lexue.parent.activity.common;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Display target of the sized request. It keeps the fragment's loaded flag in step with the
 * result.
 */
class ImageResourceTarget extends com.bumptech.glide.g.b.e {

	final GlideImageTarget owner;

	ImageResourceTarget(GlideImageTarget owner, ImageView view)
	{
		super(view);
		this.owner = owner;
	}

	@Override
	public void a(
			com.bumptech.glide.load.resource.b.b_2 resource,
			com.bumptech.glide.g.a.c_2<? super com.bumptech.glide.load.resource.b.b_2> animation) {
		super.a(resource, animation);
		this.owner.fragment.hideProgress();
		this.owner.fragment.loaded = true;
	}

	/**
	 * Failure leaves loaded false, so long presses stay ignored.
	 */
	@Override
	public void a(Exception e, Drawable errorDrawable) {
		super.a(e, errorDrawable);
		this.owner.fragment.hideProgress();
		this.owner.fragment.loaded = false;
	}
}
