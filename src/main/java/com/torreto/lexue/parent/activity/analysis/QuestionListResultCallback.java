/*
 * AnalysisWrongQuestionListActivity.loadQuestions creates one instance for each request. Success
 * and both failure paths all go through the activity's listController, so the controller must be
 * set up before the first request.
 */
package com.torreto.lexue.parent.activity.analysis;

import com.torreto.lexue.parent.model.QuestionModel;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiListResult;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;

import java.util.List;

/**
 * Feeds each page of questions into the list controller. Failures end the refresh and show a toast.
 */
class QuestionListResultCallback extends ApiModelResultCallback<ApiListResult, List<QuestionModel>> {

	final AnalysisWrongQuestionListActivity activity;

	QuestionListResultCallback(AnalysisWrongQuestionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onApiSuccess(ApiListResult result, List<QuestionModel> data) {
		showQuestions(result, data);
	}

	@Override
	public void onError(int code, Exception exception) {
		// onDataLoaded is never reached on failure, so the refresh indicator is stopped here.
		activity.listController.finishRefresh();
		ToastHelper.showNetworkError();
	}

	@Override
	public void onApiError(ApiListResult result) {
		showError(result);
	}

	public void showError(ApiListResult result) {
		activity.listController.finishRefresh();
		ToastHelper.showShortToast(result.getMessage());
	}

	public void showQuestions(ApiListResult result, List<QuestionModel> questions) {
		// The response's count is set as the load position before the page is handed over.
		activity.listController.setLoadPosition(result.getCount());
		activity.listController.onDataLoaded(questions);
	}
}
