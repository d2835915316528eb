/*
 * Opens the detail screen for a homework tapped in the recents list. It passes the item's id as
 * EXTRA_ID and starts the screen for a result with request code 1000, so the result returns to the
 * recents activity.
 */
package com.torreto.lexue.parent.activity.homework;

import android.content.Intent;

import com.torreto.lexue.parent.adapter.HomeworkListAdapter;
import com.torreto.lexue.parent.model.HomeworkModel;

class HomeworkItemClickListener2 implements HomeworkListAdapter.OnHomeworkClickListener {

    final HomeworkRecentsActivity activity;

    HomeworkItemClickListener2(HomeworkRecentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHomeworkClick(HomeworkModel item) {
        Intent intent = new Intent(activity, HomeworkDetailActivity.class);
        intent.putExtra("EXTRA_ID", item.getId());
        activity.startActivityForResult(intent, 1000);
    }
}
