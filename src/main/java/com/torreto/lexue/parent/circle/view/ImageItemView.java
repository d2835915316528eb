/*
 * Grid cell that shows one image of a post, loaded by URL with Glide into the cell's image view,
 * fit-centered with a cross-fade and a loading placeholder.
 */
package com.torreto.lexue.parent.circle.view;

import android.content.Context;
import android.widget.ImageView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseActivity;
import com.torreto.lexue.parent.widget.InflatedRelativeLayout;
import com.torreto.lexue.parent.widget.Recyclable;

public class ImageItemView extends InflatedRelativeLayout implements Recyclable {
	private ImageView imageView;

	public ImageItemView(Context context) {
		super(context, R.layout.grid_item_circle_post_image);
		bindViews();
	}

	private void bindViews() {
		imageView = (ImageView) findViewById(R.id.imageGridItemCirclePostImage);
	}

	public void setImage(String image) {
		// When BaseActivity.isContextAlive rejects the context, no load starts and the view keeps
		// whatever it showed before.
		if (BaseActivity.isContextAlive(getContext())) {
			com.bumptech.glide.Glide.with(getContext()).load(image).fitCenter().crossFade()
					.placeholder(R.drawable.image_loading).into(imageView);
		}
	}

	@Override
	public void recycle() {
		imageView = null;
	}
}
