/*
 * Sends push messages through the push agent, runs the service it starts and then the main looper,
 * and checks what follows: the notifications held by the notification manager's shadow, the home
 * and notice flags in PrefsStore, and the prompt broadcasts. Each test starts from a freshly
 * started test server and a signed-in parent. Because push waits for the service to stop itself
 * and then idles the looper, every assertion after a push already sees that push's results. The
 * tests cover filtering by owner, which notification id each push type uses, and the count that
 * repeated homework pushes build up until the notification is deleted.
 */
package com.torreto.lexue.parent.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.torreto.lexue.parent.AppDriver;
import com.torreto.lexue.parent.activity.homework.HomeworkDetailActivity;
import com.torreto.lexue.parent.activity.notice.NoticeViewActivity;
import com.torreto.lexue.parent.service.PushService;
import com.torreto.lexue.parent.tools.PrefsStore;
import com.umeng.message.PushAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J22: a push message handed to the push agent reaches PushService, which broadcasts it to
 * PushReceiver; the receiver keeps pushes addressed to the signed-in parent (id 2 in the seed) and
 * raises the notification, badge flag and prompt of the push's type. (The forced-offline type 0
 * is receiver/ForcedOfflineTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    /** NotificationHelper's ids of the message, alert and reminder notifications. */
    private static final int MESSAGE = 300;
    private static final int ALERT = 500;
    private static final int REMINDER = 700;

    /**
     * The application under test; PrefsStore reads the flags from it, and its shadow records
     * started services and sent broadcasts.
     */
    private Application app;
    private NotificationManager notifications;

    /**
     * The server is started before signing in, and the application and notification manager are
     * fetched only after both have run.
     */
    @Before
    public void signIn() throws Exception {
        AppDriver.server();
        AppDriver.signIn();
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void homeworkPushForTheParentIsShownAndOneForSomeoneElseIsDropped() throws Exception {
        // Owner 3 is not the signed-in parent, so this push must show no alert and leave the home
        // status an empty string.
        push("{\"type\":201,\"id\":1,\"ownerId\":3,\"title\":\"作业已批阅\"}");
        assertNull(shadowOf(notifications).getNotification(ALERT));
        assertEquals("", PrefsStore.getHomeStatus(app));

        // The same homework push addressed to owner 2 is expected to show under the alert id, with
        // the push title as its text.
        push("{\"type\":201,\"id\":1,\"ownerId\":2,\"title\":\"作业已批阅\"}");
        Notification shown = notification(ALERT);
        assertEquals("作业已批阅", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getSavedIntent returns the intent wrapped by the notification's PendingIntent, so the
        // test can check that it opens the homework detail screen with the push's id.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(HomeworkDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("EXTRA_ID", 0));
        assertEquals("1", PrefsStore.getHomeStatus(app));
        assertEquals("1", PrefsStore.getHomeString(app));
        // Prompt broadcasts pile up over the test, so the last one with the prompt action belongs
        // to this push.
        Intent prompt = lastBroadcast(PromptReceiver.promptAction);
        assertEquals(201, prompt.getIntExtra(PromptReceiver.extraTypeKey, 0));
        assertEquals(1, prompt.getIntExtra(PromptReceiver.extraIdKey, 0));
    }

    @Test
    public void noticePushOpensTheNoticeAndJoinRequestDoesNotReplaceTheHomeworkAlert() throws Exception {
        // Type 300 is expected under the message id, and it sets the notice status rather than the
        // home status.
        push("{\"type\":300,\"id\":1,\"ownerId\":2,\"title\":\"秋游通知\"}");
        Notification notice = notification(MESSAGE);
        Intent open = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(NoticeViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("EXTRA_ID", 0));
        assertEquals("1", PrefsStore.getNoticeStatus(app));
        assertEquals(300, lastBroadcast(PromptReceiver.promptAction).getIntExtra(PromptReceiver.extraTypeKey, 0));

        // a homework alert and a join-request reminder stand side by side
        push("{\"type\":201,\"id\":1,\"ownerId\":2,\"title\":\"作业已批阅\"}");
        // Type 155 goes under the reminder id. All three notification calls below assert non-null,
        // which shows that no push replaced another push's notification.
        push("{\"type\":155,\"id\":3,\"ownerId\":2,\"title\":\"赵小刚申请关联你为家长\"}");
        notification(ALERT);
        notification(REMINDER);
        notification(MESSAGE);
    }

    @Test
    public void repeatedHomeworkPushesCountUntilTheNotificationIsSwipedAway() throws Exception {
        String homework = "{\"type\":201,\"id\":1,\"ownerId\":2,\"title\":\"作业已批阅\"}";
        push(homework);
        // Only the count is kept, so the next check is relative to wherever the first push left
        // it.
        int first = notification(ALERT).number;
        push(homework);
        Notification again = notification(ALERT);
        // The repeat raises the count by one and has defaults of 0, so it neither rings nor
        // vibrates a second time.
        assertEquals(first + 1, again.number);
        assertEquals(0, again.defaults);

        // Sending the delete intent stands in for the user swiping the notification away, and
        // idling the looper lets its handler run before the notification is expected to be gone.
        again.deleteIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(notifications).getNotification(ALERT));
        push(homework);
        Notification fresh = notification(ALERT);
        // After the deletion the count starts again at 1, and sound and vibration come back.
        assertEquals(1, fresh.number);
        assertEquals(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE, fresh.defaults);
    }

    /** Hands the message to the push agent and runs the service it starts, then the receiver. */
    private void push(String message) throws Exception {
        // deliver must report that it accepted the message, or the service below would never have
        // been started.
        assertTrue(PushAgent.getInstance(app).deliver(message));
        Intent service = shadowOf(app).getNextStartedService();
        // The service is built from the intent the agent started, then created and given
        // startCommand with flags 0 and start id 1.
        final PushService running = Robolectric.buildService(PushService.class, service).create().startCommand(0, 1).get();
        // the service stops itself once it has handed the message on
        assertTrue(AppDriver.await(() -> shadowOf(running).isStoppedBySelf(), 3000));
        // Idling lets the broadcast from the service reach the receiver on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The notification NotificationHelper shows under the id. */
    private Notification notification(int id) {
        // The shadow gives null for an id with nothing showing, so the assertion turns a missing
        // notification into a failure.
        Notification shown = shadowOf(notifications).getNotification(id);
        assertNotNull(shown);
        return shown;
    }

    /**
     * Scans every broadcast the app sent, in order, and keeps the last one whose action matches.
     * It returns null when none matches, so callers that read extras from it would then throw.
     */
    private Intent lastBroadcast(String action) {
        Intent last = null;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                last = intent;
            }
        }
        return last;
    }
}
