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
        // Closes the menu with the action result; the dismiss listener then opens the source menu.
        activity.menuDialog.onActionClick();
    }
}
