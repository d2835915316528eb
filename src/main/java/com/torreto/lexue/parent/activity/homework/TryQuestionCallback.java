/*
 * Receives the smart-question response requested by HomeworkQuestionTryActivity.loadSmartQuestion.
 * On success it stores the question on the activity and loads the question's URL. On an API error
 * it shows the server message, and on a network failure a generic network toast.
 */
package com.torreto.lexue.parent.activity.homework;

import com.torreto.lexue.parent.model.QuestionModel;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class TryQuestionCallback extends ApiModelResultCallback<ApiResult, QuestionModel> {

    final HomeworkQuestionTryActivity activity;

    TryQuestionCallback(HomeworkQuestionTryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiSuccess(ApiResult res, QuestionModel question) {
        handleQuestion(res, question);
    }

    public void handleQuestion(ApiResult result, QuestionModel question) {
        System.out.println(getOriginal());
        // Stored before loading, so leaving the screen afterwards returns this question with code
        // 666.
        activity.question = question;
        activity.loadUrl(question.getUrl());
    }

    @Override
    public void onError(int statusCode, Exception exception) {
        ToastHelper.showNetworkError(); // 网络请求失败
    }

    @Override
    public void onApiError(ApiResult result) {
        ToastHelper.showShortToast(result.getMessage());

    }

}
