package com.torreto.lexue.parent.ui.pullrefresh;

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
 * A header that is pulled down above a scrolling view. Pulled past its own height and released,
 * it stays open in the refreshing state and the RefreshListener is told; triggerRefresh closes it
 * again. The header sits above the top edge and is brought in by scrolling this layout.
 */
public abstract class PullRefreshBase<T extends View> extends LinearLayout {

	static final int STATE_RESET = 0;
	static final int STATE_PULL_TO_REFRESH = 1;
	static final int STATE_RELEASE_TO_REFRESH = 2;
	static final int STATE_REFRESHING = 3;

	/**
	 * The header moves half as far as the finger.
	 */
	private static final float FRICTION = 2.0f;

	private static final String TEXT_PULL = "\u4e0b\u62c9\u5237\u65b0";
	private static final String TEXT_RELEASE = "\u677e\u5f00\u5237\u65b0";
	private static final String TEXT_REFRESHING = "\u6b63\u5728\u5237\u65b0\u2026";

	private T refreshableView;
	private LinearLayout headerLayout;
	private ProgressBar headerProgress;
	private TextView headerText;

	private int state = STATE_RESET;
	private boolean pullToRefreshEnabled = true;
	private boolean beingDragged;
	private float initialMotionX;
	private float initialMotionY;
	private final int touchSlop;

	private RefreshListener refreshListener;

	public PullRefreshBase(Context context) {
		this(context, null);
	}

	public PullRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		headerLayout = new LinearLayout(context);
		headerLayout.setGravity(Gravity.CENTER);
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		headerLayout.setPadding(padding, padding, padding, padding);
		headerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		headerProgress.setVisibility(GONE);
		headerLayout.addView(headerProgress);
		headerText = new TextView(context);
		headerText.setPadding(padding, 0, 0, 0);
		headerText.setText(TEXT_PULL);
		headerLayout.addView(headerText);
		addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		refreshableView = createRefreshableView(context);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Builds the view that scrolls under the header.
	 */
	protected abstract T createRefreshableView(Context context);

	/**
	 * True when the scrolling view shows its very top, so a downward drag pulls the header.
	 */
	protected boolean isReadyForPull() {
		return !refreshableView.canScrollVertically(-1);
	}

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(RefreshListener listener) {
		refreshListener = listener;
	}

	public void setPullToRefreshEnabled(boolean enabled) {
		pullToRefreshEnabled = enabled;
	}

	public boolean isRefreshing() {
		return state == STATE_REFRESHING;
	}

	/**
	 * true opens the header in the refreshing state; the screens that call it load by themselves,
	 * so the RefreshListener is not told. false closes the header.
	 */
	public void setRefreshing(boolean refreshing) {
		if (refreshing) {
			if (state != STATE_REFRESHING) {
				setState(STATE_REFRESHING);
				scrollTo(0, -headerLayout.getMeasuredHeight());
			}
		} else {
			triggerRefresh();
		}
	}

	/**
	 * Ends a refresh: the header goes back above the top edge.
	 */
	public void triggerRefresh() {
		if (state != STATE_RESET) {
			setState(STATE_RESET);
			scrollTo(0, 0);
		}
	}

	/**
	 * The listener is told from the message queue, so a screen that turns refreshing on while it
	 * is still being built finishes building first.
	 */
	private void startRefreshing() {
		setState(STATE_REFRESHING);
		scrollTo(0, -headerLayout.getMeasuredHeight());
		post(new Runnable() {
			@Override
			public void run() {
				if (refreshListener != null) {
					refreshListener.onRefresh();
				}
			}
		});
	}

	private void setState(int newState) {
		state = newState;
		headerProgress.setVisibility(newState == STATE_REFRESHING ? VISIBLE : GONE);
		if (newState == STATE_REFRESHING) {
			headerText.setText(TEXT_REFRESHING);
		} else if (newState == STATE_RELEASE_TO_REFRESH) {
			headerText.setText(TEXT_RELEASE);
		} else {
			headerText.setText(TEXT_PULL);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		headerLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		refreshableView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		setMeasuredDimension(width, height);
	}

	/**
	 * The header lies just above the top edge and the scrolling view fills this layout.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int headerHeight = headerLayout.getMeasuredHeight();
		headerLayout.layout(0, -headerHeight, width, 0);
		refreshableView.layout(0, 0, width, b - t);
		if (state == STATE_REFRESHING) {
			scrollTo(0, -headerHeight);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (!pullToRefreshEnabled || state == STATE_REFRESHING) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			initialMotionX = event.getX();
			initialMotionY = event.getY();
			beingDragged = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = event.getY() - initialMotionY;
			float dx = Math.abs(event.getX() - initialMotionX);
			if (!beingDragged && dy > touchSlop && dy > dx && isReadyForPull()) {
				initialMotionY = event.getY();
				beingDragged = true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			beingDragged = false;
			break;
		}
		return beingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!pullToRefreshEnabled || state == STATE_REFRESHING) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			initialMotionY = event.getY();
			return isReadyForPull();
		case MotionEvent.ACTION_MOVE:
			int offset = Math.max(0, Math.round((event.getY() - initialMotionY) / FRICTION));
			scrollTo(0, -offset);
			setState(offset >= headerLayout.getMeasuredHeight() ? STATE_RELEASE_TO_REFRESH : STATE_PULL_TO_REFRESH);
			beingDragged = true;
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			beingDragged = false;
			if (state == STATE_RELEASE_TO_REFRESH) {
				startRefreshing();
			} else {
				triggerRefresh();
			}
			return true;
		}
		return false;
	}

	public interface RefreshListener {
		void onRefresh();
	}

	public interface LoadMoreListener {
		void onLoadMore();
	}

	public interface LastItemListener {
		void onLastItemVisible();
	}

	public interface FirstItemListener {
		void onFirstItemVisible();
	}
}
