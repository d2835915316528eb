/*
 * Delivers message pages from DataService.User.getInformations into FindMessageAvtivity's
 * ListController. Success goes through showList and API errors through showError, while transport
 * errors end the refresh directly before toasting.
 */
package com.torreto.lexue.parent.activity.message;

import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.lexue.parent.model.InformationModel;
import com.torreto.utils.http.callback.api.ApiListResult;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;

import java.util.List;

/**
 * Receives one page of messages for FindMessageAvtivity. Errors toast, end the refresh and leave
 * the rows as they were.
 */
class InformationListCallback extends ApiModelResultCallback<ApiListResult, List<InformationModel>> {
    final FindMessageAvtivity activity;

    InformationListCallback(FindMessageAvtivity finalActivity) {
        activity = finalActivity;

    }

    @Override
    public void onError(int code, Exception e) {
        activity.listHelper.finishRefresh();
        ToastHelper.showNetworkError();
    }

    @Override
    public void onApiSuccess(ApiListResult result, List<InformationModel> flag) {
        showList(result, flag);
    }

    @Override
    public void onApiError(ApiListResult apiResult) {
        showError(apiResult);
    }

    public void showError(ApiListResult apiResult) {
        activity.listHelper.finishRefresh();
        ToastHelper.showShortToast(apiResult.getMessage());
    }

    public void showList(ApiListResult result, List<InformationModel> list) {
        System.out.println(getOriginal());
        // Sets the load position from the result's count before handing the page to the
        // controller. The offset of the next loadMessages call, however, comes from getItemCount.
        activity.listHelper.setLoadPosition(result.getCount());
        activity.listHelper.onDataLoaded(list);

    }

}
