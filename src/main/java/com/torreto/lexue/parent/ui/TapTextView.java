package com.torreto.lexue.parent.ui;

import android.content.Context;
import android.text.Layout;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Text that reports taps to its subclass once a listener is set. A tap is not reported when the
 * touch is cancelled or cancelClick was called, as a long-click listener does.
 */
public abstract class TapTextView extends TextView {

	private boolean clickCancelled;

	public TapTextView(Context context) {
		super(context);
	}

	public TapTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Drops the tap of the touch now in progress.
	 */
	public void cancelClick() {
		clickCancelled = true;
	}

	/** Whether a listener takes the taps; without one the text handles its touches as a TextView. */
	abstract boolean hasTapListener();

	/** A tap that came up at the event's point. */
	abstract void onTap(MotionEvent event);

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = super.onTouchEvent(event);
		if (!hasTapListener()) {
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
				onTap(event);
			}
			break;
		}
		return true;
	}

	/**
	 * The span of the given type under the touch point, or null. A touch beside the end of a line
	 * hits nothing.
	 */
	<T> T findSpanAt(MotionEvent event, Class<T> type) {
		Layout layout = getLayout();
		if (layout == null || !(getText() instanceof Spanned)) {
			return null;
		}
		int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
		int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
		int line = layout.getLineForVertical(y);
		if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
			return null;
		}
		int offset = layout.getOffsetForHorizontal(line, x);
		T[] spans = ((Spanned) getText()).getSpans(offset, offset, type);
		return spans.length > 0 ? spans[0] : null;
	}
}
