/*
 * Click listener for a post's image area as a whole. It sends the view, the image list and the
 * post position to the image callback with the image index fixed at 0, unlike the grid listener,
 * which passes the tapped cell's index.
 */
package com.torreto.lexue.parent.circle.view;

import android.view.View;

import com.torreto.lexue.parent.adapter.PostAdapter2;

import java.util.List;

class ImagesClickListener implements View.OnClickListener {
	private final PostAdapter2.OnImageClickListener callback;
	private final List images;
	private final int position;

	final CirclePostItemView owner;

	ImagesClickListener(CirclePostItemView v, //
			PostAdapter2.OnImageClickListener listener, List list, int index) {
		this.owner = v;
		callback = listener;
		images = list;
		position = index;
	}

	@Override
	public void onClick(View arg0) {
		if (callback != null) {
			callback.onImagesClick(arg0, images, position, 0);
		}
	}
}
