/*
 * Routes taps inside one comment's text to the adapter's comment-action callback. A tap on the
 * comment body passes the owning post item, the text view, the comment, its index and its mode. A
 * tap on a user span becomes a user model instead. Both handlers do nothing when no callback was
 * given.
 */
package com.torreto.lexue.parent.circle.view;

import android.widget.TextView;

import com.torreto.lexue.parent.adapter.PostAdapter2;
import com.torreto.lexue.parent.archon.RichTextArchon;
import com.torreto.lexue.parent.model.PostCommentModel;
import com.torreto.lexue.parent.model.UserModel;
import com.torreto.lexue.parent.ui.UserCommentTextView;

class CommentTextClickListener implements UserCommentTextView.OnUserCommentClickListener {
	private final PostAdapter2.OnCommentActionListener callback;
	private final PostCommentModel comment;
	private final int index;
	private final int mode;

	final CirclePostItemView owner;

	CommentTextClickListener(CirclePostItemView v, PostAdapter2.OnCommentActionListener cb, //
			PostCommentModel cmt, int index, int mode) {
		this.owner = v;
		callback = cb;
		comment = cmt;
		this.index = index;
		this.mode = mode;
	}

	@Override
	public void onCommentClick(TextView textview) {
		if (callback != null) {
			callback.onCommentClick(owner, textview, comment, index, mode);
		}
	}

	@Override
	public void onUserClick(TextView textview, RichTextArchon.UserSpan span) {
		if (callback != null) {
			// The new UserModel is filled only with the span's id and call; its other fields keep
			// their defaults.
			UserModel model = new UserModel();
			model.setId(span.getId());
			model.setCall(span.getCall());
			callback.onCommentUserClick(model);
		}
	}
}
