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
        // The popup is reset only when the page helper reports state 1. Other states keep it.
        if( activity.pageHelper.getState() == 1 )
        {
            activity.popupController.reset();
        }
    }
}
