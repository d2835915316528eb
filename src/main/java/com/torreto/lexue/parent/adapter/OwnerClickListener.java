/*
 * Forwards a click on a post's remove button, which bindView sets up from the post's isOwn flag,
 * to PostAdapter2's owner listener with the row position.
 */
package com.torreto.lexue.parent.adapter;

import android.view.View;

class OwnerClickListener implements View.OnClickListener {

	final PostAdapter2 adapter;

	private final int position;

	OwnerClickListener(PostAdapter2 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		if (adapter.ownerListener != null) {
			adapter.ownerListener.onOwnerClick(view, position);
		}
	}
}
