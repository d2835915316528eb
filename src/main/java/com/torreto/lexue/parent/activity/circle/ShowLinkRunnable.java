/*
 * Makes the link activity's navigation button visible; LinkVisibilityListener posts this 2000 ms
 * after progress turns visible.
 */
package com.torreto.lexue.parent.activity.circle;

import android.view.View;

class ShowLinkRunnable implements Runnable
{
    final LinkVisibilityListener listener;

    ShowLinkRunnable( LinkVisibilityListener listener )
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        listener.activity.navigationButton.setVisibility( View.VISIBLE );
    }
}
