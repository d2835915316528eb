/*
 * Click listener for the expand toggle of a post's content. It passes the owner's content view,
 * the item position and the expanded flag fixed at construction to the callback's onTagToggle.
 */
package com.torreto.lexue.parent.circle.view;

import android.view.View;

import com.torreto.lexue.parent.adapter.PostAdapter2;

class ExpandClickListener implements View.OnClickListener {
	private final PostAdapter2.OnTagToggleListener callback;
	private final int position;
	private final boolean expanded;

	final CirclePostItemView owner;

	ExpandClickListener(CirclePostItemView v, PostAdapter2.OnTagToggleListener listener, int index, boolean flag) {
		this.owner = v;
		callback = listener;
		position = index;
		expanded = flag;
	}

	@Override
	public void onClick(View arg0) {
		if (callback != null) {
			callback.onTagToggle(owner.contentView, position, expanded);
		}
	}
}
