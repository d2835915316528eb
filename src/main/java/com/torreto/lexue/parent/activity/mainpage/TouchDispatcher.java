package com.torreto.lexue.parent.activity.mainpage;

import android.view.MotionEvent;

class TouchDispatcher implements MainFragmentActivity.TouchInterceptor {
    final CirclePostFragment page;

    TouchDispatcher(CirclePostFragment circlePostFragment) {
        page = circlePostFragment;
    }

    @Override
    public boolean onInterceptTouch(MotionEvent ev) {
        // The presenter decides interception, and its result is returned unchanged.
        return page.presenter.onTouch(ev);
    }
}
