/*
 * Keeps a post's collapsed or expanded text state on its DataPoolModel tag, so it survives view
 * recycling. onTagShow creates the state only the first time and collapses the text when asked.
 * onTagToggle flips the expanded flag and the view together, and does nothing before a state
 * exists.
 */
package com.torreto.lexue.parent.adapter;

import android.widget.TextView;

import com.torreto.lexue.parent.circle.view.CirclePostItemView;
import com.torreto.lexue.parent.model.DataPoolModel;

class TagToggleListener implements PostAdapter2.OnTagToggleListener {

	final PostAdapter2 adapter;

	private final DataPoolModel model;

	private final CirclePostItemView itemView;

	TagToggleListener(PostAdapter2 adapter, DataPoolModel model,
		CirclePostItemView itemView) {

		this.adapter = adapter;
		this.model = model;
		this.itemView = itemView;
	}

	@Override
	public void onTagShow(TextView view, int position, boolean collapsed) {
		if (model.getTag() == null) {
			model.setTag(new PostAdapter2.ToggleState(collapsed, false));
			if (collapsed) {
				itemView.collapseContent();
			}
		}
	}

	@Override
	public void onTagToggle(TextView view, int position, boolean expanded) {
		PostAdapter2.ToggleState state = (PostAdapter2.ToggleState) model.getTag();
		if (state != null) {
			if (state.getExpanded()) {
				itemView.collapseContent();
				state.setExpanded(false);
			} else {
				itemView.expandContent();
				state.setExpanded(true);
			}
		}
	}
}
