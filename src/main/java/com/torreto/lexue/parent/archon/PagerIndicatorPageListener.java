/*
 * Page change listener that keeps a PagerIndicator in step with its ViewPager. A selected page
 * checks its radio button and is forwarded to the indicator's listener; while scrolling with
 * scaling enabled, the two buttons on either side of the scroll are widened in proportion to the
 * offset.
 */
package com.torreto.lexue.parent.archon;

import android.support.v4.view.ViewPager;

class PagerIndicatorPageListener implements ViewPager.OnPageChangeListener {

	final PagerIndicator indicator;
	
	PagerIndicatorPageListener(PagerIndicator indicator) {
		this.indicator = indicator;
	}

	@Override
	public void onPageSelected(int position) {
		
		indicator.checkButton(position);
		if (indicator.listener != null)
			indicator.listener.onPageSelected(position);
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {

		if (indicator.scrollScaleEnabled) {

			// scrolling to next page
			if (indicator.getCurrentItem() == position) {

				// With scale 2, width 20 and offset 0.3, the next button becomes 20 + 20*0.3 = 26
				// px and this one 34 px; past the last page it is skipped.
				indicator.updateButtonScale(position + 1, offset);
				indicator.updateButtonScale(position, 1f - offset);
			}
			// scrolling back to previous page
			else {

				indicator.updateButtonScale(position, 1f - offset);
				indicator.updateButtonScale(position + 1, offset);
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

}
