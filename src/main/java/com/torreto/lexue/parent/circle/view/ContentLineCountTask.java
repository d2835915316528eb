/*
 * Runnable that decides whether the owning post item's content text needs an expand toggle and
 * reports the result through the tag-toggle callback.
 */
package com.torreto.lexue.parent.circle.view;

import com.torreto.lexue.parent.adapter.PostAdapter2;

class ContentLineCountTask implements Runnable {
	private final PostAdapter2.OnTagToggleListener callback;
	private final int position;

	final CirclePostItemView owner;

	ContentLineCountTask(CirclePostItemView v, PostAdapter2.OnTagToggleListener listener, int index) {
		this.owner = v;
		callback = listener;
		position = index;
	}

	@Override
	public void run() {
		boolean flag = false;
		// Seven or more lines set the flag, while exactly 6 leaves it false. Before layout,
		// getLineCount returns 0, so the flag stays false.
		if (owner.contentView.getLineCount() > 6) {
			flag = true;
		}
		if (flag) {
			owner.setExpandListener(callback, true, position);
		}
		if (callback != null) {
			callback.onTagShow(owner.contentView, position, flag);
		}
	}
}
