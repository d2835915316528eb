/*
 * Opens NoticeRecentsActivity with no extras and records circleTopNotice. WelcomePostAdapter
 * attaches it when two or more notice reminders are shown, and the adapter's context must be an
 * Activity.
 */
package com.torreto.lexue.parent.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torreto.lexue.parent.activity.notice.NoticeRecentsActivity;
import com.torreto.lexue.parent.module.AnalyticsHelper;

class NoticeRecentsClickListener implements View.OnClickListener {

	final WelcomePostAdapter adapter;

	NoticeRecentsClickListener(WelcomePostAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		Activity activity = (Activity) adapter.getContext();
		Intent intent = new Intent(adapter.getContext(), NoticeRecentsActivity.class);
		activity.startActivity(intent);
		AnalyticsHelper.EventTracker.circleTopNotice();
	}
}
