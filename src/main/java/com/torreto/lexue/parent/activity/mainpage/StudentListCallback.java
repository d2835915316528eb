/*
 * Refills MeFragment's shared student list from the server reply, with a WaitCooperator passed to
 * the superclass. On success, the list is cleared, the session selection may be rebuilt, and the
 * teacher's student list is replaced. A placeholder entry is then appended and the grid is redrawn
 * before the class circle is asked to refresh.
 */
package com.torreto.lexue.parent.activity.mainpage;

import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.model.StudentNewModel;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiExtraCooperator;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.List;

class StudentListCallback extends ApiModelResultCallback<ApiResult, List<StudentNewModel>> {

	final MeFragment	fragment;

	/**
	 * 0 keeps an existing session selection, and 1 forces it to be rebuilt from the reply.
	 */
	private final int	loadMode;

	StudentListCallback(MeFragment meFragment, ApiExtraCooperator waitCooperator, int loadMode) {
		super(waitCooperator);
		fragment = meFragment;
		this.loadMode = loadMode;
	}

	@Override
	public void onApiSuccess(ApiResult result, List<StudentNewModel> data) {
		handleStudents(result, data);
	}

	@Override
	public void onApiError(ApiResult error) {
		ToastHelper.showShortToast(error.getMessage());

	}

	@Override
	public void onError(int statusCode, Exception error) {
		ToastHelper.showNetworkError();
	}

	public void handleStudents( ApiResult result, List<StudentNewModel> data) {
		System.out.println("" + getOriginal());
		if (fragment.studentList != null && fragment.studentList.size() > 0) {
			fragment.studentList.clear();
		}

		// The selection is rebuilt when no student is chosen yet (id <= 0) or when loadMode is 1.
		// For example, loadMode 0 with a current id of 12 keeps 12.
		if (TeacherSession.currentStudentId <= 0) {
			fragment.saveStudentSession(data);
		} else {
			if (loadMode == 1) {
				fragment.saveStudentSession(data);
			}
		}

		TeacherSession.getTeacher().setStudentList(data);

		if (data != null) {
			fragment.studentList.addAll(data);
		}
		// trailing placeholder entry shown as the "add child" cell
		StudentNewModel model = new StudentNewModel();
		model.setRealName("关联孩子");
		fragment.studentList.add(model);
		// The adapter already holds this same list object, so notifyDataSetChanged is what makes
		// the grid show the new rows.
		fragment.adapter.updateData(fragment.studentList);
		fragment.adapter.notifyDataSetChanged();
		
		if(fragment.parentActivity.classCircleListener != null){
			fragment.parentActivity.classCircleListener.onRefresh();
		}
	}
}
