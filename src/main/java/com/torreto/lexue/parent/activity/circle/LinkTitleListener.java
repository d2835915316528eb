/*
 * Shows each title the web view reports in the navigation bar and stores it on the link model.
 */
package com.torreto.lexue.parent.activity.circle;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.torreto.lexue.parent.archon.WebViewController;

class LinkTitleListener implements WebViewController.TitleListener
{
    final CircleLinkActivity activity;

    LinkTitleListener( CircleLinkActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onTitle( String title )
    {
        activity.getNavigationBar().setTitle( title );

        activity.linkModel.setTitle( title );
        // In mode 1 a title ends the screen: the link model is returned as EXTRA_LINK with
        // RESULT_OK, and the activity finishes 100 ms later.
        if( activity.mode == 1 )
        {
            activity.setResult( Activity.RESULT_OK , new Intent().putExtra( "EXTRA_LINK" , activity.linkModel ) );
            new Handler().postDelayed( new FinishLinkRunnable( this ) , 100 );
        }
    }
}
