package com.torreto.lexue.parent.activity.mainpage;

import android.view.View;

/**
 * Maps page events to dots: start to homework, stop and refresh to notice, reset to message, load
 * to micrometering. It only ever shows dots, never hides them.
 */
class FindDotListener implements MainFragmentActivity.PageListener {
    final FindFragment fragment;

    FindDotListener(FindFragment findFragment) {
        this.fragment = findFragment;
    }

    @Override
    public void onPageStart() {
        fragment.homeWorkDot.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageStop() {
        fragment.noticeDot.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageRefresh() {
        fragment.noticeDot.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageReset() {
        fragment.messageDot.setVisibility(View.VISIBLE);
        System.out.println("--------onPushMessage-----");
    }

    @Override
    public void onPageLoad() {
        fragment.micrometeringDot.setVisibility(View.VISIBLE);
    }
}
