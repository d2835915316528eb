/*
 * Builds and posts status-bar notifications, one kind per public show method, each under its own
 * fixed id so a new post replaces the previous one of that kind. Every show method goes through
 * buildNotification, which fills a NotificationCompat.Builder and turns sound and vibration off
 * inside the user's do-not-disturb window read from PreferenceStore. Message, notice, alert and
 * reminder posts keep running counts shown as the notification number, and only the first post
 * after a cancel makes sound; the matching cancel method resets the count. Dynamic posts take
 * fresh ids, and the download builder is kept and updated in place.
 */
package com.torreto.lexue.parent.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.LoadActivity;
import com.torreto.lexue.parent.application.LeXue;
import com.torreto.lexue.parent.application.TeacherSession;

import java.util.Calendar;

public class NotificationHelper {
    /**
     * Read once when the class loads; every static field below that uses it needs LeXue to have
     * its context ready by then.
     */
    private static Context appContext = LeXue.getAppContext();

    private static final int LIGHT_COLOR = appContext.getResources().getColor(R.color.main_background);

    private static final String tickerUpdate = appContext.getString(R.string.notification_ticker_update);
    private static final String appName = appContext.getString(R.string.app_name);
    private static final String titleUpdate = appContext.getString(R.string.notification_title_update);
    private static final String titleChat = appContext.getString(R.string.notification_title_chat);
    private static final String titleDownload = appContext.getString(R.string.notification_title_download);
    private static final String contentUpdateFormat = appContext.getString(R.string.notification_content_update);

    private static final int LIGHT_ON_MS = 1000;
    private static final int LIGHT_OFF_MS = 2000;

    private static final int NOTIFICATION_ICON_2 = R.drawable.ic_notification;
    private static final int NOTIFICATION_ICON_3 = R.drawable.ic_notification;
    private static final int NOTIFICATION_ICON_4 = R.drawable.ic_notification;
    private static final int NOTIFICATION_ICON_5 = R.drawable.ic_notification;
    private static final int NOTIFICATION_ICON_6 = R.drawable.ic_notification;
    private static final int NOTIFICATION_ICON_7 = R.drawable.ic_notification;
    private static final int NOTIFICATION_ICON_8 = R.drawable.ic_notification;
    private static final int NOTIFICATION_ICON_9 = R.drawable.ic_notification;
    private static final int NOTIFICATION_ICON_10 = R.drawable.ic_notification;

    /**
     * Fixed ids per kind; posting under an id again replaces what is shown, and the same number is
     * used as the PendingIntent request code so each kind keeps its own intent.
     */
    private static final int APP_NOTIFY_ID = 100;
    private static final int UPDATE_NOTIFY_ID = 200;
    private static final int MESSAGE_NOTIFY_ID = 300;
    private static final int NOTICE_NOTIFY_ID = 400;
    private static final int ALERT_NOTIFY_ID = 500;
    private static final int REMINDER_NOTIFY_ID = 700;
    private static final int CHAT_NOTIFY_ID = 600;
    private static final int DOWNLOAD_NOTIFY_ID = 800;

    /**
     * Next id handed out for dynamic notifications; it starts above all fixed ids, the highest
     * being 800.
     */
    private static int nextNotifyId = 1000;

    private static NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Last builder made for each kind; only downloadBuilder is reused by a later call, the rest
     * are replaced on each post.
     */
    private static NotificationCompat.Builder appBuilder;
    private static NotificationCompat.Builder updateBuilder;
    private static NotificationCompat.Builder messageBuilder;
    private static NotificationCompat.Builder noticeBuilder;
    private static NotificationCompat.Builder alertBuilder;
    private static NotificationCompat.Builder reminderBuilder;
    private static NotificationCompat.Builder chatBuilder;
    private static NotificationCompat.Builder downloadBuilder;
    private static NotificationCompat.Builder dynamicBuilder;

    /**
     * Posts since the last cancel of each kind; shown as the notification number and used so only
     * the first post is audible.
     */
    private static int messageCount;
    private static int noticeCount;
    private static int alertCount;
    private static int reminderCount;

