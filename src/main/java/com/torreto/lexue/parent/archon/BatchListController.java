/*
 * Wraps a BatchListView and its ModelAdapter so a screen can append or replace paged items and
 * keep the footer in step with the item count. Each constructor first gets the list view, by id
 * lookup in the activity or by casting the given view, and only then sets the footer layout,
 * because initFooter needs that view. appendItems and replaceItems both end in updateFooter, which
 * picks the empty or the end footer and always hides the loading footer.
 */
package com.torreto.lexue.parent.archon;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.widget.ModelAdapter;
import com.torreto.lexue.parent.model.base.ModelImpl;
import com.torreto.lexue.parent.ui.BatchListView;

import java.util.Collection;

public class BatchListController {

    private Activity activity;
    private BatchListView listView;

    public BatchListController(Activity activity, int listViewId) {
        this.activity = activity;

        bindListView(listViewId);
        initFooter(0);
    }

    public BatchListController(Activity activity, View listView) {
        this.activity = activity;

        this.listView = (BatchListView) listView;
        initFooter(0);
    }

    public BatchListController(Activity activity, int listViewId, int footerView) {
        this.activity = activity;
        bindListView(listViewId);
        initFooter(footerView);
    }

    public BatchListController(Activity activity, View listView, int footerView) {
        this.activity = activity;

        this.listView = (BatchListView) listView;
        initFooter(footerView);
    }

    private void bindListView(int listViewId) {
        listView = (BatchListView) activity.findViewById(listViewId);
    }

    private void initFooter(int footerView) {
        // A footer id of 0 means no custom footer was given, so the default list_item_footer
        // layout is used.
        int layouViewId = (footerView == 0) ? R.layout.list_item_footer : footerView;
        listView.setFooterLayout(layouViewId);
    }

    public BatchListView getListView() {
        return listView;
    }

    public ModelAdapter<ModelImpl> getAdapter() {
        return listView.getProtoAdapter();
    }

    public void setModel(ModelAdapter<ModelImpl> model) {
        listView.setModel(model);
    }

    public ModelImpl getItem(int position) {
        ModelImpl model = listView.getModel(position);
        return model;
    }

    public void setSelectedPosition(int position) {
        listView.setSelection(position);
    }

    public void setSelectionOffset(int position, int offset) {
        listView.setSelectionFromTop(position, offset);
    }

    public void notifyChanged() {
        getAdapter().notifyDataSetChanged();
    }

    public boolean hasItemAt(int position) {
        return listView.hasItemAt(position);
    }

    public int getCount() {
        // A list view with no adapter yet reports 0 instead of failing; otherwise the adapter's
        // size2 is the count.
        return (getAdapter() == null) ? 0 : getAdapter().size2();
    }

    public int appendItems(Collection<? extends ModelImpl> items) {
        // Null items add nothing, but the footer is still refreshed and the unchanged count is
        // returned, for example 0 on an empty list, which shows the empty footer.
        if (items != null) {
            getAdapter().addAll(items);
        }
        updateFooter();
        return getCount();
    }

    public int replaceItems(Collection<? extends ModelImpl> items) {
        // Because the list is cleared before appending, an empty or null collection leaves it
        // empty with the empty footer shown.
        getAdapter().clear();
        return appendItems(items);
    }

    public void resetState() {
        listView.resetPageState();
    }

    public void updateFooter() {
        if (getCount() == 0) {
            listView.showEmptyFooter();
        } else {
            listView.showEndFooter();
        }
        listView.hideLoadingFooter();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }
}
