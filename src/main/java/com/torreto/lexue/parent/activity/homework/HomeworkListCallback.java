/*
 * Receives the response to the homework list request for HomeworkListActivity and passes it to the
 * activity's homeworkList controller. On success, the result's count is recorded as the load
 * position before the items are delivered. On an API error or a network failure, the refresh state
 * is ended and a toast is shown instead.
 */
package com.torreto.lexue.parent.activity.homework;

import com.torreto.lexue.parent.model.HomeworkModel;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiListResult;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;

import java.util.List;

class HomeworkListCallback extends ApiModelResultCallback<ApiListResult, List<HomeworkModel>> {
    final HomeworkListActivity activity;

    HomeworkListCallback(HomeworkListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiSuccess(ApiListResult result, List<HomeworkModel> model) {
        showList(result, model);
    }

    @Override
    public void onApiError(ApiListResult result) {
        showError(result);
    }

    @Override
    public void onError(int errorCode, Exception error) {
        // Ends the refresh state explicitly, because no data arrives here that could end it
        // through onDataLoaded.
        this.activity.homeworkList.finishRefresh();
        ToastHelper.showNetworkError();
    }

    public void showList(ApiListResult result, List<HomeworkModel> body) {
        // The count is recorded before onDataLoaded, so the controller already holds it when the
        // new items arrive.
        this.activity.homeworkList.setLoadPosition(result.getCount());
        this.activity.homeworkList.onDataLoaded(body);
    }

    public void showError(ApiListResult result) {
        this.activity.homeworkList.finishRefresh();
        ToastHelper.showShortToast(result.getMessage());
    }
}
