/*
 * Ties the link activity's navigation button to the web page's loading progress.
 */
package com.torreto.lexue.parent.activity.circle;

import android.os.Handler;
import android.view.View;

import com.torreto.lexue.parent.archon.WebViewController;

class LinkVisibilityListener implements WebViewController.ProgressListener
{
    final CircleLinkActivity activity;

    LinkVisibilityListener( CircleLinkActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onProgress( boolean visibility , int progress )
    {
        // When progress becomes visible, ShowLinkRunnable brings the button back only after 2000
        // ms. When progress is hidden, the button goes away at once.
        if( visibility )
        {
            new Handler().postDelayed( new ShowLinkRunnable( this ) , 2000 );
        }
        else
        {
            activity.navigationButton.setVisibility( View.GONE );
        }
    }
}
