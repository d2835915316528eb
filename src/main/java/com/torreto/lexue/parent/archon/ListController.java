/*
 * Wraps a PullToRefreshListView and its inner RefreshableList to drive pull-to-refresh, load-more
 * and footer states for a list backed by a ModelAdapter. The constructors install listeners that
 * route pull, refresh, load-more and scroll-edge events back to this class. Results arrive through
 * onDataLoaded, which appends items after a short delay and notifies the empty-list or load-failed
 * callback. Timing uses Handler.postDelayed runnables that change package fields such as
 * loadSuppressed and loadingMore and call the callbacks, so the delays of 100 to 1000 ms set the
 * order in which these changes take effect. Calls must come from a thread with a Looper, because
 * new Handler() binds to the calling thread.
 */
package com.torreto.lexue.parent.archon;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.widget.ModelAdapter;
import com.torreto.lexue.parent.model.base.ModelImpl;
import com.torreto.lexue.parent.ui.pullrefresh.PullToRefreshListView;
import com.torreto.lexue.parent.ui.pullrefresh.RefreshableList;

import java.util.Collection;

public class ListController {
    private Activity activity;
    PullToRefreshListView listView;
    /**
     * Set by loadMore and cleared by ResetSuppressRunnable 1000 ms after the next
     * scheduleLoadReset; while it is set, tryRefresh refuses to refresh.
     */
    boolean loadSuppressed = false;
    EmptyListCallback emptyListCallback;
    LoadFailedCallback loadFailedCallback;
    private LoadMoreCallback loadMoreCallback;
    private EmptyRefreshCallback emptyRefreshCallback;
    LoadCompleteCallback loadCompleteCallback;
    /**
     * Blocks re-entry into loadMore until ResetLoadRunnable clears it 150 ms later.
     */
    boolean loadingMore;
    /**
     * Armed together with canLoadMore in setCanLoadMore and used up by tryLoadMore, so each
     * setCanLoadMore(true) allows one deferred load.
     */
    private boolean loadPending;
    private boolean canLoadMore;
    RefreshableList refreshView;

    public ListController(Activity activity, int listId) {
        this.activity = activity;
        listView = (PullToRefreshListView) this.activity.findViewById(listId);
        initList();
    }

    public ListController(Activity activity, View listView) {
        this.activity = activity;
        this.listView = (PullToRefreshListView) listView;
        initList();
    }

    /**
     * Both constructors end here. The view must be a PullToRefreshListView whose refreshable view
     * is a RefreshableList, or the casts fail.
     */
    private void initList() {
        refreshView = (RefreshableList) listView.getRefreshableView();
        refreshView.setFooterLayout(R.layout.list_item_footer);
        refreshView.setPullListener(new ListRefreshListener(this));
        listView.setOnRefreshListener(new PullDownRefreshListener(this));
        listView.setOnLoadMoreListener(new LoadMoreTriggerListener(this));
        listView.setOnLastItemVisibleListener(new LastItemVisibleListener(this));
        listView.setOnFirstItemVisibleListener(new FirstItemVisibleListener(this));
        loadingMore = false;
        loadPending = false;
    }

    /**
     * Runs only when loading more is allowed, a load is still pending and a view exists. Clearing
     * loadPending first makes repeat calls do nothing until setCanLoadMore(true) is called again.
     */
    public void tryLoadMore() {
        if (canLoadMore && loadPending && listView != null) {
            loadPending = false;
            beginRefresh();
        }
    }

    /**
     * Returns false and does nothing while loadSuppressed is set, that is, from a loadMore call
     * until 1000 ms after the following scheduleLoadReset.
     */
    public boolean tryRefresh() {
        if (loadSuppressed) {
            return false;
        }

        beginRefresh();
        return true;
    }

    final void beginRefresh() {
        // Resets the adapter's pending count before the refresh starts; ShowRefreshingRunnable
        // switches the indicator on 100 ms later.
        getAdapter().setPendingCount(0);
        refreshView.beginRefreshing();
        new Handler().postDelayed(new ShowRefreshingRunnable(this), 100);
    }

    public boolean isRefreshing() {
        return (listView != null && listView.isRefreshing());
    }

    /**
     * Two delayed steps follow. At 500 ms, RefreshAfterDelayRunnable triggers the view's refresh
     * and reloads the footer. At 1000 ms, ResetSuppressRunnable clears loadSuppressed, so
     * tryRefresh works again.
     */
    public void scheduleLoadReset() {
        new Handler().postDelayed(new RefreshAfterDelayRunnable(this), 500);
        new Handler().postDelayed(new ResetSuppressRunnable(this), 1000);
    }

    public void updateFooterState() {
        // An empty adapter shows the footer and a non-empty one hides it; either way the load
        // reset is scheduled.
        if (getItemCount() == 0) {
            refreshView.showFooter();
        }
        else {
            refreshView.hideFooter();
        }
        scheduleLoadReset();
    }

    /**
     * Clears all rows, then updates the footer for the now empty list, which also schedules the
     * load reset.
     */
    public void clearAndReload() {
        getAdapter().setPendingCount(0);
        getAdapter().clear();
        updateFooterState();
    }

    public void setPullEnabled(boolean enabled) {
        listView.setPullToRefreshEnabled(enabled);
    }

    public void setLoadPosition(int pos) {
        getAdapter().setPendingCount(pos);
    }

