/*
 * Concrete controller for a scrolling post list. It pairs the base class's widgets with a
 * ListController bound to the listView id, found in the activity or in the fragment's root view.
 * setAdapter gives the same adapter to the base class and to the list helper, which also uses it
 * as its item click listener. The public init, bindHelperListeners and bindAdapterListeners are
 * separate from the base class's private methods of the same names, and they call tryRefresh,
 * clearAndReload and loadMore on the list helper.
 */
package com.torreto.lexue.parent.archon;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.adapter.PostAdapter2;

/**
 * Drives a post list through ListController. The list is already in the refreshing state when
 * construction ends.
 */
public class PostListController extends BaseCirclePostController {
    private ListController listHelper;

    public PostListController(Activity activity, MainWidgetPanel panel) {
        super(activity, panel);
        listHelper = new ListController(getActivity(), R.id.listView);
        initListView();
    }

    public PostListController(Fragment fragment, View root, MainWidgetPanel panel) {
        super(fragment, root, panel);
        listHelper = new ListController(getActivity(), root.findViewById(R.id.listView));
        initListView();
    }

    private void initListView() {
        listHelper.getRefreshView().setDividerHeight(0);
        listHelper.setRefreshing(true);
    }

    @Override
    protected void onItemAction(int position) {
        // Passes the adapter's selected index and the given value to setSelectionFromTop, so the
        // value acts as the offset rather than as an item index.
        int index = listHelper.getAdapter().getSelectedIndex();
        listHelper.setSelectionFromTop(index, position);
    }

    @Override
    protected void onEmptyCheck() {
        // Only an empty adapter updates the footer state.
        int itemCount = getAdapter().size2();
        if (itemCount <= 0) {
            listHelper.updateFooterState();
        }
    }

    @Override
    public PostAdapter2 setAdapter(PostAdapter2 adapter) {
        super.setAdapter(adapter);
        listHelper.setAdapter(adapter);
        listHelper.setItemClickListener(adapter);
        return adapter;
    }

    public void init() {
        // A reload that goes ahead starts the list again from its first page.
        if (listHelper.tryRefresh()) {
            getAdapter().clear();
        }
    }

    public void bindHelperListeners() {
        listHelper.clearAndReload();
    }

    /**
     * Returns the list helper without binding anything.
     */
    public ListController bindMenuListeners() {
        return listHelper;
    }

    public void bindAdapterListeners() {
        listHelper.loadMore();
    }

    /**
     * The callback is handed straight to the list helper; this controller keeps no copy.
     */
    public void setListScrollListener(ListController.LoadCompleteCallback callback) {
        listHelper.setLoadCompleteCallback(callback);
    }

    public void setListCallback(ListController.EmptyListCallback callback) {
        listHelper.setEmptyListCallback(callback);
    }

}
