/*
 * Runs when the progress dialog completes. It hides the keyboard, clears any attached link, flags
 * the circle post list for refresh, and finishes with RESULT_OK.
 */
package com.torreto.lexue.parent.activity.circle;

import android.app.Activity;

import com.torreto.lexue.parent.activity.mainpage.CirclePostFragment;
import com.torreto.lexue.parent.ui.dialog.ProgressDialog;

class PostCreateConfirmListener implements ProgressDialog.CompleteListener
{
    final CirclePostCreateActivity activity;

    PostCreateConfirmListener( CirclePostCreateActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onComplete()
    {
        activity.postEditor.hideKeyboard();

        if( activity.postEditor.hasLink() )
        {
            activity.postEditor.clearLink();
        }

        // Set through a static call, so no fragment instance is needed here.
        CirclePostFragment.setRefreshPending( true );
        activity.setResult( Activity.RESULT_OK );
        activity.finish();
    }
}