    public void finishRefresh() {
        // Hides and then shows the footer, so it ends up visible, before scheduling the load
        // reset.
        refreshView.hideFooter();
        refreshView.showFooter();
        scheduleLoadReset();
    }

    public void onDataLoaded(Collection<? extends ModelImpl> models) {
        // Null or empty batches take the else branch. For example, a batch of 3 rows schedules the
        // reset first, and AddItemsRunnable appends the rows 200 ms later.
        if (models != null && models.size() > 0) {
            scheduleLoadReset();
            new Handler().postDelayed(new AddItemsRunnable(this, models), 200);
        }
        else {
            // With nothing new, the footer is shown and the callbacks fire at once. An empty list
            // gets the empty-list callback, or load-failed if none is set. A non-empty list gets
            // the load-failed callback.
            refreshView.showFooter();
            if (getItemCount() == 0) {
                if (emptyListCallback != null) {
                    emptyListCallback.onEmpty();
                }
                else if (loadFailedCallback != null) {
                    loadFailedCallback.onLoadFailed();
                }
            }
            else {
                if (loadFailedCallback != null) {
                    loadFailedCallback.onLoadFailed();
                }
            }

            scheduleLoadReset();
        }
    }

    public void loadMore() {
        if (loadingMore) {
            return;
        }

        // Both flags are set before any callback runs, so a callback that calls loadMore or
        // tryRefresh is refused.
        loadSuppressed = true;
        loadingMore = true;
        // An empty list asks for a first load through the empty-refresh callback when one is set;
        // otherwise the load-more callback is used.
        if (getItemCount() == 0 && emptyRefreshCallback != null) {
            emptyRefreshCallback.onEmptyRefresh();
        }
        else {
            if (loadMoreCallback != null) {
                loadMoreCallback.onLoadMore();
            }
        }

        // ResetLoadRunnable clears loadingMore and calls loadCompleteCallback after 150 ms, so
        // that callback must be set before loadMore runs.
        new Handler().postDelayed(new ResetLoadRunnable(this), 150);
    }

    public RefreshableList getRefreshView() {
        return refreshView;
    }

    public ModelAdapter<ModelImpl> getAdapter() {
        return refreshView.getProtoAdapter();
    }

    public void setAdapter(ModelAdapter<ModelImpl> adapter) {
        refreshView.setModel(adapter);
    }

    public void resetAdapter(ModelAdapter<ModelImpl> adapter) {
        setAdapter(adapter);

        // LoadFinishRunnable reports the new adapter's state and updates the footer 250 ms after
        // the adapter is set.
        new Handler().postDelayed(new LoadFinishRunnable(this), 250);
    }

    public PullToRefreshListView getListView() {
        return listView;
    }

    public int getItemCount() {
        // The count comes from the adapter's size2, so every emptiness check in these classes
        // depends on it.
        return getAdapter().size2();
    }

    public ModelImpl getItem(int position) {
        return refreshView.getModel(position);
    }

    public void setSelection(int pos) {
        refreshView.setSelection(pos);
    }

    public void setSelectionFromTop(int pos, int y) {
        // Header views count as positions, so pos is shifted past them; e.g. with 1 header, pos 0
        // selects position 1.
        refreshView.setSelectionFromTop(refreshView.getHeaderViewsCount() + pos, y);
    }

    @TargetApi(11)
    public void smoothScrollTo(int pos, int y) {
        // Scrolling to an offset needs API 11; older devices only scroll the item into view and
        // ignore y.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            refreshView.smoothScrollToPositionFromTop(pos, y);
        }
        else {
            refreshView.smoothScrollToPosition(pos);
        }
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        refreshView.setOnItemClickListener(listener);
    }

    public void setItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        refreshView.setOnItemLongClickListener(listener);
    }

    public boolean isItemChecked(int pos) {
        return refreshView.hasItemAt(pos);
    }

    public void notifyDataChanged() {
        getAdapter().notifyDataSetChanged();
    }

    public void setCanLoadMore(boolean canLoadMore) {
        // Also arms loadPending so the next tryLoadMore can fire; passing false disarms both.
        this.canLoadMore = canLoadMore;
        this.loadPending = canLoadMore;
    }

    public void setLoadCompleteCallback(LoadCompleteCallback callback) {
        this.loadCompleteCallback = callback;
    }

    public void setEmptyListCallback(EmptyListCallback callback) {
        this.emptyListCallback = callback;
    }

    public void setLoadFailedCallback(LoadFailedCallback callback) {
        this.loadFailedCallback = callback;
    }

    public void setRefreshing(boolean refreshing) {
        listView.setRefreshing(refreshing);
    }

    public void setLoadMoreCallback(LoadMoreCallback callback) {
        this.loadMoreCallback = callback;
    }

    public void setEmptyRefreshCallback(EmptyRefreshCallback callback) {
        this.emptyRefreshCallback = callback;
    }

    public interface LoadCompleteCallback {
        public void onLoadComplete();
    }

    public interface EmptyListCallback {
        public void onEmpty();
    }

    public interface LoadFailedCallback {
        public void onLoadFailed();
    }

    public interface BackgroundLoadCallback {
        public void onBackgroundLoad();
    }

    public interface LoadMoreCallback {
        public void onLoadMore();
    }

    public interface EmptyRefreshCallback {
        public void onEmptyRefresh();
    }

}
