/*
 * Runnable that starts a Glide bitmap load of the user's avatar. The load delivers into a
 * NotificationImageTarget carrying the prepared text, unread count and intent, which then posts
 * the notification.
 */
package com.torreto.lexue.parent.module;

import android.content.Intent;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.domain.EaseUser;
import com.torreto.lexue.parent.application.LeXue;

class NotificationTask implements Runnable {

    private final EaseUser user;
    private final StringBuilder builder;
    private final int unreadCount;
    private final Intent intent;

    NotificationTask(EaseUser user, StringBuilder builder, int unreadCount, Intent intent) {
        this.user = user;
        this.builder = builder;
        this.unreadCount = unreadCount;
        this.intent = intent;
    }

    @Override
    public void run() {
        // The application context is used so the load is not tied to any activity's lifecycle.
        Glide.with(LeXue.getAppContext()).load(user.getAvatar()).asBitmap().into(new NotificationImageTarget(this, builder, unreadCount, intent));
    }
}
