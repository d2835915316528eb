/*
 * Receives the result of posting a comment, reaching the controller through the submit listener's
 * owner. On success it clears the comment menu's input and adds the returned comment to the post
 * captured at construction. API errors show the server's message, and transport failures show the
 * network error toast.
 */
package com.torreto.lexue.parent.archon;

import com.torreto.lexue.parent.model.PostCommentModel;
import com.torreto.lexue.parent.model.PostModel;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class CommentPostCallback extends ApiModelResultCallback<ApiResult, PostCommentModel> {
    CommentPostCallback(CommentSubmitListener commentSubmitListener, PostModel post) {
        this.owner = commentSubmitListener;
        this.post = post;
    }

    final CommentSubmitListener owner;
    private final PostModel post;

    @Override
    public void onApiSuccess(ApiResult result, PostCommentModel data) {
        this.onCommentPosted(result, (PostCommentModel) data);
    }

    @Override
    public void onApiError(ApiResult result) {
        ToastHelper.showShortToast(result.getMessage());
    }

    @Override
    public void onError(int taskId, Exception error) {
        ToastHelper.showNetworkError();
    }

    public void onCommentPosted(ApiResult result, PostCommentModel data) {
        owner.owner.menu.clearInput();
        // The post object captured at submit time is used rather than a position, so the comment
        // goes to that post even if the list changed while the request ran.
        owner.owner.adapter.addComment(post, data);
    }
}
