/*
 * Intercepts leaving the post creation screen while the draft has anything in it: typed text, at
 * least one mounted image, or a link.
 */
package com.torreto.lexue.parent.activity.circle;

import com.torreto.lexue.parent.archon.NavigationBarHelper;

class PostCreateCheckListener implements NavigationBarHelper.FinishInterceptor
{
    final CirclePostCreateActivity activity;

    PostCreateCheckListener( CirclePostCreateActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public boolean shouldIntercept()
    {
        return activity.postEditor.getInputLength() > 0 || activity.postEditor.getImageSelector().countMounted() > 0 || activity.postEditor.getLink() != null;
    }
}
