/*
 * Tests the main activity with Robolectric through MainScreen's helpers. It covers the tab order
 * and the confirm-before-exit dialog, and the start-up announcement shown before the
 * version-update dialog. MainScreen.push delivers push messages, and the tests check the dialogs
 * and red dots they raise. Push type 155 is a join request that binds a child, 205 a full-score
 * notice, and 201, 500 and 151 raise the find, class-circle and me dots.
 */
package com.torreto.lexue.parent.activity.mainpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torreto.lexue.parent.AppDriver;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.chat.ChatListActivity;
import com.torreto.lexue.parent.activity.homework.HomeWorkChoiceSubjectActivity;
import com.torreto.lexue.parent.activity.homework.HomeworkDetailActivity;
import com.torreto.lexue.parent.activity.micrometering.MicrometeringListActivity;
import com.torreto.lexue.parent.activity.notice.NoticeListActivity;
import com.torreto.lexue.parent.activity.plusmenu.MenuActivity;
import com.torreto.lexue.parent.tools.FullScoreDialog;
import com.torreto.lexue.parent.tools.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The main screen: its tabs, the start-up announcements, and what push events do to it. */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentActivityTest extends MainScreen {

    @Test
    public void tabsSwitchPagesAndBackAsksBeforeLeaving() throws Exception {
        MainFragmentActivity activity = MainScreen.open();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.acMainViewPager);
        // Clicking these tabs in order lands on pages 1, 2, 3 and then 0, which (i + 1) % 4 gives,
        // so the class circle is page 0.
        int[] tabs = {R.id.acAddressListLinear, R.id.acFindLinear, R.id.acMeLinear, R.id.acClassCircleLinear};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            assertEquals((i + 1) % 4, pager.getCurrentItem());
        }
        activity.findViewById(R.id.main_plus_btn).performClick();
        assertEquals(MenuActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Back does not finish the activity at once but opens the exit dialog. Only its confirm
        // button finishes.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppDriver.idleFor(1000);
        assertTrue(activity.exitDialog.isShowing());
        activity.exitDialog.getContentView().findViewById(R.id.buttonPopupMessageConfirm).performClick();
        AppDriver.idleFor(1000);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void announcementComesFirstThenTheUpdateCheck() throws Exception {
        MainScreen.signIn();
        // A version row 9.9.9 is added before launch so the update check has something to offer.
        // The announcement dialog shows first, and the update dialog follows only after it is
        // confirmed.
        JsonObject version = new JsonObject();
        version.addProperty("id", 2);
        version.addProperty("version", "9.9.9");
        version.addProperty("limited", "1.0.0");
        version.addProperty("content", "新的版本");
        version.addProperty("url", "");
        MainScreen.rows("versions").add(version);
        final MainFragmentActivity activity = (MainFragmentActivity) AppDriver.launch(
                new Intent(RuntimeEnvironment.getApplication(), MainFragmentActivity.class));
        assertTrue(AppDriver.await(() -> ShadowDialog.getLatestDialog() != null, 5000));
        final Dialog announcement = ShadowDialog.getLatestDialog();
        assertEquals("新学期开始啦！欢迎使用乐学家长端。",
                ((TextView) announcement.findViewById(R.id.textDialogMessageContent)).getText().toString());

        announcement.findViewById(R.id.buttonDialogMessageConfirm).performClick();
        assertTrue(AppDriver.await(() -> ShadowDialog.getLatestDialog() != announcement, 5000));
        assertFalse(announcement.isShowing());
        TextView body = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textDialogMessageContent);
        assertTrue(body.getText().toString().contains("9.9.9"));
    }

    @Test
    public void joinRequestPushAgreedBindsTheChild() throws Exception {
        final MainFragmentActivity activity = MainScreen.open();
        // A type 155 push shows its title in a dialog. Confirming sets bindings row 3 to status 1,
        // and the me tab then lists the child.
        MainScreen.push("{\"type\":155,\"id\":3,\"ownerId\":2,\"title\":\"赵小刚申请关联\"}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("赵小刚申请关联", ((TextView) dialog.findViewById(R.id.titileTv)).getText().toString());

        dialog.findViewById(R.id.dialogOk).performClick();
        assertTrue(AppDriver.await(() -> !dialog.isShowing(), 5000));
        assertEquals(1, MainScreen.row("bindings", 3).get("status").getAsInt());
        activity.findViewById(R.id.acMeLinear).performClick();
        assertTrue(AppDriver.await(() -> AppDriver.texts(activity).contains("赵小刚"), 5000));
    }

    @Test
    public void fullScorePushShowsTheDialogThatLeadsToTheHomework() throws Exception {
        MainFragmentActivity activity = MainScreen.open();
        MainScreen.push("{\"type\":205,\"id\":2,\"ownerId\":2,\"title\":\"满分\",\"user\":{\"id\":12}}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof FullScoreDialog && dialog.isShowing());

        // The detail button dismisses the dialog and opens homework 2.
        dialog.findViewById(R.id.fullScoreDetailBtn).performClick();
        assertFalse(dialog.isShowing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeworkDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("EXTRA_ID", 0));
        // the pushed child's result, not the selected child's
        assertEquals(12, next.getIntExtra("EXTRA_STUDENT_ID", 0));
    }

    @Test
    public void pushEventsRaiseTheRedDotsAndTheFindTabClearsItsOwn() throws Exception {
        MainFragmentActivity activity = MainScreen.open();
        activity.findViewById(R.id.acMeLinear).performClick();
        FindFragment find = MainScreen.page(activity, FindFragment.class);
        // A type 201 push shows the find tab's dot and the find page's homework dot.
        MainScreen.push("{\"type\":201,\"id\":1,\"ownerId\":2,\"title\":\"作业已批阅\"}");
        assertEquals(View.VISIBLE, activity.findDotImage.getVisibility());
        assertEquals(View.VISIBLE, find.homeWorkDot.getVisibility());
        // the push reloads the feed, whose first page clears the class circle's dot: let it land first
        MainScreen.settle();
        // A type 500 push shows the class circle's dot, and a type 151 push shows the me tab's
        // dot.
        MainScreen.push("{\"type\":500,\"id\":8,\"ownerId\":2,\"classId\":1,\"title\":\"班级圈\"}");
        assertEquals(View.VISIBLE, activity.classCircleDotImage.getVisibility());
        MainScreen.push("{\"type\":151,\"id\":1,\"ownerId\":2,\"title\":\"已通过\"}");
        assertEquals(View.VISIBLE, activity.meDotImage.getVisibility());

        // Opening the find tab hides its dot and empties the find status kept in PrefsStore.
        activity.findViewById(R.id.acFindLinear).performClick();
        assertEquals(View.GONE, activity.findDotImage.getVisibility());
        assertEquals("", PrefsStore.getFindStatus(activity));
    }

    @Test
    public void findEntriesOpenTheirScreens() throws Exception {
        MainFragmentActivity activity = MainScreen.open();
        activity.findViewById(R.id.acFindLinear).performClick();
        // Each entry id is paired by index with the screen it must start.
        int[] entries = {R.id.findNotice, R.id.findHomeWork, R.id.findMicrometering, R.id.findMessage};
        Class<?>[] screens = {NoticeListActivity.class, HomeWorkChoiceSubjectActivity.class,
                MicrometeringListActivity.class, ChatListActivity.class};
        for (int i = 0; i < entries.length; i++) {
            activity.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
