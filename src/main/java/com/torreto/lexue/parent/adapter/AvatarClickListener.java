/*
 * Forwards an avatar or user-name click in a PostAdapter2 row to the adapter's avatar listener,
 * with the row position. While no listener is set, the click is ignored.
 */
package com.torreto.lexue.parent.adapter;

import android.view.View;

class AvatarClickListener implements View.OnClickListener {

	final PostAdapter2 adapter;

	private final int position;

	AvatarClickListener(PostAdapter2 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		if (adapter.avatarListener != null) {
			adapter.avatarListener.onAvatarClick(view, position);
		}
	}
}
