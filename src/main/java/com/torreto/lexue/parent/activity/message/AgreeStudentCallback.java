/*
 * Handles the reply to MessageDetailActivity.agreeStudent. It differs from the other accept and
 * reject callbacks only in stamping TeacherSession before closing, and like them it toasts on
 * network or API errors without finishing.
 */
package com.torreto.lexue.parent.activity.message;

import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class AgreeStudentCallback extends ApiResultCallback<ApiResult> {
    final MessageDetailActivity activity;

    AgreeStudentCallback(MessageDetailActivity messageDetailActivity) {
        super();
        activity = messageDetailActivity;
    }

    @Override
    public void onError(int code, Exception e) {
        ToastHelper.showNetworkError();

    }

    @Override
    public void onApiSuccess(ApiResult flag) {
        // Both session years get the same timestamp string from getCurrentTime, in yyyy-MM-dd
        // HH:mm:ss form; endYear is set first and then copied into startYear.
        TeacherSession.endYear = activity.getCurrentTime();
        TeacherSession.startYear = TeacherSession.endYear;
        System.out.println("-------onApiSuccess-----------" + getOriginal());
        activity.setResult(777);
        activity.finish();

    }

    @Override
    public void onApiError(ApiResult result) {

        ToastHelper.showShortToast(result.getMessage());

    }

}
