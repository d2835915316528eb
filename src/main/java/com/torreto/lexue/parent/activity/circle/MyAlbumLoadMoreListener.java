package com.torreto.lexue.parent.activity.circle;

import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.archon.ListController;

class MyAlbumLoadMoreListener implements ListController.EmptyListCallback
{
    final CircleMyAlbumActivity activity;

    MyAlbumLoadMoreListener( CircleMyAlbumActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onEmpty()
    {
        // When the first page arrives, the session teacher fills the album header.
        activity.adapter.setHeaderUser( TeacherSession.getTeacher() );
    }
}
