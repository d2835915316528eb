package com.torreto.lexue.parent.activity.homework;

import com.torreto.lexue.parent.model.HomeworkModel;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiListResult;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;

import java.util.List;

/**
 * Feeds a page of recent homework into the activity's list.
 */
class HomeworkListCallback2 extends ApiModelResultCallback<ApiListResult, List<HomeworkModel>> {

    final HomeworkRecentsActivity activity;

    HomeworkListCallback2(HomeworkRecentsActivity activity) {


        this.activity = activity;
    }

    @Override
    public void onApiSuccess(ApiListResult result, List<HomeworkModel> data) {
        showHomeworks(result, data);
    }

    @Override
    public void onApiError(ApiListResult result) {
        showError(result);
    }

    public void showHomeworks(ApiListResult result, List<HomeworkModel> recents) {
        // The result's count is stored as the load position before the rows are handed to the
        // list. Each answer holds all the recents, so it replaces the rows shown.
        activity.recentsList.getAdapter().clear();
        activity.recentsList.setLoadPosition(result.getCount());
        activity.recentsList.onDataLoaded(recents);
    }

    @Override
    public void onError(int statusCode, Exception e) {
        // Both failure paths end the refresh, so the list doesn't stay in its loading state.
        activity.recentsList.finishRefresh();
        ToastHelper.showNetworkError();
    }

    public void showError(ApiListResult result) {
        activity.recentsList.finishRefresh();
        ToastHelper.showShortToast(result.getMessage());
    }


}
