/*
 * Click listener for one topic image in a post item. It hands the clicked view and the index fixed
 * at construction to onTopicImageClick, and does nothing without a callback.
 */
package com.torreto.lexue.parent.circle.view;

import android.view.View;

import com.torreto.lexue.parent.adapter.PostAdapter2;

class TopicClickListener implements View.OnClickListener {
	private final PostAdapter2.OnTopicClickListener callback;
	private final int index;

	final CirclePostItemView owner;

	TopicClickListener(CirclePostItemView v, PostAdapter2.OnTopicClickListener listener, int j) {
		this.owner = v;
		callback = listener;
		index = j;
	}

	@Override
	public void onClick(View arg0) {
		if (callback != null) {
			callback.onTopicImageClick(arg0, index);
		}
	}
}
