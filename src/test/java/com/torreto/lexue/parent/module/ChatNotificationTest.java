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
import com.torreto.lexue.parent.activity.chat.ChatListActivity;
import com.torreto.lexue.parent.tools.PrefsStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J23: chat messages that reach the signed-in parent (id 2) raise the chat notification: from one
 * sender it names the sender (fetched from the server on first sight) and opens that chat, from
 * several it sums them up and opens the chat list.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatNotificationTest {

    private static final int CHAT_NOTIFY_ID = 600;

    private Application app;
    private NotificationManager notifications;

    @Before
    public void signIn() throws Exception {
        AppDriver.server();
        AppDriver.signIn();
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void messageFromTheTeacherNamesHimAndOpensTheChat() throws Exception {
        send(1, "明天带上练习册[pg微笑]");
        Notification chat = reconnect("李老师: 明天带上练习册[表情]");
        Intent open = shadowOf(chat.contentIntent).getSavedIntent();
        assertEquals(ChatDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(ChatHelper.formatUserId(1), open.getStringExtra("userId"));
        assertEquals("1", PrefsStore.getMessageStatus(app));
    }

    @Test
    public void messagesFromTwoSendersOpenTheChatList() throws Exception {
        send(1, "明天带上练习册");
        send(3, "周末一起去植物园吗");
        Notification chat = reconnect("2 个联系人发来了 2 条消息");
        Intent open = shadowOf(chat.contentIntent).getSavedIntent();
        assertEquals(ChatListActivity.class.getName(), open.getComponent().getClassName());
    }

    /** Another user writes to the parent on this device. */
    private static void send(int from, String text) {
        EMClient.getInstance().login(ChatHelper.formatUserId(from), "password", null);
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTextMessage(ChatHelper.formatUserId(2), text));
    }

    /**
     * The parent's chat connection comes back the way the chat screens bring it back, and the chat
     * notification shows the text.
     */
    private Notification reconnect(final String text) throws Exception {
        EMClient.getInstance().logout(true);
        ChatHelper.reloginIfNeeded();
        assertTrue(AppDriver.await(() -> {
            Notification chat = shadowOf(notifications).getNotification(CHAT_NOTIFY_ID);
            return chat != null && text.equals(chat.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        }, 5000));
        return shadowOf(notifications).getNotification(CHAT_NOTIFY_ID);
    }
}
