/*
 * Receives a page of a user's album. On success the result's user is stored on the activity, its
 * count becomes the load position, and the posts go to the list controller. Every failure shows a
 * toast and ends the refresh.
 */
package com.torreto.lexue.parent.activity.circle;

import com.torreto.lexue.parent.api.UserAlbumResult;
import com.torreto.lexue.parent.model.PostModel;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;

import java.util.List;

/**
 * 获取用户相册回调
 */
class UserAlbumCallback extends ApiModelResultCallback< UserAlbumResult , List< PostModel > >
{
    final CircleUserAlbumActivity activity;

    UserAlbumCallback( CircleUserAlbumActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onApiError( UserAlbumResult result )
    {
        showError( result );
    }

    @Override
    public void onApiSuccess( UserAlbumResult result , List< PostModel > data )
    {
        showAlbum( result , data );
    }

    @Override
    public void onError( int errorCode , Exception exception )
    {
        com.torreto.lexue.parent.util.ToastHelper.showNetworkError();
        // Network errors show the generic toast, while API errors show the server message.
        activity.listController.finishRefresh();
    }

    public void showError( UserAlbumResult result )
    {
        com.torreto.lexue.parent.util.ToastHelper.showShortToast( result.getMessage() );
        activity.listController.finishRefresh();
    }

    public void showAlbum( UserAlbumResult result , List< PostModel > models )
    {
        // The user is set before the posts are delivered, so code that reacts to onDataLoaded
        // already sees it.
        activity.user = result.getUser();

        activity.listController.setLoadPosition( result.getCount() );
        activity.listController.onDataLoaded( models );
    }
}
