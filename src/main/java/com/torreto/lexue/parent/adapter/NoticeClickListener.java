/*
 * Opens a single notice from the welcome header. Type 0 opens NoticeViewActivity and any other
 * type opens VoteViewActivity, both with the notice id as "EXTRA_ID"; the same type-0 split
 * chooses between notice and vote views in PostAdapter2.bindView. It then records circleTopNotice,
 * and the adapter's context must be an Activity.
 */
package com.torreto.lexue.parent.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torreto.lexue.parent.activity.notice.NoticeViewActivity;
import com.torreto.lexue.parent.activity.notice.VoteViewActivity;
import com.torreto.lexue.parent.model.NoticeModel;
import com.torreto.lexue.parent.module.AnalyticsHelper;

class NoticeClickListener implements View.OnClickListener {

	final WelcomePostAdapter adapter;

	private final NoticeModel notice;

	NoticeClickListener(WelcomePostAdapter adapter, NoticeModel notice) {
		this.adapter = adapter;
		this.notice = notice;
	}

	@Override
	public void onClick(View view) {
		Activity activity = (Activity) adapter.getContext();
		Intent intent;
		if (notice.getType() == 0) {
			intent = new Intent(adapter.getContext(), NoticeViewActivity.class).putExtra("EXTRA_ID",
					notice.getId());
		} else {
			intent = new Intent(adapter.getContext(), VoteViewActivity.class).putExtra("EXTRA_ID",
					notice.getId());
		}
		activity.startActivity(intent);
		AnalyticsHelper.EventTracker.circleTopNotice();
	}
}
