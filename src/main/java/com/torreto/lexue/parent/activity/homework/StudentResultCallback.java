/*
 * Handles the student-result reply for the homework detail screen. On success the model is shown,
 * and when its status is 1 the deleted dialog is raised with the user's real name. Any network or
 * API error shows a toast and finishes the activity.
 */
package com.torreto.lexue.parent.activity.homework;

import com.torreto.lexue.parent.model.HomeworkModel;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class StudentResultCallback extends ApiModelResultCallback<ApiResult, HomeworkModel> {
	
	final HomeworkDetailActivity activity;
	StudentResultCallback(HomeworkDetailActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onApiSuccess(ApiResult result, HomeworkModel obj) {
		handleStudentResult(result, obj);
	}

	@Override
	public void onError(int statusCode, Exception exception) {
		ToastHelper.showNetworkError();

		activity.finish();
	}

	@Override
	public void onApiError(ApiResult result) {
		ToastHelper.showShortToast(result.getMessage());
		
		activity.finish();
	}
	
	public void handleStudentResult(ApiResult result, HomeworkModel model) {
		System.out.println("----getStudentResult-------"+getOriginal());
		// Skips UI work if the activity is already closing, since the reply can arrive after the
		// screen was left.
		if (activity.isFinishing()) {
			return;
		}

		activity.showHomework(model);

		if (model != null && model.getStatus() == 1) {

			if (model.getUser() != null && model.getUser().getRealName() != null) {
				
				activity.showDeletedDialog(model.getUser().getRealName());
			} else {
				// An empty name is passed when the user or their real name is missing.
				activity.showDeletedDialog("");
			}
		}
	}
}
