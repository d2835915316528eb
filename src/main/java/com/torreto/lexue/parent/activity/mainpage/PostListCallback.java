package com.torreto.lexue.parent.activity.mainpage;

import com.torreto.lexue.parent.adapter.WelcomePostAdapter;
import com.torreto.lexue.parent.model.PostModel;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiListResult;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;

import java.util.List;

class PostListCallback extends ApiModelResultCallback<ApiListResult, List<PostModel>> {
    final CirclePostFragment page;

    PostListCallback(CirclePostFragment circlePostFragment) {
        page = circlePostFragment;
    }

    @Override
    public void onApiSuccess(ApiListResult result, List<PostModel> obj) {
        onPostsLoaded(result, obj);
    }

    @Override
    public void onApiError(ApiListResult result) {
        onPostsFailed(result);
    }

    @Override
    public void onError(int i, Exception exception) {
        ToastHelper.showNetworkError();
        // Every failure path ends the refresh on the list helper. Only a network error shows a
        // toast.
        page.presenter.bindMenuListeners().finishRefresh();
    }

    public void onPostsLoaded(ApiListResult listResult, List<PostModel> list) {
        // An empty first page shows the welcome posts instead
        if (page.presenter.getItemCount() == 0 && listResult.getCount() == 0) {
            // The load position is not set here, so the list holds only the welcome posts. Later
            // pages with a zero count add nothing.
            page.presenter.bindMenuListeners().onDataLoaded(WelcomePostAdapter.createWelcomePosts());
            return;
        }
        // The load position is set before the items are added.
        page.presenter.bindMenuListeners().setLoadPosition(listResult.getCount());
        page.presenter.bindMenuListeners().onDataLoaded(list);
    }

    public void onPostsFailed(ApiListResult listResult) {
        page.presenter.bindMenuListeners().finishRefresh();
    }
}
