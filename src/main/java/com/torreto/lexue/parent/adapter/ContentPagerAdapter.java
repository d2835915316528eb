/*
 * Pages one image viewer fragment per string in titles, and hands each page the shared long-click
 * listener.
 */
package com.torreto.lexue.parent.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import com.torreto.lexue.parent.activity.common.ImageViewerFragment;

public class ContentPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Each entry is passed to ImageViewerFragment.newInstance as the page's content.
     */
    public String[] titles;
    private View.OnLongClickListener longClickListener;

    public ContentPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;

    }

    @Override
    public Fragment getItem(int position) {
        ImageViewerFragment fragment = ImageViewerFragment.newInstance(titles[position]);
        // The listener is copied when the page is created, so set it before the pager builds its
        // pages. Pages built earlier keep the old value.
        fragment.setLongClickListener(longClickListener);
        return fragment;
    }

    public void setOnItemLongClickListener(View.OnLongClickListener listener) {
        this.longClickListener = listener;
    }

    @Override
    public int getCount() {
        // A null array yields an empty pager.
        return (titles == null) ? 0 : titles.length;
    }

}
