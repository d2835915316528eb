package com.torreto.lexue.parent.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pages of the guide, one per step. The pages are blank: the guide screen shows the step image of
 * the selected page above the pager, so the pager only carries the swipes.
 */
public class GuideAdapter extends PagerAdapter {

	/**
	 * One page per guide step image (guide_step_one to guide_step_six).
	 */
	private static final int STEP_COUNT = 6;

	private Context context;

	public GuideAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return STEP_COUNT;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = new View(context);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
