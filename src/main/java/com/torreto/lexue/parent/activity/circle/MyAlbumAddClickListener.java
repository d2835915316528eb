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
        // Scrolls to the top only when there are posts to scroll past. Otherwise the click does
        // nothing.
        if( activity.adapter != null && activity.adapter.size2() > 0 )
        {
            activity.listController.getRefreshView().scrollToTop();
        }
    }
}
