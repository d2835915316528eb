/*
 * Closes the album wall menu through its cancel action, as opposed to the left control's action
 * click.
 */
package com.torreto.lexue.parent.activity.circle;

import android.view.View;

class MyAlbumRightClickListener implements View.OnClickListener
{
    final CircleMyAlbumActivity activity;

    MyAlbumRightClickListener( CircleMyAlbumActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View v )
    {
        activity.menuDialog.onCancelClick();
    }
}