    /**
     * Fills a new builder from the arguments: a big-text style only when bigText is non-empty, a
     * 64 dp large icon, and the app's small icon and lights on every notification.
     */
    private static NotificationCompat.Builder buildNotification(Bitmap largeIconBitmap, String tickerText, String title, String text, int number,
            String bigText, boolean doDefault, boolean autoCancel, PendingIntent contentIntent) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext);
        if (!TextUtils.isEmpty(bigText)) {
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.setBigContentTitle(title).setSummaryText(text).bigText(bigText);
            builder.setStyle(style);
        }
        builder.setLargeIcon(toLargeIcon(largeIconBitmap));
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setTicker(tickerText);
        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setNumber(number);
        builder.setLights(LIGHT_COLOR, LIGHT_ON_MS, LIGHT_OFF_MS);
        // Sound and vibration only when the caller asks for them and the clock is outside the
        // do-not-disturb window; otherwise defaults are cleared so the post is silent but still
        // blinks the light.
        if (doDefault && !isInDoNotDisturb()) {
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
        } else {
            builder.setDefaults(0);
        }
        builder.setAutoCancel(autoCancel);
        builder.setContentIntent(contentIntent);
        return builder;
    }

    /**
     * Intent that opens LoadActivity as a main launch, used only by the app notification.
     */
    private static Intent createMainIntent() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClass(appContext, LoadActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Adds the EXTRA_SELF extra and replaces all of the intent's flags with a fixed set; it
     * changes and returns the caller's own intent.
     */
    private static Intent withSelfFlag(Intent intent) {
        intent.putExtra("EXTRA_SELF", true);
        intent.setFlags(0x24000000);
        return intent;
    }

    /**
     * Crops and scales to a 64 dp square, e.g. 128 by 128 pixels at density 2.0; a null bitmap
     * stays null, so no large icon is set.
     */
    private static Bitmap toLargeIcon(Bitmap bitmap) {
        Bitmap largeIcon = bitmap;
        if (largeIcon != null) {
            float density = appContext.getResources().getDisplayMetrics().density;
            int avatarSize = (int) (64 * density);
            largeIcon = ThumbnailUtils.extractThumbnail(largeIcon, avatarSize, avatarSize);
        }
        return largeIcon;
    }

    /**
     * A null intent becomes an empty Intent so a PendingIntent can always be made; with
     * FLAG_UPDATE_CURRENT an existing one for the same request code takes the new extras.
     */
    private static PendingIntent createActivityIntent(int requestCode, Intent intent, int flags) {
        return PendingIntent.getActivity(appContext, requestCode, intent != null ? intent : new Intent(), flags);
    }

    private static PendingIntent createBroadcastIntent(int requestCode, Intent intent, int flags) {
        return PendingIntent.getBroadcast(appContext, requestCode, intent != null ? intent : new Intent(), flags);
    }

    /**
     * Opens LoadActivity when tapped; sound and vibration follow the do-not-disturb check, and
     * tapping dismisses it.
     */
    public static synchronized void showAppNotification(String text) {
        PendingIntent contentIntent = createActivityIntent(APP_NOTIFY_ID, createMainIntent(), PendingIntent.FLAG_UPDATE_CURRENT);
        appBuilder = buildNotification(ImageUtils.loadResource(R.drawable.ic_notification), text, appName, text, 0x0, null, true, true, contentIntent);
        notificationManager.notify(APP_NOTIFY_ID, appBuilder.build());
    }

    /**
     * The tap sends the given intent as a broadcast; the text fills the contentUpdateFormat
     * template.
     */
    public static synchronized void showUpdateNotification(String text, Intent intent) {
        PendingIntent contentIntent = createBroadcastIntent(UPDATE_NOTIFY_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        updateBuilder = buildNotification(ImageUtils.loadResource(R.drawable.ic_notification), tickerUpdate, titleUpdate, String.format(
                contentUpdateFormat, text), 0, null, true, true, contentIntent);
        notificationManager.notify(UPDATE_NOTIFY_ID, updateBuilder.build());
    }

    /**
     * Counts this message first, so the first post shows 1 and makes sound, the second shows 2 and
     * is silent, until cancelMessageNotification resets the count.
     */
    public static synchronized void showMessageNotification(String text, Intent intent, Intent deleteIntent) {
        messageCount++;

        PendingIntent contentIntent = createActivityIntent(MESSAGE_NOTIFY_ID, withSelfFlag(intent), PendingIntent.FLAG_UPDATE_CURRENT);
        messageBuilder = buildNotification(ImageUtils.loadResource(R.drawable.ic_notification), text, appName, text, messageCount, null,
                (messageCount <= 1), true, contentIntent);
        // Swiping the notification away broadcasts deleteIntent.
        messageBuilder.setDeleteIntent(createBroadcastIntent(MESSAGE_NOTIFY_ID, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        notificationManager.notify(MESSAGE_NOTIFY_ID, messageBuilder.build());
    }

    /**
     * Same counting and sound rule as message notifications, with its own counter and id.
     */
    public static synchronized void showNoticeNotification(String text, Intent intent, Intent deleteIntent) {
        noticeCount++;

        PendingIntent contentIntent = createActivityIntent(NOTICE_NOTIFY_ID, withSelfFlag(intent), PendingIntent.FLAG_UPDATE_CURRENT);
        noticeBuilder = buildNotification(ImageUtils.loadResource(R.drawable.ic_notification), text, appName, text, noticeCount, null,
                (noticeCount <= 1), true, contentIntent);
        noticeBuilder.setDeleteIntent(createBroadcastIntent(NOTICE_NOTIFY_ID, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        notificationManager.notify(NOTICE_NOTIFY_ID, noticeBuilder.build());
    }

    /**
     * Counted and made silent after the first post like messages, under ALERT_NOTIFY_ID.
     */
    public static synchronized void showAlertNotification(String text, Intent intent, Intent deleteIntent) {
        alertCount++;

        PendingIntent contentIntent = createActivityIntent(ALERT_NOTIFY_ID, withSelfFlag(intent), PendingIntent.FLAG_UPDATE_CURRENT);
        alertBuilder = buildNotification(ImageUtils.loadResource(R.drawable.ic_notification), text, appName, text, alertCount, null,
                (alertCount <= 1), true, contentIntent);
        alertBuilder.setDeleteIntent(createBroadcastIntent(ALERT_NOTIFY_ID, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        notificationManager.notify(ALERT_NOTIFY_ID, alertBuilder.build());
    }

    /**
     * The caller supplies the number shown; with no bitmap the app icon is used, and every post
     * may make sound, subject to do-not-disturb.
     */
    public static synchronized void showChatNotification(String text, Bitmap largeIcon, int number, Intent intent) {
        PendingIntent contentIntent = createActivityIntent(CHAT_NOTIFY_ID, withSelfFlag(intent), PendingIntent.FLAG_UPDATE_CURRENT);
        chatBuilder = buildNotification((largeIcon == null ? ImageUtils.loadResource(R.drawable.ic_notification) : largeIcon), text, titleChat,
                text, number, null, true, true, contentIntent);
        notificationManager.notify(CHAT_NOTIFY_ID, chatBuilder.build());
    }

    /**
     * Follows the message pattern with reminderCount; cancelReminderNotification makes the next
     * post the first, audible one again.
     */
    public static synchronized void showReminderNotification(String text, Intent intent, Intent deleteIntent) {
        reminderCount++;

        PendingIntent contentIntent = createActivityIntent(REMINDER_NOTIFY_ID, withSelfFlag(intent), PendingIntent.FLAG_UPDATE_CURRENT);
        reminderBuilder = buildNotification(ImageUtils.loadResource(R.drawable.ic_notification), text, appName, text, reminderCount, null,
                (reminderCount <= 1), true, contentIntent);
        reminderBuilder.setDeleteIntent(createBroadcastIntent(REMINDER_NOTIFY_ID, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        notificationManager.notify(REMINDER_NOTIFY_ID, reminderBuilder.build());
    }

    /**
     * Each call takes a new id, so dynamic notifications stack instead of replacing each other,
     * and each gets its own PendingIntent through the matching request code.
     */
    public static synchronized void showDynamicNotification(String text, Intent intent) {
        int notifyId = nextNotifyId();
        PendingIntent contentIntent = createActivityIntent(notifyId, withSelfFlag(intent), PendingIntent.FLAG_UPDATE_CURRENT);
        dynamicBuilder = buildNotification(ImageUtils.loadResource(R.drawable.ic_notification), text, appName, text, 0x0, null, true, true,
                contentIntent);
        notificationManager.notify(notifyId, dynamicBuilder.build());
    }

    /**
     * The first call after a cancel builds an ongoing, non-auto-cancelling builder whose sound
     * depends on alertOnce; later calls only set the bar's progress out of 100 and the text, e.g.
     * progress 45 fills 45 of 100.
     */
    public static synchronized void showDownloadProgress(String text, boolean alertOnce, int progress) {
        if (downloadBuilder == null) {
            PendingIntent contentIntent = createBroadcastIntent(DOWNLOAD_NOTIFY_ID, null, PendingIntent.FLAG_UPDATE_CURRENT);
            downloadBuilder = buildNotification(ImageUtils.loadResource(R.drawable.ic_notification), titleDownload, titleDownload, text,
                    0x0, null, alertOnce, false, contentIntent);
            // Later notify calls with this builder do not sound again, and setOngoing keeps the
            // user from swiping it away.
            downloadBuilder.setOnlyAlertOnce(true);
            downloadBuilder.setOngoing(true);
        }
        downloadBuilder.setProgress(100, progress, false);
        downloadBuilder.setContentText(text);
        notificationManager.notify(DOWNLOAD_NOTIFY_ID, downloadBuilder.build());
    }

    /**
     * Post-increment: the first call returns 1000 and moves the counter to 1001.
     */
    private static int nextNotifyId() {
        return nextNotifyId++;
    }

    /**
     * Cancels the update, message, notice, alert, chat and reminder kinds and resets their
     * counters; app, dynamic and download notifications stay.
     */
    public static void cancelAll() {
        cancelUpdateNotification();
        cancelMessageNotification();
        cancelNoticeNotification();
        cancelAlertNotification();
        cancelChatNotification();
        cancelReminderNotification();
    }

    public static void cancelUpdateNotification() {
        notificationManager.cancel(UPDATE_NOTIFY_ID);
        updateBuilder = null;
    }

    public static void cancelMessageNotification() {
        notificationManager.cancel(MESSAGE_NOTIFY_ID);
        messageBuilder = null;
        messageCount = 0;
    }

    public static void cancelNoticeNotification() {
        notificationManager.cancel(NOTICE_NOTIFY_ID);
        noticeBuilder = null;
        noticeCount = 0;
    }

    public static void cancelAlertNotification() {
        notificationManager.cancel(ALERT_NOTIFY_ID);
        alertBuilder = null;
        alertCount = 0;
    }

    public static void cancelChatNotification() {
        notificationManager.cancel(CHAT_NOTIFY_ID);
        alertBuilder = null;
    }

    public static void cancelReminderNotification() {
        notificationManager.cancel(REMINDER_NOTIFY_ID);
        reminderBuilder = null;
        reminderCount = 0;
    }

    /**
     * Dropping the builder makes the next showDownloadProgress build a fresh one.
     */
    public static void cancelDownloadNotification() {
        notificationManager.cancel(DOWNLOAD_NOTIFY_ID);
        downloadBuilder = null;
    }

    /**
     * True when do-not-disturb is on for the id from TeacherSession and the current minute of the
     * day falls in the stored window, start inclusive and end exclusive.
     */
    private static boolean isInDoNotDisturb() {
        boolean inDoNotDisturb = false;
        // An id of 0 or less skips the check, so no window applies.
        int studentId = TeacherSession.getTeacher().getId();
        if (studentId > 0 && PreferenceStore.isNotDisturbEnabled(studentId)) {
            Calendar calendar = Calendar.getInstance();
            // Minutes since midnight, e.g. 22:30 gives 22 * 60 + 30 = 1350.
            int nowMinutes = calendar.get(Calendar.HOUR_OF_DAY) * 0x3C + calendar.get(Calendar.MINUTE);
            int startMinutes = PreferenceStore.getNotDisturbStart(studentId);
            int endMinutes = PreferenceStore.getNotDisturbEnd(studentId);
            // A start not below the end means the window crosses midnight: with start 1320 and end
            // 480, 1350 and 100 are inside and 600 is not; equal start and end cover the whole
            // day.
            if (startMinutes >= endMinutes) {
                inDoNotDisturb = (nowMinutes >= startMinutes || nowMinutes < endMinutes);
            } else {
                inDoNotDisturb = (nowMinutes >= startMinutes && nowMinutes < endMinutes);
            }
        }
        return inDoNotDisturb;
    }
}
