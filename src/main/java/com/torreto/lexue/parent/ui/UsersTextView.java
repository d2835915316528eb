/*
 * Reports a tap on a user span to its OnUserClickListener; while a listener is set, taps elsewhere
 * are consumed with no callback.
 */
package com.torreto.lexue.parent.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.torreto.lexue.parent.archon.RichTextArchon;

/**
 * List of user names that reports a tap on one of them.
 */
public class UsersTextView extends TapTextView {

	private OnUserClickListener userClickListener;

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
	boolean hasTapListener() {
		return userClickListener != null;
	}

	@Override
	void onTap(MotionEvent event) {
		RichTextArchon.UserSpan span = findSpanAt(event, RichTextArchon.UserSpan.class);
		// A tap between or beside the names finds no span and is dropped.
		if (span != null) {
			userClickListener.onUserClick(this, span);
		}
	}

	public interface OnUserClickListener {

		void onUserClick(TextView text, RichTextArchon.UserSpan span);
	}
}
