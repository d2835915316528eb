/*
 * Sends each tap that TapTextView reports to an OnUserCommentClickListener: a tap over a user span
 * names that user, and any other tap is a comment tap. Taps are reported only while a listener is
 * set.
 */
package com.torreto.lexue.parent.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.torreto.lexue.parent.archon.RichTextArchon;

/**
 * Text of a comment that reports taps on a user's name or on the rest of the comment.
 */
public class UserCommentTextView extends TapTextView {

	private OnUserCommentClickListener userCommentClickListener;

	public UserCommentTextView(Context context) {
		super(context);
	}

	public UserCommentTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnUserCommentClickListener(OnUserCommentClickListener listener) {
		userCommentClickListener = listener;
	}

	@Override
	boolean hasTapListener() {
		return userCommentClickListener != null;
	}

	@Override
	void onTap(MotionEvent event) {
		// Only the first user span at the tap offset is passed on; a tap beyond a line's end finds
		// none and counts as a comment tap.
		RichTextArchon.UserSpan span = findSpanAt(event, RichTextArchon.UserSpan.class);
		if (span != null) {
			userCommentClickListener.onUserClick(this, span);
		} else {
			userCommentClickListener.onCommentClick(this);
		}
	}

	public interface OnUserCommentClickListener {

		void onCommentClick(TextView text);

		void onUserClick(TextView text, RichTextArchon.UserSpan span);
	}
}
