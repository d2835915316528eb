/*
 * Handler that, on any message it receives, moves the slideshow's ViewPager to the index held in
 * the slideshow's currentPage field.
 */
package com.torreto.lexue.parent.tools;

import android.os.Handler;
import android.os.Message;

class SlideHandler extends Handler {
    final SlideShowView slideShow;

    SlideHandler(SlideShowView slideshowviews) {
        // The no-argument Handler constructor binds to the looper of the creating thread, so
        // messages are handled on that thread.
        super();
        slideShow = slideshowviews;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        slideShow.viewPager.setCurrentItem(slideShow.currentPage);
    }
}
