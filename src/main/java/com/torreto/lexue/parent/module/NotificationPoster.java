/*
 * Runnable that holds the text, avatar, unread count and intent, and passes them to
 * NotificationHelper.showChatNotification when run.
 */
package com.torreto.lexue.parent.module;

import android.content.Intent;
import android.graphics.Bitmap;

import com.torreto.lexue.parent.util.NotificationHelper;

class NotificationPoster implements Runnable {

    private final String text;
    private final Bitmap bitmap;
    private final int unreadCount;
    private final Intent intent;

    NotificationPoster(String text, Bitmap bitmap, int unreadCount, Intent intent) {
        this.text = text;
        this.bitmap = bitmap;
        this.unreadCount = unreadCount;
        this.intent = intent;
    }

    @Override
    public void run() {
        NotificationHelper.showChatNotification(text, bitmap, unreadCount, intent);
    }
}
