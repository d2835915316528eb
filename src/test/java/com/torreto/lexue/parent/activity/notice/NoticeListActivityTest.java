/*
 * Checks the notice list reached from the Find tab and the recent notices reached from the class
 * circle's header, against the two notices in the stub server's store. A notice id saved in
 * PrefsStore puts a dot on that row, and handing a notice screen's result back to the list clears
 * the dot or marks the notice read. Notice and vote screens are launched by hand from the intents
 * the list starts, then closed, and their results are fed back through receiveResult.
 */
package com.torreto.lexue.parent.activity.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.torreto.lexue.parent.AppDriver;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.mainpage.MainFragmentActivity;
import com.torreto.lexue.parent.activity.mainpage.MainScreen;
import com.torreto.lexue.parent.archon.CircleDriver;
import com.torreto.lexue.parent.model.NoticeModel;
import com.torreto.lexue.parent.tools.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The notice list of the Find tab and the recent notices of the circle's header. */
@RunWith(RobolectricTestRunner.class)
public class NoticeListActivityTest extends MainScreen {

    /**
     * Texts of the two notices, used both to tap their rows and to find a row's dot.
     */
    static final String NOTICE = "本周五上午组织秋游，请家长为孩子准备好午餐和饮用水。";
    static final String POLL = "家长开放日定在哪一天？请投票。";

    @Test
    public void noticesListOnceAndAReadNoticeComesBackRead() throws Exception {
        MainScreen.signIn();
        // the poll came as a push: its row has a dot
        PrefsStore.saveNoticeString(RuntimeEnvironment.getApplication(), "2");
        // Waits for the first load to finish, idles a second so a repeated load would add rows,
        // then expects exactly two notices with the poll's row dotted.
        final NoticeListActivity list = Robolectric.buildActivity(NoticeListActivity.class).setup().get();
        assertTrue(MainScreen.await(() -> list.listHelper.getItemCount() > 0 && !list.listHelper.isRefreshing()));
        AppDriver.idleFor(1000);
        assertEquals(2, list.listHelper.getItemCount());
        assertEquals(View.VISIBLE, dotOfRow(list, POLL).getVisibility());

        // Tapping the poll starts VoteViewActivity with id 2; going back and handing its result to
        // the list clears the poll's dot.
        MainScreen.tap(list, POLL);
        Intent poll = shadowOf(list).getNextStartedActivity();
        assertEquals(VoteViewActivity.class.getName(), poll.getComponent().getClassName());
        assertEquals(2, poll.getIntExtra(VoteViewActivity.EXTRA_ID_KEY, 0));
        Activity vote = AppDriver.launch(poll);
        vote.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(list).receiveResult(poll, shadowOf(vote).getResultCode(), shadowOf(vote).getResultIntent());
        AppDriver.idleFor(100);
        assertEquals(View.GONE, dotOfRow(list, POLL).getVisibility());

        // The notice screen loads its text, hence the wait; after going back and handing its
        // result over, the item fetchItem(1) returns must be notice 1, now marked read.
        MainScreen.tap(list, NOTICE);
        Intent notice = shadowOf(list).getNextStartedActivity();
        Activity view = AppDriver.launch(notice);
        assertTrue(AppDriver.await(() -> AppDriver.texts(view).contains(NOTICE), 5000));
        view.onBackPressed();
        shadowOf(list).receiveResult(notice, shadowOf(view).getResultCode(), shadowOf(view).getResultIntent());
        NoticeModel first = (NoticeModel) list.listHelper.getAdapter().fetchItem(1);
        assertEquals(1, first.getId());
        assertTrue(first.isRead());
    }

    /**
     * Searches only the rows that are laid out, by their texts, and returns the dot of the first
     * match; a text not on screen fails the test instead of returning null.
     */
    private static View dotOfRow(NoticeListActivity list, String text) {
        ListView rows = list.listHelper.getRefreshView();
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (CircleDriver.texts(rows.getChildAt(i)).contains(text)) {
                return rows.getChildAt(i).findViewById(R.id.imageDot);
            }
        }
        throw new AssertionError(text + " is not shown");
    }

    @Test
    public void circleHeaderLeadsToTheRecentNotices() throws Exception {
        MainFragmentActivity main = MainScreen.open();
        // The circle header counts two new notices once the start-up loads are in; its notice
        // button starts NoticeRecentsActivity, which lists both, and tapping NOTICE there starts a
        // screen with EXTRA_ID 1.
        assertTrue(AppDriver.await(() -> AppDriver.texts(main).contains("有2条新通知"), 5000));
        main.findViewById(R.id.buttonListHeaderCircleRemindEventNotice).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        final NoticeRecentsActivity recents = (NoticeRecentsActivity) AppDriver.launch(next);
        assertTrue(MainScreen.await(() -> recents.listHelper.getItemCount() > 0 && !recents.listHelper.isRefreshing()));
        AppDriver.idleFor(1000);
        assertEquals(2, recents.listHelper.getItemCount());
        MainScreen.tap(recents, NOTICE);
        assertEquals(1, shadowOf(recents).getNextStartedActivity().getIntExtra("EXTRA_ID", 0));
    }
}
