/*
 * Keeps the activity's radio tab group in step with the pager: page 0 checks the question tab,
 * page 1 the student tab, and any other index the point tab.
 */
package com.torreto.lexue.parent.activity.chinese;

import android.support.v4.view.ViewPager;

import com.torreto.lexue.parent.R;

class BookDetailPageListener implements ViewPager.OnPageChangeListener {
    final BookDetailActivity activity;
    BookDetailPageListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i)
    {
        if(i == 0){
            activity.tabGroup.check(R.id.radioHomeworkDetailTabQuestion);
        }else if(i == 1){
            activity.tabGroup.check(R.id.radioHomeworkDetailTabStudent);
        }else{
            activity.tabGroup.check(R.id.radioHomeworkDetailTabPoint);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
