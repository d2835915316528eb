/*
 * A fragment-state pager adapter over the caller's list of models, with the selected index and
 * pending count required by ModelAdapter. Subclasses create the fragment for each position. Adding
 * or removing items does not notify the pager, so callers must call notifyDataSetChanged after
 * editing the list.
 */
package com.torreto.lexue.parent.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.torreto.lexue.parent.model.base.ModelImpl;

import java.util.Collection;
import java.util.List;

public abstract class ModelPagerAdapter extends FragmentStatePagerAdapter implements ModelAdapter<ModelImpl> {

	private FragmentActivity activity;
	/**
	 * Starts at 0, so the first item counts as selected until select or setSelectedIndex changes
	 * it.
	 */
	private int selectedIndex;
	private int pendingCount;
	private List<ModelImpl> items;

	@Override
	public abstract Fragment getItem(int position);

	public ModelPagerAdapter(FragmentActivity activity, List<ModelImpl> items) {
		super(activity.getSupportFragmentManager());

		this.activity = activity;
		this.items = items;
	}

	public FragmentActivity getActivity() {
		return activity;
	}

	@Override
	public int getCount() {
		return getItemCount();
	}

	@Override
	public int getItemCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public int size2() {
		return getItemCount();
	}

	@Override
	public List<ModelImpl> getItems() {
		return items;
	}

	public ModelImpl getItemAt(int position) {
		// A null list, or a position at or past the end, gives null.
		return items != null && position < items.size() ? items.get(position) : null;
	}

	public void addItem(ModelImpl item) {
		items.add(item);
	}

	@Override
	public void addAll(Collection<? extends ModelImpl> items) {
		this.items.addAll(items);
	}

	@Override
	public void clear() {
		// Each model is disposed before the list is cleared, so every entry is expected to be
		// non-null.
		for (int i = 0, l = getCount(); i < l; i++) {
			getItemAt(i).dispose();
		}

		items.clear();
	}

	@Override
	public void removeSelected() {
		removeAt(selectedIndex);
	}

	@Override
	public void removeAt(int position) {
		// Unlike clear, this does not dispose the model. An out-of-range position resolves to
		// null, and List.remove(null) then leaves a list without nulls unchanged.
		removeItem(getItemAt(position));
	}

	public void removeItem(ModelImpl item) {
		items.remove(item);
	}

	@Override
	public int getPendingCount() {
		return pendingCount;
	}

	@Override
	public void setPendingCount(int pendingCount) {
		this.pendingCount = pendingCount;
	}

	@Override
	public void select(ModelImpl item) {
		selectItem(item);
	}

	public void selectItem(ModelImpl item) {
		// An item missing from the list sets the index to -1.
		selectedIndex = getItems().indexOf(item);
	}

	@Override
	public int getSelectedIndex() {
		return selectedIndex;
	}

	@Override
	public void setSelectedIndex(int i) {
		selectedIndex = i;
	}

	public ModelImpl getSelectedItem() {
		return getItemAt(selectedIndex);
	}

	@Override
	public void attachTo(ViewGroup parent) {
		((ViewPager) parent).setAdapter(this);
	}

	@Override
	public void release() {
	}

	@Override
	public void add(ModelImpl item) {
		addItem(item);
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
	public void remove(ModelImpl item) {
		removeItem(item);
	}

}
