/*
 * Checks the system message list and the detail screen it leads to, against the stub server's
 * informations and bindings tables. openList signs in and waits until the first load holds both
 * messages and has stopped refreshing; open taps a message by its id and returns the intent that
 * was started. A test then launches that intent itself and, to see the read mark, hands the
 * detail's result back through receiveResult.
 */
package com.torreto.lexue.parent.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;

import com.torreto.lexue.parent.AppDriver;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.mainpage.MainScreen;
import com.torreto.lexue.parent.model.InformationModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The system messages: the list, reading one, and deciding a join request from it. */
@RunWith(RobolectricTestRunner.class)
public class FindMessageAvtivityTest extends MainScreen {

    /**
     * Waiting for both two items and no refresh keeps a load still running from changing the list
     * after the test starts.
     */
    static FindMessageAvtivity openList() throws Exception {
        MainScreen.signIn();
        final FindMessageAvtivity list = Robolectric.buildActivity(FindMessageAvtivity.class).setup().get();
        assertTrue(MainScreen.await(() -> list.listHelper.getItemCount() == 2 && !list.listHelper.isRefreshing()));
        return list;
    }

    /** Taps the message with the given id; the server is told it is read, then its screen opens. */
    static Intent open(FindMessageAvtivity list, int id) throws Exception {
        ListView rows = list.listHelper.getRefreshView();
        // Items are matched by model id rather than by position, and anything that is not an
        // InformationModel is skipped.
        for (int i = 0; i < rows.getCount(); i++) {
            Object item = rows.getItemAtPosition(i);
            if (item instanceof InformationModel && ((InformationModel) item).getId() == id) {
                shadowOf(rows).performItemClick(i);
            }
        }
        return AppDriver.awaitStarted(list, 5000);
    }

    @Test
    public void messagesListOnceAndOneOpensReadAndComesBackRead() throws Exception {
        FindMessageAvtivity list = openList();
        // Idling another second and counting again shows the messages are not loaded a second
        // time.
        AppDriver.idleFor(1000);
        assertEquals(2, list.listHelper.getItemCount());
        assertTrue(AppDriver.texts(list).contains("欢迎使用乐学家长"));

        Intent detail = open(list, 1);
        assertTrue(MainScreen.row("informations", 1).get("isRead").getAsBoolean());
        Activity screen = AppDriver.launch(detail);
        assertTrue(AppDriver.texts(screen).contains("在这里可以查看孩子的作业、班级圈和老师的通知。"));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
        // Handing the detail's result back marks message 1 read in the list, and every other
        // message must stay unread.
        shadowOf(list).receiveResult(detail, shadowOf(screen).getResultCode(), null);
        for (Object item : list.listHelper.getAdapter().getItems()) {
            assertEquals(((InformationModel) item).getId() == 1, ((InformationModel) item).isRead());
        }
    }

    @Test
    public void joinRequestMessageAgreedBindsTheChild() throws Exception {
        FindMessageAvtivity list = openList();
        Activity screen = AppDriver.launch(open(list, 2));
        assertTrue(AppDriver.texts(screen).contains("赵小刚申请关联你为家长（爸爸）"));
        // Agreeing finishes the screen with result code 777 and sets binding 3 to status 1 on the
        // server.
        screen.findViewById(R.id.messageAgreeBtn).performClick();
        assertTrue(AppDriver.await(screen::isFinishing, 5000));
        assertEquals(777, shadowOf(screen).getResultCode());
        assertEquals(1, MainScreen.row("bindings", 3).get("status").getAsInt());
    }
}
