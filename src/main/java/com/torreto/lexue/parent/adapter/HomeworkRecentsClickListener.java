/*
 * Opens HomeworkRecentsActivity without extras and records the same circleTopHomework event as a
 * single-homework click. WelcomePostAdapter uses it when two or more homework reminders are shown,
 * and the adapter's context must be an Activity.
 */
package com.torreto.lexue.parent.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torreto.lexue.parent.activity.homework.HomeworkRecentsActivity;
import com.torreto.lexue.parent.module.AnalyticsHelper;

class HomeworkRecentsClickListener implements android.view.View.OnClickListener {

	final WelcomePostAdapter adapter;

	HomeworkRecentsClickListener(WelcomePostAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		Activity activity = (Activity) adapter.getContext();
		Intent intent = new Intent(adapter.getContext(), HomeworkRecentsActivity.class);
		activity.startActivity(intent);
		AnalyticsHelper.EventTracker.circleTopHomework();
	}
}
