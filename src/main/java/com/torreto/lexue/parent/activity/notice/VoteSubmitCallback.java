/*
 * Handles the result of submitting a vote. A network failure or an API error only shows a toast
 * and leaves the screen open. On success the vote is fetched again through loadNotice unless the
 * activity is finishing, and the fresh data is then drawn by bindNotice.
 */
package com.torreto.lexue.parent.activity.notice;

import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class VoteSubmitCallback extends ApiResultCallback<ApiResult> {
    final VoteViewActivity activity;

    VoteSubmitCallback(VoteViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, Exception error) {
        ToastHelper.showNetworkError();
    }

    @Override
    public void onApiError(ApiResult result) {
        ToastHelper.showShortToast(result.getMessage());
    }

    @Override
    public void onApiSuccess(ApiResult result) {
        if (!activity.isFinishing()) {
            activity.loadNotice();
        }
    }
}
