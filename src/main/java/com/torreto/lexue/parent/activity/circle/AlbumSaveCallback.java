/*
 * Handles the server reply to saving the album wall. On success the upload dialog closes, the
 * returned data becomes the session teacher's album, the session is saved, and the data is shown
 * as the adapter's header wall. On failure it only closes the dialog and shows a toast.
 */
package com.torreto.lexue.parent.activity.circle;

import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiStringResultCallback;

/**
 * 保存相册回调
 */
class AlbumSaveCallback extends ApiStringResultCallback< ApiResult >
{
    final CircleMyAlbumActivity activity;

    AlbumSaveCallback( CircleMyAlbumActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onApiSuccess( ApiResult result , String data )
    {
        applyAlbum( result , data );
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

    public void applyAlbum( ApiResult result , String data )
    {
        activity.uploadDialog.dismissDialog();

        TeacherSession.getTeacher().setAlbum( data );
        // Saves the session after the album is set, so the saved teacher carries the new value.
        TeacherSession.saveTeacher();

        activity.adapter.setHeaderWall( data );
    }
}
