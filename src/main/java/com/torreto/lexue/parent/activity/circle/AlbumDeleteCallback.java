/*
 * Handles the server reply to an album wall delete request. On success the returned data goes on
 * to the activity's save step. On either failure path the upload dialog is dismissed and a toast
 * is shown: the network toast or the server message.
 */
package com.torreto.lexue.parent.activity.circle;

import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiStringResultCallback;

class AlbumDeleteCallback extends ApiStringResultCallback< ApiResult >
{
    final CircleMyAlbumActivity activity;

    AlbumDeleteCallback( CircleMyAlbumActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onApiSuccess( ApiResult result , String data )
    {
        applyDelete( result , data );
    }

    @Override
    public void onError( int errorCode , Exception exception )
    {
        activity.uploadDialog.dismissDialog();
        com.torreto.lexue.parent.util.ToastHelper.showNetworkError();
    }

    @Override
    public void onApiError( ApiResult result )
    {
        activity.uploadDialog.dismissDialog();
        com.torreto.lexue.parent.util.ToastHelper.showShortToast( result.getMessage() );
    }

    /**
     * Leaves the upload dialog showing, so within this class only the failure paths close it.
     */
    public void applyDelete( ApiResult result , String data )
    {
        activity.saveAlbum( data );
    }
}
