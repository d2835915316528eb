/*
 * Keeps the image viewer's text counter in step with the pager; it is installed only when there
 * are more than ten images.
 */
package com.torreto.lexue.parent.activity.common;

import com.torreto.lexue.parent.archon.PagerIndicator;

class ImagePagerListener implements PagerIndicator.PageSelectedListener {
    final ImageViewerActivity activity;

    ImagePagerListener(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.updateCount(position);
    }
}
