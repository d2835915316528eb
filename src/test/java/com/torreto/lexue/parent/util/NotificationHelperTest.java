/*
 * Shows a notification at chosen wall-clock times by changing the default time zone, and reads the
 * defaults flags the helper gave it. Each test signs in and uses the parent's id to switch
 * do-not-disturb on and set its window. The original zone is restored after each test so later
 * tests see the real clock.
 */
package com.torreto.lexue.parent.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.torreto.lexue.parent.AppDriver;
import com.torreto.lexue.parent.activity.message.FindMessageAvtivity;
import com.torreto.lexue.parent.application.TeacherSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * Notifications ring and vibrate, except inside the parent's do-not-disturb window (minutes of the
 * day, 22:00 to 08:00 unless set), which may run across midnight.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {

    private static final int SOUND = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;

    /**
     * The zone is captured when the test instance is built, before any test changes it.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private NotificationManager notifications;
    private int parent;

    @Before
    public void signIn() throws Exception {
        AppDriver.server();
        AppDriver.signIn();
        // Do-not-disturb settings are stored per parent id, so the id is read from the session
        // after signing in.
        parent = TeacherSession.getTeacher().getId();
        notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @After
    public void restoreClock() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void quietInsideTheWindowAcrossMidnight() {
        // Before do-not-disturb is enabled, even 23:30 rings and vibrates.
        assertEquals(SOUND, defaultsAt(23, 30));
        PreferenceStore.setNotDisturbEnabled(parent, true);
        assertEquals(0, defaultsAt(23, 30));
        assertEquals(0, defaultsAt(7, 30));
        // 08:30 is past the default end and 21:30 is before the default start, so both ring.
        assertEquals(SOUND, defaultsAt(8, 30));
        assertEquals(SOUND, defaultsAt(21, 30));
    }

    @Test
    public void quietInsideTheWindowWithinOneDay() {
        PreferenceStore.setNotDisturbEnabled(parent, true);
        // Start and end are minutes of the day: 12 * 60 = 720 is noon and 14 * 60 = 840 is two
        // o'clock.
        PreferenceStore.setNotDisturbStart(parent, 12 * 60);
        PreferenceStore.setNotDisturbEnd(parent, 14 * 60);
        assertEquals(0, defaultsAt(13, 0));
        assertEquals(SOUND, defaultsAt(11, 30));
        assertEquals(SOUND, defaultsAt(14, 30));
    }

    /** The sound and vibration of a notification shown when the clock reads hour:minute. */
    private int defaultsAt(int hour, int minute) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // The offset is the wanted local minute minus the current UTC minute. For example, with
        // UTC at 10:00 and 23:30 wanted, it is 1410 - 600 = 810.
        int offset = hour * 60 + minute - (utc.get(Calendar.HOUR_OF_DAY) * 60 + utc.get(Calendar.MINUTE));
        // Folds the offset into the range -720 to 719. For example, 810 becomes floorMod(1530,
        // 1440) - 720 = -630, and UTC-10:30 turns 10:00 UTC into 23:30 local time.
        offset = Math.floorMod(offset + 720, 1440) - 720;
        TimeZone.setDefault(new SimpleTimeZone(offset * 60000, "LOCAL"));
        // Cancelling first leaves only the new notification, so get(0) reads the one just shown.
        notifications.cancelAll();
        NotificationHelper.showDynamicNotification("新消息", new Intent(RuntimeEnvironment.getApplication(), FindMessageAvtivity.class));
        return shadowOf(notifications).getAllNotifications().get(0).defaults;
    }
}
