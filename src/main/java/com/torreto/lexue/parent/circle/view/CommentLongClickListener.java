/*
 * Forwards a long press on one comment to the adapter's comment-action callback, together with the
 * owning post item, the pressed view and the comment, index and mode captured at construction.
 */
package com.torreto.lexue.parent.circle.view;

import android.view.View;

import com.torreto.lexue.parent.adapter.PostAdapter2;
import com.torreto.lexue.parent.model.PostCommentModel;
import com.torreto.lexue.parent.ui.UserCommentTextView;

class CommentLongClickListener implements View.OnLongClickListener {
	private final PostAdapter2.OnCommentActionListener callback;
	private final PostCommentModel comment;
	private final int index;
	private final int mode;
	private final UserCommentTextView commentView;

	final CirclePostItemView owner;

	CommentLongClickListener(CirclePostItemView v, PostAdapter2.OnCommentActionListener cb, //
			PostCommentModel cmt, int index, int mode, UserCommentTextView vComment) {
		this.owner = v;
		callback = cb;
		comment = cmt;
		this.index = index;
		this.mode = mode;
		commentView = vComment;
	}

	@Override
	public boolean onLongClick(View view) {
		if (callback != null) {
			callback.onCommentLongClick(owner, view, comment, index, mode);
		}
		// cancelClick runs even when no callback is set. Returning true marks the long press as
		// consumed, so Android does not also perform a plain click when the finger lifts.
		commentView.cancelClick();
		return true;
	}
}
