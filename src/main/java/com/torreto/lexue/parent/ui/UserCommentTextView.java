package com.torreto.lexue.parent.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.torreto.lexue.parent.archon.RichTextArchon;

/**
 * Text of a comment that reports taps on a user's name or on the rest of the comment. A tap is not
 * reported when the touch is cancelled or cancelClick was called.
 */
public class UserCommentTextView extends TextView {

	private OnUserCommentClickListener userCommentClickListener;
	private boolean clickCancelled;

	public UserCommentTextView(Context context) {
		super(context);
	}

	public UserCommentTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnUserCommentClickListener(OnUserCommentClickListener listener) {
		userCommentClickListener = listener;
	}

	/**
	 * Drops the tap of the touch now in progress.
	 */
	public void cancelClick() {
		clickCancelled = true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = super.onTouchEvent(event);
		if (userCommentClickListener == null) {
			return handled;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			clickCancelled = false;
			break;
		case MotionEvent.ACTION_CANCEL:
			clickCancelled = true;
			break;
		case MotionEvent.ACTION_UP:
			if (!clickCancelled) {
				RichTextArchon.UserSpan span = TopicContentTextView.findSpanAt(this, event, RichTextArchon.UserSpan.class);
				if (span != null) {
					userCommentClickListener.onUserClick(this, span);
				} else {
					userCommentClickListener.onCommentClick(this);
				}
			}
			break;
		}
		return true;
	}

	public interface OnUserCommentClickListener {

		void onCommentClick(TextView text);

		void onUserClick(TextView text, RichTextArchon.UserSpan span);
	}
}
