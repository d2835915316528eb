/*
 * Opens the detail screen for a notice tapped in NoticeListActivity and passes its id under the
 * key "EXTRA_ID". A type of 0 starts NoticeViewActivity for a result with request code 9001. Any
 * other type starts VoteViewActivity for a result with request code 1000.
 */
package com.torreto.lexue.parent.activity.notice;

import android.content.Intent;

import com.torreto.lexue.parent.adapter.NoticeListAdapter;
import com.torreto.lexue.parent.model.NoticeModel;

class NoticeListItemListener implements NoticeListAdapter.OnNoticeClickListener {
    final NoticeListActivity activity;

    NoticeListItemListener(NoticeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoticeClick(NoticeModel notice) {
        if (notice.getType() == 0) {
            Intent intent = new Intent(activity, NoticeViewActivity.class);
            intent.putExtra("EXTRA_ID", notice.getId());
            activity.startActivityForResult(intent, 9001);
        } else {
            Intent intent = new Intent(activity, VoteViewActivity.class);
            intent.putExtra(VoteViewActivity.EXTRA_ID_KEY, notice.getId());
            activity.startActivityForResult(intent, 1000);
        }
    }
}
