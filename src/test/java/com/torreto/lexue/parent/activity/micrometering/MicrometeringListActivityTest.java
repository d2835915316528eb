/*
 * Opens the micro-test list for the signed-in parent's selected child, checks that it loads its
 * one item only once, and checks that tapping that item starts HomeworkDetailActivity with id 3
 * and EXAM set to exam.
 */
package com.torreto.lexue.parent.activity.micrometering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torreto.lexue.parent.AppDriver;
import com.torreto.lexue.parent.activity.homework.HomeworkDetailActivity;
import com.torreto.lexue.parent.activity.mainpage.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The selected child's micro-tests. */
@RunWith(RobolectricTestRunner.class)
public class MicrometeringListActivityTest extends MainScreen {

    @Test
    public void childsMicroTestsListOnceAndOneOpensAsAnExam() throws Exception {
        MainScreen.signIn();
        final MicrometeringListActivity list = Robolectric.buildActivity(MicrometeringListActivity.class).setup().get();
        // Waits for items and a finished refresh, then idles another second before counting, so
        // that a second load would show up as more than one item.
        assertTrue(MainScreen.await(() -> list.listHelper.getItemCount() > 0 && !list.listHelper.isRefreshing()));
        AppDriver.idleFor(1000);
        assertEquals(1, list.listHelper.getItemCount());

        // tap climbs from the visible text to the nearest parent with a click listener, so the
        // row's own click is what starts the next screen.
        MainScreen.tap(list, "今日微测：两位数加法，宝贝加油！");
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(HomeworkDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("EXTRA_ID", 0));
        assertEquals("exam", next.getStringExtra("EXAM"));
    }
}
