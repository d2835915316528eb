package com.torreto.lexue.parent.activity.circle;

import android.widget.PopupWindow;

class MyAlbumDismissListener implements PopupWindow.OnDismissListener
{
    final CircleMyAlbumActivity activity;

    MyAlbumDismissListener( CircleMyAlbumActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onDismiss()
    {
        // The image source menu opens only when the menu closed with the action result (1), so it
        // appears after the wall menu has gone.
        if( activity.menuDialog.getResult() == 1 )
        {
            activity.albumUploader.showMenu();
        }
    }
}
