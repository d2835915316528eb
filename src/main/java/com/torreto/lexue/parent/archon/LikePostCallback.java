/*
 * Handles the server's reply to liking a post. On success, the returned PostLikeModel is added to
 * the post in the adapter of the BaseCirclePostController reached through host.host. An API error
 * shows the server's message, a network failure shows the network error toast, and in both cases
 * the list is left unchanged.
 */
package com.torreto.lexue.parent.archon;

import com.torreto.lexue.parent.model.PostLikeModel;
import com.torreto.lexue.parent.model.PostModel;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class LikePostCallback extends ApiModelResultCallback<ApiResult, PostLikeModel> {

    /**
     * 所在的PostLikeClickListener实例
     */
    final PostLikeClickListener host;

    private final PostModel post;

    LikePostCallback(PostLikeClickListener host, PostModel post) {
        this.host = host;
        this.post = post;
    }

    public void onLikeSaved(ApiResult result, PostLikeModel like) {
        host.host.adapter.addLike(post, like);
    }

    @Override
    public void onApiSuccess(ApiResult result, PostLikeModel model) {
        onLikeSaved(result, (PostLikeModel) model);
    }

    @Override
    public void onApiError(ApiResult result) {
        ToastHelper.showShortToast(result.getMessage());
    }

    @Override
    public void onError(int statusCode, Exception e) {
        ToastHelper.showNetworkError();
    }
}
