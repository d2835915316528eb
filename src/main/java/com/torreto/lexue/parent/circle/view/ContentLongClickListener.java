/*
 * Forwards a long press on a post's content to the topic callback's image long-click handler with
 * the item position. It then cancels the pending click on the owner's content view and returns
 * true to consume the press.
 */
package com.torreto.lexue.parent.circle.view;

import android.view.View;

import com.torreto.lexue.parent.adapter.PostAdapter2;

class ContentLongClickListener implements View.OnLongClickListener {
	private final PostAdapter2.OnTopicClickListener callback;
	private final int position;

	final CirclePostItemView owner;

	ContentLongClickListener(CirclePostItemView v, PostAdapter2.OnTopicClickListener listener, int index) {
		this.owner = v;
		callback = listener;
		position = index;
	}

	@Override
	public boolean onLongClick(View arg0) {
		if (callback != null) {
			callback.onTopicImageLongClick(arg0, position);
		}
		owner.contentView.cancelClick();
		return true;
	}
}
