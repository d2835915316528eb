package com.torreto.lexue.parent.activity.circle;

import android.view.View;

class MyAlbumRetryClickListener implements View.OnClickListener
{
    final CircleMyAlbumActivity activity;

    MyAlbumRetryClickListener( CircleMyAlbumActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View v )
    {
        // Retry goes through the page helper rather than reloading the list directly.
        activity.pageHelper.tryRefresh();
    }
}
