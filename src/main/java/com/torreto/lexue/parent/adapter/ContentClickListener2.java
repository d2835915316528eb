/*
 * Sends clicks on a post's linked-content view (homework, notice, vote, link, annotation or book)
 * to PostAdapter2's content listener with the row position; with no listener, nothing happens.
 */
package com.torreto.lexue.parent.adapter;

import android.view.View;

class ContentClickListener2 implements View.OnClickListener {

	final PostAdapter2 adapter;

	private final int position;

	ContentClickListener2(PostAdapter2 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		if (adapter.contentListener != null) {
			adapter.contentListener.onContentClick(view, position);
		}
	}
}
