/*
 * Handles the server's reply to cancelling a like. On success, the current teacher's like is
 * removed from the post in the adapter of the controller reached through host.host. An API error
 * shows the server's message, a network failure shows the network error toast, and in both cases
 * the list is left unchanged.
 */
package com.torreto.lexue.parent.archon;

import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.model.PostModel;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class CancelLikeCallback extends ApiResultCallback<ApiResult> {

    /**
     * 所在的PostLikeClickListener实例
     */
    final PostLikeClickListener host;

    private final PostModel post;

    CancelLikeCallback(PostLikeClickListener host, PostModel post) {
        this.host = host;
        this.post = post;
    }

    @Override
    public void onApiError(ApiResult result) {
        ToastHelper.showShortToast(result.getMessage());
    }

    @Override
    public void onApiSuccess(ApiResult result) {
        host.host.adapter.removeLike(post, TeacherSession.getTeacher().getId());
    }

    @Override
    public void onError(int statusCode, Exception e) {
        ToastHelper.showNetworkError();
    }
}
