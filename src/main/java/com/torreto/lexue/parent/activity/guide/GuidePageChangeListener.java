/*
 * Keeps the guide's controls in step with the pager: each selected page shows its step image, and
 * reaching the last page hides next, shows done and fades out skip.
 */
package com.torreto.lexue.parent.activity.guide;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.torreto.lexue.parent.util.AnimationHelper;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

	final GuideActivity activity;

	GuidePageChangeListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		if (position < GuideActivity.stepImages.length) {
			activity.stepImage
					.setImageResource(GuideActivity.stepImages[position]);
		}
		// With a page count of 6, only position 5 enters this branch.
		if (position == activity.pagerHelper.getPageCount() - 1) {
			activity.nextButton.setVisibility(View.GONE);
			activity.doneButton.setVisibility(View.VISIBLE);
			AnimationHelper.fadeOut(activity.skipButton);
		}
		activity.pagerHelper.setPageTag(position);
	}

}
