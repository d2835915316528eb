package com.torreto.lexue.parent.activity.micrometering;

import android.content.Intent;

import com.torreto.lexue.parent.adapter.HomeworkListAdapter;
import com.torreto.lexue.parent.activity.homework.HomeworkDetailActivity;
import com.torreto.lexue.parent.model.HomeworkModel;

class MicrometeringItemClickListener implements HomeworkListAdapter.OnHomeworkClickListener{

	final MicrometeringListActivity activity;

    MicrometeringItemClickListener(MicrometeringListActivity a) {
        activity = a;
    }
	@Override
	public void onHomeworkClick(HomeworkModel homework) {
		Intent intent = new Intent(activity, HomeworkDetailActivity.class);
       intent.putExtra("EXTRA_ID", homework.getId());
       intent.putExtra("EXAM", "exam");
       activity.startActivityForResult(intent, 1000);
	}

}
