/*
 * Asks the activity to load the album whenever the list controller reports that a load has
 * completed.
 */
package com.torreto.lexue.parent.activity.circle;

import com.torreto.lexue.parent.archon.ListController;

class MyAlbumRefreshListener implements ListController.LoadCompleteCallback
{
    final CircleMyAlbumActivity activity;

    MyAlbumRefreshListener( CircleMyAlbumActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onLoadComplete()
    {
        activity.loadAlbum();
    }
}
