/*
 * Delivers one page of the user's own album posts to the list controller. On success the result's
 * count is set as the load position and the page is loaded. On any failure it shows a toast and
 * ends the list's refresh state.
 */
package com.torreto.lexue.parent.activity.circle;

import com.torreto.lexue.parent.model.PostModel;
import com.torreto.utils.http.callback.api.ApiListResult;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;

import java.util.List;

/**
 * 获取更多分页回调
 */
class MyAlbumPostsCallback extends ApiModelResultCallback< ApiListResult , List< PostModel > >
{
    final CircleMyAlbumActivity activity;

    MyAlbumPostsCallback( CircleMyAlbumActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onApiError( ApiListResult result )
    {
        showError( result );
    }

    @Override
    public void onApiSuccess( ApiListResult result , List< PostModel > data )
    {
        showPosts( result , data );
    }

    /**
     * A network failure gets the generic network toast, while an API error shows the server
     * message; both end the refresh.
     */
    @Override
    public void onError( int errorCode , Exception exception )
    {
        com.torreto.lexue.parent.util.ToastHelper.showNetworkError();
        activity.listController.finishRefresh();
    }

    public void showError( ApiListResult result )
    {
        com.torreto.lexue.parent.util.ToastHelper.showShortToast( result.getMessage() );
        activity.listController.finishRefresh();
    }

    public void showPosts( ApiListResult result , List< PostModel > models )
    {
        // The result's count is set as the load position before onDataLoaded runs with the page.
        activity.listController.setLoadPosition( result.getCount() );
        activity.listController.onDataLoaded( models );
    }
}
