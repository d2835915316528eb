/*
 * Advances the guide pager one page with a smooth scroll; on the last page (position 5 or higher
 * for six pages) the click does nothing.
 */
package com.torreto.lexue.parent.activity.guide;

import android.view.View;

class NextClickListener implements View.OnClickListener {

	final GuideActivity activity;

	NextClickListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int position = activity.pagerHelper.getViewPager().getCurrentItem();
		if (position >= activity.pagerHelper.getPageCount() - 1) {
			return;
		}
		activity.pagerHelper.getViewPager().setCurrentItem(position + 1, true);
	}
}
