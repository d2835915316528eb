package com.torreto.lexue.parent.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.torreto.lexue.parent.AppDriver;
import com.torreto.lexue.parent.activity.chat.ChatDetailActivity;
import com.torreto.lexue.parent.tools.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J23: a chat message that reaches the signed-in parent raises the chat notification, which names
 * the sender (fetched from the server on first sight) and opens that chat.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatNotificationTest {

    @Test
    public void messageFromTheTeacherRaisesTheChatNotification() throws Exception {
        AppDriver.server();
        AppDriver.grantInstallPermissions();
        AppDriver.signIn();
        Application app = RuntimeEnvironment.getApplication();

        // the teacher (id 1) writes to the parent (id 2) on this device, then the parent's chat
        // connection comes back the way the chat screens bring it back
        EMClient.getInstance().login(ChatHelper.formatUserId(1), "teacher", null);
        EMClient.getInstance().chatManager().sendMessage(
                EMMessage.createTextMessage(ChatHelper.formatUserId(2), "明天带上练习册[pg微笑]"));
        EMClient.getInstance().logout(true);
        ChatHelper.reloginIfNeeded();

        final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(AppDriver.await(() -> shadowOf(notifications).size() > 0, 5000));
        Notification chat = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("李老师: 明天带上练习册[表情]", chat.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = shadowOf(chat.contentIntent).getSavedIntent();
        assertEquals(ChatDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(ChatHelper.formatUserId(1), open.getStringExtra("userId"));
        assertEquals("1", PrefsStore.getMessageStatus(app));
    }
}
