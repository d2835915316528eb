/*
 * Submits the post only when the editor input validates and a class is selected.
 */
package com.torreto.lexue.parent.activity.circle;

import android.view.View;

/**
 * 提交动态点击
 */
class PostSubmitClickListener implements View.OnClickListener
{
    final CirclePostCreateActivity activity;

    PostSubmitClickListener( CirclePostCreateActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View v )
    {
        // The class check runs only if the editor validates, and the keyboard is hidden before
        // submission starts.
        if( activity.postEditor.validate() && activity.checkClassSelected() )
        {
            activity.postEditor.hideKeyboard();
            activity.submitPost();
        }
    }
}
