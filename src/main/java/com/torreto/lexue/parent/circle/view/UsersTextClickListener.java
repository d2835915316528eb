/*
 * Handles a tap on a user-name span in a post item's users text. It copies the span's id and call
 * into a new UserModel and passes it to onCommentUserClick, as CommentTextClickListener does for
 * names inside comments.
 */
package com.torreto.lexue.parent.circle.view;

import android.widget.TextView;

import com.torreto.lexue.parent.adapter.PostAdapter2;
import com.torreto.lexue.parent.archon.RichTextArchon;
import com.torreto.lexue.parent.model.UserModel;
import com.torreto.lexue.parent.ui.UsersTextView;

class UsersTextClickListener implements UsersTextView.OnUserClickListener {
	private final PostAdapter2.OnCommentActionListener callback;

	final CirclePostItemView owner;

	UsersTextClickListener(CirclePostItemView v, PostAdapter2.OnCommentActionListener listener) {
		this.owner = v;
		callback = listener;
	}

	@Override
	public void onUserClick(TextView textview, RichTextArchon.UserSpan span) {
		if (callback != null) {
			UserModel model = new UserModel();
			model.setId(span.getId());
			model.setCall(span.getCall());
			callback.onCommentUserClick(model);
		}
	}
}
