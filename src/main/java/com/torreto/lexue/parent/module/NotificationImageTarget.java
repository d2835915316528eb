/*
 * Glide target that receives the sender's avatar and then posts the chat notification through
 * ChatHelper. A successful load attaches the bitmap. A failed load still posts the same text and
 * count with a null image, so the notification appears either way.
 */
package com.torreto.lexue.parent.module;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class NotificationImageTarget extends SimpleTarget<Bitmap> {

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
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        ChatHelper.postNotification(builder.toString(), resource, unreadCount, intent);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        // The superclass handler runs first, then the notification is posted without an avatar.
        super.onLoadFailed(e, errorDrawable);
        ChatHelper.postNotification(builder.toString(), null, unreadCount, intent);
    }
}
