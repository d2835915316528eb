package com.torreto.lexue.parent.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.model.base.ModelImpl;
import com.torreto.lexue.parent.widget.ModelAdapter;

/**
 * List of model rows held by a ModelAdapter, with a footer that shows one of three states:
 * loading, empty or end of list. The footer layout must hold the views
 * layoutListItemFooterLoading, textListItemFooterEmpty and textListItemFooterEnd.
 */
public class BatchListView extends ListView {

	private ModelAdapter<ModelImpl> protoAdapter;
	private View footerView;
	private View loadingFooter;
	private View emptyFooter;
	private View endFooter;

	public BatchListView(Context context) {
		super(context);
	}

	public BatchListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BatchListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Adds the footer, not selectable, in the reset state (loading). A second call replaces the
	 * first footer.
	 */
	public void setFooterLayout(int layoutId) {
		if (footerView != null) {
			removeFooterView(footerView);
		}
		footerView = View.inflate(getContext(), layoutId, null);
		loadingFooter = footerView.findViewById(R.id.layoutListItemFooterLoading);
		emptyFooter = footerView.findViewById(R.id.textListItemFooterEmpty);
		endFooter = footerView.findViewById(R.id.textListItemFooterEnd);
		addFooterView(footerView, null, false);
		resetPageState();
	}

	public ModelAdapter<ModelImpl> getProtoAdapter() {
		return protoAdapter;
	}

	/**
	 * The adapter attaches itself to this list.
	 */
	public void setModel(ModelAdapter<ModelImpl> adapter) {
		protoAdapter = adapter;
		adapter.attachTo(this);
	}

	/**
	 * The model at a list position, counting header rows as the list does; null for a header or
	 * footer row.
	 */
	public ModelImpl getModel(int position) {
		Object item = getItemAtPosition(position);
		return item instanceof ModelImpl ? (ModelImpl) item : null;
	}

	public boolean hasItemAt(int position) {
		return getModel(position) != null;
	}

	/**
	 * Back to the state of a page being loaded: the loading footer shows, empty and end do not.
	 */
	public void resetPageState() {
		setFooterVisible(loadingFooter, true);
		setFooterVisible(emptyFooter, false);
		setFooterVisible(endFooter, false);
	}

	public void showEmptyFooter() {
		setFooterVisible(endFooter, false);
		setFooterVisible(emptyFooter, true);
	}

	public void showEndFooter() {
		setFooterVisible(emptyFooter, false);
		setFooterVisible(endFooter, true);
	}

	public void hideLoadingFooter() {
		setFooterVisible(loadingFooter, false);
	}

	/**
	 * Hides the empty and end footers.
	 */
	protected void hideEndFooters() {
		setFooterVisible(emptyFooter, false);
		setFooterVisible(endFooter, false);
	}

	protected void showLoadingFooter() {
		setFooterVisible(loadingFooter, true);
	}

	private static void setFooterVisible(View view, boolean visible) {
		// A footer layout without one of the views simply has no such state.
		if (view != null) {
			view.setVisibility(visible ? VISIBLE : GONE);
		}
	}
}
