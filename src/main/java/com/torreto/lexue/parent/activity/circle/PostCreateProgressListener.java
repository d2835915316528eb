package com.torreto.lexue.parent.activity.circle;

import com.torreto.lexue.parent.archon.CirclePostCreateArchon;

class PostCreateProgressListener implements CirclePostCreateArchon.OnImageChangeListener
{
    final CirclePostCreateActivity activity;

    PostCreateProgressListener( CirclePostCreateActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onImageAdded( int index , int current )
    {
        // The content view shakes on each added image. Removing an image gives no feedback.
        com.torreto.lexue.parent.util.AnimationHelper.shake( activity.contentView );
    }

    @Override
    public void onImageRemoved( int index , int current )
    {
    }
}
