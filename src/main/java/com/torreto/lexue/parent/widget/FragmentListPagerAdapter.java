/*
 * A pager adapter backed by the caller's fragment list, which it edits in place. Adding or
 * removing a fragment notifies the pager after each change.
 */
package com.torreto.lexue.parent.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.torreto.lexue.parent.activity.base.BaseFragment;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {

	private List<BaseFragment> items;

	@Override
	public Fragment getItem(int position) {
		return getItemAt(position);
	}

	public FragmentListPagerAdapter(FragmentManager fm, List<BaseFragment> items) {
		super(fm);

		this.items = items;
	}

	public BaseFragment getItemAt(int position) {
		// Positions at or past the end give null instead of throwing; negative positions are not
		// checked.
		return position < items.size() ? items.get(position) : null;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public void removeItem(BaseFragment fragment) {
		items.remove(fragment);

		notifyDataSetChanged();
	}

	public void addItem(BaseFragment newFragment) {
		items.add(newFragment);

		notifyDataSetChanged();
	}

}
