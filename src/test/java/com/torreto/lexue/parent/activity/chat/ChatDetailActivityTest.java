/*
 * Exercises the chat screens through the Hyphenate EMClient, after MainScreen.signIn in each test.
 * The tests cover sending from the detail screen, the chat list showing a conversation and opening
 * it or the system messages, and deleting a conversation after a confirm dialog. Every message
 * text gets a System.nanoTime suffix, so messages left by earlier runs in the same conversation
 * cannot satisfy the checks. The peer is always the user id "0000000001".
 */
package com.torreto.lexue.parent.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.torreto.lexue.parent.AppDriver;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.mainpage.MainScreen;
import com.torreto.lexue.parent.activity.message.FindMessageAvtivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Chatting with a teacher, and the chat list. */
@RunWith(RobolectricTestRunner.class)
public class ChatDetailActivityTest extends MainScreen {

    @Test
    public void chatWithTheTeacherShowsTheSentMessage() throws Exception {
        MainScreen.signIn();
        ChatListActivity list = Robolectric.buildActivity(ChatListActivity.class).setup().get();
        // Starts the detail screen asynchronously. awaitStarted polls up to 5 seconds for the
        // Intent, whose userId shows the id 1 turned into a ten-digit string.
        ChatDetailActivity.createChat(list, 1, 1);
        Intent open = AppDriver.awaitStarted(list, 5000);
        assertEquals("0000000001", open.getStringExtra("userId"));
        final Activity chat = AppDriver.launch(open);
        // The detail screen shows the teacher's name taken from the server, not from the intent.
        assertTrue(AppDriver.texts(chat).contains("李老师"));
        final String text = "老师好 " + System.nanoTime();
        ((EditText) chat.findViewById(R.id.ease_edit_message)).setText(text);
        chat.findViewById(R.id.ease_button_send).performClick();
        // One looper pass is enough for the sent message to appear in the chat's texts.
        AppDriver.idleFor(100);
        assertTrue(AppDriver.texts(chat).contains(text));
    }

    @Test
    public void chatListShowsTheConversationAndOpensItAndTheSystemMessages() throws Exception {
        MainScreen.signIn();
        final String text = "明天见 " + System.nanoTime();
        // The message goes straight through the chat manager before the list exists, so the list
        // must read it from the stored conversations.
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTextMessage("0000000001", text));
        final ChatListActivity shown = Robolectric.buildActivity(ChatListActivity.class).setup().get();
        // Conversations load asynchronously, so the list's texts are polled for up to 5 seconds.
        assertTrue(AppDriver.await(() -> AppDriver.texts(shown).contains(text), 5000));
        assertTrue(AppDriver.texts(shown).contains("李老师"));
        ListView rows = (ListView) shown.findViewById(R.id.list);
        // Row 1 is the conversation. Row 0 is the system-messages entry, which is clicked through
        // its own view below and opens FindMessageAvtivity.
        shadowOf(rows).performItemClick(1);
        assertEquals("0000000001", shadowOf(shown).getNextStartedActivity().getStringExtra("userId"));
        rows.getChildAt(0).performClick();
        assertEquals(FindMessageAvtivity.class.getName(), shadowOf(shown).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deletingTheChatAfterConfirmingEmptiesIt() throws Exception {
        MainScreen.signIn();
        final String text = "请假 " + System.nanoTime();
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTextMessage("0000000001", text));
        ChatDetailActivity chat = (ChatDetailActivity) AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(),
                ChatDetailActivity.class).putExtra("userId", "0000000001"));
        assertTrue(AppDriver.texts(chat).contains(text));

        chat.findViewById(R.id.buttonNavigationButton).performClick();
        // The navigation menu needs time to show before its delete item can be clicked.
        AppDriver.idleFor(500);
        chat.findViewById(R.id.layoutNavigationDeleteMenuButton).performClick();
        AppDriver.idleFor(1000);
        // confirmDialog is a popup reached through a field of the activity. Its confirm button
        // sits in the popup's content view.
        assertTrue(chat.confirmDialog.isShowing());
        chat.confirmDialog.getContentView().findViewById(R.id.buttonPopupMessageConfirm).performClick();
        AppDriver.idleFor(1000);
        assertFalse(AppDriver.texts(chat).contains(text));
        // Either outcome counts as deleted: the conversation is gone entirely, or it remains with
        // no messages.
        assertTrue(EMClient.getInstance().chatManager().getConversation("0000000001") == null
                || EMClient.getInstance().chatManager().getConversation("0000000001").getAllMessages().isEmpty());
    }
}
