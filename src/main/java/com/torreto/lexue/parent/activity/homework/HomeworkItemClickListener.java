/*
 * Opens HomeworkDetailActivity for the tapped homework in HomeworkListActivity's list. It passes
 * the homework id under "EXTRA_ID" and uses startActivityForResult with request code 1000. The
 * detail screen's result therefore comes back to the list activity tagged with that code.
 */
package com.torreto.lexue.parent.activity.homework;

import android.content.Intent;

import com.torreto.lexue.parent.adapter.HomeworkListAdapter;
import com.torreto.lexue.parent.model.HomeworkModel;

class HomeworkItemClickListener implements HomeworkListAdapter.OnHomeworkClickListener {
    final HomeworkListActivity activity;

    HomeworkItemClickListener(HomeworkListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHomeworkClick(HomeworkModel homework) {
        Intent intent = new Intent(this.activity, HomeworkDetailActivity.class);
        intent.putExtra("EXTRA_ID", homework.getId());
        this.activity.startActivityForResult(intent, 1000);
    }
}
