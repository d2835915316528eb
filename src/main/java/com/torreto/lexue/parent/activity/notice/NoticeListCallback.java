/*
 * Handles the response for a page of notices in NoticeListActivity through that activity's shared
 * listHelper. On success the result's count is stored as the load position, and then the list is
 * passed to onDataLoaded. On an API error or a network error the refresh ends and a toast shows
 * either the server message or a generic network error.
 */
package com.torreto.lexue.parent.activity.notice;

import com.torreto.lexue.parent.model.NoticeModel;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiListResult;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;

import java.util.List;

/**
 * Loads a page of notices. Every failure path ends the refresh.
 */
class NoticeListCallback extends ApiModelResultCallback<ApiListResult, List<NoticeModel>> {
    final NoticeListActivity activity;

    NoticeListCallback(NoticeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiError(ApiListResult result) {
        showListError(result);
    }

    @Override
    public void onApiSuccess(ApiListResult result, List<NoticeModel> data) {
        showListResult(result, data);
    }

    @Override
    public void onError(int code, Exception error) {
        activity.listHelper.finishRefresh();
        ToastHelper.showNetworkError();
    }

    public void showListError(ApiListResult result) {
        activity.listHelper.finishRefresh();
        ToastHelper.showShortToast(result.getMessage());
    }

    /**
     * This path does not call finishRefresh itself; only the two failure paths do.
     */
    public void showListResult(ApiListResult result, List<NoticeModel> list) {
        activity.listHelper.setLoadPosition(result.getCount());
        activity.listHelper.onDataLoaded(list);
    }
}
