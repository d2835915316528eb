/*
 * Turns vertical drags at the content's ends into pulls that scroll this whole layout, so that the
 * header or footer lying outside its bounds slides into view. onInterceptTouchEvent picks which
 * Indicator is being dragged. onTouchEvent then moves it, and on release either holds it open and
 * calls the matching listener or resets it through finish. Each Indicator keeps its own state and
 * text. While either one is refreshing, touches are neither intercepted nor consumed here, so the
 * content receives them.
 */
package com.torreto.lexue.parent.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Wraps the one scrolling view declared inside it in the layout. Pulling down at its top reveals a
 * header and pulling up at its bottom a footer; released past their height they stay open and the
 * header or footer listener is told, until finishRefresh or finishLoadMore closes them.
 */
public class PullToRefreshView extends LinearLayout {

	/**
	 * States of an Indicator; releasing in STATE_RELEASE leads to STATE_REFRESHING, and a release
	 * in any other state resets it.
	 */
	private static final int STATE_RESET = 0;
	private static final int STATE_PULL = 1;
	private static final int STATE_RELEASE = 2;
	private static final int STATE_REFRESHING = 3;

	/**
	 * Divides finger travel, so a 100 px drag moves the indicator 50 px.
	 */
	private static final float FRICTION = 2.0f;

	/**
	 * Texts for the pull, release and refreshing states, passed to the header and footer
	 * Indicators in that order.
	 */
	private static final String HEADER_PULL = "\u4e0b\u62c9\u5237\u65b0";
	private static final String HEADER_RELEASE = "\u677e\u5f00\u5237\u65b0";
	private static final String HEADER_REFRESHING = "\u6b63\u5728\u5237\u65b0\u2026";
	private static final String FOOTER_PULL = "\u4e0a\u62c9\u52a0\u8f7d\u66f4\u591a";
	private static final String FOOTER_RELEASE = "\u677e\u5f00\u52a0\u8f7d\u66f4\u591a";
	private static final String FOOTER_REFRESHING = "\u6b63\u5728\u52a0\u8f7d\u2026";

	/**
	 * The first child declared in the layout; while it is null, touches are never intercepted.
	 */
	private View contentView;
	private Indicator header;
	private Indicator footer;
	private int touchSlop;
	/**
	 * Down position; initialMotionY is moved again to the point where a pull begins.
	 */
	private float initialMotionX;
	private float initialMotionY;
	/**
	 * The indicator being pulled: header, footer or none.
	 */
	private Indicator dragging;

	private OnHeaderRefreshListener headerRefreshListener;
	private OnFooterRefreshListener footerRefreshListener;

