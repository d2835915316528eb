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
        // A tap on the wall offers to change it.
        activity.menuDialog.showAtDecorView();
    }
}
