package com.torreto.lexue.parent.module;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Both callbacks post the same text, count and intent, so a notification is shown whether or not
 * the avatar arrives.
 */
class NotificationImageTarget extends com.bumptech.glide.g.b.j<Bitmap> {

    private final NotificationTask task;
    private final StringBuilder builder;
    private final int unreadCount;
    private final Intent intent;

    NotificationImageTarget(NotificationTask task, StringBuilder builder, int unreadCount, Intent intent) {
        this.task = task;
        this.builder = builder;
        this.unreadCount = unreadCount;
        this.intent = intent;
    }

    @Override
    public void a(Bitmap resource, com.bumptech.glide.g.a.c_2<? super Bitmap> glideAnimation) {
        ChatHelper.postNotification(builder.toString(), resource, unreadCount, intent);
    }

    @Override
    public void a(Exception e, Drawable errorDrawable) {
        // Calls super first, then posts without a bitmap.
        super.a(e, errorDrawable);
        ChatHelper.postNotification(builder.toString(), null, unreadCount, intent);
    }
}
