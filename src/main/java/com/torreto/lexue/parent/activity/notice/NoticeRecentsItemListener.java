/*
 * Opens the detail screen for a notice tapped in NoticeRecentsActivity and passes its id under
 * "EXTRA_ID". Type 0 starts NoticeViewActivity for a result with request code 9001. Every other
 * type starts VoteViewActivity without asking for a result, so the result code that screen sets is
 * not returned here.
 */
package com.torreto.lexue.parent.activity.notice;

import android.content.Intent;

import com.torreto.lexue.parent.adapter.NoticeListAdapter;
import com.torreto.lexue.parent.model.NoticeModel;

class NoticeRecentsItemListener implements NoticeListAdapter.OnNoticeClickListener {
    final NoticeRecentsActivity activity;

    NoticeRecentsItemListener(NoticeRecentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoticeClick(NoticeModel notice) {
        if (notice.getType() == 0) {
            activity.startActivityForResult(
                    new Intent(activity, NoticeViewActivity.class)
                            .putExtra("EXTRA_ID", notice.getId()), 9001);
        } else {
            activity.startActivity(new Intent(activity, VoteViewActivity.class)
                    .putExtra(VoteViewActivity.EXTRA_ID_KEY, notice.getId()));
        }
    }
}
