/*
 * Passes taps reported by TapTextView to a TopicContentClickListener, choosing one of three
 * callbacks from the spans under the touch point. Taps are reported only while a listener is set,
 * because hasTapListener checks it.
 */
package com.torreto.lexue.parent.ui;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.torreto.lexue.parent.archon.RichTextArchon;

/**
 * Text of a post or notice that reports taps: on a topic tag, on another clickable span, or on the
 * plain text.
 */
public class TopicContentTextView extends TapTextView {

	private TopicContentClickListener topicContentClickListener;

	public TopicContentTextView(Context context) {
		super(context);
	}

	public TopicContentTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnTopicContentClickListener(TopicContentClickListener listener) {
		topicContentClickListener = listener;
	}

	@Override
	boolean hasTapListener() {
		return topicContentClickListener != null;
	}

	@Override
	void onTap(MotionEvent event) {
		// Both lookups run, but a topic tag wins over any other clickable span at the same point;
		// a tap on neither counts as a tap on the plain text.
		RichTextArchon.TopicTag tag = findSpanAt(event, RichTextArchon.TopicTag.class);
		ClickableSpan span = findSpanAt(event, ClickableSpan.class);
		if (tag != null) {
			topicContentClickListener.onTopicClick(this, tag);
		} else if (span != null) {
			topicContentClickListener.onSpanClick(this, span);
		} else {
			topicContentClickListener.onTextClick(this);
		}
	}

	public interface TopicContentClickListener {

		void onTextClick(TextView text);

		void onTopicClick(TextView text, RichTextArchon.TopicTag tag);

		void onSpanClick(TextView text, ClickableSpan span);
	}
}
