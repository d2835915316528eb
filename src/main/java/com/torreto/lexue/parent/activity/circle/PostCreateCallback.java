/*
 * Tracks the reply to one post creation request against the shared progress dialog. Success
 * advances the progress by one step. A network or API failure shows a toast and dismisses the
 * dialog.
 */
package com.torreto.lexue.parent.activity.circle;

import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class PostCreateCallback extends ApiResultCallback< ApiResult >
{
    final CirclePostCreateActivity activity;

    PostCreateCallback( CirclePostCreateActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onError( int errorCode , Exception exception )
    {
        com.torreto.lexue.parent.util.ToastHelper.showNetworkError();
        activity.progressDialog.dismissDialog();
    }

    @Override
    public void onApiSuccess( ApiResult result )
    {
        // Success only advances the dialog; the dialog is not dismissed here.
        activity.progressDialog.incrementProgress();
    }

    @Override
    public void onApiError( ApiResult result )
    {
        com.torreto.lexue.parent.util.ToastHelper.showShortToast( result.getMessage() );
        activity.progressDialog.dismissDialog();
    }
}
