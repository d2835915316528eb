package com.torreto.lexue.parent.activity.circle;

import android.view.View;

class MyAlbumLeftClickListener implements View.OnClickListener
{
    final CircleMyAlbumActivity activity;

    MyAlbumLeftClickListener( CircleMyAlbumActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View v )
    {
        // The page helper decides what a left click does.
        activity.pageHelper.handleLeftClick();
    }
}
