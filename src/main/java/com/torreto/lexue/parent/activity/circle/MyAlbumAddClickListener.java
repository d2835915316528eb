package com.torreto.lexue.parent.activity.circle;

import android.view.View;

class MyAlbumAddClickListener implements View.OnClickListener
{
    final CircleMyAlbumActivity activity;

    MyAlbumAddClickListener( CircleMyAlbumActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View v )
    {
        // Refresh only when the adapter exists and size2() is positive. Otherwise the click does
        // nothing.
        if( activity.adapter != null && activity.adapter.size2() > 0 )
        {
            activity.listController.getRefreshView().autoRefresh();
        }
    }
}
