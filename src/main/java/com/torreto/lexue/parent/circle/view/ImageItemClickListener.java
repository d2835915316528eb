/*
 * Item-click listener for a post's image grid. It passes the tapped cell view, the post's image
 * list, the post position and the tapped cell's index to the image callback.
 */
package com.torreto.lexue.parent.circle.view;

import android.view.View;

import com.torreto.lexue.parent.adapter.PostAdapter2;

import java.util.List;

class ImageItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	private final PostAdapter2.OnImageClickListener callback;
	private final List images;
	private final int position;

	final CirclePostItemView owner;

	ImageItemClickListener(CirclePostItemView v, //
			PostAdapter2.OnImageClickListener listener, List list, int index1) {
		this.owner = v;
		callback = listener;
		images = list;
		position = index1;
	}

	@Override
	public void onItemClick(android.widget.AdapterView<?> arg0, View arg1, int index, long arg3) {
		if (callback != null) {
			// index is the cell's position within the grid, so tapping the third image passes 2.
			callback.onImagesClick(arg1, images, position, index);
		}
	}
}
