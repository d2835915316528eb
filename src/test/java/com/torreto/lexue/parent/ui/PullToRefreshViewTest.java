package com.torreto.lexue.parent.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.torreto.lexue.parent.AppDriver;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.chinese.ChoiceBookActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The pull view of the book shelf: pulled down at the top its header, pulled up at the bottom its
 * footer goes from pull to release to loading, tells the screen, and closes when the screen's
 * reload or next page is under way.
 */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshViewTest {

    private PullToRefreshView pull;
    private float y;
    private float start;

    @Before
    public void openShelf() throws Exception {
        AppDriver.server();
        AppDriver.signIn();
        Activity shelf = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), ChoiceBookActivity.class));
        pull = (PullToRefreshView) shelf.findViewById(R.id.main_pull_refresh_view);
        final GridView books = (GridView) shelf.findViewById(R.id.choiceBookGridview);
        assertTrue(AppDriver.await(() -> {
            AppDriver.idleFor(100);
            return books.getCount() > 0;
        }, 5000));
    }

    @Test
    public void footerPulledUpLoadsMoreThenCloses() {
        ViewGroup footer = (ViewGroup) pull.getChildAt(pull.getChildCount() - 1);
        TextView text = (TextView) footer.getChildAt(1);
        drag(-1, footer.getHeight() / 2);
        assertEquals("上拉加载更多", text.getText().toString());
        drag(-1, footer.getHeight());
        assertEquals("松开加载更多", text.getText().toString());
        touch(MotionEvent.ACTION_UP);
        assertEquals("正在加载…", text.getText().toString());
        assertEquals(footer.getHeight(), pull.getScrollY());

        AppDriver.idleFor(1100);
        assertEquals("上拉加载更多", text.getText().toString());
        assertEquals(0, pull.getScrollY());
    }

    @Test
    public void headerPulledDownRefreshesThenCloses() {
        ViewGroup header = (ViewGroup) pull.getChildAt(0);
        TextView text = (TextView) header.getChildAt(1);
        drag(1, header.getHeight() + 2);
        assertEquals("松开刷新", text.getText().toString());
        touch(MotionEvent.ACTION_UP);
        assertEquals("正在刷新…", text.getText().toString());
        assertEquals(-header.getHeight(), pull.getScrollY());

        AppDriver.idleFor(1100);
        assertEquals("下拉刷新", text.getText().toString());
        assertEquals(0, pull.getScrollY());
    }

    /**
     * Starts a drag (down, then past the touch slop) on the first call and moves the finger so far
     * that the indicator shows the given pixels; direction 1 pulls down, -1 up.
     */
    private void drag(int direction, int shownPixels) {
        if (y == 0) {
            y = 300;
            touch(MotionEvent.ACTION_DOWN);
            y += direction * (ViewConfiguration.get(pull.getContext()).getScaledTouchSlop() + 1);
            touch(MotionEvent.ACTION_MOVE);
            start = y;
        }
        y = start + direction * 2 * shownPixels;
        touch(MotionEvent.ACTION_MOVE);
    }

    private void touch(int action) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 100, y, 0);
        pull.dispatchTouchEvent(event);
        event.recycle();
    }
}
