/*
 * Click handler that opens the knowledge-point screen for a homework model once the student has
 * finished it and points exist. Otherwise it shows a toast explaining why, with separate wording
 * for exams and homework.
 */
package com.torreto.lexue.parent.activity.homework;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.model.HomeworkModel;
import com.torreto.lexue.parent.util.ToastHelper;

import java.io.Serializable;

class PointClickListener implements View.OnClickListener {

	private final HomeworkModel model;
	final HomeworkDetailActivity activity;

	PointClickListener(HomeworkDetailActivity activity, HomeworkModel model) {
		super();
		this.activity = activity;
		this.model = model;
	}

	@Override
	public void onClick(View v) {

		if (model.getStudent() != null && model.getStudent().isFinish()) {
			
			if (model.getPoints() != null && model.getPoints().size() != 0) {

				// Passes the point list as a Serializable extra, and mode 0 for homework or 1 when
				// the activity's exam value is non-empty.
				activity.startActivity(new Intent(activity,
						HomeworkPointActivity.class)
						.putExtra("EXTRA_MODEL",
								(Serializable) model.getPoints())
						.putExtra("EXTRA_MODE",
								TextUtils.isEmpty(activity.exam) ? 0
										: 1));

			} else {
				// Finished, but no points are available yet, so the computing message is shown.
				ToastHelper
						.showShortToast(activity
								.getString(R.string.homework_detail_point_computing));
			}

		} else {
			if (TextUtils.isEmpty(activity.exam)) {
				
				ToastHelper
						.showShortToast(activity
								.getString(R.string.homework_detail_point_none));
				
			} else {
				ToastHelper
						.showShortToast(activity
								.getString(R.string.homework_detail_point_none_exam));
			}
		}

	}
}
