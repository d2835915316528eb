/*
 * Handles the reply to MessageDetailActivity.rejectStudent, with the same handling as
 * RejectParentCallback. On success it sets result 777 and finishes; otherwise it shows a toast
 * with the server's message or a network error. It makes no change to TeacherSession.
 */
package com.torreto.lexue.parent.activity.message;

import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class RejectStudentCallback extends ApiResultCallback<ApiResult> {
    final MessageDetailActivity activity;

    RejectStudentCallback(MessageDetailActivity messageDetailActivity) {
        super();
        activity = messageDetailActivity;
    }

    @Override
    public void onError(int code, Exception e) {
        ToastHelper.showNetworkError();

    }

    @Override
    public void onApiSuccess(ApiResult flag) {
        System.out.println("-------onApiSuccess-----------" + getOriginal());
        activity.setResult(777);
        activity.finish();

    }

    @Override
    public void onApiError(ApiResult result) {

        ToastHelper.showShortToast(result.getMessage());

    }

}
