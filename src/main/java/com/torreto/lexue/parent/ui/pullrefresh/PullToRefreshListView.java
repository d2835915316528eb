package com.torreto.lexue.parent.ui.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

/**
 * Pull-to-refresh around a RefreshableList. Besides the pull, it reports scrolling: the first or
 * last row coming into view, and a scroll that comes to rest with the last row in view (load more).
 */
public class PullToRefreshListView extends PullRefreshBase<RefreshableList> implements AbsListView.OnScrollListener {

	private LoadMoreListener loadMoreListener;
	private LastItemListener lastItemListener;
	private FirstItemListener firstItemListener;
	private boolean lastItemVisible;
	private boolean firstItemVisible;

	public PullToRefreshListView(Context context) {
		super(context);
		getRefreshableView().setOnScrollListener(this);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getRefreshableView().setOnScrollListener(this);
	}

	@Override
	protected RefreshableList createRefreshableView(Context context) {
		return new RefreshableList(context);
	}

	public void setOnLoadMoreListener(LoadMoreListener listener) {
		loadMoreListener = listener;
	}

	public void setOnLastItemVisibleListener(LastItemListener listener) {
		lastItemListener = listener;
	}

	public void setOnFirstItemVisibleListener(FirstItemListener listener) {
		firstItemListener = listener;
	}

	/**
	 * Each listener hears only the change from hidden to visible.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		boolean last = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
		if (last && !lastItemVisible && lastItemListener != null) {
			lastItemListener.onLastItemVisible();
		}
		lastItemVisible = last;

		boolean first = totalItemCount > 0 && firstVisibleItem == 0;
		if (first && !firstItemVisible && firstItemListener != null) {
			firstItemListener.onFirstItemVisible();
		}
		firstItemVisible = first;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && lastItemVisible && loadMoreListener != null) {
			loadMoreListener.onLoadMore();
		}
	}
}
