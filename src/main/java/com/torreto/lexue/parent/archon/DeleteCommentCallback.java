/*
 * On a successful delete, removes the comment from its post in the controller's adapter. It uses
 * the post and comment objects captured when the request was sent, not a position. API errors show
 * the server's message, and transport failures show the network error toast.
 */
package com.torreto.lexue.parent.archon;

import com.torreto.lexue.parent.model.PostCommentModel;
import com.torreto.lexue.parent.model.PostModel;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class DeleteCommentCallback extends ApiResultCallback<ApiResult> {
    DeleteCommentCallback(DeleteClickListener deleteClickListener, PostModel post, PostCommentModel comment) {
        this.owner = deleteClickListener;
        this.post = post;
        this.comment = comment;
    }

    final DeleteClickListener owner;
    private final PostModel post;
    private final PostCommentModel comment;

    @Override
    public void onApiSuccess(ApiResult result) {
        owner.owner.adapter.removeComment(post, comment);
    }

    @Override
    public void onApiError(ApiResult result) {
        ToastHelper.showShortToast(result.getMessage());
    }

    @Override
    public void onError(int taskId, Exception error) {
        ToastHelper.showNetworkError();
    }
}
