/*
 * Wraps a BatchGridView and routes list operations to the ModelAdapter the grid holds. The grid is
 * either looked up by id in an activity or passed in as a view. Selection, refresh, count, replace
 * and add all call getAdapter, so they act on whatever getProtoAdapter returns at the moment of
 * the call.
 */
package com.torreto.lexue.parent.archon;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.torreto.lexue.parent.widget.ModelAdapter;
import com.torreto.lexue.parent.model.base.ModelImpl;
import com.torreto.lexue.parent.ui.BatchGridView;

import java.util.Collection;

public class BatchGridHelper {
    public BatchGridHelper(Activity activity, int gridId) {
        this.activity = activity;
        // The view with this id is cast to BatchGridView, so the layout must hold one under that
        // id, or the cast throws ClassCastException.
        this.gridView = (BatchGridView) this.activity.findViewById(gridId);
    }

    public BatchGridHelper(Activity activity, View view) {
        this.activity = activity;
        this.gridView = (BatchGridView) view;
    }

    private Activity activity;
    private BatchGridView gridView;

    public GridView getGridView() {
        return this.gridView;
    }

    public ModelAdapter<ModelImpl> getAdapter() {
        return this.gridView.getProtoAdapter();
    }

    public void setAdapter(ModelAdapter<ModelImpl> adapter) {
        this.gridView.setModel(adapter);
    }

    public ModelImpl getItem(int position) {
        return this.gridView.getModelAt(position);
    }

    /**
     * The index is stored in the adapter before notifyDataSetChanged, so the redraw already sees
     * the new selection.
     */
    public void selectItem(int position) {
        getAdapter().setSelectedIndex(position);
        refresh();
    }

    public void refresh() {
        getAdapter().notifyDataSetChanged();
    }

    public int getCount() {
        return getAdapter().size2();
    }

    /**
     * A null collection counts as 0 items. The return value is the size of the given collection,
     * not the adapter's count afterwards. For example, 3 models returns 3.
     */
    public int replaceAll(Collection<? extends ModelImpl> models) {
        getAdapter().clear();
        int numItems = models == null ? 0 : models.size();
        getAdapter().addAll(models);
        return numItems;
    }

    public void addItem(ModelImpl model) {
        getAdapter().add(model);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.gridView.setOnItemClickListener(listener);
    }
}
