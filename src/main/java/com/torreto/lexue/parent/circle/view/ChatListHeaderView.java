/*
 * A list header view that inflates its layout, looks up a single dot image once in the
 * constructor, and lets callers show or hide that dot until recycle drops the reference.
 */
package com.torreto.lexue.parent.circle.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.widget.InflatedRelativeLayout;
import com.torreto.lexue.parent.widget.Recyclable;

public class ChatListHeaderView extends InflatedRelativeLayout implements Recyclable {

	private ImageView dotView;

	public ChatListHeaderView(Context context) {
		super(context, R.layout.list_header_chat_system);

		bindViews();
	}

	protected void bindViews() {

		dotView = (ImageView) findViewById(R.id.imageChatListHeaderDot);

	}

	/**
	 * GONE frees the dot's space in the layout. This must run before recycle, which nulls dotView.
	 */
	public void setDotVisible(boolean visible) {
		dotView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void recycle() {

		dotView = null;

	}

}
