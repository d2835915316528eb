/*
 * Opens HomeworkDetailActivity for one homework, passing its id as "EXTRA_ID", then records the
 * circleTopHomework analytics event. WelcomePostAdapter attaches it when exactly one homework
 * reminder is shown. The adapter's context must be an Activity for the cast to succeed.
 */
package com.torreto.lexue.parent.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torreto.lexue.parent.activity.homework.HomeworkDetailActivity;
import com.torreto.lexue.parent.model.HomeworkModel;
import com.torreto.lexue.parent.module.AnalyticsHelper;

class HomeworkClickListener implements View.OnClickListener {

	final WelcomePostAdapter adapter;

	private final HomeworkModel homework;

	HomeworkClickListener(WelcomePostAdapter adapter, HomeworkModel homework) {
		this.adapter = adapter;
		this.homework = homework;
	}

	@Override
	public void onClick(View view) {
		Activity activity = (Activity) adapter.getContext();
		Intent intent = new Intent(adapter.getContext(), HomeworkDetailActivity.class).putExtra("EXTRA_ID",
				homework.getId());
		activity.startActivity(intent);
		AnalyticsHelper.EventTracker.circleTopHomework();
	}

}
