/*
 * An ArrayAdapter over ModelImpl items that also tracks the selected index and pending count
 * required by ModelAdapter. Lookups by position go through the list view's own adapter, so they
 * see any header wrapper the list adds. size2 counts only this adapter's items via super.getCount.
 * Clearing or removing an item disposes that model first.
 */
package com.torreto.lexue.parent.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;

import com.torreto.lexue.parent.model.base.ModelImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class ModelArrayAdapter extends ArrayAdapter<ModelImpl> implements ModelAdapter<ModelImpl> {

	private AbsListView listView;
	private int pendingCount;
	private int selectedIndex;

	public ModelArrayAdapter(Context context, List<ModelImpl> items, AbsListView listView) {
		super(context, 0, items);

		this.listView = listView;
		this.pendingCount = 0;
		// -1 means nothing is selected.
		this.selectedIndex = -1;
	}

	// ArrayAdapter.addAll is only available from API 11
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void addAll(Collection<? extends ModelImpl> collection) {
		// Below API 11 items are added one at a time, and each add may fire its own change
		// notification.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			for (ModelImpl item : collection) {
				super.add(item);
			}
		} else {
			super.addAll(collection);
		}
	}

	public ModelImpl getItemAt(int position) {
		// Positions count in the list view's adapter, which includes header rows when the list has
		// any.
		return (ModelImpl) listView.getAdapter().getItem(position);
	}

	@Override
	public int getItemCount() {
		return getCount();
	}

	@Override
	public int size2() {
		return super.getCount();
	}

	@Override
	public void attachTo(ViewGroup parent) {
		// From API 11 AbsListView has setAdapter, so any list or grid works. Earlier, only
		// ListView and GridView parents get the adapter.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			((AbsListView) parent).setAdapter(this);
		} else if (parent instanceof ListView) {
			((ListView) parent).setAdapter(this);
		} else if (parent instanceof GridView) {
			((GridView) parent).setAdapter(this);
		}
	}

	@Override
	public void clear() {
		// Each model is disposed before the backing list is emptied, and null entries are skipped.
		for (int i = 0, l = getCount(); i < l; i++) {
			ModelImpl item = (ModelImpl) getItem(i);
			if (item != null) {
				item.dispose();
			}
		}

		super.clear();
	}

	@Override
	public void removeSelected() {
		removeAt(selectedIndex);
	}

	public ModelImpl getSelectedItem() {
		return getItemAt(selectedIndex);
	}

	@Override
	public List<ModelImpl> getItems() {
		int size = getItemCount();
		List<ModelImpl> items = new ArrayList<ModelImpl>();
		for (int i = 0; i < size; i++) {
			items.add(getItem(i));
		}
		return items;
	}

	@Override
	public void select(ModelImpl item) {
		selectItem(item);
	}

	public void selectItem(ModelImpl item) {
		// indexOf compares with equals. An item that is absent sets the index to -1.
		selectedIndex = getItems().indexOf(item);
	}

	@Override
	public void removeAt(int i) {
		// The index must map to a model, since it is disposed before removal.
		ModelImpl item = getItemAt(i);
		item.dispose();
		remove(item);
	}

	@Override
	public void setPendingCount(int count) {
		pendingCount = count;
	}

	@Override
	public int getPendingCount() {
		return pendingCount;
	}

	@Override
	public void setSelectedIndex(int i) {
		selectedIndex = i;
	}

	@Override
	public int getSelectedIndex() {
		return selectedIndex;
	}

	@Override
	public ModelImpl fetchItem(int position) {
		return getItemAt(position);
	}

	@Override
	public ModelImpl getCurrentItem() {
		return getSelectedItem();
	}

	@Override
	public void release() {
	}

}
