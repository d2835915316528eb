package com.torreto.lexue.parent.ui.pullrefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torreto.lexue.parent.AppDriver;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.mainpage.MainFragmentActivity;
import com.torreto.lexue.parent.archon.CircleDriver;
import com.torreto.lexue.parent.model.PostModel;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The pull-to-refresh header of the lists (here the class circle's feed, whose ListController asks the
 * server again from the first page when a pull refreshes it): pulled down it says pull, past its own
 * height release, and released there it refreshes until the server's answer closes it again.
 */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshListViewTest {

    private PullToRefreshListView list;
    private TextView headerText;
    private int headerHeight;
    private float y;

    @Before
    public void openFeed() throws Exception {
        CircleDriver.signIn();
        MainFragmentActivity main = CircleDriver.openFeed();
        list = (PullToRefreshListView) main.findViewById(R.id.listView);
        // the first page (the class's seven posts) arrives once and the opening refresh ends
        assertTrue(settle(() -> !list.isRefreshing()));
        assertEquals(7, list.getRefreshableView().getProtoAdapter().size2());
        ViewGroup header = (ViewGroup) list.getChildAt(0);
        headerText = (TextView) header.getChildAt(1);
        headerHeight = header.getHeight();
        assertTrue(headerHeight > 0);
    }

    @Test
    public void pullPastTheHeaderRefreshesFromTheFirstPage() throws Exception {
        // two posts reach the server after the feed opened
        CircleDriver.ask("circle/post_create", "classId", "1", "type", "0", "content", "动态一");
        CircleDriver.ask("circle/post_create", "classId", "1", "type", "0", "content", "动态二");
        startDrag();
        moveBy(headerHeight);
        assertEquals("下拉刷新", headerText.getText().toString());
        assertEquals(-Math.round(headerHeight / 2f), list.getScrollY());
        moveBy(headerHeight + 8);
        assertEquals("松开刷新", headerText.getText().toString());

        touch(MotionEvent.ACTION_UP);
        assertTrue(list.isRefreshing());
        assertEquals("正在刷新…", headerText.getText().toString());
        assertEquals(-headerHeight, list.getScrollY());

        // the refresh starts again from the first page: the new posts on top, no post twice
        assertTrue(settle(() -> !list.isRefreshing() && list.getRefreshableView().getProtoAdapter().size2() > 0));
        assertEquals("下拉刷新", headerText.getText().toString());
        assertEquals(0, list.getScrollY());
        AppDriver.idleFor(1000);
        List<?> rows = list.getRefreshableView().getProtoAdapter().getItems();
        assertEquals(9, rows.size());
        assertEquals("动态二", ((PostModel) rows.get(0)).getContent());
        Set<Integer> ids = new HashSet<>();
        for (Object post : rows) {
            assertTrue(ids.add(((PostModel) post).getId()));
        }
    }

    @Test
    public void shortPullSpringsBackWithoutRefreshing() throws Exception {
        startDrag();
        moveBy(headerHeight);
        touch(MotionEvent.ACTION_UP);
        assertFalse(list.isRefreshing());
        assertEquals(0, list.getScrollY());
        AppDriver.idleFor(1000);
        assertFalse(list.isRefreshing());
    }

    /** Runs the main looper, its clock too (the list moves on after short delays), until the condition holds. */
    private static boolean settle(final Callable<Boolean> condition) throws Exception {
        return AppDriver.await(() -> {
            AppDriver.idleFor(100);
            return condition.call();
        }, 5000);
    }

    /** A finger down near the top, then a move just past the touch slop: the header takes over. */
    private void startDrag() {
        y = 20;
        touch(MotionEvent.ACTION_DOWN);
        y += ViewConfiguration.get(list.getContext()).getScaledTouchSlop() + 1;
        touch(MotionEvent.ACTION_MOVE);
    }

    /** The header follows half the finger's way. */
    private void moveBy(int fingerPixels) {
        y += fingerPixels;
        touch(MotionEvent.ACTION_MOVE);
    }

    private void touch(int action) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 100, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
    }
}
