package com.torreto.lexue.parent.ui;

import android.content.Context;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.torreto.lexue.parent.archon.RichTextArchon;

/**
 * Text of a post or notice that reports taps: on a topic tag, on another clickable span, or on the
 * plain text. A tap is not reported when the touch is cancelled or cancelClick was called, as a
 * long-click listener does.
 */
public class TopicContentTextView extends TextView {

	private TopicContentClickListener topicContentClickListener;
	private boolean clickCancelled;

	public TopicContentTextView(Context context) {
		super(context);
	}

	public TopicContentTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnTopicContentClickListener(TopicContentClickListener listener) {
		topicContentClickListener = listener;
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
		if (topicContentClickListener == null) {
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
				RichTextArchon.TopicTag tag = findSpanAt(this, event, RichTextArchon.TopicTag.class);
				ClickableSpan span = findSpanAt(this, event, ClickableSpan.class);
				if (tag != null) {
					topicContentClickListener.onTopicClick(this, tag);
				} else if (span != null) {
					topicContentClickListener.onSpanClick(this, span);
				} else {
					topicContentClickListener.onTextClick(this);
				}
			}
			break;
		}
		return true;
	}

	/**
	 * The span of the given type under the touch point, or null. A touch beside the end of a line
	 * hits nothing.
	 */
	static <T> T findSpanAt(TextView view, MotionEvent event, Class<T> type) {
		Layout layout = view.getLayout();
		if (layout == null || !(view.getText() instanceof Spanned)) {
			return null;
		}
		int x = (int) event.getX() - view.getTotalPaddingLeft() + view.getScrollX();
		int y = (int) event.getY() - view.getTotalPaddingTop() + view.getScrollY();
		int line = layout.getLineForVertical(y);
		if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
			return null;
		}
		int offset = layout.getOffsetForHorizontal(line, x);
		T[] spans = ((Spanned) view.getText()).getSpans(offset, offset, type);
		return spans.length > 0 ? spans[0] : null;
	}

	public interface TopicContentClickListener {

		void onTextClick(TextView text);

		void onTopicClick(TextView text, RichTextArchon.TopicTag tag);

		void onSpanClick(TextView text, ClickableSpan span);
	}
}
