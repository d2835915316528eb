/*
 * Turns the result of a feedback submission into something the user sees: a generic network-error
 * toast on transport failure, the activity's feedback popup on success, and the server's message
 * as a short toast on an API error.
 */
package com.torreto.lexue.parent.activity.system;

import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class FeedbackApiCallback extends ApiResultCallback<ApiResult> {

    final SystemFeedbackActivity activity;

    FeedbackApiCallback(SystemFeedbackActivity feedbackActivity) { this.activity = feedbackActivity; }

    @Override
    public void onError(int type, Exception e) {
        ToastHelper.showNetworkError();
    }

    @Override
    public void onApiSuccess(ApiResult result) {
        activity.showFeedbackPopup();
    }

    @Override
    public void onApiError(ApiResult result) {
        ToastHelper.showShortToast(result.getMessage());
    }
}
