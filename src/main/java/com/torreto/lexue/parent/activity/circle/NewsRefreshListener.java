/*
 * Each time the list controller reports a completed load, the news screen is asked to load its
 * news again.
 */
package com.torreto.lexue.parent.activity.circle;

import com.torreto.lexue.parent.archon.ListController;

/**
 * 刷新回调
 */
class NewsRefreshListener implements ListController.LoadCompleteCallback
{
    final CircleNewsActivity activity;

    NewsRefreshListener( CircleNewsActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onLoadComplete()
    {
        activity.loadNews();
    }
}
