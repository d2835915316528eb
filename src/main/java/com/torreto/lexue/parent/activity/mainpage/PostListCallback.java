package com.torreto.lexue.parent.activity.mainpage;

import com.torreto.lexue.parent.adapter.WelcomePostAdapter;
import com.torreto.lexue.parent.model.PostModel;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiListResult;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.List;

class PostListCallback extends ApiModelResultCallback {
    final CirclePostFragment page;

    PostListCallback(CirclePostFragment circlePostFragment) {
        page = circlePostFragment;
    }

    @Override
    public void onApiSuccess(ApiResult result, Object obj) {
        onPostsLoaded((ApiListResult) result, (List) obj);
    }

    @Override
    public void onApiError(ApiResult result) {
        onPostsFailed((ApiListResult) result);
    }

    @Override
    public void onError(int i, Exception exception) {
        ToastHelper.showNetworkError();
        // Every failure path ends in onLoadFailed on the loader. Only a network error shows a
        // toast.
        page.presenter.getLoader().onLoadFailed();
    }

    public void onPostsLoaded(ApiListResult listResult, List<PostModel> list) {
        // An empty first page shows the welcome posts instead
        if (page.presenter.getPageIndex() == 0 && listResult.getCount() == 0) {
            // Total count is not set here, so the loader holds only the welcome posts. Later pages
            // with a zero count add nothing.
            page.presenter.getLoader().addItems(WelcomePostAdapter.createWelcomePosts());
            return;
        }
        // The total is set before the items are added.
        page.presenter.getLoader().setTotalCount(listResult.getCount());
        page.presenter.getLoader().addItems((List) list);
    }

    public void onPostsFailed(ApiListResult listResult) {
        page.presenter.getLoader().onLoadFailed();
    }
}
