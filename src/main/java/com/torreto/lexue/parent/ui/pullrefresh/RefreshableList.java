package com.torreto.lexue.parent.ui.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.torreto.lexue.parent.ui.BatchListView;
import com.torreto.lexue.parent.ui.widget.PullListener;

/**
 * The list inside a PullToRefreshListView. It asks its PullListener for the next batch when a
 * refresh begins or when the end is reached, at most one batch at a time: reloadFooter marks the
 * batch as answered. While the end footer shows (showFooter), reaching the end asks for nothing.
 */
public class RefreshableList extends BatchListView {

	private PullListener pullListener;
	private boolean loading;
	private boolean footerShown;

	public RefreshableList(Context context) {
		super(context);
	}

	public RefreshableList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPullListener(PullListener listener) {
		pullListener = listener;
	}

	/**
	 * Asks for a batch unless one is already on its way.
	 */
	public void beginRefreshing() {
		if (!loading) {
			requestBatch();
		}
	}

	/**
	 * Asks for the next batch, unless one is on its way or the end was reached.
	 */
	public void triggerLoadMore() {
		if (!loading && !footerShown) {
			requestBatch();
		}
	}

	private void requestBatch() {
		loading = true;
		hideFooter();
		showLoadingFooter();
		if (pullListener != null) {
			pullListener.onPull();
		}
	}

	/**
	 * The batch has been answered: the loading footer goes and the next batch may be asked for.
	 */
	public void reloadFooter() {
		loading = false;
		hideLoadingFooter();
	}

	/**
	 * Shows the end of the list: the empty footer with no rows, else the end footer.
	 */
	public void showFooter() {
		footerShown = true;
		if (getProtoAdapter() == null || getProtoAdapter().size2() == 0) {
			showEmptyFooter();
		} else {
			showEndFooter();
		}
	}

	/**
	 * More rows may come: the empty and end footers go.
	 */
	public void hideFooter() {
		footerShown = false;
		hideEndFooters();
	}

	/**
	 * The last row came into view: the loading footer shows if more may come.
	 */
	public void showLastItemHint() {
		if (!footerShown) {
			showLoadingFooter();
		}
	}

	/**
	 * The first row came into view: a loading footer that no batch stands behind is removed.
	 */
	public void showFirstItemHint() {
		if (!loading) {
			hideLoadingFooter();
		}
	}

	public void scrollToTop() {
		setSelection(0);
	}
}
