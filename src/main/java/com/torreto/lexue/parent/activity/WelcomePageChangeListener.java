/*
 * Page listener for the welcome guide that fades the start button, skip button and indicator dots
 * in and out. The pager's page tag records the previously selected position, which lets it tell a
 * move back from the last page apart from other moves.
 */
package com.torreto.lexue.parent.activity;

import android.support.v4.view.ViewPager;

import com.torreto.lexue.parent.util.AnimationHelper;

class WelcomePageChangeListener implements ViewPager.OnPageChangeListener {
    final WelcomeActivity activity;

    WelcomePageChangeListener(WelcomeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Arriving on the last page, for example position 3 of 4, swaps skip and dots for the
        // start button.
        if(position == activity.guidePager.getPageCount() - 1) {
            AnimationHelper.fadeIn(activity.startButton);
            AnimationHelper.fadeOut(activity.skipButton);
            AnimationHelper.fadeOut(activity.guidePager.getRadioGroup());
        } else if(activity.guidePager.getPageTag() == activity.guidePager.getPageCount() - 1 && position == activity.guidePager.getPageCount() - 2) {
            AnimationHelper.fadeIn(activity.guidePager.getRadioGroup());
            AnimationHelper.fadeIn(activity.skipButton);
            AnimationHelper.fadeOut(activity.startButton);
        }

        // Updated after the checks so that, during them, the tag still holds the page the user
        // came from.
        activity.guidePager.setPageTag(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
