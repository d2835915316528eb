/*
 * Feeds fetched news entries into the news list. Any failure, network or API, shows a toast and
 * closes the news screen entirely. The activity's listController and adapter must be set before a
 * reply arrives.
 */
package com.torreto.lexue.parent.activity.circle;

import com.torreto.lexue.parent.model.PostNewsModel;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.List;

/**
 * 获取更多分页回调
 */
class NewsPostsCallback extends ApiModelResultCallback< ApiResult , List< PostNewsModel > >
{
    final CircleNewsActivity activity;

    NewsPostsCallback( CircleNewsActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onApiSuccess( ApiResult result , List< PostNewsModel > data )
    {
        showNews( result , data );
    }

    @Override
    public void onError( int errorCode , Exception exception )
    {
        com.torreto.lexue.parent.util.ToastHelper.showNetworkError();
        // The screen closes instead of staying open with a partial list.
        activity.finish();
    }

    @Override
    public void onApiError( ApiResult result )
    {
        com.torreto.lexue.parent.util.ToastHelper.showShortToast( result.getMessage() );
        activity.finish();
    }

    public void showNews( ApiResult result , List< PostNewsModel > models )
    {
        // Rows are added before the size check, so a final short batch is still shown.
        activity.listController.onDataLoaded( models );

        // A batch under 10 items, e.g. 7, marks the list as fully loaded. A batch of 10 or more
        // does not. A null list throws here.
        if( models.size() < 10 )
        {
            activity.adapter.markLoadedAll();
        }
    }
}
