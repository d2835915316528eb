/*
 * Handles the reply to the exam-result request for the homework detail screen. A successful
 * reply's model goes to the activity for display. An API error shows the server message and closes
 * the screen. A network failure only shows a toast and leaves the screen open.
 */
package com.torreto.lexue.parent.activity.homework;

import com.torreto.lexue.parent.model.HomeworkModel;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class ExamResultCallback extends ApiModelResultCallback<ApiResult, HomeworkModel> {

	final HomeworkDetailActivity activity;

	ExamResultCallback(HomeworkDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onApiSuccess(ApiResult result, HomeworkModel obj) {
		handleExamResult(result, obj);
	}

	@Override
	public void onError(int statusCode, Exception exception) {
		ToastHelper.showNetworkError();
	}

	@Override
	public void onApiError(ApiResult result) {
		ToastHelper.showShortToast(result.getMessage());
		activity.finish();
	}

	public void handleExamResult(ApiResult result, HomeworkModel model) {

		System.out.println("----loadExamResult-------" + getOriginal());

		activity.showHomework(model);

	}

}
