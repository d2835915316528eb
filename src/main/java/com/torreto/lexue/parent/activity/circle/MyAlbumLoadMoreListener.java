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
        // When the list reports empty, the session teacher is added to the adapter as a post
        // entry.
        activity.adapter.addPost( TeacherSession.getTeacher() );
    }
}
