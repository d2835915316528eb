/*
 * Serves four fixed welcome layouts to a ViewPager, inflating a page when the pager asks for it
 * and removing it when the pager discards it. The inflated view also serves as the page key.
 */
package com.torreto.lexue.parent.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.torreto.lexue.parent.R;

import java.util.ArrayList;
import java.util.List;

public class WelcomePagerAdapter extends PagerAdapter {

	/**
	 * Static, so all instances share one list; each constructor call replaces it with a fresh list
	 * of the same four layouts.
	 */
	private static List<Integer> layoutIds;
	
	private Context context;
	
	public WelcomePagerAdapter(Context context) {
		this.context = context;
		initLayoutIds();
	}
	
	private void initLayoutIds() {
		layoutIds = new ArrayList<Integer>();
		layoutIds.add(R.layout.fragment_welcome_one);
		layoutIds.add(R.layout.fragment_welcome_two);
		layoutIds.add(R.layout.fragment_welcome_three);
		layoutIds.add(R.layout.fragment_welcome_four);
	}
	
	public Context getContext(){
		return this.context;
	}

	@Override
	public int getCount() {
		return layoutIds.size();
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Holds because instantiateItem returns the page view itself as the key.
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public Object instantiateItem(View container, int position) {
		
		// Inflated without a parent and then added to the pager directly, which requires the
		// container to be a ViewPager.
		View view = View.inflate(getContext(), layoutIds.get(position), null);
		
		((ViewPager) container).addView(view);
		
		return view;
	}

}
