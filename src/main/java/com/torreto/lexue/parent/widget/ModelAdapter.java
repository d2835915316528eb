/*
 * A shared contract for model adapters with a selected index and a pending count. It lets list,
 * grid and pager adapters be driven the same way, and attachTo binds each adapter to its host
 * view.
 */
package com.torreto.lexue.parent.widget;

import android.view.ViewGroup;

import java.util.Collection;
import java.util.List;

public interface ModelAdapter<T> {

	void attachTo(ViewGroup parent);

	void select(T item);

	void removeAt(int index);

	void add(T item);

	void addAll(Collection<? extends T> items);

	int getPendingCount();

	void setPendingCount(int count);

	void clear();

	T fetchItem(int index);

	void setSelectedIndex(int index);

	List<T> getItems();

	int getSelectedIndex();

	void removeSelected();

	int getItemCount();

	/**
	 * Number of data items, without header or placeholder rows.
	 */
	int size2();

	T getCurrentItem();

	void release();

	void notifyDataSetChanged();

	void remove(T item);

}
