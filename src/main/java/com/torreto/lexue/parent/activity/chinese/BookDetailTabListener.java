/*
 * Turns a tab check in the activity's radio group into a pager move: the student tab maps to page
 * 1, the point tab to page 2, and any other id to page 0.
 */
package com.torreto.lexue.parent.activity.chinese;

import android.widget.RadioGroup;

import com.torreto.lexue.parent.R;

class BookDetailTabListener implements RadioGroup.OnCheckedChangeListener {
    final BookDetailActivity activity;
    BookDetailTabListener(BookDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int pagerIndex = 0;
        switch (checkedId)
        {
            case R.id.radioHomeworkDetailTabStudent:
                pagerIndex = 1;
                break;
            case R.id.radioHomeworkDetailTabPoint:
                pagerIndex = 2;
                break;
        }
        // The pager scrolls smoothly only when the page differs. When the pager changed page
        // itself and BookDetailPageListener checked the tab, the indices already match and nothing
        // happens.
        if(pagerIndex != activity.pager.getCurrentItem())
        {
            activity.pager.setCurrentItem(pagerIndex, true);
        }
    }
}