	public PullToRefreshView(Context context) {
		super(context);
		init(context);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Both constructors call this before inflation adds children, so the indicators exist by the
	 * time onFinishInflate runs.
	 */
	private void init(Context context) {
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		header = new Indicator(context, HEADER_PULL, HEADER_RELEASE, HEADER_REFRESHING);
		footer = new Indicator(context, FOOTER_PULL, FOOTER_RELEASE, FOOTER_REFRESHING);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Read before the indicators are added, because afterwards index 0 holds the header.
		contentView = getChildAt(0);
		// The header goes at index 0 and the footer last, but their on-screen position comes from
		// onLayout rather than from LinearLayout stacking.
		addView(header.layout, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(footer.layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		headerRefreshListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		footerRefreshListener = listener;
	}

	/**
	 * Closes the header after a header refresh.
	 */
	public void finishRefresh() {
		finish(header);
	}

	/**
	 * Closes the footer after a footer load.
	 */
	public void finishLoadMore() {
		finish(footer);
	}

	/**
	 * Sets the pull text and scrolls the layout back to zero; an indicator that is already reset
	 * is left alone, so a stray finish call does not move the view.
	 */
	private void finish(Indicator indicator) {
		if (indicator.state != STATE_RESET) {
			indicator.setState(STATE_RESET);
			scrollTo(0, 0);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		// Indicators are measured at full width with unbounded height to get their natural height,
		// which onLayout uses as their offset and onTouchEvent as the release threshold.
		int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		header.layout.measure(widthSpec, unspecified);
		footer.layout.measure(widthSpec, unspecified);
		if (contentView != null) {
			// The content gets exactly this view's size, leaving no room for the indicators, which
			// sit outside the bounds.
			contentView.measure(widthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		}
		setMeasuredDimension(width, height);
	}

	/**
	 * The header lies above the top edge, the content fills this view and the footer lies below
	 * the bottom edge; pulling scrolls one of them in.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		header.layout.layout(0, -header.layout.getMeasuredHeight(), width, 0);
		if (contentView != null) {
			contentView.layout(0, 0, width, height);
		}
		footer.layout.layout(0, height, width, height + footer.layout.getMeasuredHeight());
	}

	/**
	 * While either indicator is refreshing, neither a new pull nor a drag step is handled.
	 */
	private boolean isRefreshing() {
		return header.state == STATE_REFRESHING || footer.state == STATE_REFRESHING;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (contentView == null || isRefreshing()) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			initialMotionX = event.getX();
			initialMotionY = event.getY();
			dragging = null;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = event.getY() - initialMotionY;
			float dx = Math.abs(event.getX() - initialMotionX);
			// A pull starts only once vertical travel passes the slop and exceeds horizontal
			// travel, so sideways swipes and small jitters stay with the content.
			if (dragging == null && Math.abs(dy) > touchSlop && Math.abs(dy) > dx) {
				// A downward drag picks the header only when the content cannot scroll further up,
				// and an upward drag picks the footer only at its bottom; otherwise the content
				// keeps scrolling.
				if (dy > 0 && !contentView.canScrollVertically(-1)) {
					dragging = header;
				} else if (dy < 0 && !contentView.canScrollVertically(1)) {
					dragging = footer;
				}
				// Later steps measure from here, so the indicator starts at zero instead of
				// jumping by the slop distance.
				initialMotionY = event.getY();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = null;
			break;
		}
		// Returning true takes the rest of the gesture from the content and sends it to
		// onTouchEvent.
		return dragging != null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (dragging == null || isRefreshing()) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			// Pulling the header 150 px below the origin gives a distance of 75. A finger that
			// goes back above the origin clamps to 0, so an indicator never scrolls the wrong way;
			// for the footer the sign is flipped.
			float distance = (event.getY() - initialMotionY) / FRICTION;
			int offset = Math.round(dragging == header ? Math.max(0, distance) : Math.max(0, -distance));
			// A negative scroll brings in the header above the top edge, a positive one the footer
			// below the bottom.
			scrollTo(0, dragging == header ? -offset : offset);
			// With an indicator 60 px tall, offset 75 shows the release text and offset 40 the
			// pull text.
			dragging.setState(offset >= dragging.layout.getMeasuredHeight() ? STATE_RELEASE : STATE_PULL);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			Indicator released = dragging;
			dragging = null;
			if (released.state == STATE_RELEASE) {
				// Held open at exactly its height, not at the overshoot, until finishRefresh or
				// finishLoadMore; meanwhile the refreshing state blocks further pulls.
				released.setState(STATE_REFRESHING);
				int height = released.layout.getMeasuredHeight();
				scrollTo(0, released == header ? -height : height);
				if (released == header) {
					if (headerRefreshListener != null) {
						headerRefreshListener.onHeaderRefresh(this);
					}
				} else if (footerRefreshListener != null) {
					footerRefreshListener.onFooterRefresh(this);
				}
			} else {
				// Released short of its height, the indicator snaps back and no listener is
				// called.
				finish(released);
			}
			return true;
		}
		// Other actions during a pull, such as a second pointer going down, are consumed as well.
		return true;
	}

	/**
	 * A spinner and a text; the text follows the state.
	 */
	private static class Indicator {
		/**
		 * Added to this view by onFinishInflate; its measured height is the release threshold.
		 */
		final LinearLayout layout;
		private final ProgressBar progress;
		private final TextView text;
		private final String pullText;
		private final String releaseText;
		private final String refreshingText;
		/**
		 * Read and written by the outer class; only setState keeps it in step with the text and
		 * spinner.
		 */
		int state = STATE_RESET;

		Indicator(Context context, String pullText, String releaseText, String refreshingText) {
			this.pullText = pullText;
			this.releaseText = releaseText;
			this.refreshingText = refreshingText;
			// 12 dp converted to pixels.
			int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
			layout = new LinearLayout(context);
			layout.setGravity(Gravity.CENTER);
			layout.setPadding(padding, padding, padding, padding);
			progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
			progress.setVisibility(GONE);
			layout.addView(progress);
			text = new TextView(context);
			text.setPadding(padding, 0, 0, 0);
			text.setText(pullText);
			layout.addView(text);
		}

		/**
		 * The spinner shows only while refreshing; STATE_RESET and STATE_PULL share the pull text.
		 */
		void setState(int newState) {
			state = newState;
			progress.setVisibility(newState == STATE_REFRESHING ? VISIBLE : GONE);
			if (newState == STATE_REFRESHING) {
				text.setText(refreshingText);
			} else if (newState == STATE_RELEASE) {
				text.setText(releaseText);
			} else {
				text.setText(pullText);
			}
		}
	}

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}
}
