/*
 * Opens the user card screen for the session teacher.
 */
package com.torreto.lexue.parent.activity.circle;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.torreto.lexue.parent.application.TeacherSession;

/**
 * 打开用户名片监听
 */
class OpenUserCardClickListener implements View.OnClickListener
{
    final CircleMyAlbumActivity activity;

    OpenUserCardClickListener( CircleMyAlbumActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View v )
    {
        // The cast selects the Parcelable overload of putExtra, and it throws ClassCastException
        // if the teacher object is not Parcelable.
        activity.startActivity( new Intent( activity , CircleUserCardActivity.class ).putExtra( "EXTRA_USER" ,
                ( Parcelable ) TeacherSession.getTeacher() ) );
    }
}
