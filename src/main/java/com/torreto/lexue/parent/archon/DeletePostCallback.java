/*
 * Handles the result of deleting a post. On success the post is removed from the adapter, and then
 * onEmptyCheck runs. API errors show the server's message, and transport failures show the network
 * error toast.
 */
package com.torreto.lexue.parent.archon;

import com.torreto.lexue.parent.model.PostModel;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class DeletePostCallback extends ApiResultCallback<ApiResult> {
    DeletePostCallback(DeleteClickListener deleteClickListener, PostModel post) {
        this.owner = deleteClickListener;
        this.post = post;
    }

    final DeleteClickListener owner;
    private final PostModel post;

    @Override
    public void onApiSuccess(ApiResult result) {
        owner.owner.adapter.removePost(post);
        // If the main popup is absent or already hidden, the empty check runs now. Otherwise a
        // one-shot dismiss listener is installed before dismissing, so the check runs from
        // PostDeleteDismissListener once the popup has closed.
        if (owner.owner.mainPopup == null || owner.owner.mainPopup.isHidden()) {
            owner.owner.onEmptyCheck();
        } else {
            owner.owner.mainPopup.setOnDismissListener(
                    new PostDeleteDismissListener(this)
            );
            owner.owner.mainPopup.dismiss();
        }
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
