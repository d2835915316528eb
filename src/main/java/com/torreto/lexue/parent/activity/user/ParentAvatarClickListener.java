/*
 * Opens the avatar of the parent at a fixed adapter position in the image viewer as a one-image
 * list, and skips parents whose avatar is null or empty.
 */
package com.torreto.lexue.parent.activity.user;

import android.view.View;

import com.torreto.lexue.parent.activity.common.ImageViewerActivity;

class ParentAvatarClickListener implements View.OnClickListener {
    final UserPersonDetailActivity.ParentAdapter adapter;
    /**
     * This index is fixed at construction. The parents list must still hold it at click time, or
     * get throws.
     */
    private final int position;


    ParentAvatarClickListener(UserPersonDetailActivity.ParentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(adapter.parents.get(position).getAvatar()!=null&& adapter.parents.get(position).getAvatar().length()>0) {
            String[] urls = new String[1];
            urls[0] = adapter.parents.get(position).getAvatar();
            ImageViewerActivity.start(adapter.activity.activity, urls, 0);
        }
    }
}
