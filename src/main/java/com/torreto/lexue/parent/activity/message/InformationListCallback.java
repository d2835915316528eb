package com.torreto.lexue.parent.activity.message;

import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.lexue.parent.model.InformationModel;
import com.torreto.utils.http.callback.api.ApiListResult;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;

import java.util.List;

/**
 * Receives one page of messages for FindMessageAvtivity. Errors only toast and leave the list as
 * it was.
 */
class InformationListCallback extends ApiModelResultCallback<ApiListResult, List<InformationModel>> {
    final FindMessageAvtivity activity;

    InformationListCallback(FindMessageAvtivity finalActivity) {
        activity = finalActivity;

    }

    @Override
    public void onError(int code, Exception e) {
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
        ToastHelper.showShortToast(apiResult.getMessage());
    }

    public void showList(ApiListResult result, List<InformationModel> list) {
        System.out.println(getOriginal());
        // The result's count is set as the load position before the page is handed to the
        // controller.
        activity.listHelper.setLoadPosition(result.getCount());
        activity.listHelper.onDataLoaded(list);

    }

}
