/*
 * Grid cell that inflates the emoticon layout, keeps a reference to its image view and shows a
 * drawable resource in it; recycle drops that reference.
 */
package com.torreto.lexue.parent.circle.view;

import android.content.Context;
import android.widget.ImageView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.widget.InflatedRelativeLayout;
import com.torreto.lexue.parent.widget.Recyclable;

public class EmoticonItemView extends InflatedRelativeLayout implements Recyclable {
	private ImageView emoticonView;

	public EmoticonItemView(Context context) {
		super(context, R.layout.grid_item_circle_post_emoticon);
		bindViews();
	}

	private void bindViews() {
		emoticonView = (ImageView) findViewById(R.id.imageGridItemCirclePostCreateEmoticon);
	}

	public void setImage(int resId) {
		// If decoding the resource throws OutOfMemoryError, the error is swallowed and the cell
		// simply shows no new image.
		try {
			emoticonView.setImageResource(resId);
		} catch (OutOfMemoryError e) {
			// ignore
		}
	}

	@Override
	public void recycle() {
		emoticonView = null;
	}
}
