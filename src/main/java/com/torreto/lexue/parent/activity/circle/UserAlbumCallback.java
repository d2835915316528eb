package com.torreto.lexue.parent.activity.circle;

import com.torreto.lexue.parent.api.UserAlbumResult;
import com.torreto.lexue.parent.model.PostModel;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.List;

/**
 * 获取用户相册回调
 */
class UserAlbumCallback extends ApiModelResultCallback
{
    final CircleUserAlbumActivity activity;

    UserAlbumCallback( CircleUserAlbumActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onApiError( ApiResult result )
    {
        // Both casts assume the API hands this callback a UserAlbumResult; any other result type
        // throws ClassCastException.
        showError( ( UserAlbumResult ) result );
    }

    @Override
    public void onApiSuccess( ApiResult result , Object data )
    {
        showAlbum( ( UserAlbumResult ) result , ( List< PostModel > ) data );
    }

    @Override
    public void onError( int errorCode , Exception exception )
    {
        com.torreto.lexue.parent.util.ToastHelper.showNetworkError();
        // Every failure path ends the refresh, so the list does not stay in its loading state.
        activity.listController.finishRefresh();
    }

    public void showError( UserAlbumResult result )
    {
        com.torreto.lexue.parent.util.ToastHelper.showShortToast( result.getMessage() );
        activity.listController.finishRefresh();
    }

    public void showAlbum( UserAlbumResult result , List< PostModel > models )
    {
        // The user is stored before the list update, so activity.user holds this result's value
        // during onDataLoaded.
        activity.user = result.getUser();

        // The load position is set from the result count before the models are handed over.
        activity.listController.setLoadPosition( result.getCount() );
        activity.listController.onDataLoaded( models );
    }
}
