/*
 * Click handler that closes the activity's full-score dialog and then launches
 * HomeworkDetailActivity with the homework and student ids passed as intent extras.
 */
package com.torreto.lexue.parent.activity.mainpage;

import android.content.Intent;
import android.view.View;

import com.torreto.lexue.parent.activity.homework.HomeworkDetailActivity;

/**
 * Opens the detail screen for one homework id and student id captured when the listener was built.
 */
class HomeworkDetailClickListener implements View.OnClickListener {
	final MainFragmentActivity	activity;
	
	private final int homeworkId;

	private final int studentId;

	HomeworkDetailClickListener(MainFragmentActivity mainFragmentActivity, int homeworkId, int studentId) {
		activity = mainFragmentActivity;
		this.homeworkId = homeworkId;
		this.studentId = studentId;
	}

	@Override
	public void onClick(View v) {
		activity.removeFullScoreDialog();
		Intent hwDetail = new Intent(activity, HomeworkDetailActivity.class);
		// Both extras are ints, and their key strings must match the keys the detail screen looks
		// up.
		hwDetail.putExtra("EXTRA_ID", homeworkId);
		hwDetail.putExtra("EXTRA_STUDENT_ID", studentId);
		activity.startActivity(hwDetail);
	}
}
