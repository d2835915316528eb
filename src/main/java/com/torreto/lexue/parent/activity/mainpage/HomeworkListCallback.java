package com.torreto.lexue.parent.activity.mainpage;

import com.torreto.lexue.parent.model.HomeworkModel;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiListResult;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.List;

class HomeworkListCallback extends ApiModelResultCallback {
    final CirclePostFragment page;

    HomeworkListCallback(CirclePostFragment circlePostFragment) {
        page = circlePostFragment;
    }

    @Override
    public void onApiSuccess(ApiResult result, Object obj) {
        onHomeworkLoaded((ApiListResult) result, (List) obj);
    }

    @Override
    public void onApiError(ApiResult result) {
        onHomeworkFailed((ApiListResult) result);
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
