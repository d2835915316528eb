package com.torreto.lexue.parent.activity.circle;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.archon.CirclePostCreateArchon;

class PostCreateProgressListener implements CirclePostCreateArchon.OnInputErrorListener
{
    final CirclePostCreateActivity activity;

    PostCreateProgressListener( CirclePostCreateActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onInputError( int mode )
    {
        // The content view (the layout's root) shakes on each input error, whatever the mode.
        com.torreto.lexue.parent.util.AnimationHelper.shake( activity.findViewById( R.id.layoutCirclePostCreateRoot ) );
    }
}
