package com.torreto.lexue.parent.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.torreto.lexue.parent.archon.RichTextArchon;

/**
 * List of user names that reports a tap on one of them.
 */
public class UsersTextView extends TextView {

	private OnUserClickListener userClickListener;
	private boolean clickCancelled;

	public UsersTextView(Context context) {
		super(context);
	}

	public UsersTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnUserClickListener(OnUserClickListener listener) {
		userClickListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = super.onTouchEvent(event);
		if (userClickListener == null) {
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
					userClickListener.onUserClick(this, span);
				}
			}
			break;
		}
		return true;
	}

	public interface OnUserClickListener {

		void onUserClick(TextView text, RichTextArchon.UserSpan span);
	}
}
