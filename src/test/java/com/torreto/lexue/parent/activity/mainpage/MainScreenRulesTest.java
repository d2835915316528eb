/*
 * Drives the whole main screen against the stub API server to check rules that span its pages:
 * dots stored from pushes, announcements from the server, stacked full-score dialogs, unbinding
 * and picking children, and reloads of the class circle feed. A test either calls MainScreen.open,
 * which signs in and waits out the start-up loads, or calls signIn, changes the server's store
 * through row or rows, and only then launches, so the screen's first requests already see the
 * change. Helpers from CirclePostFragmentTest and MeFragmentTest reach the feed and the children
 * grid, and MainScreen.push and await feed broadcasts in and wait out delayed steps.
 */
package com.torreto.lexue.parent.activity.mainpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torreto.lexue.parent.AppDriver;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.notice.NoticeListActivity;
import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.model.ClassModel;
import com.torreto.lexue.parent.util.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The rules behind the main screen's jobs: stored dots, announcements, dialogs and reloads. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenRulesTest extends MainScreen {

    /**
     * Parses literal JSON into an object that can be added as a row to the server's store; text
     * that is not a JSON object throws from getAsJsonObject.
     */
    static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /**
     * Launches the main screen without open's sign-in and settle, so a test can change the store
     * between signIn and launch; nothing here waits for the start-up loads or clears the
     * first-start guide.
     */
    static MainFragmentActivity launch() throws Exception {
        return (MainFragmentActivity) AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), MainFragmentActivity.class));
    }

    @Test
    public void dotsStoredByPushesShowOnTheFindPageAndTheirListsClearThem() throws Exception {
        MainFragmentActivity main = MainScreen.open();
        MainScreen.push("{\"type\":300,\"id\":1,\"ownerId\":2,\"title\":\"通知\"}");
        MainScreen.push("{\"type\":251,\"id\":3,\"ownerId\":2,\"title\":\"微测\"}");
        MainScreen.push("{\"type\":10,\"id\":1,\"ownerId\":2,\"title\":\"消息\"}");
        // The pushes only store their dots, and the Find page shows them once its tab is picked;
        // no push named homework, so that dot must stay gone.
        main.findViewById(R.id.acFindLinear).performClick();
        FindFragment find = MainScreen.page(main, FindFragment.class);
        assertEquals(View.VISIBLE, find.noticeDot.getVisibility());
        assertEquals(View.VISIBLE, find.micrometeringDot.getVisibility());
        assertEquals(View.VISIBLE, find.messageDot.getVisibility());
        assertEquals(View.GONE, find.homeWorkDot.getVisibility());

        // Setting up the notice list is the step that clears the stored notice dot, and onResume
        // makes the Find page read the stored dots again, so only the notice dot goes while the
        // message dot stays.
        Robolectric.buildActivity(NoticeListActivity.class).setup();
        find.onResume();
        assertEquals(View.GONE, find.noticeDot.getVisibility());
        assertEquals(View.VISIBLE, find.messageDot.getVisibility());
    }

    @Test
    public void levelTwoAnnouncementOffersItsLinkAndEndsTheApp() throws Exception {
        MainScreen.signIn();
        // The row must be in the store before launch, because the announcements are among what the
        // main screen loads at start; level 2 is the case this test covers.
        MainScreen.rows("announcements").add(json("{\"id\":2,\"content\":\"停服维护\",\"url\":\"http://m.edu-app.example/x\","
                + "\"level\":2,\"date\":\"2024-09-02 00:00:00\"}"));
        MainFragmentActivity main = launch();
        assertTrue(AppDriver.await(() -> ShadowDialog.getLatestDialog() != null, 5000));
        // Confirming the first dialog brings up a second one whose confirm button reads as
        // quitting the app.
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonDialogMessageConfirm).performClick();
        AppDriver.idleFor(300);
        Dialog second = ShadowDialog.getLatestDialog();
        assertEquals("退出", ((TextView) second.findViewById(R.id.buttonDialogMessageConfirm)).getText().toString());
        // Cleared first so that the next started intent is the one the cancel button sends,
        // carrying the announcement's url as its data, while the screen finishes too.
        shadowOf(main).clearNextStartedActivities();
        second.findViewById(R.id.buttonDialogMessageCancel).performClick();
        assertEquals("http://m.edu-app.example/x", shadowOf(main).getNextStartedActivity().getDataString());
        assertTrue(main.isFinishing());
    }

    @Test
    public void fullScoreDialogsStackAndCloseNewestFirst() throws Exception {
        MainScreen.open();
        // Each push opens its own dialog, so taking the latest dialog right after each push tells
        // them apart; closing the second leaves the first showing, which shows they stack instead
        // of replacing one another.
        MainScreen.push("{\"type\":205,\"id\":1,\"ownerId\":2,\"title\":\"满分\",\"user\":{\"id\":11}}");
        Dialog first = ShadowDialog.getLatestDialog();
        MainScreen.push("{\"type\":205,\"id\":2,\"ownerId\":2,\"title\":\"满分\",\"user\":{\"id\":11}}");
        Dialog second = ShadowDialog.getLatestDialog();
        second.findViewById(R.id.fullScoreMaketrueBtn).performClick();
        assertTrue(first.isShowing());
        assertFalse(second.isShowing());
        first.findViewById(R.id.fullScoreMaketrueBtn).performClick();
        assertFalse(first.isShowing());
    }

    @Test
    public void unbindingTheCurrentOfTwoChildrenMovesTheCircleToTheOther() throws Exception {
        MainScreen.signIn();
        // Status 1 on binding 3 before launch gives the parent a second child, so the grid then
        // holds three cells: two children and the cell for binding another.
        MainScreen.row("bindings", 3).addProperty("status", 1);
        MainFragmentActivity main = launch();
        final CirclePostFragment circle = CirclePostFragmentTest.loadedFeed(main);
        GridView grid = MeFragmentTest.openChildren(main);
        assertTrue(AppDriver.await(() -> grid.getChildCount() == 3, 5000));
        // Cell 0 is the current child here; a long click and the dialog's OK unbind it, leaving
        // two cells.
        MeFragmentTest.cell(grid, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogOk).performClick();
        assertTrue(AppDriver.await(() -> grid.getChildCount() == 2, 5000));
        // Returning to the class circle makes it reload for the remaining child, which posts its
        // steps with delays, hence MainScreen.await; the feed then holds only post 8, the session
        // points at student 13 in class 2, and the title shows that class.
        main.findViewById(R.id.acClassCircleLinear).performClick();
        assertTrue(MainScreen.await(() -> CirclePostFragmentTest.postIds(circle).toString().equals("[8]")));
        assertEquals(13, TeacherSession.currentStudentId);
        assertEquals(2, TeacherSession.currentClassId);
        assertEquals("三年级二班", main.hintText.getText().toString());
    }

    @Test
    public void aSavedChildWhoseSavedClassIsGoneSignsInWithItsOwnClass() throws Exception {
        MainScreen.signIn();
        MainScreen.row("bindings", 3).addProperty("status", 1);
        // Saved before the second sign-in, which is the step that reads it; the asserts show the
        // saved child is kept while its class comes from its own binding, class 2.
        PreferenceStore.saveLastSelection(2, 13, 99);
        AppDriver.signIn();
        assertEquals(13, TeacherSession.currentStudentId);
        assertEquals(2, TeacherSession.currentClassId);
    }

    @Test
    public void postWrittenElsewhereShowsFirstWhenTheCreateScreenAsksForARefresh() throws Exception {
        MainFragmentActivity main = MainScreen.open();
        final CirclePostFragment circle = CirclePostFragmentTest.loadedFeed(main);
        // Post 9 goes straight into the store, so only a reload can bring it in;
        // setRefreshPending(true) is the flag the create screen sets, and onResume acts on it.
        MainScreen.rows("posts").add(json("{\"id\":9,\"classId\":1,\"userId\":2,\"type\":0,\"content\":\"新的动态\","
                + "\"date\":\"2024-09-07 09:00:00\"}"));
        CirclePostFragment.setRefreshPending(true);
        circle.onResume();
        // The newest post must come first: 9 ahead of the already loaded 7 down to 1.
        assertTrue(MainScreen.await(() -> CirclePostFragmentTest.postIds(circle).toString().equals("[9, 7, 6, 5, 4, 3, 2, 1]")));
    }

    @Test
    public void classWithoutPostsShowsTheWelcomePostAndRemindersCanBeTurnedOff() throws Exception {
        MainScreen.signIn();
        // Emptying the table before launch leaves the class with no posts, so the feed holds only
        // the welcome post with id 0 and shows the reminder text.
        MainScreen.rows("posts").clear();
        MainFragmentActivity main = launch();
        final CirclePostFragment circle = MainScreen.page(main, CirclePostFragment.class);
        assertTrue(MainScreen.await(() -> CirclePostFragmentTest.postIds(circle).toString().equals("[0]")));
        assertTrue(AppDriver.texts(main).contains("乘法口诀限时练"));

        // Turning the circle-top setting off for this parent and resuming removes the reminder
        // from the screen.
        PreferenceStore.setCircleTopEnabled(TeacherSession.getTeacher().getId(), false);
        circle.onResume();
        assertFalse(AppDriver.texts(main).contains("乘法口诀限时练"));
    }

    @Test
    public void newPostInTheOtherChildsClassDotsTheTitleUntilThatClassIsPicked() throws Exception {
        MainScreen.signIn();
        MainScreen.row("bindings", 3).addProperty("status", 1);
        MainFragmentActivity main = launch();
        CirclePostFragment circle = CirclePostFragmentTest.loadedFeed(main);
        // The push is for class 2, which is not the class shown at launch, so the dot goes on the
        // circle's title instead of into the feed.
        MainScreen.push("{\"type\":500,\"id\":8,\"ownerId\":2,\"classId\":2,\"title\":\"新动态\"}");
        assertEquals(View.VISIBLE, circle.dotImage.getVisibility());

        // Tapping the title opens the class popup; the loop matches items by ClassModel id because
        // the list may hold other items, and picking class 2 clears the dot.
        main.findViewById(R.id.layoutNavigationTitle).performClick();
        AppDriver.idleFor(1000);
        ListView classes = (ListView) circle.classPopup.getContentView().findViewById(R.id.listView);
        for (int i = 0; i < classes.getCount(); i++) {
            Object item = classes.getItemAtPosition(i);
            if (item instanceof ClassModel && ((ClassModel) item).getId() == 2) {
                shadowOf(classes).performItemClick(i);
            }
        }
        assertEquals(View.GONE, circle.dotImage.getVisibility());
    }
}
