/*
 * Closes the link activity reached through the title listener, which posts this with a 100 ms
 * delay.
 */
package com.torreto.lexue.parent.activity.circle;

class FinishLinkRunnable implements Runnable
{
    final LinkTitleListener listener;

    FinishLinkRunnable( LinkTitleListener listener )
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        listener.activity.finish();
    }
}
