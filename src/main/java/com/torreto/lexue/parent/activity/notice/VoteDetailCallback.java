/*
 * Receives a single vote's detail for VoteViewActivity, which requests it both when the screen
 * opens and after a successful submit. Success always passes the notice to bindNotice. A network
 * failure or an API error shows a toast and finishes the activity, so a failed reload after voting
 * also closes the screen.
 */
package com.torreto.lexue.parent.activity.notice;

import com.torreto.lexue.parent.model.NoticeModel;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class VoteDetailCallback extends ApiModelResultCallback<ApiResult, NoticeModel> {
    final VoteViewActivity activity;

    VoteDetailCallback(VoteViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiSuccess(ApiResult result, NoticeModel data) {
        onNoticeLoaded(result, data);
    }

    @Override
    public void onError(int code, Exception error) {
        ToastHelper.showNetworkError();
        activity.finish();
    }

    @Override
    public void onApiError(ApiResult result) {
        ToastHelper.showShortToast(result.getMessage());
        activity.finish();
    }

    public void onNoticeLoaded(ApiResult result, NoticeModel data) {
        activity.bindNotice(data);
    }
}
