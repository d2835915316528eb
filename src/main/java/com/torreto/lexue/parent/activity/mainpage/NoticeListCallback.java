package com.torreto.lexue.parent.activity.mainpage;

import com.torreto.lexue.parent.model.NoticeModel;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiListResult;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;

import java.util.List;

class NoticeListCallback extends ApiModelResultCallback<ApiListResult, List<NoticeModel>> {
    final CirclePostFragment page;
    /**
     * Reminder types this request covers. They are passed back unchanged on success, API error and
     * network error, with a null list on failure.
     */
    private final List pendingTypes;

    NoticeListCallback(CirclePostFragment circlePostFragment, List list) {
        page = circlePostFragment;
        this.pendingTypes = list;
    }

    @Override
    public void onApiSuccess(ApiListResult result, List<NoticeModel> obj) {
        onNoticesLoaded(result, obj);
    }

    @Override
    public void onApiError(ApiListResult result) {
        onNoticesFailed(result);
    }

    @Override
    public void onError(int i, Exception exception) {
        ToastHelper.showNetworkError();
        page.postAdapter.updateReminders(this.pendingTypes, null);
    }

    public void onNoticesLoaded(ApiListResult listResult, List<NoticeModel> list) {
        page.postAdapter.updateReminders(this.pendingTypes, list);
    }

    public void onNoticesFailed(ApiListResult listResult) {
        ToastHelper.showShortToast(listResult.getMessage());
        page.postAdapter.updateReminders(this.pendingTypes, null);
    }
}
