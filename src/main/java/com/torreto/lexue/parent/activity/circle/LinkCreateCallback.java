/*
 * Handles the link-creation step when posting an unsaved link: on success it advances the progress
 * dialog and creates the post with mode 3 and the new link id. Network and API errors show a toast
 * and dismiss the dialog, so no post is created.
 */
package com.torreto.lexue.parent.activity.circle;

import com.torreto.lexue.parent.model.LinkModel;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class LinkCreateCallback extends ApiModelResultCallback<ApiResult, LinkModel> {

    final CirclePostCreateActivity activity;

    LinkCreateCallback(CirclePostCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiSuccess(ApiResult result, LinkModel data) {
        onLinkCreated(result, data);
    }

    @Override
    public void onError(int statusCode, Exception e) {
        ToastHelper.showNetworkError();
        activity.progressDialog.dismissDialog();
    }

    @Override
    public void onApiError(ApiResult result) {
        ToastHelper.showShortToast(result.getMessage());
        activity.progressDialog.dismissDialog();
    }

    public void onLinkCreated(ApiResult result, LinkModel data) {
        // The increment marks the link step of the two-step progress set by submitPost.
        activity.progressDialog.incrementProgress();
        activity.createPost(3, null, data.getId(), 0);
    }

}
