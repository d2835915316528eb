/*
 * Maps grid positions to actions in the order of MenuActivity.initMenuItems. Position 0 requests
 * the micro-test count, and position 1 opens analysis with the ids as extras; both need a student.
 * Position 2 opens post creation and needs both a student and a class. Each branch that opens a
 * screen also finishes the menu.
 */
package com.torreto.lexue.parent.activity.plusmenu;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.analysis.AnalysisLearningSituationAnalysisActivity;
import com.torreto.lexue.parent.activity.circle.CirclePostCreateActivity;
import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.util.ToastHelper;

class MenuItemClickListener implements AdapterView.OnItemClickListener {

	final MenuActivity activity;
	
	MenuItemClickListener(final MenuActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		System.out.println("------position------------------" + position);
		switch (position) {
		case 0://微测
			// Only the student is checked here; a missing class is handled later in
			// ExamTimesCallback by opening the bookshelf.
			if(TeacherSession.currentStudentId > 0) {
				activity.loadExamTimes(TeacherSession.currentStudentId);
			}
			else {
				ToastHelper.showShortToast(activity.getString(R.string.exception_student_none));
			}
			break;
		case 1://分析
			if(TeacherSession.currentStudentId <= 0) {
				ToastHelper.showShortToast(activity.getString(R.string.exception_student_none));
			}
			else {
				Intent intent = new Intent(activity, AnalysisLearningSituationAnalysisActivity.class);
				intent.putExtra("EXTRA_STUDENT_ID", TeacherSession.currentStudentId);
				// The class id is passed even when it is 0 or less, since this branch checks only
				// the student.
				intent.putExtra("EXTRA_CLASS_ID", TeacherSession.currentClassId);

				activity.startActivity(intent);
				activity.finish();
			}
			break;
		case 2://课堂过关
			if(activity.checkStudentAndClass()) {
				//发布小组消息
		        final Intent intent = new Intent(activity, CirclePostCreateActivity.class)
		        		.putExtra("EXTRA_SOURCE", 0);
		        activity.startActivity(intent);
		        activity.finish();
			}
			break;
		}
	}
}
