/*
 * Tests the main screen's class-circle feed using MainScreen's helpers. loadedFeed waits until the
 * first page of posts is in and the refresh has ended, and postIds reads the adapter's post ids in
 * display order. The tests cover the seeded feed with its reminder texts and switching to another
 * bound child's class from the title popup. They also check that the add button opens the
 * post-create screen with source 0.
 */
package com.torreto.lexue.parent.activity.mainpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.torreto.lexue.parent.AppDriver;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.circle.CirclePostCreateActivity;
import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.model.ClassModel;
import com.torreto.lexue.parent.model.PostModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The class-circle page of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class CirclePostFragmentTest extends MainScreen {

    static List<Integer> postIds(CirclePostFragment page) {
        List<Integer> ids = new ArrayList<>();
        // Every adapter item is cast to PostModel, so an item of another type would throw here.
        for (int i = 0; i < page.postAdapter.getItemCount(); i++) {
            ids.add(((PostModel) page.postAdapter.getItem(i)).getId());
        }
        return ids;
    }

    /** The feed once its first page is in and the refresh it showed is over. */
    static CirclePostFragment loadedFeed(MainFragmentActivity activity) throws Exception {
        final CirclePostFragment page = MainScreen.page(activity, CirclePostFragment.class);
        // Waits for at least one post and for the object returned by bindMenuListeners to stop
        // refreshing. The extra 1.5 s idle lets any pending UI work finish before callers read the
        // screen's texts.
        assertTrue(MainScreen.await(() -> page.postAdapter.getItemCount() > 0
                && !page.presenter.bindMenuListeners().isRefreshing()));
        AppDriver.idleFor(1500);
        return page;
    }

    @Test
    public void feedShowsTheChildsClassPostsOnceWithRemindersAndNews() throws Exception {
        MainFragmentActivity activity = MainScreen.open();
        CirclePostFragment page = loadedFeed(activity);

        // The seeded posts appear newest first, and each appears once.
        assertEquals("[7, 6, 5, 4, 3, 2, 1]", postIds(page).toString());
        List<String> texts = AppDriver.texts(activity);
        assertTrue(texts.toString(), texts.contains("三年级一班") && texts.contains("乘法口诀限时练")
                && texts.contains("有2条新通知") && texts.contains("4条新消息"));
        // Neither the refreshing text nor the loading text stays on screen once the feed has
        // settled.
        assertFalse(texts.contains("正在刷新…"));
        assertFalse(texts.contains("加载中…"));
    }

    @Test
    public void pickingAnotherChildsClassShowsThatClassAndItsMembers() throws Exception {
        MainScreen.signIn();
        // Setting bindings row 3 to status 1 before launch gives the account a second bound child,
        // so the class popup lists that child's class.
        MainScreen.row("bindings", 3).addProperty("status", 1);
        final MainFragmentActivity activity = (MainFragmentActivity) AppDriver.launch(
                new Intent(RuntimeEnvironment.getApplication(), MainFragmentActivity.class));
        final CirclePostFragment page = loadedFeed(activity);

        activity.findViewById(R.id.layoutNavigationTitle).performClick();
        AppDriver.idleFor(1000);
        assertTrue(page.classPopup.isShowing());
        ListView classes = (ListView) page.classPopup.getContentView().findViewById(R.id.listView);
        // Looks for the popup row whose item is the class with id 2 and skips items of other
        // types. row stays -1 if no such class is listed.
        int row = -1;
        for (int i = 0; i < classes.getCount(); i++) {
            Object item = classes.getItemAtPosition(i);
            if (item instanceof ClassModel && ((ClassModel) item).getId() == 2) {
                row = i;
            }
        }
        shadowOf(classes).performItemClick(row);

        // Picking class 2 makes student 13 current, reloads the feed to post 8 alone and puts that
        // class's name in the title. The contacts tab then lists that class's member.
        assertTrue(MainScreen.await(() -> postIds(page).toString().equals("[8]")));
        assertEquals(13, TeacherSession.currentStudentId);
        assertEquals("三年级二班", activity.hintText.getText().toString());
        assertFalse(AppDriver.texts(activity).contains("乘法口诀限时练"));
        activity.findViewById(R.id.acAddressListLinear).performClick();
        assertTrue(AppDriver.await(() -> AppDriver.texts(activity).contains("赵小刚"), 5000));
    }

    @Test
    public void addButtonOpensThePostCreateScreen() throws Exception {
        MainFragmentActivity activity = MainScreen.open();
        activity.findViewById(R.id.imageBtnNavigationTitleShare).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // -1 is the default, so the assertion tells a source of 0 apart from a missing extra.
        assertEquals(0, next.getIntExtra(CirclePostCreateActivity.EXTRA_SOURCE_KEY, -1));
        Activity create = AppDriver.launch(next);
        assertTrue(create instanceof CirclePostCreateActivity);
        assertNotNull(create.getWindow().getDecorView());
    }
}
