/*
 * Receives the result of an API call that returns a list of activity models. On success it sets
 * the list as the SlideShowView's pages field and then calls showPages. API-level errors show the
 * server's message as a short toast. Other failures are only printed to standard output.
 */
package com.torreto.lexue.parent.tools;

import com.torreto.lexue.parent.model.ActivityModel;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.List;

class ActivityListCallback extends ApiModelResultCallback<ApiResult, List<ActivityModel>> {
    final SlideShowView slideShow;

    ActivityListCallback(SlideShowView slideshowviews) {
        super();
        slideShow = slideshowviews;
    }

    @Override
    public void onApiSuccess(ApiResult result, List<ActivityModel> data) {
        onActivitiesLoaded(result, data);
    }

    @Override
    public void onError(int id, Exception e) {
        System.out.println(id + "-----------Exception---------------" + e);
    }

    @Override
    public void onApiError(ApiResult result) {
        ToastHelper.showShortToast(result.getMessage());
    }

    public void onActivitiesLoaded(ApiResult result, final List<ActivityModel> models) {
        // Pages must be assigned before showPages runs, because showPages takes no arguments and
        // works from the view's state.
        slideShow.pages = models;
        slideShow.showPages();
    }
}
