package com.torreto.lexue.parent.activity.mainpage;

import com.torreto.lexue.parent.model.HomeworkModel;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiListResult;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;

import java.util.List;

class HomeworkListCallback extends ApiModelResultCallback<ApiListResult, List<HomeworkModel>> {
    final CirclePostFragment page;

    HomeworkListCallback(CirclePostFragment circlePostFragment) {
        page = circlePostFragment;
    }

    @Override
    public void onApiSuccess(ApiListResult result, List<HomeworkModel> obj) {
        onHomeworkLoaded(result, obj);
    }

    @Override
    public void onApiError(ApiListResult result) {
        onHomeworkFailed(result);
    }

    @Override
    public void onError(int i, Exception exception) {
        ToastHelper.showNetworkError();
        // The page always receives a loadHomeworks call. The list is null on a network error or an
        // API error, and only the API error toasts its message.
        page.loadHomeworks(null);
    }

    public void onHomeworkLoaded(ApiListResult listResult, List<HomeworkModel> list) {
        page.loadHomeworks(list);
    }

    public void onHomeworkFailed(ApiListResult listResult) {
        ToastHelper.showShortToast(listResult.getMessage());
        page.loadHomeworks(null);
    }
}
