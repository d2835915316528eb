/*
 * Opens the loaded student's avatar in the full-screen image viewer on click, passing it as a
 * one-image URL array that starts at index 0.
 */
package com.torreto.lexue.parent.activity.user;

import android.view.View;

import com.torreto.lexue.parent.activity.common.ImageViewerActivity;

class AvatarClickListener implements View.OnClickListener {
    final UserPersonDetailActivity activity;


    AvatarClickListener(UserPersonDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Does nothing until the student info has loaded and has a non-empty avatar URL, so the
        // viewer never opens with nothing to show.
        if(activity.student!=null&&activity.student.getAvatar()!=null&&activity.student.getAvatar().length()>0) {
            String[] urls = new String[1];
            urls[0] = activity.student.getAvatar();
            ImageViewerActivity.start(activity.activity, urls, 0);
        }
    }
}
